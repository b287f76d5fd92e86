// Stand-in for GameTestAssertException (net.minecraft.gametest.framework.GameTestAssertException of Minecraft 1.21.1): failed assertion.
package net.minecraft.gametest.framework;
public class GameTestAssertException extends RuntimeException {
    public GameTestAssertException(String message) { super(message); }
}
