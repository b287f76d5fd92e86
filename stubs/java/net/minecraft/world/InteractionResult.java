// Stand-in for interaction outcome (net.minecraft.world.InteractionResult of Minecraft 1.21.1): success/consume/pass/fail.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;
    public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
