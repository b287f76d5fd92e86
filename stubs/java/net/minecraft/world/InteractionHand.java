// Stand-in for hand enum (net.minecraft.world.InteractionHand of Minecraft 1.21.1): main and off hand.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
