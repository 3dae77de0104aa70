// Stand-in for Minecraft's entity types: size, factory and, for living ones, the attributes they were given.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private static final List<EntityType<? extends LivingEntity>> LIVING = new ArrayList<>();
    public static final EntityType<Player> PLAYER = living(new EntityType<>("player", null, 0.6f, 1.8f));
    /**
     * Zombies are plain LivingEntity instances here, with no AI or zombie behaviour.
     */
    public static final EntityType<LivingEntity> ZOMBIE = living(new EntityType<>("zombie", LivingEntity::new, 0.6f, 1.95f));
    public static final EntityType<AbstractArrow> ARROW = new EntityType<>("arrow", AbstractArrow::new, 0.5f, 0.5f);
    public static final EntityType<ThrownTrident> TRIDENT = new EntityType<>("trident", ThrownTrident::new, 0.5f, 0.5f);

    public final String name;
    private final BiFunction<EntityType<T>, Level, T> factory;
    final float width;
    final float height;
    public final List<Attribute> attributes = new ArrayList<>();

    private EntityType(String name, BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.name = name;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends LivingEntity> EntityType<T> living(EntityType<T> type) {
        // Living types get only these four attributes, at their plain defaults, unlike Minecraft,
        // which gives living entities more and gives zombies 2 armor.
        type.attributes.addAll(List.of(Attributes.MAX_HEALTH, Attributes.ARMOR, Attributes.f_22285_, Attributes.MOVEMENT_SPEED));
        LIVING.add(type);
        return type;
    }

    public static List<EntityType<? extends LivingEntity>> livingTypes() {
        return List.copyOf(LIVING);
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.apply(this, level);
    }
}
