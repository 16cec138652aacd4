// Stand-in for Minecraft's HolderLookup: the registry access handed to NBT saving and loading.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
