/*
 * Persists two quest lists in the overworld's data storage under one name: quests posted through
 * the transceiver, and deliveries waiting for posters who were offline. get makes an empty
 * instance on first use. Code that edits the public lists directly must call setDirty itself, as
 * addQuest does, or the change may never be written.
 */
package com.yourname.renrisquestpost.quest;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class QuestPostSavedData extends SavedData {

    public final List<PlayerQuestData> quests = new ArrayList<>();
    public final List<PlayerQuestData> pending = new ArrayList<>();

    public static QuestPostSavedData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(QuestPostSavedData::new, QuestPostSavedData::load, null), "renrisquestpost");
    }

    public void addQuest(PlayerQuestData quest) {
        quests.add(quest);
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.put("Quests", write(quests));
        tag.put("Pending", write(pending));
        return tag;
    }

    public static QuestPostSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        QuestPostSavedData data = new QuestPostSavedData();
        // After loading, list order follows the tag's key order rather than the order in which the
        // quests were saved.
        read(tag.getCompound("Quests"), data.quests);
        read(tag.getCompound("Pending"), data.pending);
        return data;
    }

    private static CompoundTag write(List<PlayerQuestData> list) {
        CompoundTag tag = new CompoundTag();
        // Keys are quest ids, so two quests sharing an id would keep only the last.
        list.forEach(quest -> tag.put(quest.getQuestId(), quest.save()));
        return tag;
    }

    private static void read(CompoundTag tag, List<PlayerQuestData> into) {
        tag.getAllKeys().forEach(id -> into.add(PlayerQuestData.load(tag.getCompound(id))));
    }
}
