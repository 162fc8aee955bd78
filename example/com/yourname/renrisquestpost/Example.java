// Plays the host's part: loads the mod as NeoForge would, then runs each job on a server.
package com.yourname.renrisquestpost;

import com.yourname.renrisquestpost.network.packet.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class Example {
    static {
        // Runs once per class load, so every instance, test subclasses included, shares one mod
        // setup: constructing RenrisQuestPost binds its registers and payload listener to this
        // bus, and posting the event then runs that listener.
        IEventBus modBus = BusBuilder.builder().build();
        new RenrisQuestPost(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
    }
    /**
     * Instance fields and the initializer block run in text order, so each instance's own server
     * has the board at (1, 0, 1) before alice and bob join.
     */
    final MinecraftServer server = new MinecraftServer();
    final BlockPos at = new BlockPos(1, 0, 1);
    { server.overworld().setBlock(at, RenrisQuestPost.RENRIS_QUEST_POST.get().defaultBlockState(), 3); }
    final ServerPlayer alice = join("Alice"), bob = join("Bob");

    ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    void use(ServerPlayer player) { RenrisQuestPost.TRANSCEIVER.get().use(player.level(), player, InteractionHand.MAIN_HAND); }
    void send(ServerPlayer player, CustomPacketPayload payload) { PacketDistributor.deliver(player, payload); }

    public static void main(String[] args) {
        Example host = new Example();
        // alice posts diamonds ×10 through the transceiver, which goes to saved data, and apples
        // ×3 into slot 0 of the board.
        host.send(host.alice, new TransceiverQuestPacket(host.at, 0, "minecraft:diamond", 10));
        host.send(host.alice, new SubmitRenrisQuestPostPacket(host.at, 0, "minecraft:apple", 3));
        host.use(host.bob);
        // QuestPostManager lists saved quests before board slots, so index 0 is the diamond quest
        // and 1 the board's apple quest.
        var seen = TransceiverSyncPacket.clientQuests;
        // 12 diamonds against 10 required, so 2 stay with bob after delivering.
        host.bob.getInventory().add(seen.get(0).resolveDeliveryStack().copyWithCount(12));
        host.send(host.bob, new TransceiverDeliverPacket(host.at, seen.get(0).getQuestId()));
        host.send(host.alice, new TransceiverCancelPacket(seen.get(1).getQuestId()));
        for (ServerPlayer player : List.of(host.alice, host.bob)) System.out.println(player.getName().getString() + ": " + player.messages);
    }
}
