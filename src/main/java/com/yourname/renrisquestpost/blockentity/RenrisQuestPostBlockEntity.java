/*
 * Holds up to five quests pinned to one quest post, one per slot 0 to 4, and tracks server-side
 * instances in the static LOADED set so QuestPostManager can scan every loaded board. onLoad adds
 * a board only on the server and setRemoved takes it out again; the set is shared by every server
 * in the JVM.
 */
package com.yourname.renrisquestpost.blockentity;

import java.util.*;

import com.yourname.renrisquestpost.RenrisQuestPost;
import com.yourname.renrisquestpost.quest.PlayerQuestData;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RenrisQuestPostBlockEntity extends BlockEntity {

    public static final Set<RenrisQuestPostBlockEntity> LOADED = new HashSet<>();

    private final PlayerQuestData[] quests = new PlayerQuestData[5];

    public RenrisQuestPostBlockEntity(BlockPos pos, BlockState state) {
        super(RenrisQuestPost.RENRIS_QUEST_POST_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean setQuest(int slot, PlayerQuestData quest) {
        // An occupied slot is refused rather than overwritten; an index outside 0 to 4 throws.
        if (quests[slot] != null) return false;
        quests[slot] = quest;
        setChanged();
        return true;
    }

    public PlayerQuestData getQuest(int slot) { return quests[slot]; }

    public void clearQuest(int slot) {
        quests[slot] = null;
        setChanged();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (!level.isClientSide) LOADED.add(this);
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        LOADED.remove(this);
    }
}
