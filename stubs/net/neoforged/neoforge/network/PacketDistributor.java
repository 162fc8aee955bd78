// Stand-in for NeoForge.
package net.neoforged.neoforge.network;

import java.util.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public class PacketDistributor {
    public static final Map<Object, java.util.function.BiConsumer<Object, Player>> RECEIVERS = new HashMap<>();

    public static void sendToPlayer(net.minecraft.server.level.ServerPlayer player, CustomPacketPayload payload) { deliver(player, payload); }
    // Stand-in only: runs the payload's handler as if the player's other side sent it.
    public static void deliver(Player player, CustomPacketPayload payload) { RECEIVERS.get(payload.type()).accept(payload, player); }
}
