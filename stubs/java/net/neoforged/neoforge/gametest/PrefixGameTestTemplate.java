// Stand-in for PrefixGameTestTemplate (net.neoforged.neoforge.gametest.PrefixGameTestTemplate of NeoForge 21.1): template prefix.
package net.neoforged.neoforge.gametest;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface PrefixGameTestTemplate {
    boolean value() default true;
}
