// Stand-in for a box (net.minecraft.world.phys.AABB of Minecraft 1.21.1): bounds, intersect, clip.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.*;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public static AABB ofSize(Vec3 c, double w, double h, double d) { return new AABB(c.x - w / 2, c.y - h / 2, c.z - d / 2, c.x + w / 2, c.y + h / 2, c.z + d / 2); }
    public AABB inflate(double v) { return inflate(v, v, v); }
    public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public AABB expandTowards(Vec3 v) {
        return new AABB(minX + Math.min(0, v.x), minY + Math.min(0, v.y), minZ + Math.min(0, v.z), maxX + Math.max(0, v.x), maxY + Math.max(0, v.y), maxZ + Math.max(0, v.z));
    }
    public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }

    private double enter(Vec3 from, Vec3 to, Direction[] face) {
        double t0 = 0, t1 = 1;
        double[] s = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z}, lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
        face[0] = null;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) { if (s[i] < lo[i] || s[i] > hi[i]) return -1; continue; }
            double a = (lo[i] - s[i]) / d[i], b = (hi[i] - s[i]) / d[i];
            if (a > b) { double t = a; a = b; b = t; }
            if (a > t0) { t0 = a; face[0] = faces[i][d[i] > 0 ? 0 : 1]; }
            t1 = Math.min(t1, b);
            if (t0 > t1) return -1;
        }
        return t0;
    }
    private static Vec3 at(Vec3 from, Vec3 to, double t) { return from.add(to.subtract(from).scale(t)); }
    /**
     * A start point inside the box gives that point back here, whereas Minecraft's clip gives
     * empty.
     */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double t = enter(from, to, new Direction[1]);
        return t < 0 ? Optional.empty() : Optional.of(at(from, to, t));
    }
    public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        double best = 2;
        Direction bestFace = null;
        Direction[] f = new Direction[1];
        for (AABB b : boxes) {
            double t = b.move(pos.getX(), pos.getY(), pos.getZ()).enter(from, to, f);
            if (t >= 0 && t < best) { best = t; bestFace = f[0]; }
        }
        // A ray starting inside a box yields a hit at its start, facing UP and marked inside,
        // where Minecraft returns null.
        return best > 1 ? null : new BlockHitResult(at(from, to, best), bestFace == null ? Direction.UP : bestFace, pos, bestFace == null);
    }
}
