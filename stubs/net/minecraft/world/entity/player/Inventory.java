// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public void setChanged() {}
    /**
     * Puts the whole stack into the first empty slot, whatever its count, with no merging into
     * matching stacks or splitting at the stack limit as Minecraft does.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack.copy());
                stack.shrink(stack.getCount());
                return true;
            }
        }
        return false;
    }
}
