/*
 * Draws a full-screen stats book for one player: an animated book texture scaled 2× about the
 * screen centre, with a scrollable list of that player's attributes, their values and wrapped
 * descriptions on top. Each frame the render method first draws the background under a pushed and
 * scaled pose and pops it. It then lays the text out in unscaled coordinates, computed to line up
 * with the doubled book. The mouse-scroll handler only moves scrollOffset, and the list drawing
 * clamps it on every frame; split and drawOutlinedText are static helpers used for wrapping and
 * outlined text.
 */
package net.evtara.furattributes.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class BookOfStatsScreen extends Screen {
    private final Player player;
    /**
     * Index into the filtered attribute list of the first entry drawn; reclamped each time the
     * list is drawn.
     */
    private int scrollOffset = 0;
    /**
     * A vertical strip of 36 frames, each 256×256, of which only the top-left 146×180 of the
     * current frame is drawn.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("furattributes",
            "textures/gui/book_of_stats_screen.png");

    public BookOfStatsScreen(Player player) {
        super(Component.m_237113_("Book of Stats"));
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }
    public boolean m_7043_() {
        return false;
    }

    public boolean m_93696_() {
        return true;
    }

    @Override
    public void m_280273_(GuiGraphics pGuiGraphics) {
        RenderSystem.setShader(GameRenderer::m_172808_);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShaderTexture(0, BookOfStatsScreen.TEXTURE);
        int bookWidth = 146;
        int bookHeight = 180;
        int x = (this.f_96543_ - bookWidth) / 2;
        int y = (this.f_96544_ - bookHeight) / 2;

        long ticks = Minecraft.m_91087_().f_91073_.m_46467_(); // Current world ticks
        int frameHeight = 256; // Height of a single frame
        int totalFrames = 36;

        // Example: at tick 100 the frame is (100/2) % 36 = 14, so textureY = 14·256 = 3584 in a
        // 9216-pixel-tall sheet; the whole cycle repeats every 72 ticks.
        int currentFrame = (int) ((ticks / 2) % totalFrames); // Cycle through frames every 2 ticks
        int textureY = currentFrame * frameHeight;
        int textureWidth = 256;
        int textureHeight = frameHeight * totalFrames;

        PoseStack poseStack = pGuiGraphics.m_280168_();
        // The outer push carries no transform of its own; it is matched by the second of the two
        // pops below.
        poseStack.m_85836_();

        poseStack.m_85836_();
        // Translate, scale, then translate back doubles everything about the screen centre, so a
        // point at x lands at 2x − width/2.
        poseStack.m_252880_(this.f_96543_ / 2f, this.f_96544_ / 2f, 0); // Center pivot
        poseStack.m_85841_(2, 2, 1); // Scale
        poseStack.m_252880_(-this.f_96543_ / 2f, -this.f_96544_ / 2f, 0); // Reset pivot

        // The parent's drawing runs under the same 2× transform as the book texture.
        super.m_280273_(pGuiGraphics);

        // Render the background texture
        pGuiGraphics.m_280163_(TEXTURE, x, y, 0, textureY, bookWidth, bookHeight,
                textureWidth, textureHeight);

        // Pops both poses after the texture draw so later text is not doubled.
        poseStack.m_85849_();
        poseStack.m_85849_();
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Render the background
        this.m_280273_(pGuiGraphics);

        // Render text elements over the texture
        super.m_88315_(pGuiGraphics,mouseX,mouseY,partialTicks);
        drawStatsList(pGuiGraphics);

    }
    /**
     * Recomputes the book rectangle at double size with no pose scale. Example: the texture drawn
     * at x = (W−146)/2 and scaled about W/2 lands at W/2−146, which is the same as the (W−292)/2
     * used here.
     */
    private void drawStatsList(GuiGraphics pGuiGraphics) {
        int bookWidth = 146;
        int bookHeight = 180;
        float scale = 2;

        int scaledBookWidth = (int) (bookWidth * scale);
        int scaledBookHeight = (int) (bookHeight * scale);

        int x = (this.f_96543_ - scaledBookWidth) / 2; // Center horizontally
        int y = (this.f_96544_ - scaledBookHeight) / 2; // Center vertically

        // Adjust padding and positioning based on scale
        int innerPadding = (int) (20 * scale); // Padding scaled
        int textXStart = x + innerPadding; // Left padding
        int textYStart = y + innerPadding; // Top padding
        int textXEnd = x + scaledBookWidth - innerPadding; // Right bound
        int textYEnd = y + scaledBookHeight - innerPadding; // Bottom bound
        int lineHeight = (int) (6 * scale); // Height of each line of text
        // With scale 2 the text box is 360−80 = 280 pixels tall at 12 per line, giving 23 lines,
        // and 292−80 = 212 pixels wide for wrapping.
        int maxVisibleLines = (textYEnd - textYStart) / lineHeight;

        // Order follows the registry's iteration, and an attribute is kept only when the m_22171_
        // check on the player's attribute holder passes.
        List<Attribute> attributes = ForgeRegistries.ATTRIBUTES.getValues().stream().filter(attr -> player.m_21204_().m_22171_(attr)).toList();
        // Floored at 0. For example, 30 attributes with 23 visible lines give a maxScroll of 7.
        int maxScroll = Math.max(0, attributes.size() - maxVisibleLines);
        // Pulls back any overshoot left by the scroll handler, whose cap is the whole registry
        // size.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        var buffer = MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_());

        int currentY = textYStart;
        // Each attribute takes one line for its name and value plus one line per wrapped
        // description line. The loop stops at the first attribute that would start at or below
        // textYEnd.
        for (int i = scrollOffset; i < attributes.size() && currentY < textYEnd; i++) {
            Attribute attribute = attributes.get(i);
            double value = player.m_21133_(attribute);

            // A name with no translation falls back to its raw key. Descriptions use the key plus
            // ".desc", or the literal "No description" when that key is untranslated.
            String attributeName = I18n.m_118936_(attribute.m_22087_()) ? I18n.m_118938_(attribute.m_22087_()) : attribute.m_22087_();
            Component description = I18n.m_118936_(attribute.m_22087_() + ".desc") ? Component.m_237115_(attribute.m_22087_() + ".desc") : Component.m_237113_("No description");

            // Draw name and value
            drawOutlinedText(pGuiGraphics, attributeName + ": " + String.format("%.2f", value), textXStart, currentY, 0xFFFFFF);
            currentY += lineHeight;

            // Split and draw description into wrapped lines
            List<MutableComponent> descriptionLines = BookOfStatsScreen.split(description, this.f_96547_, textXEnd - textXStart);
            for (MutableComponent line : descriptionLines) {
                if (currentY >= textYEnd) break; // Stop drawing if we're out of bounds
                drawOutlinedText(pGuiGraphics, line.getString(), textXStart, currentY, 0xAAAAAA);
                currentY += lineHeight;
            }
        }

        buffer.m_109911_();
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // A positive delta moves the list up one attribute, never below 0. A negative delta moves
        // it down, capped at the registry size and reclamped on the next draw. Returning true
        // marks the scroll as handled.
        if (delta > 0) {
            scrollOffset = Math.max(scrollOffset - 1, 0);
        } else if (delta < 0) {
            scrollOffset = Math.min(scrollOffset + 1, ForgeRegistries.ATTRIBUTES.getValues().size());
        }
        return true;
    }

    /**
     * Greedy word wrap: words are joined with single spaces while the font width stays within
     * maxWidth; otherwise the line is emitted and the word starts a new one. A word wider than
     * maxWidth still gets its own line. Text with no space, including an empty string, comes back
     * as one line.
     */
    public static List<MutableComponent> split(Component component, Font font, int maxWidth) {
        String[] words = component.getString().split(" ");

        if (words.length < 2) return List.of(component.m_6881_());

        List<MutableComponent> lines = new ArrayList<>();
        StringBuilder currentLine = new StringBuilder(words[0]);

        for (int i = 1; i < words.length; i++) {
            String nextLine = currentLine + " " + words[i];
            if (font.m_92895_(nextLine) > maxWidth) {
                lines.add(Component.m_237113_(currentLine.toString()).m_130948_(component.m_7383_()));
                currentLine = new StringBuilder(words[i]);
            } else {
                currentLine.append(" ").append(words[i]);
            }
        }

        lines.add(Component.m_237113_(currentLine.toString()).m_130948_(component.m_7383_()));

        return lines;
    }

    /**
     * Draws the outline as the text in color 0, shifted one pixel left, right, down and up, then
     * once in the requested color on top: five draws per call.
     */
    public static void drawOutlinedText(GuiGraphics graphics, String text, int x, int y, int color) {
        Font font = Minecraft.m_91087_().f_91062_;
        graphics.m_280056_(font, text, x + 1, y, 0, false);
        graphics.m_280056_(font, text, x - 1, y, 0, false);
        graphics.m_280056_(font, text, x, y + 1, 0, false);
        graphics.m_280056_(font, text, x, y - 1, 0, false);
        graphics.m_280056_(font, text, x, y, color, false);
    }
}
