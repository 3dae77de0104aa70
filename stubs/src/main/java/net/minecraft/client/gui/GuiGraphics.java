// Stand-in for Minecraft's GUI drawing: draws nothing, keeps a list of what it was asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Drawn(String what, int x, int y, float u, float v, int color, float alpha) { }

    private final PoseStack pose = new PoseStack();
    private float alpha = 1.0F;
    public final List<Drawn> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Keeps only alpha for later draw records; the game sets all four colour channels.
     */
    public void m_280246_(float red, float green, float blue, float alpha) {
        this.alpha = alpha;
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(text, x, y, 0, 0, color, alpha));
        return x + font.m_92895_(text);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add(new Drawn(texture.toString(), x, y, u, v, 0xFFFFFF, alpha));
    }
}
