// Stand-in for NeoForge; register() gives a Supplier, not a DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public record DeferredRegister<T>(Map<ResourceLocation, ? super T> registry, String namespace, Map<ResourceLocation, Supplier<? extends T>> entries) {
    public static <T> DeferredRegister<T> create(Map<ResourceLocation, ? super T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace, new LinkedHashMap<>());
    }
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        entries.put(id, factory);
        return () -> (I) registry.get(id);
    }
    /**
     * Fills the map at once and ignores the bus; NeoForge waits for the registry event.
     */
    public void register(net.neoforged.bus.api.IEventBus modBus) { entries.forEach((id, factory) -> registry.put(id, factory.get())); }
}
