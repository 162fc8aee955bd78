// Stand-in for Minecraft; an item's name is its id.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;

public class Item {
    public static class Properties {}

    public Item(Properties properties) {}
    public InteractionResultHolder<ItemStack> use(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }
    /**
     * Gives the registry id as literal text; Minecraft gives a translatable name instead.
     */
    public Component getDescription() {
        return Component.literal(BuiltInRegistries.ITEM.keySet().stream().filter(id -> BuiltInRegistries.ITEM.get(id) == this).findAny().get().toString());
    }
}
