/*
 * Carries a request to post a delivery quest into a numbered slot of a quest-post block and
 * carries it out on the server. The codec writes and reads position, slot, item id and amount in
 * the same order. The handler runs its checks in turn: the item id must be registered, the slot
 * must be 0 to 4, and the board must be loaded, within reach and a RenrisQuestPostBlockEntity. It
 * then builds a PlayerQuestData and asks the board to store it. Only when storing succeeds are the
 * poster told and every online player sent an announcement.
 */
package com.yourname.renrisquestpost.network.packet;

import com.yourname.renrisquestpost.blockentity.RenrisQuestPostBlockEntity;
import com.yourname.renrisquestpost.quest.PlayerQuestData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SubmitRenrisQuestPostPacket(
        BlockPos boardPos,
        int      slotIndex,
        String   deliveryItemId,
        int      requiredAmount
) implements CustomPacketPayload {

    public static final Type<SubmitRenrisQuestPostPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("renrisquestpost", "submit_renriquestpost"));

    public static final StreamCodec<FriendlyByteBuf, SubmitRenrisQuestPostPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeBlockPos(pkt.boardPos());
                        buf.writeInt(pkt.slotIndex());
                        buf.writeUtf(pkt.deliveryItemId());
                        buf.writeInt(pkt.requiredAmount());
                    },
                    buf -> new SubmitRenrisQuestPostPacket(
                            buf.readBlockPos(),
                            buf.readInt(),
                            buf.readUtf(),
                            buf.readInt()
                    )
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SubmitRenrisQuestPostPacket pkt, IPayloadContext ctx) {
        // enqueueWork moves the handler onto the main server thread before it touches the world or
        // the block entity.
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer player)) return;

            // tryParse gives null for text that is not a valid resource location, and containsKey
            // rejects well-formed ids that name no registered item.
            ResourceLocation loc = ResourceLocation.tryParse(pkt.deliveryItemId());
            if (loc == null || !BuiltInRegistries.ITEM.containsKey(loc)) {
                player.sendSystemMessage(Component.literal("納品アイテムIDが無効です: " + pkt.deliveryItemId())
                        .withStyle(ChatFormatting.RED));
                return;
            }

            // Board slots are indexed 0 to 4; any other index is dropped without a message.
            if (pkt.slotIndex() < 0 || pkt.slotIndex() >= 5) return;

            if (!player.level().isLoaded(pkt.boardPos())) return;
            // The 1.0 adds one block of slack to the player's interaction range, so a board far
            // from the sender is ignored.
            if (!player.canInteractWithBlock(pkt.boardPos(), 1.0)) return;

            BlockEntity be = player.level().getBlockEntity(pkt.boardPos());
            if (!(be instanceof RenrisQuestPostBlockEntity board)) return;

            // The requested amount is clamped into 1..64, for example 0 becomes 1 and 200 becomes
            // 64, and the announcement shows the clamped value.
            PlayerQuestData quest = new PlayerQuestData(
                    player.getUUID(),
                    player.getName().getString(),
                    pkt.deliveryItemId(),
                    Math.max(1, Math.min(64, pkt.requiredAmount()))
            );

            // A false result from setQuest is reported as the slot being taken, and nothing is
            // announced.
            if (!board.setQuest(pkt.slotIndex(), quest)) {
                player.sendSystemMessage(Component.literal("その枠はすでに使われています。")
                        .withStyle(ChatFormatting.RED));
                return;
            }

            player.sendSystemMessage(Component.literal("依頼を貼り出しました！")
                    .withStyle(ChatFormatting.GREEN));

            // loc was checked against the registry above, so this lookup yields the real item
            // whose name is highlighted in the announcement.
            Component itemName = BuiltInRegistries.ITEM.get(loc).getDescription();
            Component announce = Component.literal(player.getName().getString() + "さんが")
                    .withStyle(ChatFormatting.YELLOW)
                    .append(Component.literal("「").withStyle(ChatFormatting.WHITE))
                    .append(itemName.copy().withStyle(ChatFormatting.AQUA))
                    .append(Component.literal(" ×" + quest.getRequiredAmount() + "」")
                            .withStyle(ChatFormatting.WHITE))
                    .append(Component.literal("を欲しがっています！")
                            .withStyle(ChatFormatting.YELLOW));

            // The false flag sends the announcement as a chat line rather than an action-bar
            // overlay, to every online player.
            player.getServer().getPlayerList().broadcastSystemMessage(announce, false);
        });
    }
}
