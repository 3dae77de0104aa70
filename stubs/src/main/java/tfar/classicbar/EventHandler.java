// Stand-in for Classic Bar's HUD overlay.
package tfar.classicbar;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class EventHandler implements IGuiOverlay {
}
