package com.yourname.renrisquestpost.quest;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class PlayerQuestData {

    public static final StreamCodec<FriendlyByteBuf, PlayerQuestData> STREAM_CODEC = StreamCodec.of(
            (buf, quest) -> {
                buf.writeUUID(quest.posterUUID);
                buf.writeUtf(quest.posterName);
                buf.writeUtf(quest.deliveryItemId);
                buf.writeInt(quest.requiredAmount);
                buf.writeUtf(quest.questId);
            },
            buf -> new PlayerQuestData(buf.readUUID(), buf.readUtf(), buf.readUtf(), buf.readInt()).withId(buf.readUtf()));

    private String questId = UUID.randomUUID().toString();
    private final UUID posterUUID;
    private final String posterName;
    private final String deliveryItemId;
    private final int requiredAmount;
    private boolean completed;

    public PlayerQuestData(UUID posterUUID, String posterName, String deliveryItemId, int requiredAmount) {
        this.posterUUID = posterUUID;
        this.posterName = posterName;
        this.deliveryItemId = deliveryItemId;
        this.requiredAmount = requiredAmount;
    }

    private PlayerQuestData withId(String questId) {
        this.questId = questId;
        return this;
    }

    public String getQuestId() { return questId; }
    public UUID getPosterUUID() { return posterUUID; }
    public String getDeliveryItemId() { return deliveryItemId; }
    public int getRequiredAmount() { return requiredAmount; }
    public int getRewardXp() { return requiredAmount; }
    public boolean isCompleted() { return completed; }
    public void markCompleted() { completed = true; }

    public ItemStack resolveDeliveryStack() {
        ResourceLocation loc = ResourceLocation.tryParse(deliveryItemId);
        return loc == null || !BuiltInRegistries.ITEM.containsKey(loc) ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(loc));
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("Id", questId);
        tag.putString("Poster", posterUUID.toString());
        tag.putString("PosterName", posterName);
        tag.putString("Item", deliveryItemId);
        tag.putInt("Amount", requiredAmount);
        return tag;
    }

    public static PlayerQuestData load(CompoundTag tag) {
        return new PlayerQuestData(UUID.fromString(tag.getString("Poster")), tag.getString("PosterName"),
                tag.getString("Item"), tag.getInt("Amount")).withId(tag.getString("Id"));
    }
}
