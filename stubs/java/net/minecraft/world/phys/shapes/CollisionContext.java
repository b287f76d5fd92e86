// Stand-in for CollisionContext (net.minecraft.world.phys.shapes.CollisionContext of Minecraft 1.21.1): shape query.
package net.minecraft.world.phys.shapes;
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};
    static CollisionContext empty() { return EMPTY; }
}
