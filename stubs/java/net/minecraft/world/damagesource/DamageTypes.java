// Stand-in for damage type keys (net.minecraft.world.damagesource.DamageTypes of Minecraft 1.21.1) and bootstrap.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public interface DamageTypes {
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> THROWN = key("thrown");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    /**
     * Registers just these two types; the game's bootstrap registers every vanilla damage type.
     */
    static void bootstrap(Registry<DamageType> registry) {
        Registry.register(registry, PLAYER_ATTACK.location(), new DamageType("player"));
        Registry.register(registry, THROWN.location(), new DamageType("thrown"));
    }
}
