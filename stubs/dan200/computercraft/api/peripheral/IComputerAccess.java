// Stand-in for CC: Tweaked's IComputerAccess.
package dan200.computercraft.api.peripheral;

public interface IComputerAccess {
    String getAttachmentName();
    void queueEvent(String event, Object... arguments);
}
