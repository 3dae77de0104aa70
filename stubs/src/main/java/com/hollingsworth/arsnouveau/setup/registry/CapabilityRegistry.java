// Stand-in for Ars Nouveau's capability registry: one mana pool a living entity, added mana capped at the max.
package com.hollingsworth.arsnouveau.setup.registry;

import java.util.Map;
import java.util.WeakHashMap;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;

public class CapabilityRegistry {
    private static final Map<LivingEntity, IManaCap> MANA = new WeakHashMap<>();

    public static LazyOptional<IManaCap> getMana(LivingEntity entity) {
        return LazyOptional.of(() -> MANA.computeIfAbsent(entity, e -> new ManaPool()));
    }

    private static class ManaPool implements IManaCap {
        private double mana;
        private int maxMana = 100;

        public double getCurrentMana() {
            return mana;
        }

        public int getMaxMana() {
            return maxMana;
        }

        public void setMana(double mana) {
            this.mana = mana;
        }

        public void setMaxMana(int maxMana) {
            this.maxMana = maxMana;
        }

        public double addMana(double manaToAdd) {
            mana = Math.min(mana + manaToAdd, maxMana);
            return mana;
        }
    }
}
