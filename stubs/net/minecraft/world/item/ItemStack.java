// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;

/**
 * Records compare by value here; Minecraft's ItemStack keeps identity equality.
 */
public record ItemStack(Item getItem, Map<DataComponentType<?>, Object> components) {
    public static final ItemStack EMPTY = new ItemStack(null);

    public ItemStack(Item item) { this(item, new HashMap<>()); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
}
