// Stand-in for Minecraft's thrown trident.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    public ThrownTrident(EntityType<ThrownTrident> type, Level level) {
        super(type, level);
    }
}
