/*
 * Builds one view of every quest a server knows, from the saved-data list followed by the filled
 * slots of that server's loaded boards, pairing each quest with the action that removes it from
 * where it lives. Lookup, counting and cancelling rebuild this view on each call. Deliveries go
 * straight into an online poster's inventory; an offline poster's quest waits in the pending list
 * until syncTo, which also sends the whole view to that player.
 */
package com.yourname.renrisquestpost.quest;

import java.util.*;

import com.yourname.renrisquestpost.blockentity.RenrisQuestPostBlockEntity;
import com.yourname.renrisquestpost.network.packet.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class QuestPostManager {

    public static class Found {
        public final PlayerQuestData quest;
        final Runnable remove;

        Found(PlayerQuestData quest, Runnable remove) {
            this.quest = quest;
            this.remove = remove;
        }
    }

    private static List<Found> all(MinecraftServer server) {
        List<PlayerQuestData> saved = QuestPostSavedData.get(server).quests;
        List<Found> all = new ArrayList<>();
        // PlayerQuestData has no equals, so this removes that exact instance.
        saved.forEach(quest -> all.add(new Found(quest, () -> saved.remove(quest))));
        for (RenrisQuestPostBlockEntity board : RenrisQuestPostBlockEntity.LOADED) {
            for (int slot = 0; slot < 5; slot++) {
                int at = slot;
                PlayerQuestData quest = board.getQuest(slot);
                // LOADED holds boards of every server in the JVM, so the server check keeps boards
                // of other servers, such as those of earlier test instances, out.
                if (quest != null && board.getLevel().getServer() == server) all.add(new Found(quest, () -> board.clearQuest(at)));
            }
        }
        return all;
    }

    public static Found find(MinecraftServer server, String questId) {
        // Returns null when no quest has the id.
        return all(server).stream().filter(f -> f.quest.getQuestId().equals(questId)).findFirst().orElse(null);
    }

    public static int activeCountBy(MinecraftServer server, UUID poster) {
        return (int) all(server).stream().filter(f -> f.quest.getPosterUUID().equals(poster)).count();
    }

    public static void cancel(MinecraftServer server, Found found) {
        found.remove.run();
        // Marks the saved data dirty even for a board quest, whose board clearQuest has already
        // marked.
        QuestPostSavedData.get(server).setDirty();
    }

    public static void complete(MinecraftServer server, Found found) {
        cancel(server, found);
    }

    // An offline poster's quest is kept; syncTo hands its items over with the next list sent to them.
    public static void deliverToPoster(MinecraftServer server, PlayerQuestData quest, ItemStack stack, ServerPlayer deliverer) {
        ServerPlayer poster = server.getPlayerList().getPlayer(quest.getPosterUUID());
        if (poster == null) {
            QuestPostSavedData data = QuestPostSavedData.get(server);
            // The stack is not kept; syncTo rebuilds it later from the quest's item id and
            // required amount.
            data.pending.add(quest);
            data.setDirty();
            return;
        }
        poster.getInventory().add(stack);
        BlockPos pos = poster.blockPosition();
        // Inventory.add shrinks the stack by what it takes, so only what did not fit is spawned at
        // the poster's feet.
        if (!stack.isEmpty()) TransceiverDeliverPacket.spawnItem(poster.serverLevel(), pos.getX(), pos.getY(), pos.getZ(), stack);
        if (deliverer != null) {
            poster.sendSystemMessage(Component.literal(deliverer.getName().getString() + "さんがあなたの依頼を納品しました！")
                    .withStyle(ChatFormatting.GREEN));
        }
    }

    public static void syncTo(ServerPlayer player) {
        QuestPostSavedData data = QuestPostSavedData.get(player.getServer());
        // Loops over a copy because matching quests are removed from pending inside the loop.
        for (PlayerQuestData quest : List.copyOf(data.pending)) {
            if (quest.getPosterUUID().equals(player.getUUID()) && data.pending.remove(quest)) {
                data.setDirty();
                deliverToPoster(player.getServer(), quest, quest.resolveDeliveryStack().copyWithCount(quest.getRequiredAmount()), null);
            }
        }
        PacketDistributor.sendToPlayer(player, new TransceiverSyncPacket(all(player.getServer()).stream().map(f -> f.quest).toList()));
    }

    public static void broadcast(MinecraftServer server) {
        server.getPlayerList().getPlayers().forEach(QuestPostManager::syncTo);
    }
}
