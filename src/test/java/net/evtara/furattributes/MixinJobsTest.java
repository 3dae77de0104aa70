/*
 * Checks attributes that rewrite vanilla numbers. These are effect durations when an effect is
 * added, exhaustion scaling, damage scaling and armor shred between living entities, and the
 * sprint speed boost. Each test sets attributes with Game.set and then reads the changed values
 * back from the objects it passed in.
 */
package net.evtara.furattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.evtara.furattributes.attributes.ModAttributes;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

class MixinJobsTest {
    @Test
    void buffAndDebuffTimeRewriteAddedEffects() {
        ServerPlayer player = Game.player(Game.newScene());
        Game.set(player, ModAttributes.BUFF_TIME, 50);
        Game.set(player, ModAttributes.DEBUFF_TIME, 25);
        MobEffectInstance buff = new MobEffectInstance(new MobEffect(true), 200, 0);
        MobEffectInstance debuff = new MobEffectInstance(new MobEffect(false), 200, 1);
        player.m_7292_(buff);
        player.m_7292_(debuff);
        // Buff time 50 turns the beneficial effect's 200-tick duration into 300 (200 × 1.5).
        // Debuff time 25 turns the harmful one's 200 into 150 (200 × 0.75).
        assertEquals(300, buff.m_19557_());
        assertEquals(5, buff.m_19564_());
        assertEquals(150, debuff.m_19557_());
        assertEquals(1, debuff.m_19564_());

        // Negative values work the other way round: buff time -30 gives 200 × 0.7 = 140, and
        // debuff time -50 gives 200 × 1.5 = 300.
        Game.set(player, ModAttributes.BUFF_TIME, -30);
        Game.set(player, ModAttributes.DEBUFF_TIME, -50);
        MobEffectInstance shortBuff = new MobEffectInstance(new MobEffect(true), 200, 0);
        MobEffectInstance longDebuff = new MobEffectInstance(new MobEffect(false), 200, 0);
        player.m_7292_(shortBuff);
        player.m_7292_(longDebuff);
        assertEquals(140, shortBuff.m_19557_());
        assertEquals(0, shortBuff.m_19564_());
        assertEquals(300, longDebuff.m_19557_());
    }

    @Test
    void hungerResistanceScalesExhaustion() {
        ServerPlayer player = Game.player(Game.newScene());
        Game.set(player, ModAttributes.HUNGER_RESISTANCE, 25);
        player.m_36324_().m_38703_(0.4f);
        // Hunger resistance 25 scales the 0.4 added by 0.75, leaving 0.3.
        assertEquals(0.3f, player.m_36324_().getExhaustionLevel(), 1e-6);
        Game.set(player, ModAttributes.HUNGER_RESISTANCE, 100);
        player.m_36324_().m_38703_(0.4f);
        // At 100, a second 0.4 leaves the level at 0.3, so nothing is added.
        assertEquals(0.3f, player.m_36324_().getExhaustionLevel(), 1e-6);
    }

    @Test
    void armorShredGlobalDamageAndResistanceApplyToLivingAttackersOnly() {
        double x = Game.newScene();
        LivingEntity attacker = Game.mob(x, 0, 50);
        LivingEntity target = Game.mob(x, 0, 0);
        Game.set(attacker, ModAttributes.ARMOR_SHRED, 50);
        Game.set(attacker, ModAttributes.GLOBAL_DAMAGE, 50);
        Game.set(target, ModAttributes.DAMAGE_RESISTANCE, 20);
        target.m_21051_(Attributes.ARMOR).m_22100_(10);
        // 10 raised to 15, resisted to 12, then armor 10 shredded to 5 takes a fifth: 9.6.
        target.m_6469_(Game.hitBy(attacker), 10);
        assertEquals(20 - 9.6f, target.m_21223_(), 1e-4);

        LivingEntity plain = Game.mob(x, 0, -50);
        plain.m_21051_(Attributes.ARMOR).m_22100_(10);
        // A source with no attacker skips shred, global damage and resistance, so armor 10 alone
        // lets 6 of the 10 through.
        plain.m_6469_(Game.hitBy(null), 10);
        assertEquals(20 - 6f, plain.m_21223_(), 1e-4);

        // A player's armor wears from the hit, but not from damage that bypasses armor.
        ServerPlayer worn = Game.player(x);
        worn.m_21051_(Attributes.ARMOR).m_22100_(10);
        worn.m_6469_(Game.hitBy(attacker), 10);
        assertEquals(10, worn.armorHurt);
        Holder<DamageType> bypassing = new Holder<>(DamageTypes.f_268464_);
        bypassing.tags.add(DamageTypeTags.f_268490_);
        worn.f_19802_ = 0;
        worn.m_6469_(new DamageSource(bypassing, attacker, attacker), 1);
        // The first hit dealt 12, as in the zombie case: 15 against armor shredded to 5. The
        // bypassing 1-point hit is raised only by global damage, to 1.5, and armorHurt stays at
        // 10.
        assertEquals(20 - 12 - 1.5f, worn.m_21223_(), 1e-4);
        assertEquals(10, worn.armorHurt);
    }

    @Test
    void sprintSpeedReplacesTheVanillaSprintBoost() {
        ServerPlayer player = Game.player(Game.newScene());
        Game.set(player, ModAttributes.SPRINT_SPEED, 30);
        player.m_6858_(true);
        // Sprint speed 30 gives 0.1 × 1.3 = 0.13 after the true call, and 0.1 again after the
        // false call.
        assertEquals(0.13, player.m_21133_(Attributes.MOVEMENT_SPEED), 1e-9);
        player.m_6858_(false);
        assertEquals(0.1, player.m_21133_(Attributes.MOVEMENT_SPEED), 1e-9);
    }
}
