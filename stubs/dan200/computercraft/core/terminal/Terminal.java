// Stand-in for CC: Tweaked's Terminal: a text grid with a cursor.
package dan200.computercraft.core.terminal;

import java.util.Arrays;

public class Terminal {
    protected final boolean colour;
    protected int width, height, cursorX, cursorY;
    protected String[] text;
    protected boolean cursorBlink;
    private final Runnable onChanged;

    public Terminal(int width, int height, boolean colour, Runnable changedCallback) {
        this.width = width;
        this.height = height;
        this.colour = colour;
        onChanged = changedCallback;
        text = new String[height];
        Arrays.fill(text, " ".repeat(width));
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean isColour() { return colour; }
    public int getCursorX() { return cursorX; }
    public int getCursorY() { return cursorY; }
    public boolean getCursorBlink() { return cursorBlink; }
    /**
     * A row outside the terminal throws here, unlike CC: Tweaked's Terminal, which returns null.
     */
    public String getLine(int y) { return text[y]; }
    protected final void setChanged() { onChanged.run(); }

    /** Writes at the cursor, clipped, and moves the cursor past the text. */
    public void write(String value) {
        // No text or background colour is stored here, unlike CC: Tweaked's Terminal, which
        // records the current colours with each character.
        if (cursorY >= 0 && cursorY < height) {
            var line = new StringBuilder(text[cursorY]);
            for (var x = Math.max(cursorX, 0); x < Math.min(cursorX + value.length(), width); x++) line.setCharAt(x, value.charAt(x - cursorX));
            text[cursorY] = line.toString();
        }
        cursorX += value.length();
        setChanged();
    }

    public void clear() {
        Arrays.fill(text, " ".repeat(width));
        setChanged();
    }

    public void setCursorPos(int x, int y) {
        cursorX = x;
        cursorY = y;
        setChanged();
    }

    public void setCursorBlink(boolean blink) {
        cursorBlink = blink;
        setChanged();
    }
}
