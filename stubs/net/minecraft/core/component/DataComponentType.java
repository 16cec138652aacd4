// Stand-in for Minecraft's DataComponentType: a key, by identity.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
