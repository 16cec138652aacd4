// Stand-in for CC: Tweaked's TermMethods: the term API a computer calls, on the terminal getTerminal() gives; positions are 1-based.
package dan200.computercraft.core.apis;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.core.terminal.Terminal;

public abstract class TermMethods {
    public abstract Terminal getTerminal() throws LuaException;

    public final void write(String text) throws LuaException {
        getTerminal().write(text);
    }

    public final void clear() throws LuaException {
        getTerminal().clear();
    }

    public final void setCursorPos(int x, int y) throws LuaException {
        getTerminal().setCursorPos(x - 1, y - 1);
    }

    public final Object[] getCursorPos() throws LuaException {
        var terminal = getTerminal();
        return new Object[]{terminal.getCursorX() + 1, terminal.getCursorY() + 1};
    }

    public final void setCursorBlink(boolean blink) throws LuaException {
        getTerminal().setCursorBlink(blink);
    }

    public final Object[] getSize() throws LuaException {
        var terminal = getTerminal();
        return new Object[]{terminal.getWidth(), terminal.getHeight()};
    }

    public final boolean isColour() throws LuaException {
        return getTerminal().isColour();
    }
}
