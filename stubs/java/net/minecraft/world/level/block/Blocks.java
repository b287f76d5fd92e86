// Stand-in for Blocks (net.minecraft.world.level.block.Blocks of Minecraft 1.21.1): named vanilla blocks.
package net.minecraft.world.level.block;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
public final class Blocks {
    /**
     * WATER, TORCH and LEVER are plain Block here, without the liquid, torch and lever behaviour
     * of their Minecraft classes.
     */
    public static final Block AIR = register("air", new Block(Properties.of().air().noCollission().replaceable())),
            WATER = register("water", new Block(Properties.of().noCollission().replaceable())),
            STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F))),
            WHITE_WOOL = register("white_wool", new Block(Properties.of().strength(0.8F))),
            SHORT_GRASS = register("short_grass", new Block(Properties.of().noCollission().replaceable())),
            TALL_GRASS = register("tall_grass", new Block(Properties.of().noCollission().replaceable())),
            TORCH = register("torch", new Block(Properties.of().noCollission().lightLevel(s -> 14))),
            LIGHT = register("light", new LightBlock(Properties.of().strength(-1.0F, 3600000.8F).noCollission().replaceable().lightLevel(LightBlock.LIGHT_EMISSION))),
            REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(Properties.of().strength(5.0F, 6.0F))),
            LEVER = register("lever", new Block(Properties.of().noCollission().strength(0.5F)));
    private Blocks() {}
    private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
}
