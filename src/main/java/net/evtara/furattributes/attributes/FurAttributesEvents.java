/*
 * Forge event handlers that turn mod attribute values, mostly read as percentages, into changes to
 * damage, healing, effect durations, drops, projectiles, draw and mining speed. Four handlers
 * share LivingDamageEvent and rely on priority order. Evasion runs at HIGH, the runic shield at
 * NORMAL, crit and cleave at LOW, and life steal at LOWEST, and a cancel stops the later ones.
 * Projectile handlers share the "duplicated" persistent-data flag. Duplex sets it on originals and
 * copies so nothing is copied twice, the speed handler skips flagged projectiles, and the multihit
 * handler lets flagged ones land every hit.
 */
package net.evtara.furattributes.attributes;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.evtara.furattributes.capability.RunicShieldProvider;
import net.evtara.furattributes.client.runic_effect.RunicParticleManager;
import net.evtara.furattributes.mixin.LivingEntityAccessor;
import net.evtara.furattributes.mixin.MobEffectInstanceAccessor;
import net.evtara.furattributes.networking.ModPackets;
import net.evtara.furattributes.networking.packets.UpdateRunicShieldPacket;
import net.evtara.furattributes.util.DelayedTaskManager;
import net.evtara.furattributes.util.InterfaceAmplifier;

import org.jetbrains.annotations.NotNull;

/**
 * Registers this class's static methods on the Forge event bus for the furattributes mod id, so no
 * instance is ever created.
 */
@Mod.EventBusSubscriber(modid = "furattributes")
public class FurAttributesEvents {

    private static Player linkedPlayer;

    /**
     * Denies every vanilla critical hit first, so the only crits left are the chance-based ones
     * rolled in onLivingDamage.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void disableVanillaCrit(CriticalHitEvent event) {
        event.setResult(Event.Result.DENY);
    }

    // Critical Strike

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLivingDamage(LivingDamageEvent event) {
        // Only damage whose m_7640_ entity is a player gets crits or cleave; any other source
        // leaves the event unchanged.
        if (!(event.getSource().m_7640_() instanceof Player player)) return;

        LivingEntity target = event.getEntity();
        double critChance = player.m_21133_(ModAttributes.CRIT_CHANCE.get());
        double critDamage = player.m_21133_(ModAttributes.CRIT_DAMAGE.get());
        // Crit resistance comes from the entity being hit, not from the attacker.
        double critResistance = target.m_21133_(ModAttributes.CRIT_RESISTANCE.get());
        double cleave = player.m_21133_(ModAttributes.CLEAVE.get());

        // The roll from m_188500_ is compared with critChance / 100, so a CRIT_CHANCE of 25 crits
        // when the roll is at most 0.25.
        if (player.m_217043_().m_188500_() <= critChance / 100) {

            float originalAmount = event.getAmount(); //amount damage

            float critAmount = (float) (originalAmount * (1 + critDamage / 100.0)); //add to % damage the value of crit

            float finalCritAmount = (float) (critAmount * (1 - critResistance / 100.0));

            // Worked case: 10 damage with CRIT_DAMAGE 50 gives 15, CRIT_RESISTANCE 40 cuts it to
            // 9, and the floor of 10 * 1.1 raises it to 11.
            finalCritAmount = Math.max(finalCritAmount, originalAmount * 1.1f); // minim 10% extra
            event.setAmount(finalCritAmount);

            player.m_9236_().m_6263_(null,
                    target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_12313_, SoundSource.AMBIENT, 1.0f, 1.0f);

            // Any CLEAVE value below 1 disables splash; with CLEAVE 30 and an 11-damage crit, each
            // nearby entity takes 3.3.
            if (cleave >= 1.0){ //facem cleave  in mod critic
                float cleaveAmount = (float) (finalCritAmount * (cleave * 0.01)); //damage critic * cleave % = damage final de cleave
                cleaveAttack(target, player, player.m_9236_(), cleaveAmount); //damage
            }

        }else {
            if (cleave >= 1.0){ //facem cleave in mod normal

                // On a non-crit, the splash is a share of the unscaled event amount: 8 damage with
                // CLEAVE 25 splashes 2.
                float cleaveAmount = (float) (event.getAmount() * (cleave * 0.01)); //damage normal * cleave % = damage final de cleave
                cleaveAttack(target, player, player.m_9236_(), cleaveAmount); //damage
                }

        }

    }

    // Life steal

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void lifeSteal(LivingDamageEvent event){
        // Runs last on the damage event, so the amount already includes crit scaling and any
        // shield reduction. LIFE_STEAL 20 on 15 damage returns 3 to the attacker through m_5634_.
        if (!(event.getSource().m_7640_() instanceof Player player)) return;

        double lifeSteal = player.m_21133_(ModAttributes.LIFE_STEAL.get());

        player.m_5634_((float) (event.getAmount() * (lifeSteal / 100)));


    }

// Cleave

    public static void cleaveAttack(@NotNull LivingEntity livingEntity, Player player, Level level, float cleaveAmount) {
        // Box grows 3 blocks on each horizontal side and 1 vertically around the struck target.
        // Neither the target nor the attacking player is splashed.
        AABB cleaveAABB = livingEntity.m_20191_().m_82377_(3, 1, 3);
        // Candidates are every entity in the box except the struck target itself; the filter below
        // removes the player and non-living entities.
        List<Entity> cleaveList = level.m_45933_(livingEntity, cleaveAABB);
        // Each splash uses a DamageSource built from the damage type holder alone, with no entity
        // attached. Its m_7640_ is therefore not a player, so the splash hits do not re-enter
        // onLivingDamage and cleave again.
        Holder<DamageType> playerHolder = level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_);

        cleaveList.stream().filter(target -> target instanceof LivingEntity && target != player)
                .forEach(target -> target.m_6469_(new DamageSource(playerHolder), cleaveAmount));
    }

    /**
     * Runs at HIGHEST when an effect is added, rescaling the instance's duration before other
     * listeners see it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void potionTimeCalc(MobEffectEvent.Added event) {

        // Only server-side players have their effect durations scaled.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        double antidoteValue = player.m_21133_(ModAttributes.DEBUFF_TIME.get());
        double buffTimeValue = player.m_21133_(ModAttributes.BUFF_TIME.get());

        MobEffectInstance effectInstance = event.getEffectInstance();
        // Both branches below scale this starting duration and truncate the result to whole ticks.
        int originalEffectDuration = effectInstance.m_19557_(); //original duration

        //beneficial effects
        if (effectInstance.m_19544_().m_19486_()) {

            // BUFF_TIME of 1 or more lengthens beneficial effects: 600 ticks with 50 becomes 900.
            // It also raises the amplifier by 5 through the InterfaceAmplifier mixin.
            if (buffTimeValue >= 1){
                int increasedDuration = (int) (originalEffectDuration * (1 + buffTimeValue * 0.01)); // in caz de buff pozitiv
                ((MobEffectInstanceAccessor) effectInstance).setDuration(increasedDuration);

                ((InterfaceAmplifier)effectInstance).furryattributeslib$setAmplifier(effectInstance.m_19564_() + 5);
            }else if (buffTimeValue <= -1) {
                // The negative value is flipped and truncated, so -30.5 becomes 30 and 600 ticks
                // shrink to 420. Values strictly between -1 and 1 change nothing.
                int negativeValue = (int) (-(buffTimeValue));

                int decreasedDuration = (int) (originalEffectDuration * (1 - negativeValue * 0.01)); // in caz de buff negativ
                ((MobEffectInstanceAccessor) effectInstance).setDuration(decreasedDuration);
            }
        } else if (!effectInstance.m_19544_().m_19486_()) {

            // DEBUFF_TIME shortens harmful effects: 600 ticks with 25 become 450, and 100 reduces
            // the duration to 0.
            if (antidoteValue >= 1) {// in caz de debuf pozitiv (reduceri)
                int reducedDuration = (int) (originalEffectDuration * (1 - (antidoteValue / 100)));
                ((MobEffectInstanceAccessor) effectInstance).setDuration(reducedDuration);
            }else if (antidoteValue <= -1) {
                int negativeValue = (int) (-(antidoteValue));

                // A negative DEBUFF_TIME lengthens harmful effects: -20 turns 600 ticks into 720.
                int increasedDuration = (int) (originalEffectDuration * (1 + negativeValue * 0.01)); // in caz de debuf negativ (cand se adauga timp la durata efectelor negative)
                ((MobEffectInstanceAccessor) effectInstance).setDuration(increasedDuration);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void evasionLmao(LivingDamageEvent event) {

        // Evasion applies only to players being damaged, and only when the m_7640_ entity is
        // itself living.
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(event.getSource().m_7640_() instanceof LivingEntity)) return;
        if (player.m_9236_().m_5776_()) return;

        double evasion = player.m_21133_(ModAttributes.EVASION.get());

        if (evasion <= 0) return;

        // Diminishing curve capped below 0.8: EVASION 10 gives 0.5 / 1.5 * 0.8 ≈ 0.267, and 20
        // gives 0.4.
        float evasionRate = (float) (((evasion * 0.05) / (1.0 + (evasion * 0.05))) * 0.8);

        if (player.m_217043_().m_188501_() <= evasionRate) {
            player.m_9236_().m_6269_(null, player, SoundEvents.f_11893_, SoundSource.PLAYERS, 0.5F, 1.5F);
            // Cancelling here at HIGH means the runic shield, crit, cleave and life steal handlers
            // never run for this hit.
            event.setCanceled(true);
        }

    }

//Passive Regeneration

    @SubscribeEvent
    public static void playerRegeneration(TickEvent.PlayerTickEvent event) {

        // Acting only in the END phase keeps the regeneration check to once per player tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_36324_().m_38702_() == 0) return;
        float lifeRegeneration = (float) event.player.m_21133_(ModAttributes.PASSIVE_REGENERATION.get());
        // Zero or negative PASSIVE_REGENERATION never heals.
        if (lifeRegeneration <= 0f) return;


        // Heals only every 50th value of f_19797_, and only while m_21223_ differs from m_21233_.
        if (event.player.m_21223_() != event.player.m_21233_() && event.player.f_19797_ % 50 == 0) {
            // The heal is a percentage of m_21233_: PASSIVE_REGENERATION 2 with 20 gives 0.4 per
            // pulse.
            float healAmount = event.player.m_21233_() * (lifeRegeneration * 0.01f);
            event.player.m_5634_(healAmount);

            // Each pulse also passes a fifth of the attribute value to m_38703_, so 2 passes 0.4.
            event.player.m_36324_().m_38703_(lifeRegeneration / 5f);
        }

    }

//Additional Loot Roll

    @SubscribeEvent
    public static void additionalLootRoll(LivingDropsEvent event) {

        // The killer is taken from m_7639_, unlike the crit handlers, which use m_7640_.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;

        double lootChance = player.m_21133_(ModAttributes.LOOT_LUCK.get());
        if (lootChance <= 0) return;

        // LOOT_LUCK 30 grants the extra roll when the level's random double is at most 0.3.
        if (!(player.m_9236_().m_213780_().m_188500_() <= lootChance / 100)) return;

        LivingEntity entity = event.getEntity();
        LootTable lootTable = entity.m_9236_().m_7654_().m_278653_().m_278676_(entity.m_5743_());
        if (lootTable != null){
            LootParams lootParams = lootParams(entity, event.getSource());
            // Rolled items are handed one by one to the dying entity's m_19983_, not added to the
            // event's drop list, so the normal drops stay as they are.
            lootTable.m_287228_(lootParams, entity::m_19983_);
        }
    }

    /**
     * Builds loot parameters for the extra roll from the dying entity, its position and both
     * entities of the damage source.
     */
    private static LootParams lootParams(LivingEntity entity, DamageSource damageSource) {
        LivingEntityAccessor accessor = (LivingEntityAccessor)entity;
        ServerLevel level = (ServerLevel) entity.m_9236_();
        LootParams.Builder builder = (new LootParams.Builder(level))
                .m_287286_(LootContextParams.f_81455_, entity)
                .m_287286_(LootContextParams.f_81460_, entity.m_20182_())
                .m_287286_(LootContextParams.f_81457_, damageSource)
                .m_287289_(LootContextParams.f_81458_, damageSource.m_7639_())
                .m_287289_(LootContextParams.f_81459_, damageSource.m_7640_());
        int lastHurtByPlayerTime = accessor.getLastHurtByPlayerTime();
        Player lastHurtByPlayer = accessor.getLastHurtByPlayer();
        // Player-specific context is added only if the accessor shows a recorded player hit with a
        // positive timer; that player's m_36336_ value is passed along too.
        if (lastHurtByPlayerTime > 0 && lastHurtByPlayer != null) {
            builder = builder.m_287286_(LootContextParams.f_81456_, lastHurtByPlayer).m_287239_(lastHurtByPlayer.m_36336_());
        }

        // Built against the f_81415_ parameter set, which the lootTable call above then receives.
        return builder.m_287235_(LootContextParamSets.f_81415_);
    }

//Duplex
    @SubscribeEvent
    public static void duplex(EntityJoinLevelEvent event) {

        // Acts on every non-trident projectile joining a server level with a player owner.
        if (!(event.getEntity() instanceof Projectile projectile)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(projectile.m_19749_() instanceof Player player)) return;
        if (projectile instanceof ThrownTrident) return;
        // Projectiles already flagged, whether copies or originals already processed, are skipped,
        // so a copy joining the level never spawns more copies.
        if (projectile.getPersistentData().m_128471_("duplicated")) return;

        UUID projectileId = projectile.m_20148_();
        double duplexAmount = player.m_21133_(ModAttributes.DUPLEX.get());


        // Cazul special pentru duplicatii multiple
        if (duplexAmount > 100) {
            projectile.getPersistentData().m_128379_("duplicated", true);
            spreadDuplexArrows(projectile, player, level, duplexAmount);
        } else if (player.m_217043_().m_188500_() <= duplexAmount / 100 && duplexAmount <= 100) {

            // The flag is set before queuing, so a second join event for this projectile cannot
            // queue another copy.
            projectile.getPersistentData().m_128379_("duplicated", true);

            // The copy is queued in DelayedTaskManager under the projectile's UUID with delay
            // value 2, so it is placed from wherever the original is when the task runs.
            DelayedTaskManager.addTask(projectileId, 2, () -> duplexArrow(projectile, player, level));
        }
    }

    private static void duplexArrow(Projectile projectile, Player player, ServerLevel level) {
        // Creates a fresh entity from the original's m_6095_ type via m_20615_; if none can be
        // made, no copy is spawned.
        Projectile duplicate = (Projectile) projectile.m_6095_().m_20615_(level);
        if (duplicate == null) return;

        Vec3 originalPos = projectile.m_20182_();
        // Normalized velocity scaled by -4 puts the copy four blocks behind the original along its
        // flight path.
        Vec3 direction = projectile.m_20184_().m_82541_().m_82490_(-4.0);
        Vec3 duplicatePos = originalPos.m_82549_(direction);

        duplicate.m_6034_(duplicatePos.f_82479_, duplicatePos.f_82480_, duplicatePos.f_82481_);
        duplicate.m_20256_(projectile.m_20184_());
        duplicate.m_5602_(player);
        // The flag stops duplex from copying this copy and lets duplexMultihit reset the hurt
        // cooldown for its hit.
        duplicate.getPersistentData().m_128379_("duplicated", true);

        if (duplicate instanceof AbstractArrow arrow) {
            // Copies cannot be picked up, so duplex cannot be used to multiply arrows.
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            // The copy keeps its own base damage, which m_36745_ rewrites from the velocity.
            double baseDamage = arrow.m_36789_();
            float velocity = (float) projectile.m_20184_().m_82553_();
            arrow.m_36745_(player, velocity);
            arrow.m_36781_(baseDamage);
        } else if (projectile instanceof ThrownPotion originalPotion) {
            if (duplicate instanceof ThrownPotion potion) {
                // A copied potion takes the original's m_7846_ item, so it carries the same
                // contents.
                potion.m_37446_(originalPotion.m_7846_());
            }
        }
        // Adding the copy fires EntityJoinLevelEvent again, where the flag set above makes duplex
        // and the speed handler skip it.
        level.m_7967_(duplicate);
    }

    private static void spreadDuplexArrows(Projectile projectile, Player player, ServerLevel level, double duplexAmount) {
        // Whole hundreds become guaranteed copies and the remainder becomes a percentage chance of
        // one more: 250 gives 2 and 50.
        int arrows = (int) (duplexAmount / 100);
        double additionalArrow = duplexAmount % 100;
        double spreadAngle = 5.0;
        // The guaranteed copies are centred on the aim: two copies sit at -2.5 and 2.5 degrees,
        // while the original keeps 0.
        double baseAngle = -(arrows - 1) * spreadAngle / 2;

        for (int i = 0; i < arrows; i++) {
            double angleOffset = baseAngle + i * spreadAngle;
            duplicateArrowWithOffset(projectile, player, level, angleOffset);
        }

        // The extra copy goes one step past the last one: with 250 it flies at 7.5 degrees and
        // spawns when the roll times 100 is at most 50.
        if (player.m_217043_().m_188500_() * 100 <= additionalArrow) {
            double extraArrowAngle = baseAngle + arrows * spreadAngle;
            duplicateArrowWithOffset(projectile, player, level, extraArrowAngle);
        }
    }

    /**
     * Builds and spawns one copy whose velocity is turned by angleOffset degrees around the
     * vertical axis.
     */
    private static void duplicateArrowWithOffset(Projectile projectile, Player player, ServerLevel level,
                                                 double angleOffset) {
        Projectile duplicate = (Projectile) projectile.m_6095_().m_20615_(level);
        if (duplicate == null) return;

        Vec3 originalDirection = projectile.m_20184_();
        Vec3 rotatedDirection = rotateVector(originalDirection, angleOffset);

        Vec3 originalPos = projectile.m_20182_();
        // The copy starts one block from the original along its rotated heading, so the copies do
        // not spawn inside each other.
        Vec3 duplicatePos = originalPos.m_82549_(rotatedDirection.m_82541_());

        duplicate.m_6034_(duplicatePos.f_82479_, duplicatePos.f_82480_, duplicatePos.f_82481_);
        // Rotation keeps the vector's length, so each copy flies as fast as the original.
        duplicate.m_20256_(rotatedDirection);
        duplicate.m_5602_(player);
        duplicate.getPersistentData().m_128379_("duplicated", true);

        if (duplicate instanceof AbstractArrow arrow) {
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            // The copy keeps its own base damage, which m_36745_ rewrites from the velocity.
            double baseDamage = arrow.m_36789_();
            float velocity = (float) projectile.m_20184_().m_82553_();
            arrow.m_36745_(player, velocity);
            arrow.m_36781_(baseDamage);
        } else if (projectile instanceof ThrownPotion originalPotion) {
            if (duplicate instanceof ThrownPotion potion) {
                potion.m_37446_(originalPotion.m_7846_());
            }
        }

        level.m_7967_(duplicate);
    }

    /**
     * Rotates around the vertical axis, leaving y and the vector's length unchanged: (1, 0, 0) by
     * 90 degrees gives about (0, 0, 1).
     */
    private static Vec3 rotateVector(Vec3 vector, double angleDegrees) {
        double angleRadians = Math.toRadians(angleDegrees);
        double cos = Math.cos(angleRadians);
        double sin = Math.sin(angleRadians);

        double x = vector.f_82479_ * cos - vector.f_82481_ * sin;
        double z = vector.f_82479_ * sin + vector.f_82481_ * cos;

        return new Vec3(x, vector.f_82480_, z);
    }

//Duplex Multihit
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void duplexMultihit(LivingAttackEvent event) {

        Entity source = event.getSource().m_7640_();
        if (!(source instanceof Projectile projectile)) return;
        if (!(projectile.m_19749_() instanceof Player player)) return;
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;
        if (projectile instanceof ThrownTrident) return;
        // Only flagged projectiles owned by a player reach the cooldown reset below; the originals
        // that duplex flags count too.
        if (!projectile.getPersistentData().m_128471_("duplicated")) return;

        LivingEntity target = event.getEntity();
        // clear the hurt cooldown so every duplicated projectile can land its hit
        target.f_19802_ = 0;
        target.m_20331_(false);

    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void increaseProjectileSpeed(EntityJoinLevelEvent event) {

        // Runs at HIGH, before duplex copies the projectile: copies take the raised velocity and
        // are not raised again.
        if (!(event.getEntity() instanceof Projectile projectile)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(projectile.m_19749_() instanceof Player player)) return;
        // Flagged projectiles are skipped, so copies spawned later keep the velocity they copied
        // instead of being raised again.
        if (projectile.getPersistentData().m_128471_("duplicated")) return;

        double PSValue = player.m_21133_(ModAttributes.PROJ_SPEED.get());

        // Zero or negative PROJ_SPEED leaves the launch velocity untouched.
        if (PSValue <= 0) return;

        // The launch velocity is scaled by 1 + PS/100: PS 50 turns a speed of 3.0 into 4.5.
        Vec3 dir = projectile.m_20184_(); //facem manual pentru a face sa mearga cu proj.

        //aplicam valoarea ps la vitezat
        projectile.m_20256_(dir.m_82490_(1 + (PSValue / 100))); //aici e cheia sa fie cu 1 mai mult

    }

// Projectile Damage

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void increaseProjectileDamage(EntityJoinLevelEvent event) {

        // Runs at HIGH, before duplex copies the projectile.
        if (!(event.getEntity() instanceof Projectile projectile)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Unlike the speed handler, this one has no "duplicated" check, so copies from duplex also
        // pass through it when they join the level.
        if (!(projectile.m_19749_() instanceof Player player)) return;

        double PDValue = player.m_21133_(ModAttributes.PROJ_DAMAGE.get());

        // Zero or negative PROJ_DAMAGE changes nothing, and only AbstractArrow projectiles are
        // affected below.
        if (PDValue <= 0) return;

        if (projectile instanceof AbstractArrow arrow) {

            // Read before m_36745_, which rewrites the base damage from the velocity.
            double baseDamage = arrow.m_36789_();
            float velocity = (float) projectile.m_20184_().m_82553_();
            arrow.m_36745_(player, velocity);

            // The saved base damage is scaled by 1 + PD/100: a base of 2.0 with PD 50 becomes 3.0.
            arrow.m_36781_(baseDamage *  (1+ (PDValue / 100)));
        }
    }

//Heal Amplification

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void healing(LivingHealEvent event) {

        // Heals are amplified only on the server.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel serverLevel)) return;

        LivingEntity livingEntity = event.getEntity();
        double healingAttr = livingEntity.m_21133_(ModAttributes.HEAL_AMPLIFIER.get());
        // The healed entity's own HEAL_AMPLIFIER is used; zero or negative values leave the heal
        // unchanged.
        if (healingAttr <= 0) return;

        //compute healing amplification
        float multiplier = (float) (1.0 + healingAttr * 0.01);
        float oAmount = event.getAmount();
        // HEAL_AMPLIFIER 40 turns a heal of 5 into 7.
        float fAmount = oAmount * multiplier;
        event.setAmount(fAmount); // healing set

    }

// Bow Draw Speed

    @SubscribeEvent
    public static void drawBow(LivingEntityUseItemEvent.Tick event) {

        // Runs every tick a player keeps using a bow or crossbow; lowering the event's duration
        // speeds up the draw, and raising it slows the draw.
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isRangedWeapon(event.getItem())) return;

        double drawBowValue = player.m_21133_(ModAttributes.BOW_DRAW_SPEED.get());
        if( drawBowValue == 0) return;

        // speed modifier
        double multiplier = 1.0 + (drawBowValue / 100.0);
        // bonus is BOW_DRAW_SPEED / 100: 150 gives 1.5, and -50 gives -0.5.
        double bonus = multiplier - 1.0;


        if (bonus > 0) {
            // Each whole step of bonus above 1 removes one tick of duration every tick; 1.5 drops
            // to 0.5 after one step.
            for (; bonus > 1.0; bonus -= 1.0) {
                event.setDuration(event.getDuration() - 1);
            }

            // The fractional part becomes a period: 0.5 removes one more tick every 2nd tick and
            // 0.25 every 4th. Exactly 1.0 gives a period of 1, so one tick is removed every tick.
            int bonusTickFrequency = (int) Math.max(1, Math.round(1.0 / bonus));

            if (event.getEntity().f_19797_ % bonusTickFrequency == 0) {
                event.setDuration(event.getDuration() - 1);
            }
        } else if (bonus < 0) {

            bonus = -bonus;

            for (; bonus > 1.0; bonus -= 1.0) {
                event.setDuration(event.getDuration() + 1);

            }
            // The same period logic adds ticks instead: -50 adds one tick every 2nd tick, slowing
            // the draw.
            int bonusTickFrequency = (int) Math.max(1, Math.round(1.0 / bonus));
            if (event.getEntity().f_19797_ % bonusTickFrequency == 0) {
                event.setDuration(event.getDuration() + 1);
            }
        }

    }

    private static boolean isRangedWeapon(ItemStack stack) {
        return isCrossbow(stack) || isBow(stack);
    }

    private static boolean isBow(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // One fixed registry id always counts as a bow. Objects.requireNonNull throws if the item
        // has no registry key.
        if (Objects.requireNonNull(id).toString().equals("tetra:modular_bow")) return true;

        // Otherwise any BowItem, or any item tagged as a bow tool, counts.
        return stack.m_41720_() instanceof BowItem || stack.m_204117_(Tags.Items.TOOLS_BOWS);
    }

    private static boolean isCrossbow(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // One fixed registry id always counts as a crossbow; otherwise CrossbowItem or the
        // crossbow tool tag decide.
        if (Objects.requireNonNull(id).toString().equals("tetra:modular_crossbow")) return true;


        return stack.m_41720_() instanceof CrossbowItem || stack.m_204117_(Tags.Items.TOOLS_CROSSBOWS);
    }

//Mining Speed
    @SubscribeEvent
    public static void playerBreakSpeed(PlayerEvent.BreakSpeed event){

        Player player = event.getEntity();
        double miningSpeed = player.m_21133_(ModAttributes.MINING_SPEED.get());


        // MINING_SPEED is a percentage: 50 turns a break speed of 4 into 6, and -25 turns 4 into
        // 3. Values strictly between -1 and 1 change nothing.
        if (miningSpeed >= 1) {
            double multiplier = miningSpeed / 100;
            float newSpeed = (float) (event.getNewSpeed() * (1 + multiplier));
            event.setNewSpeed(newSpeed);
        } else if (miningSpeed <= -1) {
            double negativeMiningSpeed = -miningSpeed;
            double multiplier = negativeMiningSpeed / 100;
            float newSpeed = (float) (event.getNewSpeed() * (1 - multiplier));
            event.setNewSpeed(newSpeed);
        }

    }

// Runic Shield
    @SubscribeEvent
    public static void onLivingHurt(LivingDamageEvent event) {

        // The runic shield absorbs damage dealt to players, and only when the source has an
        // m_7639_ entity.
        if (!(event.getEntity() instanceof Player player)) return;

        Entity attacker = event.getSource().m_7639_();
        if(attacker == null) return;

        Vec3 attackerPos = attacker.m_20182_();

        player.getCapability(RunicShieldProvider.RUNIC_SHIELD).ifPresent(runicShield -> {

            // An empty or negative shield lets the damage through untouched.
            if (runicShield.getRunicShield() <= 0) return;

            // The damage is truncated to whole points: a shield of 10 facing 7.8 damage compares
            // 7, drops to 3, and the hit is cancelled.
            if (runicShield.getRunicShield() >= (int) event.getAmount()) {

                runicShield.subRunicShield((int) event.getAmount());
                if (player.m_9236_().m_5776_()) {
                    RunicParticleManager.spawnShieldParticles(attackerPos,40);
                }
                // Cancelling at NORMAL priority also stops the later crit, cleave and life steal
                // handlers for this hit.
                event.setCanceled(true);
            } else {
                // A shield of 5 facing 12 damage lets 7 through and marks the shield broken; the
                // full truncated damage is still passed to subRunicShield.
                float newAmount = event.getAmount() - runicShield.getRunicShield();

                runicShield.subRunicShield((int) event.getAmount());

                runicShield.setBroken(true);
                event.setAmount(newAmount);

                if (player.m_9236_().m_5776_()) {
                    RunicParticleManager.spawnShieldParticles(attackerPos,20);
                }
            }

            // After either branch, the player is sent the current and maximum shield values so
            // their display matches the server.
            ModPackets.sendToPlayer(new UpdateRunicShieldPacket(runicShield.getRunicShield(), runicShield.getMaxShield()),
                    (ServerPlayer) player);

        });

    }
}
