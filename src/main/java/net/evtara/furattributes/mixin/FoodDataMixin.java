/*
 * Scales every exhaustion gain by the linked player's HUNGER_RESISTANCE attribute, read as a
 * percentage. The player is attached through `setPlayer`, and the injection reads it, so it must
 * be set before exhaustion is added.
 */
package net.evtara.furattributes.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.evtara.furattributes.attributes.ModAttributes;
import net.evtara.furattributes.util.IPlayerAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FoodData.class)
public abstract class FoodDataMixin implements IPlayerAccessor {

    /**
     * Owner whose attributes drive the exhaustion scaling, set through IPlayerAccessor.
     */
    private Player linkedPlayer;
    @Shadow private float f_38698_;

    @Override
    public void setPlayer(Player player) {
        this.linkedPlayer = player;
    }

    @Override
    public Player getPlayer() {
        return this.linkedPlayer;
    }

    @Inject(method = "addExhaustion", at = @At("HEAD"), cancellable = true)
    private void modifyAddExhaustion(float pExhaustion, CallbackInfo ci) {

        Player player = this.linkedPlayer;
        double hungerRes = player.m_21133_(ModAttributes.HUNGER_RESISTANCE.get());

        // The original method is always cancelled; the scaled amount is added straight to
        // `f_38698_`, or nothing is added at 100 or more. For example, resistance 25 turns 0.4
        // into 0.3, and -50 turns it into 0.6.
        if (hungerRes >= 100) {
            ci.cancel();
        } else {
            float newExhaustion = (float) (pExhaustion * (1 - hungerRes / 100));
            ci.cancel();

            f_38698_ += newExhaustion;
        }
    }
}
