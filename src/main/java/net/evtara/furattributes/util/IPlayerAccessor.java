/*
 * Links a Player to an object; food data is cast to this.
 */
package net.evtara.furattributes.util;

import net.minecraft.world.entity.player.Player;

public interface IPlayerAccessor {
    void setPlayer(Player player);
    Player getPlayer();
}
