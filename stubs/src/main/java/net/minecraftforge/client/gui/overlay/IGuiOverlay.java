// Stand-in for Forge's HUD overlay.
package net.minecraftforge.client.gui.overlay;

public interface IGuiOverlay {
}
