// Stand-in for Minecraft.
package net.minecraft.world.inventory;

/**
 * Exposes its factory publicly; Minecraft's MenuType keeps it private.
 */
public record MenuType<T extends AbstractContainerMenu>(net.neoforged.neoforge.common.extensions.IMenuTypeExtension.IContainerFactory<T> factory) {}
