// Stand-in for Minecraft's Player: a position, an inventory and the open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Player {
    public @Nullable AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory(this);
    private Vec3 position = new Vec3(0, 0, 0);

    public Inventory getInventory() {
        return inventory;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double distanceToSqr(Vec3 point) {
        var dx = position.x() - point.x();
        var dy = position.y() - point.y();
        var dz = position.z() - point.z();
        return dx * dx + dy * dy + dz * dz;
    }

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }
}
