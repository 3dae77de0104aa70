/*
 * Registers the runic particle type in the "furattributes" namespace through a DeferredRegister.
 * `register` must be given the mod event bus, or the entry is never created.
 */
package net.evtara.furattributes.particles;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "furattributes");

    /**
     * `get()` only returns the type after registration has run; RunicParticleManager calls it when
     * spawning.
     */
    public static final RegistryObject<SimpleParticleType> RUNIC_PARTICLES =
            ModParticles.PARTICLE_TYPES.register("runic_particles", () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
