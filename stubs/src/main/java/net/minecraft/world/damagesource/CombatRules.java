// Stand-in for Minecraft's armor rule: a plain reduction of 4% a point of armor plus a quarter of toughness, at most 80%.
package net.minecraft.world.damagesource;

public class CombatRules {
    public static float m_19272_(float damage, float armor, float toughness) {
        return damage * (1 - Math.min(20, armor + toughness / 4) / 25);
    }
}
