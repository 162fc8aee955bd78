// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static class Properties { public static Properties of() { return new Properties(); } }

    /**
     * Ignores properties, unlike Minecraft's Block.
     */
    public Block(Properties properties) {}
    public BlockState defaultBlockState() { return new BlockState(this); }
}
