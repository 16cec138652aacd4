// Stand-in for CC: Tweaked's TerminalSize: a terminal's width and height, as carried on items.
package dan200.computercraft.shared.computer.core;

public record TerminalSize(int width, int height) {
}
