/*
 * Carries a quest posted from the transceiver and stores it in the server-wide saved quest data,
 * not in a board slot. The codec sends board position, slot, item id and amount in that order. The
 * handler rejects unregistered item ids and players who already have five active quests, then
 * clamps the amount and adds the quest through QuestPostSavedData. Finally it announces the quest
 * to all players and broadcasts the updated quest state.
 */
package com.yourname.renrisquestpost.network.packet;

import com.yourname.renrisquestpost.quest.PlayerQuestData;
import com.yourname.renrisquestpost.quest.QuestPostManager;
import com.yourname.renrisquestpost.quest.QuestPostSavedData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TransceiverQuestPacket(
        BlockPos boardPos,
        int      slotIndex,
        String   deliveryItemId,
        int      requiredAmount
) implements CustomPacketPayload {

    public static final Type<TransceiverQuestPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("renrisquestpost", "transceiver_quest"));

    public static final StreamCodec<FriendlyByteBuf, TransceiverQuestPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeBlockPos(pkt.boardPos());
                        buf.writeInt(pkt.slotIndex());
                        buf.writeUtf(pkt.deliveryItemId());
                        buf.writeInt(pkt.requiredAmount());
                    },
                    buf -> new TransceiverQuestPacket(
                            buf.readBlockPos(),
                            buf.readInt(),
                            buf.readUtf(),
                            buf.readInt()
                    )
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(TransceiverQuestPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer player)) return;

            // A null parse or an id with no registered item stops the post, and the sender sees
            // the rejected id.
            ResourceLocation loc = ResourceLocation.tryParse(pkt.deliveryItemId());
            if (loc == null || !BuiltInRegistries.ITEM.containsKey(loc)) {
                player.sendSystemMessage(Component.literal("アイテムIDが無効です: " + pkt.deliveryItemId())
                        .withStyle(ChatFormatting.RED));
                return;
            }

            MinecraftServer server = player.getServer();
            if (server == null) return;

            // activeCountBy gives this player's active quests; a count of 5 or more blocks the
            // post, so four active quests still allow one more.
            if (QuestPostManager.activeCountBy(server, player.getUUID()) >= 5) {
                player.sendSystemMessage(Component.literal("同時に出せる依頼は最大 5 件までです。")
                        .withStyle(ChatFormatting.RED));
                return;
            }

            // The amount is clamped into 1..64, so a request for 100 becomes 64.
            PlayerQuestData quest = new PlayerQuestData(
                    player.getUUID(),
                    player.getName().getString(),
                    pkt.deliveryItemId(),
                    Math.max(1, Math.min(64, pkt.requiredAmount()))
            );

            // No slot is checked or reserved; the quest goes directly into the saved data for the
            // whole server.
            QuestPostSavedData.get(server).addQuest(quest);

            player.sendSystemMessage(Component.literal("依頼を貼り出しました！")
                    .withStyle(ChatFormatting.GREEN));

            Component itemName = BuiltInRegistries.ITEM.get(loc).getDescription();
            Component announce = Component.literal(player.getName().getString() + "さんが")
                    .withStyle(ChatFormatting.YELLOW)
                    .append(Component.literal("「").withStyle(ChatFormatting.WHITE))
                    .append(itemName.copy().withStyle(ChatFormatting.AQUA))
                    .append(Component.literal(" ×" + quest.getRequiredAmount() + "」")
                            .withStyle(ChatFormatting.WHITE))
                    .append(Component.literal("を欲しがっています！")
                            .withStyle(ChatFormatting.YELLOW));

            // The false flag makes this a chat line, not an action-bar overlay, for every online
            // player.
            player.getServer().getPlayerList().broadcastSystemMessage(announce, false);

            // Broadcasting comes after addQuest so that clients receive quest state that includes
            // the new post.
            QuestPostManager.broadcast(server);
        });
    }
}
