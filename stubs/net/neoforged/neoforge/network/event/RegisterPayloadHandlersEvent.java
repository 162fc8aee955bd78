// Stand-in for NeoForge.
package net.neoforged.neoforge.network.event;

import java.util.function.BiConsumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class RegisterPayloadHandlersEvent extends net.neoforged.bus.api.Event {
    /**
     * Version ignored, unlike NeoForge.
     */
    public RegisterPayloadHandlersEvent registrar(String version) { return this; }
    public <T> RegisterPayloadHandlersEvent playToServer(Object type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        net.neoforged.neoforge.network.PacketDistributor.RECEIVERS.put(type, (payload, player) -> {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            codec.encode(buf, (T) payload);
            handler.accept(codec.decode(buf), () -> player);
        });
        return this;
    }
    public <T> RegisterPayloadHandlersEvent playToClient(Object type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // Registers exactly as playToServer, ignoring direction, unlike NeoForge.
        return playToServer(type, codec, handler);
    }
}
