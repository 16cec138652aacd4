// Stand-in for Minecraft's MenuType, with NeoForge's extra-data factory.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public record MenuType<T extends AbstractContainerMenu>(IContainerFactory<T> factory) {
    public T create(int id, Inventory inventory, RegistryFriendlyByteBuf data) { return factory.create(id, inventory, data); }

    public interface IContainerFactory<T> {
        T create(int id, Inventory inventory, RegistryFriendlyByteBuf data);
    }
}
