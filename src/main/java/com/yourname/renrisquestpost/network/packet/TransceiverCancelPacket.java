/*
 * Carries a request to cancel a posted quest, identified by its id, and applies it on the server.
 * The handler looks the quest up with QuestPostManager.find and refuses when nothing matches or
 * when the sender is not the poster. Otherwise it cancels the quest through the manager and then
 * broadcasts, so clients see the quest state after the cancellation.
 */
package com.yourname.renrisquestpost.network.packet;

import com.yourname.renrisquestpost.quest.PlayerQuestData;
import com.yourname.renrisquestpost.quest.QuestPostManager;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TransceiverCancelPacket(String questId) implements CustomPacketPayload {

    public static final Type<TransceiverCancelPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("renrisquestpost", "transceiver_cancel"));

    public static final StreamCodec<FriendlyByteBuf, TransceiverCancelPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> buf.writeUtf(pkt.questId()),
                    buf -> new TransceiverCancelPacket(buf.readUtf())
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(TransceiverCancelPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            MinecraftServer server = player.getServer();
            if (server == null) return;

            // find returns null when no quest carries this id; the sender is told and nothing
            // changes.
            QuestPostManager.Found found = QuestPostManager.find(server, pkt.questId());
            if (found == null) {
                player.sendSystemMessage(Component.literal("依頼が見つかりません。").withStyle(ChatFormatting.RED));
                return;
            }
            PlayerQuestData quest = found.quest;
            // 自分が出したものしか取り消せない
            if (!quest.getPosterUUID().equals(player.getUUID())) {
                player.sendSystemMessage(Component.literal("自分が出した依頼のみ取り消せます。").withStyle(ChatFormatting.RED));
                return;
            }
            // Cancelling comes before the broadcast so that the state sent out already reflects
            // it.
            QuestPostManager.cancel(server, found);
            player.sendSystemMessage(Component.literal("依頼を取り消しました。").withStyle(ChatFormatting.YELLOW));

            QuestPostManager.broadcast(server);
        });
    }
}
