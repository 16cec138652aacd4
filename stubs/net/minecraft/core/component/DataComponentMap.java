// Stand-in for Minecraft's DataComponentMap.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> values) {
    public static Builder builder() { return new Builder(); }
    public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }

    public static final class Builder extends HashMap<DataComponentType<?>, Object> {
        /**
         * A null value here makes build throw; Minecraft drops the entry instead.
         */
        public <T> void set(DataComponentType<T> type, T value) { put(type, value); }
        public DataComponentMap build() { return new DataComponentMap(Map.copyOf(this)); }
    }
}
