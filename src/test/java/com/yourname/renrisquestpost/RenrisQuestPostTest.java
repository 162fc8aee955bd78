package com.yourname.renrisquestpost;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.renrisquestpost.gui.TransceiverMenu;
import com.yourname.renrisquestpost.network.packet.*;
import com.yourname.renrisquestpost.quest.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.junit.jupiter.api.Test;

class RenrisQuestPostTest {
    static {
        IEventBus modBus = BusBuilder.builder().build();
        new RenrisQuestPost(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
    }
    final MinecraftServer server = new MinecraftServer();
    final BlockPos at = new BlockPos(1, 0, 1);
    final ServerPlayer alice = join("Alice"), bob = join("Bob"), carol = new ServerPlayer(server, server.overworld(), "Carol");
    final List<PlayerQuestData> saved = QuestPostSavedData.get(server).quests;

    ServerPlayer join(String name) {
        server.overworld().setBlock(at, RenrisQuestPost.RENRIS_QUEST_POST.get().defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    void send(ServerPlayer player, CustomPacketPayload payload) { PacketDistributor.deliver(player, payload); }
    void post(ServerPlayer player, int amount) { send(player, new TransceiverQuestPacket(at, 0, "minecraft:diamond", amount)); }
    String last(ServerPlayer player) { return player.messages.get(player.messages.size() - 1); }

    @Test
    void useSyncsQuestsAndOpensMenuAtPlayer() {
        send(bob, new SubmitRenrisQuestPostPacket(at, 0, "minecraft:apple", 1));
        alice.setPos(3, 3, 3);
        TransceiverSyncPacket.clientQuests = List.of();
        RenrisQuestPost.TRANSCEIVER.get().use(alice.level(), alice, InteractionHand.MAIN_HAND);
        for (Object menu : List.of(alice.containerMenu, alice.clientMenu)) assertEquals(new BlockPos(3, 3, 3), ((TransceiverMenu) menu).pos);
        assertEquals("minecraft:apple", TransceiverSyncPacket.clientQuests.get(0).getDeliveryItemId());
    }

    @Test
    void postIsClampedAnnouncedAndSavedUpToFive() {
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
    void deliverPaysThePosterAtOnceOrAtLogin() {
        post(alice, 10);
        post(carol, 10);
        bob.getInventory().add(saved.get(0).resolveDeliveryStack().copyWithCount(20));
        List.copyOf(saved).forEach(quest -> send(bob, new TransceiverDeliverPacket(at, quest.getQuestId())));
        assertEquals(List.of(10, 20), List.of(alice.getInventory().items.get(0).getCount(), bob.totalExperience));
        server.getPlayerList().placeNewPlayer(carol);
        assertEquals(10, carol.getInventory().items.get(0).getCount());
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
