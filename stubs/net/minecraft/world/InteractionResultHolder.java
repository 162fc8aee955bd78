// Stand-in for Minecraft.
package net.minecraft.world;

import static net.minecraft.world.InteractionResult.*;

/**
 * Offers only success, consume and pass; Minecraft also has fail and sidedSuccess, which picks
 * SUCCESS or CONSUME by side.
 */
public record InteractionResultHolder<T>(InteractionResult getResult, T getObject) {
    public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>(SUCCESS, object); }
    public static <T> InteractionResultHolder<T> consume(T object) { return new InteractionResultHolder<>(CONSUME, object); }
    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(PASS, object); }
}
