// Stand-in for CC: Tweaked's ContainerData.
package dan200.computercraft.shared.network.container;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface ContainerData {
    void toBytes(RegistryFriendlyByteBuf buf);

    default void open(Player player, MenuProvider owner) {
        if (player instanceof ServerPlayer serverPlayer) serverPlayer.openMenu(owner, this::toBytes);
    }

    static <C extends AbstractContainerMenu, T extends ContainerData> MenuType<C> toType(StreamCodec<RegistryFriendlyByteBuf, T> codec, Factory<C, T> factory) {
        return new MenuType<>((id, inventory, data) -> factory.create(id, inventory, codec.decode(data)));
    }

    interface Factory<C extends AbstractContainerMenu, T extends ContainerData> {
        C create(int id, Inventory inventory, T data);
    }
}
