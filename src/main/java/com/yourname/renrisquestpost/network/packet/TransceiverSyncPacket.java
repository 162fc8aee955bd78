/*
 * Sends one client the server's full quest list and stores it in clientQuests for its screen. The
 * codec writes the count as an int followed by each quest through PlayerQuestData's codec, and
 * decoding reads them back in that order; a count of zero or below gives an empty list.
 */
package com.yourname.renrisquestpost.network.packet;

import java.util.*;

import com.yourname.renrisquestpost.quest.PlayerQuestData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TransceiverSyncPacket(List<PlayerQuestData> quests) implements CustomPacketPayload {

    public static final Type<TransceiverSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("renrisquestpost", "transceiver_sync"));

    public static final StreamCodec<FriendlyByteBuf, TransceiverSyncPacket> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeInt(pkt.quests().size());
                pkt.quests().forEach(quest -> PlayerQuestData.STREAM_CODEC.encode(buf, quest));
            },
            buf -> {
                List<PlayerQuestData> quests = new ArrayList<>();
                for (int n = buf.readInt(); n > 0; n--) quests.add(PlayerQuestData.STREAM_CODEC.decode(buf));
                return new TransceiverSyncPacket(quests);
            });

    // What the client's transceiver screen shows.
    public static List<PlayerQuestData> clientQuests = List.of();

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(TransceiverSyncPacket pkt, IPayloadContext ctx) {
        // enqueueWork runs the assignment on the client's main thread, and each sync replaces the
        // whole list rather than merging into it.
        ctx.enqueueWork(() -> clientQuests = pkt.quests());
    }
}
