/*
 * Generated setter that lets other code overwrite a MobEffectInstance's duration field directly.
 */
package net.evtara.furattributes.mixin;

import net.minecraft.world.effect.MobEffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MobEffectInstance.class)
public interface MobEffectInstanceAccessor {

    @Accessor
    void setDuration(int duration);
}
