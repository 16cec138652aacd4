// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition {
    public record Builder<O, S>(Map<EnumProperty<?>, Object> defaults) {
        public void add(EnumProperty<?> property) { defaults.put(property, property.values().get(0)); }
    }
}
