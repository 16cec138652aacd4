// Stand-in for Minecraft's StateDefinition: the properties a block declares, each starting at its first value.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition {
    public static final class Builder<O, S> {
        public final Map<EnumProperty<?>, Object> defaults = new HashMap<>();

        public Builder<O, S> add(EnumProperty<?>... properties) {
            for (var property : properties) defaults.put(property, property.getPossibleValues().get(0));
            return this;
        }
    }
}
