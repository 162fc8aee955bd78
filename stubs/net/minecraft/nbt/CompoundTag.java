// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

/**
 * Values are plain Java objects in a HashMap, not NBT tag types, and nothing here writes or reads
 * them as bytes as Minecraft's tag can.
 */
public class CompoundTag extends HashMap<String, Object> {
    public void putString(String key, String value) { put(key, value); }
    public String getString(String key) { return get(key) instanceof String s ? s : ""; }
    public Set<String> getAllKeys() { return keySet(); }
    public CompoundTag getCompound(String key) { return get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
}
