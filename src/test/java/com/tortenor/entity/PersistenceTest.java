package com.tortenor.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.TestHost;
import com.tortenor.registry.ModEntities;
import com.tortenor.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class PersistenceTest {

    /** Saved, removed and loaded back into the level, as a chunk unload and reload does. */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> T reloaded(T entity) {
        CompoundTag tag = entity.saveWithoutId(new CompoundTag());
        entity.discard();
        T copy = (T) entity.getType().create(TestHost.level());
        copy.load(tag);
        TestHost.level().addFreshEntity(copy);
        return copy;
    }

    @Test
    void landedRattleAndCloudKeepTheirState() {
        TestHost.reset();
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.join(4.5, 12.5, -90);
        ItemStack stack = new ItemStack(ModItems.CLOCKWORK_RATTLE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.use(level, player, InteractionHand.MAIN_HAND);
        TestHost.tick(40);
        RattleEntity rattle = reloaded(level.getEntitiesOfClass(RattleEntity.class, new AABB(0, 0, 0, 24, 9, 24), e -> true).get(0));
        assertTrue(rattle.isLanded());
        TestHost.tick(140); // gone before 160 more ticks: its landed count resumed
        assertTrue(rattle.isRemoved());

        SmokeCloudEntity cloud = new SmokeCloudEntity(ModEntities.SMOKE_CLOUD.get(), level);
        level.addFreshEntity(cloud);
        TestHost.tick(5);
        float radius = cloud.radius();
        assertEquals(radius, reloaded(cloud).radius());
    }
}
