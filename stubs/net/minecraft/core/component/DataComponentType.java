// Stand-in for Minecraft's DataComponentType: the key of one kind of data component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
