// Stand-in for attribute defaults per type (net.minecraft.world.entity.ai.attributes.DefaultAttributes of Minecraft 1.21.1): vanilla values.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;

public class DefaultAttributes {
    /**
     * Only seven types are listed, so any other type throws in getSupplier; the real map covers
     * all vanilla living types and sets more, such as attack speed for players.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = Map.of(
            EntityType.COW, Mob.createMobAttributes().add(MAX_HEALTH, 10).add(MOVEMENT_SPEED, 0.2).build(),
            EntityType.ENDERMAN, Monster.createMonsterAttributes().add(MAX_HEALTH, 40).add(MOVEMENT_SPEED, 0.3).add(ATTACK_DAMAGE, 7).add(FOLLOW_RANGE, 64).build(),
            EntityType.PILLAGER, Monster.createMonsterAttributes().add(MAX_HEALTH, 24).add(MOVEMENT_SPEED, 0.35).add(FOLLOW_RANGE, 32).add(ATTACK_DAMAGE, 5).build(),
            EntityType.PLAYER, LivingEntity.createLivingAttributes().add(ATTACK_DAMAGE, 1).add(MOVEMENT_SPEED, 0.1).build(),
            EntityType.SKELETON, Monster.createMonsterAttributes().add(MOVEMENT_SPEED, 0.25).build(),
            EntityType.SPIDER, Monster.createMonsterAttributes().add(MAX_HEALTH, 16).add(MOVEMENT_SPEED, 0.3).build(),
            EntityType.ZOMBIE, Monster.createMonsterAttributes().add(FOLLOW_RANGE, 35).add(MOVEMENT_SPEED, 0.23).add(ATTACK_DAMAGE, 3).add(ARMOR, 2).build());

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No attributes for " + type);
        return s;
    }
}
