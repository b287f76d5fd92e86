/*
 * Checks that a landed rattle and a smoke cloud keep their state across a save, discard and load
 * cycle. The rattle is reloaded after it lands, and it must still be removed on its original
 * schedule. The cloud's radius must come back exactly equal.
 */
package com.tortenor.entity;

import static com.tortenor.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.registry.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class PersistenceTest {

	/** Saved, removed and loaded back, as a chunk unload and reload does. */
	private static Entity reloaded(Entity entity) {
		// The tag is taken before discard, so the copy loads the live entity's values.
		CompoundTag tag = entity.saveWithoutId(new CompoundTag());
		entity.discard();
		Entity copy = entity.getType().create(level());
		copy.load(tag);
		level().addFreshEntity(copy);
		return copy;
	}

	@Test
	void landedRattleAndCloudKeepTheirState() {
		reset();
		var p = join(4.5, 12.5, -90);
		spawn(EntityType.ZOMBIE, 14.5, 16.5, 0, false); // near where the rattle lands
		use(p, new ItemStack(ModItems.CLOCKWORK_RATTLE.get()));
		tick(40);
		// The box covers the test floor, and the first rattle found is the one just thrown.
		var rattle = (RattleEntity) reloaded(level().getEntitiesOfClass(RattleEntity.class, new AABB(0, 0, 0, 24, 9, 24), e -> true).get(0));
		assertTrue(rattle.isLanded());
		tick(140); // gone before 160 more ticks: its landed count resumed
		assertTrue(rattle.isRemoved());
		assertTrue(awarded(p, "lure_rattle"));
		var cloud = new SmokeCloudEntity(ModEntities.SMOKE_CLOUD.get(), level());
		level().addFreshEntity(cloud);
		tick(5);
		float radius = cloud.radius();
		// Exact float equality: the saved radius must come back unchanged.
		assertEquals(radius, ((SmokeCloudEntity) reloaded(cloud)).radius());
	}
}
