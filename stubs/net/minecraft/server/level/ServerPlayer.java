// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer implements Player {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final String name;
    private final Inventory inventory = new Inventory();
    private BlockPos pos = new BlockPos(0, 0, 0);
    public final List<String> messages = new ArrayList<>();
    public int totalExperience;
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu, clientMenu;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this.server = server;
        this.level = level;
        this.name = name;
    }
    public MinecraftServer getServer() { return server; }
    public ServerLevel level() { return level; }
    public ServerLevel serverLevel() { return level; }
    public Component getName() { return Component.literal(name); }
    /**
     * Derived from the name with the platform charset on each call; Minecraft reads it from the
     * player's profile.
     */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public Inventory getInventory() { return inventory; }
    /**
     * Always slot 0 for any hand; Minecraft gives the selected hotbar slot for the main hand and
     * the offhand slot otherwise.
     */
    public net.minecraft.world.item.ItemStack getItemInHand(InteractionHand hand) { return inventory.items.get(0); }
    public void sendSystemMessage(Component message) { messages.add(message.getString()); }
    /**
     * Adds raw points to the total, unlike Minecraft, which also updates level and progress.
     */
    public void giveExperiencePoints(int points) { totalExperience += points; }
    public void setPos(int x, int y, int z) { pos = new BlockPos(x, y, z); }
    public BlockPos blockPosition() { return pos; }
    public boolean canInteractWithBlock(BlockPos at, double extra) {
        // Straight-line distance from the block's corner to the player's block position, against
        // 4.5 plus extra; Minecraft measures from the eye to the block's box using the player's
        // interaction range.
        return Math.hypot(Math.hypot(at.getX() - pos.getX(), at.getY() - pos.getY()), at.getZ() - pos.getZ()) < 4.5 + extra;
    }
    public void openMenu(MenuProvider provider, java.util.function.Consumer<FriendlyByteBuf> extraData) {
        // Builds both the server menu, always id 1, and the client menu from the same bytes at
        // once; Minecraft sends a packet and counts ids up.
        containerMenu = provider.createMenu(1, inventory, this);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        clientMenu = containerMenu.getType().factory().create(1, inventory, buf);
    }
}
