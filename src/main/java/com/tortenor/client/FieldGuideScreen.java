/*
 * Shows a book-style guide as a screen centred on the window, built from a fixed list of pages.
 * Each page has a translated title, a page counter, an optional row of glyphs and item icons, and
 * wrapped body text. The page index is the only mutable state: turn clamps it, and updateButtons
 * hides whichever arrow would leave the list. The page arrows, the arrow keys and Page Up/Down all
 * go through turn, and the game keeps running because the screen does not pause.
 */
package com.tortenor.client;

import com.tortenor.ShadowstepMod;
import com.tortenor.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

/**
 * The Field Guide: a paged book screen, turned with the page buttons or the arrow and
 * page keys, with a page-turn sound.
 */
public class FieldGuideScreen extends Screen {
    private static final ResourceLocation BACKGROUND = ShadowstepMod.id("textures/gui/field_guide.png");

    /**
     * Size of the page region taken from the 256 by 256 texture; the glyphs sit below it at v 224.
     */
    private static final int WIDTH = 256;
    private static final int HEIGHT = 220;
    /**
     * Body text starts 24 pixels in from the page edge and wraps at 208, which leaves the same 24
     * pixel margin on the right.
     */
    private static final int TEXT_LEFT = 24;
    private static final int TEXT_WIDTH = 208;

    private enum Glyph {NONE, QUESTION, ALERT, EYE}

    /**
     * One page: the lang key stem, the items drawn as icons in order, and the glyph drawn before
     * them.
     */
    private record Page(String key, List<ItemLike> icons, Glyph glyph) {
    }

    /** Reading order. Keys mirror {@code guide.shadowstep.<key>} in the lang file. */
    private static final List<Page> PAGES = List.of(
            new Page("welcome", List.of(), Glyph.QUESTION),
            new Page("states", List.of(), Glyph.ALERT),
            new Page("sight", List.of(Items.TORCH, Items.SHORT_GRASS), Glyph.EYE),
            new Page("hearing", List.of(Items.WHITE_WOOL, Items.OAK_DOOR, Items.IRON_PICKAXE), Glyph.NONE),
            new Page("scent", List.of(ModItems.SCENT_MASK.get(), Items.WATER_BUCKET), Glyph.NONE),
            new Page("decoys", List.of(ModItems.PEBBLE.get(), ModItems.CLOCKWORK_RATTLE.get(), ModItems.SMOKE_BOMB.get()), Glyph.NONE),
            new Page("gear", List.of(ModItems.GHILLIE_HOOD.get(), ModItems.GHILLIE_CLOAK.get(), ModItems.STALKERS_LENS.get()), Glyph.NONE),
            new Page("ambush", List.of(Items.IRON_SWORD, Items.ENCHANTED_BOOK), Glyph.NONE),
            new Page("traps", List.of(ModItems.LURE_CHIME.get(), Items.REDSTONE, Items.LEVER), Glyph.NONE),
            new Page("hud", List.of(), Glyph.EYE));

    /**
     * Zero-based index into PAGES, kept in range by turn.
     */
    private int page;
    private PageButton next;
    private PageButton previous;

    public FieldGuideScreen() {
        super(Component.translatable("item.shadowstep.field_guide"));
    }

    private int left() {
        // Centres the page: a 427 pixel wide screen gives (427 - 256) / 2 = 85.
        return (width - WIDTH) / 2;
    }

    private int top() {
        return (height - HEIGHT) / 2;
    }

    @Override
    protected void init() {
        // The last PageButton argument makes the buttons play their own page-turn sound, so only
        // the key handler calls playPage. Next sits 44 pixels in from the right edge and previous
        // 20 from the left, both 26 above the bottom.
        next = addRenderableWidget(new PageButton(left() + WIDTH - 44, top() + HEIGHT - 26, true,
                b -> turn(1), true));
        previous = addRenderableWidget(new PageButton(left() + 20, top() + HEIGHT - 26, false,
                b -> turn(-1), true));
        // Done is centred 6 pixels below the page.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds(width / 2 - 50, top() + HEIGHT + 6, 100, 20)
                .build());
        // Must run after both page buttons exist. Init runs again on resize, which rebuilds the
        // widgets and reapplies visibility for the kept page index.
        updateButtons();
    }

    private void turn(int delta) {
        // Clamps instead of wrapping: on the last of ten pages, index 9 plus 1 stays 9.
        page = Math.max(0, Math.min(PAGES.size() - 1, page + delta));
        updateButtons();
    }

    private void updateButtons() {
        // Hides each arrow at its end of the list, so the buttons never ask for a page outside it.
        next.visible = page < PAGES.size() - 1;
        previous.visible = page > 0;
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
        // Draws the top 256 by 220 region of the texture over the standard background.
        graphics.blit(BACKGROUND, left(), top(), 0, 0, WIDTH, HEIGHT, 256, 256);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        Page current = PAGES.get(page);
        int x = left() + TEXT_LEFT;
        int y = top() + 18;

        Component title = Component.translatable("guide.shadowstep." + current.key() + ".title")
                .withStyle(ChatFormatting.BOLD);
        graphics.drawString(font, title, x, y, 0x3B2A1A, false);
        // Shown one-based, so index 2 reads 3 / 10, and right-aligned to the text margin.
        Component counter = Component.literal((page + 1) + " / " + PAGES.size());
        graphics.drawString(font, counter, left() + WIDTH - TEXT_LEFT - font.width(counter), y, 0x8A7560, false);
        y += 16;

        // The illustration row pushes the body down by 38 pixels, or not at all on a page without
        // glyph or icons.
        y = drawIllustration(graphics, current, x, y);

        List<FormattedCharSequence> lines = font.split(
                Component.translatable("guide.shadowstep." + current.key() + ".body"), TEXT_WIDTH);
        for (var line : lines) {
            // Body lines stop 34 pixels above the page bottom; text longer than that is cut off,
            // not carried to another page.
            if (y > top() + HEIGHT - 34) {
                break; // keep clear of the page buttons
            }
            graphics.drawString(font, line, x, y, 0x2E2418, false);
            y += 10;
        }
    }

    private int drawIllustration(GuiGraphics graphics, Page page, int x, int y) {
        int cursor = x;
        if (page.glyph() != Glyph.NONE) {
            // Glyph columns in the texture: question at u 0, alert at u 32, and eye at u 64
            // through the default branch.
            int u = switch (page.glyph()) {
                case QUESTION -> 0;
                case ALERT -> 32;
                default -> 64;
            };
            graphics.blit(BACKGROUND, cursor, y, u, 224, 32, 32, 256, 256);
            // The alert glyph is followed by the question glyph 36 pixels to its right, and the
            // icons shift along with it.
            if (page.glyph() == Glyph.ALERT) {
                graphics.blit(BACKGROUND, cursor + 36, y, 0, 224, 32, 32, 256, 256);
                cursor += 36;
            }
            // Icons begin 40 pixels after the last glyph, then every 22 pixels, drawn 8 pixels
            // down so a 16 pixel item sits mid-glyph. On the sight page the eye is at x, the torch
            // at x + 40 and the grass at x + 62.
            cursor += 40;
        }
        for (ItemLike icon : page.icons()) {
            graphics.renderItem(new ItemStack(icon), cursor, y + 8);
            cursor += 22;
        }
        return page.glyph() == Glyph.NONE && page.icons().isEmpty() ? y : y + 38;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Right or Page Down goes forward, Left or Page Up back; returning true keeps the key from
        // reaching super.
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT || keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_PAGE_DOWN) {
            // Plays the sound even when turn leaves the page unchanged at either end.
            playPage();
            turn(1);
            return true;
        }
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT || keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_PAGE_UP) {
            playPage();
            turn(-1);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void playPage() {
        // Skips the sound while the screen has no client attached.
        if (minecraft != null) {
            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.BOOK_PAGE_TURN, 1.0f));
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false; // the world keeps running while the guide is open
    }
}
