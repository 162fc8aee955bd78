/*
 * Each test runs on a fresh Example instance with its own server, board, alice and bob, while the
 * mod setup, LOADED and clientQuests stay shared as statics. Tests act as clients would, through
 * packets and item use, then check chat messages, inventories, experience, menus and saved data.
 */
package com.yourname.renrisquestpost;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.renrisquestpost.gui.TransceiverMenu;
import com.yourname.renrisquestpost.network.packet.*;
import com.yourname.renrisquestpost.quest.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class RenrisQuestPostTest extends Example {
    /**
     * The live quest list of this test's server, read after packets change it.
     */
    final List<PlayerQuestData> saved = QuestPostSavedData.get(server).quests;

    void post(ServerPlayer player, int amount) { send(player, new TransceiverQuestPacket(at, 0, "minecraft:diamond", amount)); }
    String last(ServerPlayer player) { return player.messages.get(player.messages.size() - 1); }

    @Test
    void useSyncsQuestsAndOpensMenuAtPlayer() {
        send(bob, new SubmitRenrisQuestPostPacket(at, 0, "minecraft:apple", 1));
        alice.setPos(3, 3, 3);
        // Cleared first because it is static, so the check below proves that this use refilled it.
        TransceiverSyncPacket.clientQuests = List.of();
        use(alice);
        // Both the server menu and the client copy hold alice's position (3, 3, 3), not the
        // board's (1, 0, 1).
        for (Object menu : List.of(alice.containerMenu, alice.clientMenu)) assertEquals(new BlockPos(3, 3, 3), ((TransceiverMenu) menu).pos);
        assertEquals("minecraft:apple", TransceiverSyncPacket.clientQuests.get(0).getDeliveryItemId());
    }

    @Test
    void postIsClampedAnnouncedAndSavedUpToFive() {
        // 200 is announced as 64, and only five of the six posts are kept.
        for (int amount : new int[] {200, 1, 1, 1, 1, 1}) post(alice, amount);
        assertEquals("Aliceさんが「minecraft:diamond ×64」を欲しがっています！", bob.messages.get(0));
        assertEquals(5, QuestPostSavedData.load(QuestPostSavedData.get(server).save(new CompoundTag(), null), null).quests.size());
    }

    @Test
    void postOnBoardRefusesATakenSlot() {
        send(alice, new SubmitRenrisQuestPostPacket(at, 4, "minecraft:apple", 3));
        send(bob, new SubmitRenrisQuestPostPacket(at, 4, "minecraft:apple", 1));
        assertEquals("その枠はすでに使われています。", last(bob));
    }

    @Test
    void deliverPaysThePoster() {
        post(alice, 10);
        PlayerQuestData quest = saved.get(0);
        for (ServerPlayer player : List.of(alice, bob)) {
            player.getInventory().add(quest.resolveDeliveryStack().copyWithCount(12));
            send(player, new TransceiverDeliverPacket(at, quest.getQuestId()));
        }
        // Each player gets 12 diamonds for a quest of 10: bob's delivery leaves him 2 and 10
        // experience, and alice's 10 land in slot 1 because her own diamonds still fill slot 0,
        // with no experience for her.
        assertEquals(List.of(10, 2, 10, 0), List.of(alice.getInventory().items.get(1).getCount(), bob.getInventory().items.get(0).getCount(), bob.totalExperience, alice.totalExperience));
    }

    @Test
    void onlyThePosterCancels() {
        post(alice, 1);
        String id = saved.get(0).getQuestId();
        send(bob, new TransceiverCancelPacket(id));
        send(alice, new TransceiverCancelPacket(id));
        assertEquals(List.of("自分が出した依頼のみ取り消せます。", "依頼を取り消しました。"), List.of(last(bob), last(alice)));
        assertTrue(saved.isEmpty());
    }
}
