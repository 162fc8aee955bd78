/*
 * Opens the transceiver menu when the item is used. The client only reports success, while the
 * server first pushes the latest quest data to the player with QuestPostManager.syncTo. It then
 * opens a TransceiverMenu built from the player's current block position and slot 0, and writes
 * the same two values into the open-menu buffer so the client can build the matching menu.
 */
package com.yourname.renrisquestpost.item;

import com.yourname.renrisquestpost.gui.TransceiverMenu;
import com.yourname.renrisquestpost.quest.QuestPostManager;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TransceiverItem extends Item {

    public TransceiverItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // On the client the use only reports success; the menu is opened solely by the server
        // branch below.
        if (level.isClientSide) return InteractionResultHolder.success(stack);

        if (player instanceof ServerPlayer sp) {
            // Without a server there is nothing to sync or open, so the use passes to other
            // handlers.
            if (sp.getServer() == null) return InteractionResultHolder.pass(stack);

            // 最新データを同期
            QuestPostManager.syncTo(sp);

            // プレイヤー位置をメニューに渡す
            final BlockPos pos = sp.blockPosition();
            final int slot = 0;

            sp.openMenu(new MenuProvider() {
                @Override
                public Component getDisplayName() {
                    return Component.literal("トランシーバー");
                }

                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                    return new TransceiverMenu(id, inv, pos, slot);
                }
            }, buf -> {
                // Written in the order the client menu reads them; the position and the slot must
                // match what createMenu passes, or client and server menus disagree.
                buf.writeBlockPos(pos);
                buf.writeInt(slot);
            });

            // Consume marks the use as handled on the server and leaves the held stack unchanged.
            return InteractionResultHolder.consume(stack);
        }
        return InteractionResultHolder.pass(stack);
    }
}
