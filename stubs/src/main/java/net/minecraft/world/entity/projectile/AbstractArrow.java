// Stand-in for Minecraft's arrow: pickup rule and base damage (2.0), which m_36745_ sets to twice the power it is given.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.ALLOWED;
    private double baseDamage = 2.0;

    public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public void m_36745_(LivingEntity shooter, float power) {
        baseDamage = power * 2.0;
    }

    public void m_36781_(double damage) {
        baseDamage = damage;
    }

    public double m_36789_() {
        return baseDamage;
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
