// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

/**
 * An interface here; Minecraft's Player is an abstract entity class.
 */
public interface Player {
    net.minecraft.world.item.ItemStack getItemInHand(net.minecraft.world.InteractionHand hand);
}
