// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
    public interface BlockEntitySupplier<T extends BlockEntity> { T create(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state); }
    public static class Builder<T extends BlockEntity> {
        /**
         * Drops the factory and blocks, which Minecraft's builder keeps.
         */
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<T> factory, net.minecraft.world.level.block.Block... blocks) { return new Builder<>(); }
        public BlockEntityType<T> build(Object dataType) { return new BlockEntityType<>(); }
    }
}
