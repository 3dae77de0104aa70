/*
 * Defers registration of two sound events in the furattributes namespace until register attaches
 * the deferred register to a mod event bus. The RegistryObject fields resolve only after that
 * registration has run.
 */
package net.evtara.furattributes.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_TYPES =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "furattributes");

    /**
     * These initialisers call SOUND_TYPES, so they rely on it being declared, and thus
     * initialised, above them.
     */
    public static final RegistryObject<SoundEvent> SHIELD_BROKEN = registerSoundEvent("shield_broken");
    public static final RegistryObject<SoundEvent> SHIELD_ABSORB = registerSoundEvent("shield_absorb");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // Each supplier builds its event from the furattributes namespace plus the given name,
        // e.g. shield_broken becomes furattributes:shield_broken.
        return SOUND_TYPES.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("furattributes", name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_TYPES.register(eventBus); // Register the sound events
    }
}
