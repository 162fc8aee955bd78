// Stand-in for NeoForge.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    net.minecraft.world.entity.player.Player player();
    /**
     * Runs the task at once; NeoForge queues it for the main thread.
     */
    default void enqueueWork(Runnable task) { task.run(); }
}
