// Stand-in for Minecraft's living entity: attributes, health, effects, and hurt and heal posting Forge's events as the game does.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public class LivingEntity extends Entity {
    private static final UUID f_20929_ = UUID.fromString("662a6b8d-da3e-4c1c-8813-96ea6097278d");
    private final AttributeMap attributes;
    private float health;
    protected Player f_20888_;
    protected int f_20889_;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(type.attributes);
        health = m_21233_();
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.MAX_HEALTH);
    }

    public int m_21230_() {
        return (int) m_21133_(Attributes.ARMOR);
    }

    public void m_6858_(boolean sprinting) {
        AttributeInstance speed = m_21051_(Attributes.MOVEMENT_SPEED);
        speed.m_22120_(f_20929_);
        if (sprinting) {
            speed.m_22118_(new AttributeModifier(f_20929_, "Sprinting speed boost", 0.3, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || health <= 0) return;
        // Unlike Minecraft, an amount of zero or less is not skipped, so a negative amount lowers
        // health.
        setHealth(health + event.getAmount());
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Effects are always accepted and never stored here, unlike Minecraft, which checks them,
        // merges them and keeps them.
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        return true;
    }

    protected float m_21161_(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268490_)) return amount;
        m_6472_(source, amount);
        return CombatRules.m_19272_(amount, m_21230_(), (float) m_21133_(Attributes.f_22285_));
    }

    protected void m_6472_(DamageSource source, float amount) {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // Any hit is refused while the cooldown is above 10, unlike Minecraft, which still deals
        // the part above the last hit.
        if (health <= 0 || m_20147_() || f_19802_ > 10) return false;
        f_19802_ = 20;
        if (source.m_7639_() instanceof Player player) {
            f_20888_ = player;
            f_20889_ = 100;
        }
        // Only armor reduces this, and no LivingHurtEvent is posted, unlike Minecraft.
        LivingDamageEvent event = new LivingDamageEvent(this, source, m_21161_(source, amount));
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        setHealth(health - event.getAmount());
        if (health <= 0) m_6667_(source);
        return true;
    }

    public ResourceLocation m_5743_() {
        return new ResourceLocation("minecraft", "entities/" + m_6095_().name);
    }

    public void m_6667_(DamageSource source) {
        if (!(m_9236_() instanceof ServerLevel level)) return;
        LootTable table = level.m_7654_().m_278653_().m_278676_(m_5743_());
        if (table != null) table.m_287228_(new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81415_), this::m_19983_);
        // Loot is already dropped before this event, so cancelling it keeps the drops, unlike
        // Minecraft.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source));
    }
}
