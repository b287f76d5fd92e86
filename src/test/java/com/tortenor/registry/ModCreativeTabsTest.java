/*
 * Checks that the mod's creative tab lists its nine items in order, is titled Shadowstep and uses
 * the smoke bomb as its icon.
 */
package com.tortenor.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.TestHost;
import java.util.List;
import net.minecraft.world.item.CreativeModeTab;
import org.junit.jupiter.api.Test;

class ModCreativeTabsTest {

	@Test
	void tabListsTheNineItemsUnderItsTitleAndIcon() {
		// Starting the server first makes the registries ready before the tab is read.
		TestHost.server();
		CreativeModeTab tab = ModCreativeTabs.MAIN.get();
		// Builds the tab's contents explicitly before reading them.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		assertEquals(List.of("field_guide", "pebble", "clockwork_rattle", "smoke_bomb", "scent_mask", "ghillie_hood", "ghillie_cloak",
				"stalkers_lens", "lure_chime"), tab.getDisplayItems().stream().map(s -> s.getItem().toString().replace("shadowstep:", "")).toList());
		assertEquals("Shadowstep", tab.getDisplayName().getString());
		assertTrue(tab.getIconItem().is(ModItems.SMOKE_BOMB.get()));
	}
}
