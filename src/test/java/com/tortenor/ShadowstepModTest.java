/*
 * Collects every entry the mod adds to any built-in registry and compares the set with a
 * hand-written list, so an added, renamed or missing entry fails the test.
 */
package com.tortenor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;

class ShadowstepModTest {

    @Test
    void everyRegisterOfTheModResolves() {
        TestHost.server();
        Set<String> registered = new TreeSet<>();
        // Each entry is keyed as registry path then id path; for example, the rattle item becomes
        // "item clockwork_rattle". TreeSets keep both sides sorted so a mismatch reads as a clear
        // diff.
        BuiltInRegistries.REGISTRY.stream().forEach(registry -> registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(ShadowstepMod.MOD_ID))
                .forEach(id -> registered.add(registry.key().location().getPath() + " " + id.getPath())));
        Set<String> expected = new TreeSet<>();
        for (String item : new String[] {"field_guide", "pebble", "clockwork_rattle", "smoke_bomb", "scent_mask",
                "ghillie_hood", "ghillie_cloak", "stalkers_lens", "lure_chime"}) expected.add("item " + item);
        for (String sound : new String[] {"mob.suspicious", "mob.alert", "mob.lost", "player.ambush", "item.pebble.hit",
                "item.rattle.rattle", "item.smoke_bomb.burst", "block.lure_chime.ring", "item.stalkers_lens.focus",
                "item.gadget.throw", "item.armor.equip_ghillie"}) expected.add("sound_event " + sound);
        for (String entity : new String[] {"pebble", "rattle", "smoke_bomb", "smoke_cloud"}) expected.add("entity_type " + entity);
        for (String stat : new String[] {"ambush_kills", "times_spotted", "escapes"}) expected.add("custom_stat " + stat);
        // Entries that appear once or twice per registry are listed directly rather than built in
        // loops.
        expected.addAll(Set.of("block lure_chime", "armor_material ghillie", "mob_effect unscented",
                "particle_type noise_ring", "particle_type smoke_puff", "attachment_types awareness",
                "attachment_types player_stealth", "trigger_type stealth", "creative_mode_tab main"));
        assertEquals(expected, registered);
    }
}
