package net.evtara.furattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.evtara.furattributes.screens.BookOfStatsScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

class BookOfStatsTest {
    /**
     * Collects everything the screen draws into a fresh GuiGraphics, keeps entries of one colour
     * only, and drops .png textures, so the list holds just text lines.
     */
    private static List<GuiGraphics.Drawn> render(BookOfStatsScreen screen, int color) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(d -> d.color() == color && !d.what().endsWith(".png")).toList();
    }

    @Test
    void keyIOpensTheBookWhichListsAndScrollsThePlayersAttributes() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(null);
        Game.LOADER.pressKey(GLFW.GLFW_KEY_J);
        assertNull(minecraft.f_91080_);
        Game.LOADER.pressKey(GLFW.GLFW_KEY_I);
        BookOfStatsScreen screen = (BookOfStatsScreen) minecraft.f_91080_;
        assertEquals(427, screen.f_96543_);

        minecraft.f_91073_.gameTime = 75;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(0, graphics.m_280168_().depth);
        assertEquals(new GuiGraphics.Drawn("furattributes:textures/gui/book_of_stats_screen.png", 140, 30, 0, 256, 0xFFFFFF, 1), graphics.drawn.get(0));
        List<GuiGraphics.Drawn> names = render(screen, 0xFFFFFF);
        // Names and descriptions alternate 12 pixels apart, so each attribute takes 24 pixels: the
        // first name sits at y -20 and its description at -8, and the fifth name (index 4) sits at
        // -20 + 4 × 24 = 76.
        assertEquals(12, names.size());
        // The game's own attributes come first, under their raw keys: the mod's lang file has no name for them.
        assertEquals(new GuiGraphics.Drawn("attribute.name.generic.max_health: 20.00", 107, -20, 0, 0, 0xFFFFFF, 1), names.get(0));
        assertEquals(new GuiGraphics.Drawn("Life Steal: 0.00", 107, 76, 0, 0, 0xFFFFFF, 1), names.get(4));
        List<GuiGraphics.Drawn> descriptions = render(screen, 0xAAAAAA);
        assertEquals(new GuiGraphics.Drawn("No description", 107, -8, 0, 0, 0xAAAAAA, 1), descriptions.get(0));
        assertEquals(5, graphics.drawn.stream().filter(d -> d.what().equals("Life Steal: 0.00")).count());
        assertEquals(24, descriptions.size() + names.size());

        // A scroll of -1 moves the list down one entry, from max_health to armor. Two steps of +1
        // then go back up, and the second step is held at the top, so max_health leads again.
        screen.m_6050_(0, 0, -1);
        assertEquals("attribute.name.generic.armor: 0.00", render(screen, 0xFFFFFF).get(0).what());
        screen.m_6050_(0, 0, 1);
        screen.m_6050_(0, 0, 1);
        assertEquals("attribute.name.generic.max_health: 20.00", render(screen, 0xFFFFFF).get(0).what());
        // One hundred steps down stop at start index 7, which is 30 - 23, the last start that
        // still fills a page of 23.
        for (int i = 0; i < 100; i++) screen.m_6050_(0, 0, -1);
        // 30 attributes, 23 entries a page: the list stops at the 8th.
        assertEquals("Crit Chance: 5.00", render(screen, 0xFFFFFF).get(0).what());
        minecraft.m_91152_(null);
    }

    @Test
    void splitWrapsWordsToTheWidth() {
        Font font = new Font();
        // At width 42, "aaa bbb" fits on one line and "ccc" wraps to the next. Words wider than
        // the limit, "verylongword" at 30 and "unbroken" at 6, are kept whole and never cut.
        assertEquals(List.of("aaa bbb", "ccc"), BookOfStatsScreen.split(Component.m_237113_("aaa bbb ccc"), font, 42).stream().map(MutableComponent::getString).toList());
        assertEquals(List.of("a", "verylongword", "b"), BookOfStatsScreen.split(Component.m_237113_("a verylongword b"), font, 30).stream().map(MutableComponent::getString).toList());
        assertEquals(List.of("unbroken"), BookOfStatsScreen.split(Component.m_237113_("unbroken"), font, 6).stream().map(MutableComponent::getString).toList());
    }
}
