// Stand-in for the target change event (net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent of NeoForge 21.1): posted by setTarget.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.EntityEvent;
import org.jetbrains.annotations.Nullable;

public class LivingChangeTargetEvent extends EntityEvent implements ICancellableEvent {
	/**
	 * Final, so handlers cannot replace the target as NeoForge's setter allows.
	 */
	private final LivingEntity newTarget;

	public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity newTarget) {
		super(entity);
		this.newTarget = newTarget;
	}

	public @Nullable LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
}
