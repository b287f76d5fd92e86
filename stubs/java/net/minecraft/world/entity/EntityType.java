// Stand-in for entity types (net.minecraft.world.entity.EntityType of Minecraft 1.21.1): factory, size, tags.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Cow> COW = register("cow", Cow::new, MobCategory.CREATURE, 0.9F, 1.4F, 1.3F, 10);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F, 2.55F, 8);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F, -1, 6);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, -1, 6);
    public static final EntityType<Pillager> PILLAGER = register("pillager", Pillager::new, MobCategory.MONSTER, 0.6F, 1.95F, 1.62F, 8);
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, 0.6F, 1.8F, 1.62F, 32);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F, 1.74F, 8);
    public static final EntityType<Spider> SPIDER = register("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F, 0.65F, 8);
    public static final EntityType<PrimedTnt> TNT = register("tnt", PrimedTnt::new, MobCategory.MISC, 0.98F, 0.98F, 0.15F, 10);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F, 1.74F, 8);

    @Nullable private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    @Nullable private String descriptionId;

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> f, MobCategory c, float w, float h, float eye, int range) {
        Builder<T> b = new Builder<>(f, c).sized(w, h).clientTrackingRange(range);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, (eye < 0 ? b : b.eyeHeight(eye)).build(id));
    }

    private EntityType(@Nullable EntityFactory<T> factory, EntityDimensions dimensions, int range) { this.factory = factory; this.dimensions = dimensions; this.clientTrackingRange = range; }

    /**
     * Skips the game's feature-flag check, which returns null for a type the level has not
     * enabled.
     */
    @Nullable public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public boolean is(TagKey<EntityType<?>> tag) { return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag); }
    public EntityDimensions getDimensions() { return dimensions; }
    public int clientTrackingRange() { return clientTrackingRange; }
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
            descriptionId = id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        @Nullable private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private int clientTrackingRange = 5;

        /**
         * The category is dropped; the game's builder keeps it, and the type reports it through
         * getCategory.
         */
        private Builder(@Nullable EntityFactory<T> factory, MobCategory category) { this.factory = factory; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
        public Builder<T> eyeHeight(float eye) { dimensions = dimensions.withEyeHeight(eye); return this; }
        public Builder<T> clientTrackingRange(int range) { clientTrackingRange = range; return this; }
        /** Only a client-sync cadence in the game; nothing to do in one process. */
        public Builder<T> updateInterval(int interval) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, dimensions, clientTrackingRange); }
    }
}
