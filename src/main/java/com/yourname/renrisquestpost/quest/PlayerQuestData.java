/*
 * Each quest keeps its id, poster id and name, item id and amount as strings under the five KEYS,
 * which the stream codec sends in KEYS order. save hands out the quest's own tag and load wraps
 * one without copying, so the tag and the quest stay linked. The completed flag sits outside the
 * tag, so it is never saved or sent.
 */
package com.yourname.renrisquestpost.quest;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

// A delivery quest, kept in the tag form it is saved in.
public class PlayerQuestData {

    private static final String[] KEYS = {"Id", "Poster", "PosterName", "Item", "Amount"};

    public static final StreamCodec<FriendlyByteBuf, PlayerQuestData> STREAM_CODEC = StreamCodec.of(
            (buf, quest) -> {
                for (String key : KEYS) buf.writeUtf(quest.tag.getString(key));
            },
            buf -> {
                CompoundTag tag = new CompoundTag();
                for (String key : KEYS) tag.putString(key, buf.readUtf());
                return new PlayerQuestData(tag);
            });

    private final CompoundTag tag;
    private boolean completed;

    public PlayerQuestData(UUID posterUUID, String posterName, String deliveryItemId, int requiredAmount) {
        this(new CompoundTag());
        // A new quest gets a random id; the amount is kept as text, so 10 is stored as "10" and
        // parsed back by getRequiredAmount.
        String[] values = {UUID.randomUUID().toString(), posterUUID.toString(), posterName, deliveryItemId, String.valueOf(requiredAmount)};
        for (int i = 0; i < KEYS.length; i++) tag.putString(KEYS[i], values[i]);
    }

    private PlayerQuestData(CompoundTag tag) {
        this.tag = tag;
    }

    public String getQuestId() { return tag.getString("Id"); }
    public UUID getPosterUUID() { return UUID.fromString(tag.getString("Poster")); }
    public String getDeliveryItemId() { return tag.getString("Item"); }
    public int getRequiredAmount() { return Integer.parseInt(tag.getString("Amount")); }
    /**
     * The reward equals the amount, so a quest for 10 diamonds pays 10 experience points.
     */
    public int getRewardXp() { return getRequiredAmount(); }
    public boolean isCompleted() { return completed; }
    public void markCompleted() { completed = true; }

    public ItemStack resolveDeliveryStack() {
        ResourceLocation loc = ResourceLocation.tryParse(getDeliveryItemId());
        // An id that will not parse or is not registered gives an empty stack, otherwise a single
        // item; callers set the count with copyWithCount.
        return loc == null || !BuiltInRegistries.ITEM.containsKey(loc) ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(loc));
    }

    public CompoundTag save() { return tag; }
    public static PlayerQuestData load(CompoundTag tag) { return new PlayerQuestData(tag); }
}
