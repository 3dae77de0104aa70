package net.evtara.furattributes;

import java.util.Random;
import java.util.function.ToDoubleFunction;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.RegistryObject;

/** The mod started once through the stand-in loader, shared by the tests, with helpers to set up a scene. */
final class Game {
    static final StandInLoader LOADER = start();
    private static double nextX = 0;

    private static StandInLoader start() {
        try {
            return new StandInLoader("ars_nouveau", "irons_spellbooks");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each scene stands 100 blocks from the last, so no cleave reaches another test's entities. */
    static double newScene() {
        return nextX += 100;
    }

    static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    static ServerPlayer player(double x) {
        return spawn(new ServerPlayer(LOADER.level), x, 0, 20);
    }

    static LivingEntity mob(double x, double y, double z) {
        return spawn(EntityType.ZOMBIE.m_20615_(LOADER.level), x, y, z);
    }

    static void set(LivingEntity entity, RegistryObject<Attribute> attribute, double value) {
        entity.m_21051_(attribute.get()).m_22100_(value);
    }

    static DamageSource hitBy(Entity direct, Entity causing) {
        return new DamageSource(LOADER.level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), direct, causing);
    }

    static DamageSource hitBy(Entity attacker) {
        return hitBy(attacker, attacker);
    }

    /** A seed whose first roll falls from the first bound up to, not including, the second. */
    static long seedFor(ToDoubleFunction<Random> roll, double from, double to) {
        for (long seed = 0; ; seed++) {
            double first = roll.applyAsDouble(new Random(seed));
            if (first >= from && first < to) return seed;
        }
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) LOADER.tick();
    }
}
