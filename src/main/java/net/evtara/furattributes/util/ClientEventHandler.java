/*
 * Wires the stats key and the runic particle into the client. ClientModBusEvents listens on the
 * mod bus at startup to register the key mapping and the particle provider. ClientForgeEvent
 * listens on the game bus and, on each key input, opens a new BookOfStatsScreen for the local
 * player when the mapping's check passes.
 */
package net.evtara.furattributes.util;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.evtara.furattributes.particles.ModParticles;
import net.evtara.furattributes.particles.RunicParticles;
import net.evtara.furattributes.screens.BookOfStatsScreen;

public class ClientEventHandler {

    @Mod.EventBusSubscriber(modid = "furattributes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {
        @SubscribeEvent
        public static void onKeyReg(RegisterKeyMappingsEvent event) {
            event.register(ModKeyBinding.OPEN_A_MENU_KEY);
        }

        @SubscribeEvent
        public static void clientSetup(RegisterParticleProvidersEvent event) {
            // Registers RunicParticles.Provider::new as the factory for the particle type held by
            // ModParticles.RUNIC_PARTICLES.
            Minecraft.m_91087_().f_91061_.m_107378_(
                    ModParticles.RUNIC_PARTICLES.get(),
                    RunicParticles.Provider::new
            );
        }
    }

    @Mod.EventBusSubscriber(modid = "furattributes", value = Dist.CLIENT)
    public static class ClientForgeEvent {

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            if (ModKeyBinding.OPEN_A_MENU_KEY.m_90859_()) {
                Minecraft.m_91087_().m_91152_(new BookOfStatsScreen(Minecraft.m_91087_().f_91074_));
            }
        }
    }
}
