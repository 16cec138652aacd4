// Stand-in for a Minecraft registry: its entries by id.
package net.minecraft.core;

import java.util.HashMap;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> extends HashMap<ResourceLocation, T> {
    /**
     * An absent value throws here; Minecraft's registry returns null.
     */
    public ResourceLocation getKey(T value) { return entrySet().stream().filter(e -> e.getValue() == value).findFirst().get().getKey(); }
}
