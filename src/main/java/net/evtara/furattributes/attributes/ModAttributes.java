/*
 * Declares the mod's custom ranged attributes in a deferred register and adds every one of them to
 * every entity type that the attribute modification event offers. Each static field is built
 * through create, so the register gathers the entries in declaration order. register must be
 * called with the mod event bus so that those suppliers run during registration. attachAttributes
 * then walks the same register's entries.
 */
package net.evtara.furattributes.attributes;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "furattributes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModAttributes {

    /**
     * Must stay declared above the attribute fields: static initialisers run in source order, and
     * create uses this register while those fields are initialised.
     */
    public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "furattributes");

    public static void register(IEventBus eventBus) {
        REGISTRY.register(eventBus);
    }

    /**
     * Arguments are name, default, minimum and maximum; crit_chance starts at 5, crit_damage and
     * sprint_speed at 25, and the rest at 0 apart from the runic recharge pair.
     */
    public static final RegistryObject<Attribute> LIFE_STEAL = create("life_steal", 0, 0, 100);
    public static final RegistryObject<Attribute> ARMOR_SHRED = create("armor_shred", 0, 0, 100);
    public static final RegistryObject<Attribute> CLEAVE = create("cleave", 0, 0, 50);
    public static final RegistryObject<Attribute> CRIT_CHANCE = create("crit_chance", 5, 0, 100);
    public static final RegistryObject<Attribute> CRIT_DAMAGE = create("crit_damage", 25, 0, 500);
    public static final RegistryObject<Attribute> DUPLEX = create("duplex", 0, 0, 400);
    public static final RegistryObject<Attribute> PROJ_DAMAGE = create("proj_damage", 0, 0, 500);
    public static final RegistryObject<Attribute> PROJ_SPEED = create("proj_speed", 0, 0, 200);
    public static final RegistryObject<Attribute> EVASION = create("evasion", 0, 0, 100);
    public static final RegistryObject<Attribute> PASSIVE_REGENERATION = create("passive_regeneration", 0, 0, 25);
    public static final RegistryObject<Attribute> LOOT_LUCK = create("loot_luck", 0, 0, 100);
    /**
     * debuff_time, buff_time, bow_draw_speed and mining_speed are the only entries here whose
     * minimum is below zero.
     */
    public static final RegistryObject<Attribute> DEBUFF_TIME = create("debuff_time", 0, -1000, 100);
    public static final RegistryObject<Attribute> BUFF_TIME = create("buff_time", 0, -100, 1000);
    public static final RegistryObject<Attribute> SPRINT_SPEED = create("sprint_speed", 25, 0, 1000);
    public static final RegistryObject<Attribute> DAMAGE_RESISTANCE = create("damage_resistance", 0, 0, 100);
    public static final RegistryObject<Attribute> HUNGER_RESISTANCE = create("hunger_resistance", 0, 0, 100);
    public static final RegistryObject<Attribute> CRIT_RESISTANCE = create("crit_resistance", 0, 0, 100);
    public static final RegistryObject<Attribute> GLOBAL_DAMAGE = create("global_damage", 0, 0, 10000);
    public static final RegistryObject<Attribute> HEAL_AMPLIFIER = create("heal_amplifier", 0, 0, 1000);
    /**
     * Read as a percentage of maximum mana by the mana leech handler.
     */
    public static final RegistryObject<Attribute> MANA_LEECH = create("mana_leech", 0, 0, 100);
    public static final RegistryObject<Attribute> BOW_DRAW_SPEED = create("bow_draw_speed", 0, -50.0, 200.0);
    public static final RegistryObject<Attribute> MINING_SPEED = create("mining_speed", 0, -100.0, 200.0);
    public static final RegistryObject<Attribute> RUNIC_SHIELD = create("runic_shield", 0, 0, 1000);
    /**
     * Both runic recharge attributes default to 1 rather than 0.
     */
    public static final RegistryObject<Attribute> RUNIC_RECHARGE_RATE = create("runic_recharge_rate", 1.0, 0.0, 20.0);
    public static final RegistryObject<Attribute> RUNIC_RECHARGE_POWER = create("runic_recharge_power", 1, 0.0, 1000.0);

    private static RegistryObject<Attribute> create(String name, double defaultValue, double minValue, double maxValue) {
        // For example, the name life_steal gives the translation key
        // attribute.furattributes.life_steal.
        String descriptionId = "attribute.%s.%s".formatted("furattributes", name);
        // Registration is deferred: the supplier builds the RangedAttribute and calls
        // m_22084_(true) on it only when the register fires on the event bus.
        return REGISTRY.register(name, () -> new RangedAttribute(descriptionId, defaultValue, minValue, maxValue).m_22084_(true));
    }

    @SubscribeEvent
    public static void attachAttributes(EntityAttributeModificationEvent event) {
        // Adds each registered attribute to each entity type listed by the event, so the number of
        // add calls is the attribute count times the type count; get on each entry needs the
        // register to have been filled beforehand.
        REGISTRY.getEntries().stream().map(RegistryObject::get).forEach(attribute -> event.getTypes().forEach(type -> event.add(type, attribute)));
    }
}
