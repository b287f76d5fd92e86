// Stand-in for ray query (net.minecraft.world.level.ClipContext of Minecraft 1.21.1): segment and block mode.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;

    /**
     * The entity is ignored and there is no fluid mode; Minecraft's ray uses both.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, @Nullable Entity entity) { this.from = from; this.to = to; this.block = block; }
    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
    public Block block() { return block; }

    public enum Block { COLLIDER, VISUAL }
}
