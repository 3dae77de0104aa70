/*
 * Registers ranged numeric attributes under the "furattributes" namespace through a deferred
 * register, then adds every one of them to each entity type the attribute modification event
 * offers. The static fields queue their suppliers on REGISTRY as the class loads, and register
 * hands that queue to the event bus so the suppliers run during registration. attachAttributes
 * resolves each entry with get, so it relies on registration having already run.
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

public class ModFurAttributes {
    /**
     * Static initializers run in textual order, so REGISTRY must stay declared above the attribute
     * fields; otherwise create would call register on a null field.
     */
    public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "furattributes");

    /**
     * Needs the mod event bus; without this call the queued attributes are never built and get
     * fails.
     */
    public static void register(IEventBus eventBus) {
        REGISTRY.register(eventBus);
    }

    /**
     * Every attribute has a minimum of 0; for example, crit_chance defaults to 5 and is held
     * within 0 to 100.
     */
    public static final RegistryObject<Attribute> LIFE_STEAL = create("life_steal", 0, 100);
    public static final RegistryObject<Attribute> ARMOR_SHRED = create("armor_shred", 0, 50);
    public static final RegistryObject<Attribute> CLEAVE = create("cleave", 0, 50);
    public static final RegistryObject<Attribute> CRIT_CHANCE = create("crit_chance", 5, 100);
    public static final RegistryObject<Attribute> CRIT_DAMAGE = create("crit_damage", 25, 500);
    public static final RegistryObject<Attribute> DUPLEX = create("duplex", 0, 400);
    public static final RegistryObject<Attribute> PROJ_DAMAGE = create("proj_damage", 0, 500);
    public static final RegistryObject<Attribute> PROJ_SPEED = create("proj_speed", 0, 200);
    public static final RegistryObject<Attribute> EVASION = create("evasion", 0, 100);
    public static final RegistryObject<Attribute> PASSIVE_REGENERATION = create("passive_regeneration", 0, 25);
    public static final RegistryObject<Attribute> LOOT_LUCK = create("loot_luck", 0, 100);
    public static final RegistryObject<Attribute> ANTIDOTE = create("antidote", 0, 100);
    public static final RegistryObject<Attribute> BUFF_TIME = create("buff_time", 0, 100);
    public static final RegistryObject<Attribute> SPRINT_SPEED = create("sprint_speed", 25, 1000);
    public static final RegistryObject<Attribute> DAMAGE_RESISTANCE = create("damage_resistance", 0, 100);
    public static final RegistryObject<Attribute> HUNGER_RESISTANCE = create("hunger_resistance", 0, 100);
    public static final RegistryObject<Attribute> CRIT_RESISTANCE = create("crit_resistance", 0, 100);

    private static RegistryObject<Attribute> create(String name, double defaultValue, double maxValue) {
        // For "cleave" this yields "attribute.furattributes.cleave".
        String descriptionKey = "attribute.%s.%s".formatted("furattributes", name);
        // The supplier defers building the attribute until the registry runs it.
        return REGISTRY.register(name, () -> new RangedAttribute(descriptionKey, defaultValue, 0, maxValue).m_22084_(true));
    }

    @SubscribeEvent
    public static void attachAttributes(EntityAttributeModificationEvent event) {
        // Adds one pairing for each attribute and type combination, so 17 attributes across 3
        // types make 51 add calls.
        REGISTRY.getEntries().stream().map(RegistryObject::get).forEach(attribute -> event.getTypes().forEach(type -> event.add(type, attribute)));
    }
}
