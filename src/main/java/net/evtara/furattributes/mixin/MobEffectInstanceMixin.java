/*
 * Gives MobEffectInstance the InterfaceAmplifier method, so code can cast an instance to that
 * interface. The method writes a new value straight into the shadowed `f_19504_` field, with no
 * range check.
 */
package net.evtara.furattributes.mixin;

import net.minecraft.world.effect.MobEffectInstance;
import net.evtara.furattributes.util.InterfaceAmplifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(MobEffectInstance.class)
public class MobEffectInstanceMixin implements InterfaceAmplifier {

    @Shadow
    private int f_19504_;

    @Unique
    @Override
    public void furryattributeslib$setAmplifier(int amplifier) {
        this.f_19504_ = amplifier;
    }
}
