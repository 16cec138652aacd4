// Stand-in for CC: Tweaked's PeripheralCapability: the block capability that peripherals are found through.
package dan200.computercraft.api.peripheral;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jspecify.annotations.Nullable;

public final class PeripheralCapability {
    private static final BlockCapability<IPeripheral, @Nullable Direction> CAPABILITY = new BlockCapability<>();

    public static BlockCapability<IPeripheral, @Nullable Direction> get() {
        return CAPABILITY;
    }
}
