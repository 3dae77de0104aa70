// Stand-in for the render pose stack: draws nothing, counts the poses pushed and not popped.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public int depth;

    public void m_85836_() {
        depth++;
    }

    public void m_85849_() {
        depth--;
    }

    public void m_85841_(float x, float y, float z) {
    }

    public void m_252880_(float x, float y, float z) {
    }
}
