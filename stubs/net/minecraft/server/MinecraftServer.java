// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.*;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel overworld() { return overworld; }
    /**
     * Returns the server itself, where Minecraft returns a separate PlayerList object.
     */
    public MinecraftServer getPlayerList() { return this; }
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findAny().orElse(null); }
    /**
     * Ignores the overlay flag, which in Minecraft shows the text on the action bar instead of in
     * chat.
     */
    public void broadcastSystemMessage(net.minecraft.network.chat.Component message, boolean overlay) { players.forEach(p -> p.sendSystemMessage(message)); }
    /**
     * Only adds to the list, with no connection or login handling.
     */
    public void placeNewPlayer(ServerPlayer player) { players.add(player); }
}
