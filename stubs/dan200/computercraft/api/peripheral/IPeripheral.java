// Stand-in for CC: Tweaked's IPeripheral: a typed peripheral that computers attach to.
package dan200.computercraft.api.peripheral;

import org.jspecify.annotations.Nullable;

public interface IPeripheral {
    String getType();

    default void attach(IComputerAccess computer) {
    }

    default void detach(IComputerAccess computer) {
    }

    default @Nullable Object getTarget() {
        return null;
    }

    boolean equals(@Nullable IPeripheral other);
}
