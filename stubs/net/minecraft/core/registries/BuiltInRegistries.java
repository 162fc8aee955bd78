// Stand-in for Minecraft; registries are maps, holding the items tests use.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Map<ResourceLocation, Item> ITEM = new HashMap<>();
    public static final Map<ResourceLocation, Object> BLOCK = new HashMap<>();
    public static final Map<ResourceLocation, Object> BLOCK_ENTITY_TYPE = new HashMap<>();
    public static final Map<ResourceLocation, Object> MENU = new HashMap<>();
    static {
        // Only diamond and apple are registered, as placeholder items, so any other item id
        // resolves to an empty stack here; Minecraft's item registry holds every vanilla item.
        for (String id : List.of("diamond", "apple")) ITEM.put(ResourceLocation.tryParse(id), new Item(null));
    }
}
