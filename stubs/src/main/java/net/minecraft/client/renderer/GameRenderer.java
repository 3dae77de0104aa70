// Stand-in for Minecraft's game renderer: no shaders.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static Object m_172808_() {
        return null;
    }
}
