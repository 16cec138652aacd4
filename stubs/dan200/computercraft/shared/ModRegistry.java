// Stand-in for CC: Tweaked's ModRegistry.
package dan200.computercraft.shared;

import dan200.computercraft.shared.computer.core.TerminalSize;
import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;

public final class ModRegistry {
    public static final class DataComponents {
        private static final DataComponentType<TerminalSize> TERMINAL_SIZE_TYPE = new DataComponentType<>();
        public static final Supplier<DataComponentType<TerminalSize>> TERMINAL_SIZE = () -> TERMINAL_SIZE_TYPE;
    }
}
