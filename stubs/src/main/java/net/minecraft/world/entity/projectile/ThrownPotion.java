// Stand-in for Minecraft's thrown potion: the potion item it carries.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    private ItemStack item;

    public ThrownPotion(EntityType<ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ItemStack m_7846_() {
        // This is null until an item is set, unlike Minecraft, which falls back to a default
        // potion stack.
        return item;
    }

    public void m_37446_(ItemStack item) {
        this.item = item;
    }
}
