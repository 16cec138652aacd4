// Stand-in for CC: Tweaked's ComputerInput.
package dan200.computercraft.core.input;

import java.nio.ByteBuffer;

public interface ComputerInput {
    void keyDown(int key, boolean repeat);
    void keyUp(int key);
    void charTyped(byte chr);
    void paste(ByteBuffer contents);
    void mouseClick(int button, int x, int y);
    void mouseUp(int button, int x, int y);
    void mouseDrag(int button, int x, int y);
    void mouseScroll(int direction, int x, int y);
}
