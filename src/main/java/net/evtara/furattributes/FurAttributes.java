/*
 * Mod entry point that Forge builds for the id furattributes. It passes the mod event bus to the
 * attribute, particle and sound registries, opens the packet channel, and adds
 * ModEventsHandler.onRegisterCapabilities as a listener on that same bus. It then registers the
 * client config spec. Only when Ars Nouveau or Iron's Spellbooks is loaded does it put an
 * IronArsModCompat handler on the global Forge bus.
 */
package net.evtara.furattributes;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.evtara.furattributes.attributes.IronArsModCompat;
import net.evtara.furattributes.attributes.ModAttributes;
import net.evtara.furattributes.networking.ModPackets;
import net.evtara.furattributes.particles.ModParticles;
import net.evtara.furattributes.util.ModEventsHandler;
import net.evtara.furattributes.util.ModSounds;

@Mod("furattributes")
public class FurAttributes {

    public FurAttributes() {
        // Registries and the capability listener go on this mod bus, while the compat handler
        // below goes on MinecraftForge.EVENT_BUS, which carries gameplay events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModAttributes.register(modEventBus);
        ModParticles.register(modEventBus);
        ModSounds.register(modEventBus);
        ModPackets.register();
        modEventBus.addListener(ModEventsHandler::onRegisterCapabilities);

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.CLIENT_CONFIG_SPEC);

        // Mana leech only has a mana pool to fill when one of the two magic mods is present.
        if (ModList.get().isLoaded("ars_nouveau") || ModList.get().isLoaded("irons_spellbooks")) {
            MinecraftForge.EVENT_BUS.register(new IronArsModCompat());
        }
    }
}
