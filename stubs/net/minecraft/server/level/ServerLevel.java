// Stand-in for Minecraft; it is its own data storage, with no files.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.saveddata.SavedData;

public class ServerLevel extends net.minecraft.world.level.Level {
    private final Map<String, SavedData> savedData = new HashMap<>();

    public ServerLevel(net.minecraft.server.MinecraftServer server) { super(server); }
    public ServerLevel getDataStorage() { return this; }
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) savedData.computeIfAbsent(name, n -> factory.constructor().get());
    }
}
