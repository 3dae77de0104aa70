// Stand-in for Minecraft's player: food data, game mode flags, the damage its armor took, and its tick posting Forge's player tick events.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    public boolean creative;
    public boolean spectator;
    public float armorHurt;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public float m_36336_() {
        return 0;
    }

    @Override
    protected void m_6472_(DamageSource source, float amount) {
        // This only totals the amount, unlike Minecraft, which wears down the armor items the
        // player has on.
        armorHurt += amount;
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
