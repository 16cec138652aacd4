// Stand-in for CC: Tweaked's AttachedComputerSet.
package dan200.computercraft.api.peripheral;

import java.util.concurrent.CopyOnWriteArraySet;

public final class AttachedComputerSet extends CopyOnWriteArraySet<IComputerAccess> {
    public void queueEvent(String event, Object... arguments) { forEach(computer -> computer.queueEvent(event, arguments)); }
}
