// Stand-in for GameTest (net.minecraft.gametest.framework.GameTest of Minecraft 1.21.1): test method.
package net.minecraft.gametest.framework;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    String template() default "";
    String batch() default "defaultBatch";
    int timeoutTicks() default 100;
}
