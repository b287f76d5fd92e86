// Stand-in for AfterBatch (net.minecraft.gametest.framework.AfterBatch of Minecraft 1.21.1): runs after a batch of tests.
package net.minecraft.gametest.framework;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterBatch {
    String batch();
}
