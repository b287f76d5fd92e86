// Stand-in for VoxelShape (net.minecraft.world.phys.shapes.VoxelShape of Minecraft 1.21.1): boxes; Shapes folded in.
package net.minecraft.world.phys.shapes;
import java.util.List;
import net.minecraft.world.phys.AABB;
public final class VoxelShape {
    public static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1), EMPTY = new VoxelShape(List.of());
    private final List<AABB> boxes;
    private VoxelShape(List<AABB> boxes) { this.boxes = boxes; }
    /**
     * Unlike Minecraft's Shapes.box, nothing here rejects min values above max values.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2))); }
    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }
}
