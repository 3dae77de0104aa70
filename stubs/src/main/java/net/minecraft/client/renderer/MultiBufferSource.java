// Stand-in for Minecraft's buffer source: draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;

public interface MultiBufferSource {
    /**
     * Ignores the builder, unlike the game's.
     */
    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource();
    }

    class BufferSource implements MultiBufferSource {
        public void m_109911_() {
        }
    }
}
