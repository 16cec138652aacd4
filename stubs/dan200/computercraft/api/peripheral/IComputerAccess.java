// Stand-in for CC: Tweaked's IComputerAccess: a computer a peripheral is attached to; the host hands it in.
package dan200.computercraft.api.peripheral;

import org.jspecify.annotations.Nullable;

public interface IComputerAccess {
    String getAttachmentName();

    void queueEvent(String event, @Nullable Object... arguments);
}
