// Stand-in for Minecraft's registries: the registered entries, by registry and id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jspecify.annotations.Nullable;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> ENTRIES = new HashMap<>();

    public static <T> void register(ResourceKey<? extends Registry<T>> registry, ResourceLocation id, T value) {
        ENTRIES.computeIfAbsent(registry, k -> new HashMap<>()).put(id, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> @Nullable T get(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return (T) ENTRIES.getOrDefault(registry, Map.of()).get(id);
    }
}
