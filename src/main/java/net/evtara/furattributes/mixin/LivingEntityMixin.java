/*
 * Changes LivingEntity combat and sprint math. The first injection takes over armor absorption
 * whenever the damage comes from a living entity. It raises damage by the attacker's
 * GLOBAL_DAMAGE, lowers it by the target's DAMAGE_RESISTANCE, and runs armor math on armor and
 * toughness cut by the attacker's ARMOR_SHRED. The redirect swaps the sprint modifier for one
 * sized by the SPRINT_SPEED attribute.
 */
package net.evtara.furattributes.mixin;

import java.util.UUID;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.evtara.furattributes.attributes.ModAttributes;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    // ARMOR_SHRED Attribute
    @Inject(method = "getDamageAfterArmorAbsorb", at = @At("HEAD"), cancellable = true)
    private void applyArmorShred(DamageSource pDamageSource, float pDamageAmount, CallbackInfoReturnable<Float> cir) {
        // Only damage whose `m_7639_` is a LivingEntity is handled here; all other damage falls
        // through to the original method unchanged.
        if (pDamageSource.m_7639_() instanceof LivingEntity attacker) {
            LivingEntity target = (LivingEntity)(Object)this;
            // As in the original method, damage that bypasses armor neither wears it nor is
            // reduced by it.
            boolean bypassesArmor = pDamageSource.m_269533_(DamageTypeTags.f_268490_);
            if (!bypassesArmor) {
                this.m_6472_(pDamageSource, pDamageAmount);
            }

            double armorShred = attacker.m_21133_(ModAttributes.ARMOR_SHRED.get());
            // Percentages become fractions: shred 30 gives 0.3, so armor 20 becomes 14 and
            // toughness 8 becomes 5.6.
            double armorShredPercent = armorShred * 0.01;
            float totalArmor = target.m_21230_();
            float toughness = (float) target.m_21133_(Attributes.f_22285_);

            float shreddedToughness = (float)(toughness * (1.0 - armorShredPercent));
            float shreddedArmor = totalArmor * (1.0F - (float)armorShredPercent);

            double damageModifier = attacker.m_21133_(ModAttributes.GLOBAL_DAMAGE.get());
            // GLOBAL_DAMAGE 50 turns 10 damage into 15; this increase comes before resistance and
            // armor.
            float increasedAmount = (float)(pDamageAmount * (1.0 + damageModifier * 0.01));

            // Resistance applies only when `m_22171_` reports DAMAGE_RESISTANCE for the target.
            // Resistance 20 turns 15 into 12, which is then passed to `CombatRules.m_19272_` with
            // the shredded values, unless armor is bypassed.
            if (target.m_21204_().m_22171_(ModAttributes.DAMAGE_RESISTANCE.get())) {
                double damageReduction = target.m_21133_(ModAttributes.DAMAGE_RESISTANCE.get());

                float reducedDamageAmount = (float) (increasedAmount * (1.0 - damageReduction * 0.01));

                float modifiedDamage = bypassesArmor ? reducedDamageAmount : CombatRules.m_19272_(reducedDamageAmount, shreddedArmor, shreddedToughness);
                cir.setReturnValue(modifiedDamage);
            } else {
                float modifiedDamage = bypassesArmor ? increasedAmount : CombatRules.m_19272_(increasedAmount, shreddedArmor, shreddedToughness);
                cir.setReturnValue(modifiedDamage);
            }
        }
    }

    @Shadow public abstract AttributeInstance m_21051_(Attribute pAttribute);

    @Shadow protected abstract void m_6472_(DamageSource pDamageSource, float pDamageAmount);

    private static final UUID CUSTOM_SPRINT_SPEED_UUID = UUID.fromString("50f4b61d-7c68-4786-a492-c0d42da916d2");

    @Shadow
    @Final
    private static UUID f_20929_;

    // SPRINT_SPEED Attribute
    @Redirect(
            method = "setSprinting",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/ai/attributes/AttributeInstance;addTransientModifier(Lnet/minecraft/world/entity/ai/attributes/AttributeModifier;)V"
            )
    )
    private void redirectSprintModifier(AttributeInstance instance, AttributeModifier originalModifier) {
        // The modifier the original call would add is ignored. If SPRINT_SPEED is absent, nothing
        // is added, so sprinting gets no speed modifier at all.
        AttributeInstance sprintSpeed = ((LivingEntity)(Object)this).m_21051_(ModAttributes.SPRINT_SPEED.get());
        if (sprintSpeed != null) {
            // Reuses the shadowed `f_20929_` UUID. The amount is the `m_22135_` value times 0.01,
            // so 30 becomes 0.3, and MULTIPLY_TOTAL then scales the total by 1.3.
            AttributeModifier customModifier = new AttributeModifier(
                    LivingEntityMixin.f_20929_,
                    "Fur Sprint Speed",
                    sprintSpeed.m_22135_() * 0.01,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            );
            instance.m_22118_(customModifier);
        }
    }
}
