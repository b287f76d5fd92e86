// Stand-in for result plus object (net.minecraft.world.InteractionResultHolder of Minecraft 1.21.1): e.g. the stack after use.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;
    /**
     * The result argument is dropped; the game's holder keeps it and exposes it through getResult.
     */
    public InteractionResultHolder(InteractionResult result, T object) { this.object = object; }
    public T getObject() { return object; }
    public static <T> InteractionResultHolder<T> consume(T t) { return new InteractionResultHolder<>(InteractionResult.CONSUME, t); }
    public static <T> InteractionResultHolder<T> pass(T t) { return new InteractionResultHolder<>(InteractionResult.PASS, t); }
    public static <T> InteractionResultHolder<T> sidedSuccess(T t, boolean clientSide) { return new InteractionResultHolder<>(InteractionResult.sidedSuccess(clientSide), t); }
}
