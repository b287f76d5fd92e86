// Stand-in for GameTestHolder (net.neoforged.neoforge.gametest.GameTestHolder of NeoForge 21.1): test class.
package net.neoforged.neoforge.gametest;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GameTestHolder {
    String value() default "minecraft";
}
