// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

public record ItemEntity(net.minecraft.world.level.Level level, double x, double y, double z, net.minecraft.world.item.ItemStack getItem) {
    /**
     * Does nothing here; Minecraft sets a ten-tick pickup delay.
     */
    public void setDefaultPickUpDelay() {}
}
