/*
 * Checks, through the shared Game.LOADER world, what the mod's start-up left in the game
 * registries: its attributes, one particle type, two sounds, one key mapping, the runic shield
 * capability, the client config and the packet channel. Most checks compare exact lists, so any
 * added or reordered registration fails until the expected values change.
 */
package net.evtara.furattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.evtara.furattributes.capability.RunicShieldProvider;
import net.evtara.furattributes.networking.packets.UpdateRunicShieldPacket;
import net.evtara.furattributes.util.ModKeyBinding;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {
    @Test
    void startRegistersEverythingOnceAndGivesEveryEntityTheAttributes() {
        LivingEntity mob = EntityType.ZOMBIE.m_20615_(Game.LOADER.level);
        // Only keys in the furattributes namespace count, so attributes registered by other mods
        // stay out of the 25.
        List<Attribute> mine = ForgeRegistries.ATTRIBUTES.getValues().stream()
                .filter(a -> ForgeRegistries.ATTRIBUTES.getKey(a).namespace().equals("furattributes")).toList();
        assertEquals(25, mine.size());
        for (Attribute attribute : mine) {
            String name = ForgeRegistries.ATTRIBUTES.getKey(attribute).path();
            // The description id is built from the registry path, so renaming an entry means its
            // translation key must change to match.
            assertEquals("attribute.furattributes." + name, attribute.m_22087_());
            // Passing the name as the message shows which attribute the player or the zombie
            // lacks.
            assertTrue(Game.LOADER.player.m_21204_().m_22171_(attribute) && mob.m_21204_().m_22171_(attribute), name);
        }
        // The older copy, ModFurAttributes, registers nothing beside them.
        assertNull(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("furattributes", "antidote")));
        // Index 3 follows the registry's iteration order, so reordering the attribute
        // registrations changes which attribute this 5.0 checks.
        assertEquals(5.0, Game.LOADER.player.m_21133_(mine.get(3)));

        // List equality checks order as well as content, so a second particle type from anywhere
        // fails here.
        assertEquals(List.of(new ResourceLocation("furattributes", "runic_particles")),
                ForgeRegistries.PARTICLE_TYPES.getValues().stream().map(ForgeRegistries.PARTICLE_TYPES::getKey).toList());
        assertEquals(List.of(new ResourceLocation("furattributes", "shield_broken"), new ResourceLocation("furattributes", "shield_absorb")),
                ForgeRegistries.SOUND_EVENTS.getValues().stream().map(ForgeRegistries.SOUND_EVENTS::getKey).toList());
        assertEquals(List.of(ModKeyBinding.OPEN_A_MENU_KEY), Minecraft.m_91087_().keyMappings);
        assertTrue(RunicShieldProvider.RUNIC_SHIELD.isRegistered());
        assertSame(ClientConfig.CLIENT_CONFIG_SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
        assertEquals(0, NetworkRegistry.CHANNELS.get(new ResourceLocation("furattributes", "messages")).indices.get(UpdateRunicShieldPacket.class));
    }
}
