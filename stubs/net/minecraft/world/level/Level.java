// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    private final MinecraftServer server;
    public final boolean isClientSide;
    public final List<ItemEntity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(MinecraftServer server) { this.server = server; isClientSide = server == null; }
    public MinecraftServer getServer() { return server; }
    /**
     * Always true here; Minecraft checks whether the chunk is loaded.
     */
    public boolean isLoaded(BlockPos pos) { return true; }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean addFreshEntity(ItemEntity entity) { return entities.add(entity); }
    /**
     * Stores no block state and never removes an earlier block entity.
     */
    public boolean setBlock(BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) {
        if (state.getBlock() instanceof net.minecraft.world.level.block.EntityBlock block) {
            BlockEntity entity = block.newBlockEntity(pos, state);
            entity.setLevel(this);
            blockEntities.put(pos, entity);
            entity.onLoad();
        }
        return true;
    }
}
