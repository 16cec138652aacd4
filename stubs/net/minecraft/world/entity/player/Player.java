// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;

public class Player {
    public AbstractContainerMenu containerMenu;
    private Vec3 position = new Vec3(0, 0, 0);

    public Inventory getInventory() { return new Inventory(this); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public double distanceToSqr(Vec3 point) {
        double dx = position.x() - point.x(), dy = position.y() - point.y(), dz = position.z() - point.z();
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Sets the menu to null, where Minecraft falls back to the player's inventory menu.
     */
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }
}
