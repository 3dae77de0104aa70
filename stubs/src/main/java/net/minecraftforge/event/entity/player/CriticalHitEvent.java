// Stand-in for Forge's critical hit event, posted when a player attacks.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    public CriticalHitEvent(Player player) {
        super(player);
    }
}
