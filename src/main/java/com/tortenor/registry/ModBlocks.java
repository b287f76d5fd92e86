package com.tortenor.registry;

import com.tortenor.block.LureChimeBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's blocks. Only the lure chime. */
public final class ModBlocks {

    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "shadowstep");

    /** Not a full cube, so it must not occlude its neighbours. */
    public static final DeferredHolder<Block, LureChimeBlock> LURE_CHIME =
            BLOCKS.register("lure_chime", () -> new LureChimeBlock(BlockBehaviour.Properties.of().strength(0.8F).noOcclusion()));
}
