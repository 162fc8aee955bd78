/*
 * A slotless menu that carries a block position and a slot index to the transceiver screen; the
 * client copy is built from the position and slot that the menu type reads. quickMoveStack has
 * nothing to move and stillValid keeps it open at any distance.
 */
package com.yourname.renrisquestpost.gui;

import com.yourname.renrisquestpost.RenrisQuestPost;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class TransceiverMenu extends AbstractContainerMenu {

    public final BlockPos pos;
    public final int slot;

    public TransceiverMenu(int id, Inventory inv, BlockPos pos, int slot) {
        super(RenrisQuestPost.TRANSCEIVER_MENU.get(), id);
        this.pos = pos;
        this.slot = slot;
    }

    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    @Override public boolean stillValid(Player player) { return true; }
}
