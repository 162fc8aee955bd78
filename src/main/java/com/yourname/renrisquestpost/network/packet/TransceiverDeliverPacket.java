/*
 * Carries a delivery for a posted quest, chosen by id, and settles it on the server. The handler
 * checks that the quest exists, is not completed, belongs to someone else and resolves to a
 * non-empty item stack. It then counts matching items in the deliverer's main inventory. Only when
 * enough are held does it remove them, mark the quest completed, grant the quest's XP, hand a
 * stack of the required amount to QuestPostManager.deliverToPoster and broadcast the change.
 */
package com.yourname.renrisquestpost.network.packet;

import com.yourname.renrisquestpost.quest.PlayerQuestData;
import com.yourname.renrisquestpost.quest.QuestPostManager;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TransceiverDeliverPacket(BlockPos boardPos, String questId) implements CustomPacketPayload {

    public static final Type<TransceiverDeliverPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("renrisquestpost", "transceiver_deliver"));

    public static final StreamCodec<FriendlyByteBuf, TransceiverDeliverPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeBlockPos(pkt.boardPos());
                        buf.writeUtf(pkt.questId());
                    },
                    buf -> new TransceiverDeliverPacket(buf.readBlockPos(), buf.readUtf())
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(TransceiverDeliverPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer deliverer)) return;
            MinecraftServer server = deliverer.getServer();
            if (server == null) return;

            QuestPostManager.Found found = QuestPostManager.find(server, pkt.questId());
            PlayerQuestData quest = found == null ? null : found.quest;
            // A missing quest and an already completed one get the same message, so a second
            // delivery of the same quest is refused.
            if (found == null || quest.isCompleted()) {
                deliverer.sendSystemMessage(Component.literal("依頼が見つからないか、すでに完了しています。")
                        .withStyle(ChatFormatting.RED));
                return;
            }
            // Posters cannot fulfil their own request.
            if (quest.getPosterUUID().equals(deliverer.getUUID())) {
                deliverer.sendSystemMessage(Component.literal("自分の依頼は納品できません。").withStyle(ChatFormatting.RED));
                return;
            }

            ItemStack deliveryStack = quest.resolveDeliveryStack();
            // An empty resolved stack ends the delivery before any items are counted or taken.
            if (deliveryStack.isEmpty()) {
                deliverer.sendSystemMessage(Component.literal("納品アイテムが存在しません。")
                        .withStyle(ChatFormatting.RED));
                return;
            }

            int needed = quest.getRequiredAmount();
            // Counting happens before any removal, so a short inventory leaves everything
            // untouched; holding 10 against 16 needed reports 10/16 and returns.
            int have   = countItemInInventory(deliverer, deliveryStack);
            if (have < needed) {
                deliverer.sendSystemMessage(Component.literal(
                        "アイテムが足りません（" + have + "/" + needed + "）")
                        .withStyle(ChatFormatting.RED));
                return;
            }

            // have is at least needed here, so exactly needed items are removed.
            consumeItemFromInventory(deliverer, deliveryStack, needed);

            quest.markCompleted();
            QuestPostManager.complete(server, found);

            // 報酬XP付与
            deliverer.giveExperiencePoints(quest.getRewardXp());

            // アイテムを依頼主に送る
            ItemStack toDeliver = deliveryStack.copyWithCount(needed);
            QuestPostManager.deliverToPoster(server, quest, toDeliver, deliverer);

            deliverer.sendSystemMessage(Component.literal("納品完了！ +" + quest.getRewardXp() + " XP 獲得")
                    .withStyle(ChatFormatting.GREEN));

            QuestPostManager.broadcast(server);
        });
    }

    /**
     * Drops a copy of the stack as an item entity at the given coordinates with the default pickup
     * delay, leaving the caller's stack unchanged.
     */
    public static void spawnItem(ServerLevel level, double x, double y, double z, ItemStack stack) {
        ItemEntity entity = new ItemEntity(level, x, y, z, stack.copy());
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
    }

    /**
     * Sums counts over the main inventory list only, so armor and offhand slots are not counted. A
     * match needs the same item and the same data components, so a renamed stack of the same item
     * does not count.
     */
    private static int countItemInInventory(ServerPlayer player, ItemStack template) {
        int count = 0;
        for (ItemStack s : player.getInventory().items) {
            if (ItemStack.isSameItemSameComponents(s, template)) count += s.getCount();
        }
        return count;
    }

    /**
     * Shrinks matching stacks in slot order until the amount is taken; stacks of 10 and 20 with an
     * amount of 16 become 0 and 14. If fewer are held, every match is emptied and the loop just
     * ends, so callers count first.
     */
    private static void consumeItemFromInventory(ServerPlayer player, ItemStack template, int amount) {
        int remaining = amount;
        var items = player.getInventory().items;
        for (int i = 0; i < items.size() && remaining > 0; i++) {
            ItemStack s = items.get(i);
            if (ItemStack.isSameItemSameComponents(s, template)) {
                int take = Math.min(s.getCount(), remaining);
                s.shrink(take);
                remaining -= take;
            }
        }
        // The stacks were shrunk in place, so the inventory is flagged as changed here.
        player.getInventory().setChanged();
    }
}
