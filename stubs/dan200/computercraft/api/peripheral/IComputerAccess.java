// Stand-in for CC: Tweaked's IComputerAccess: an attached computer, which the host hands in.
package dan200.computercraft.api.peripheral;

public interface IComputerAccess {
    String getAttachmentName();
    void queueEvent(String event, Object... arguments);
}
