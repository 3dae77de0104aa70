/*
 * Generated getters for LivingEntity's `lastHurtByPlayer` field, which may be null, and its
 * `lastHurtByPlayerTime` counter.
 */
package net.evtara.furattributes.mixin;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Accessor("lastHurtByPlayer")
    @Nullable
    Player getLastHurtByPlayer();

    @Accessor("lastHurtByPlayerTime")
    int getLastHurtByPlayerTime();
}
