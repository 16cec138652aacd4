// Stand-in for CC: Tweaked's TerminalWidget.
package dan200.computercraft.client.gui.widgets;

import dan200.computercraft.core.input.ComputerInput;
import dan200.computercraft.core.terminal.Terminal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;
import net.minecraft.client.Minecraft;

public class TerminalWidget {
    private static final int FONT_WIDTH = 6, FONT_HEIGHT = 9, MARGIN = 2;
    private final Terminal terminal;
    private final ComputerInput computer;
    private final int x, y;
    private final BitSet keysDown = new BitSet();

    public TerminalWidget(Terminal terminal, ComputerInput computer, int x, int y) {
        this.terminal = terminal;
        this.computer = computer;
        this.x = x;
        this.y = y;
    }

    public static int getWidth(int termWidth) { return termWidth * FONT_WIDTH + MARGIN * 2; }
    public static int getHeight(int termHeight) { return termHeight * FONT_HEIGHT + MARGIN * 2; }

    /** Ctrl+V (GLFW key 86, modifier 2) pastes; a held key repeats. */
    public boolean keyPressed(int key, int scancode, int modifiers) {
        if (key == 86 && (modifiers & 2) != 0) {
            computer.paste(ByteBuffer.wrap(Minecraft.getInstance().clipboard.getBytes(StandardCharsets.UTF_8)));
        } else {
            computer.keyDown(key, keysDown.get(key));
            keysDown.set(key);
        }
        return true;
    }

    public boolean keyReleased(int key, int scancode, int modifiers) { keysDown.clear(key); computer.keyUp(key); return true; }

    /**
     * Every char is cast to a byte and sent here, unlike CC: Tweaked's widget, which passes on
     * only typable characters.
     */
    public boolean charTyped(char ch, int modifiers) { computer.charTyped((byte) ch); return true; }
    public boolean mouseClicked(double mouseX, double mouseY, int button) { computer.mouseClick(button + 1, cellX(mouseX), cellY(mouseY)); return true; }
    public boolean mouseReleased(double mouseX, double mouseY, int button) { computer.mouseUp(button + 1, cellX(mouseX), cellY(mouseY)); return true; }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { computer.mouseDrag(button + 1, cellX(mouseX), cellY(mouseY)); return true; }
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { computer.mouseScroll(scrollY < 0 ? 1 : -1, cellX(mouseX), cellY(mouseY)); return true; }

    /** The 1-based terminal cell under the mouse, kept inside the terminal. */
    private int cellX(double mouseX) { return Math.min(Math.max((int) ((mouseX - x - MARGIN) / FONT_WIDTH) + 1, 1), terminal.getWidth()); }
    private int cellY(double mouseY) { return Math.min(Math.max((int) ((mouseY - y - MARGIN) / FONT_HEIGHT) + 1, 1), terminal.getHeight()); }
}
