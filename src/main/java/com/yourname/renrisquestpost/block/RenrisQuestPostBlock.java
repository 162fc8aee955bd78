/*
 * Makes the quest post a block with a block entity: as an EntityBlock, the world calls
 * newBlockEntity wherever the block is placed, and each call returns a new
 * RenrisQuestPostBlockEntity for that position.
 */
package com.yourname.renrisquestpost.block;

import com.yourname.renrisquestpost.blockentity.RenrisQuestPostBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RenrisQuestPostBlock extends Block implements EntityBlock {

    public RenrisQuestPostBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RenrisQuestPostBlockEntity(pos, state);
    }
}
