/*
 * Checks the runic shield end to end. Server ticks charge a player's shield and copy it to the
 * client player, and hits drain the shield before health. A broken shield later recovers, and the
 * value survives saving, loading and the respawn clone. The client tests apply the update packet,
 * draw the HUD under several config settings, drive the rune cross-fade in
 * RunicShieldOverlay.runicHearts, and check how shield particles are placed, fade and change
 * sprite. Changes to config and ModList are undone in finally blocks, since all tests share one
 * game.
 */
package net.evtara.furattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.evtara.furattributes.attributes.ModAttributes;
import net.evtara.furattributes.capability.RunicShield;
import net.evtara.furattributes.capability.RunicShieldProvider;
import net.evtara.furattributes.client.RunicShieldData;
import net.evtara.furattributes.client.RunicShieldOverlay;
import net.evtara.furattributes.client.runic_effect.RunicParticleManager;
import net.evtara.furattributes.networking.ModPackets;
import net.evtara.furattributes.networking.packets.UpdateRunicShieldPacket;
import net.evtara.furattributes.particles.RunicParticles;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;

class RunicShieldTest {
    /**
     * Works for both client and server players, and returns null when the capability is absent.
     */
    private static RunicShield shield(Player player) {
        return player.getCapability(RunicShieldProvider.RUNIC_SHIELD).orElse(null);
    }

    @Test
    void serverShieldChargesAbsorbsBreaksRecoversAndIsSaved() {
        double x = Game.newScene();
        ServerPlayer player = Game.player(x);
        LivingEntity mob = Game.mob(x, 0, 0);
        // A zombie gets no shield capability.
        assertFalse(mob.getCapability(RunicShieldProvider.RUNIC_SHIELD).isPresent());
        Game.set(player, ModAttributes.RUNIC_SHIELD, 10);
        Game.set(player, ModAttributes.RUNIC_RECHARGE_RATE, 20);
        Game.set(player, ModAttributes.RUNIC_RECHARGE_POWER, 3);
        Game.tick(1);
        // Each tick adds the recharge power 3 up to the maximum, so the shield reads 3 after one
        // tick and 6, 9 and then 10 after three more.
        assertEquals(3, shield(player).getRunicShield());
        assertEquals(10, shield(player).getMaxShield());
        // Each tick's state reaches the client; this player is the last server player to tick.
        assertEquals(10, shield(Minecraft.m_91087_().f_91074_).getMaxShield());
        Game.tick(3);
        assertEquals(10, shield(player).getRunicShield());
        Game.set(player, ModAttributes.RUNIC_SHIELD, 7);
        Game.tick(1);
        // Lowering the maximum to 7 clips the current shield to 7 on the next tick.
        assertEquals(7, shield(player).getRunicShield());

        // The 4-point hit is fully absorbed. The hit returns false, health stays 20, and the
        // shield drops from 7 to 3, with the client copy updated before any tick.
        assertFalse(player.m_6469_(Game.hitBy(mob), 4));
        assertEquals(20, player.m_21223_());
        assertEquals(3, shield(player).getRunicShield());
        assertEquals(3, shield(Minecraft.m_91087_().f_91074_).getRunicShield());
        player.f_19802_ = 0;
        // The 8-point hit takes the 3 left in the shield, passes 5 to health (20 to 15), and marks
        // the shield broken.
        assertTrue(player.m_6469_(Game.hitBy(mob), 8));
        assertEquals(15, player.m_21223_(), 1e-4);
        assertTrue(shield(player).isBroken());
        // While broken, the shield stays at 0 for 150 ticks. The 151st tick clears the break and
        // charges 3 again.
        Game.tick(150);
        assertEquals(0, shield(player).getRunicShield());
        Game.tick(1);
        assertFalse(shield(player).isBroken());
        assertEquals(3, shield(player).getRunicShield());

        CompoundTag saved = player.m_20240_(new CompoundTag());
        ServerPlayer loaded = new ServerPlayer(Game.LOADER.level);
        loaded.m_20258_(saved);
        // Writing the player to a tag and loading that tag into a new ServerPlayer keeps the
        // shield at 3.
        assertEquals(3, shield(loaded).getRunicShield());
        ServerPlayer respawned = new ServerPlayer(Game.LOADER.level);
        // The game invalidates a dead player's capabilities before the clone.
        loaded.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, loaded, true));
        // The respawned player still gets 3, even though the capabilities of loaded were
        // invalidated before the Clone event.
        assertEquals(3, shield(respawned).getRunicShield());

        Game.set(player, ModAttributes.RUNIC_SHIELD, 0);
        Game.tick(1);
        // A maximum of 0 empties the shield on the next tick.
        assertEquals(0, shield(player).getRunicShield());
    }

    private static List<GuiGraphics.Drawn> drawn(GuiGraphics graphics, String texture) {
        return graphics.drawn.stream().filter(d -> d.what().equals(texture)).toList();
    }

    @Test
    void clientPacketAndHudShowTheShieldAsConfigured() {
        Player local = Minecraft.m_91087_().f_91074_;
        Game.set(local, ModAttributes.RUNIC_SHIELD, 20);
        ModPackets.sendToPlayer(new UpdateRunicShieldPacket(9, 20), Game.LOADER.player);
        // The packet carries a current value of 9 and a maximum of 20, and both reach the local
        // client player without a tick.
        assertEquals(9, shield(local).getRunicShield());
        assertEquals(20, shield(local).getMaxShield());

        GuiGraphics hud = Game.LOADER.renderHud(0);
        List<GuiGraphics.Drawn> hearts = drawn(hud, "furattributes:textures/overlay/runic_heart.png");
        // At 9 of 20 there are 5 runic heart icons, the first two at x 122 and 130 with y 201, so
        // the hearts step 8 pixels apart.
        assertEquals(5, hearts.size());
        assertEquals(List.of(122, 201, 130, 201), List.of(hearts.get(0).x(), hearts.get(0).y(), hearts.get(1).x(), hearts.get(1).y()));
        List<GuiGraphics.Drawn> runes = drawn(hud, "furattributes:textures/overlay/runic_shield.png");
        // The rune's u offset is 16 times the first heart's current rune, so each rune is a
        // 16-pixel column of the sheet; alpha is copied from what was drawn, so this check ignores
        // it.
        assertEquals(new GuiGraphics.Drawn("furattributes:textures/overlay/runic_shield.png", 244, 402,
                16 * RunicShieldOverlay.runicHearts[0].currentRune, 0, 0xFFFFFF, runes.get(0).alpha()), runes.get(0));
        // The "9/20" count is not drawn with the default config.
        assertTrue(hud.drawn.stream().noneMatch(d -> d.what().contains("9/20")));

        ClientConfig.RUNIC_NUMBER_COUNT.set(true);
        ClientConfig.HEART_OFFSET_X.set(10);
        ClientConfig.DISABLE_HEARTS.set(true);
        try {
            hud = Game.LOADER.renderHud(0);
            // With the number count on, hearts disabled and an x offset of 10, only the labelled
            // text is drawn, in colour 0xFFD454.
            assertEquals(List.of(new GuiGraphics.Drawn("Runic Shield: 9/20", 150, 35, 0, 0, 0xFFD454, 1)), hud.drawn);
            ClientConfig.RUNIC_TEXT_NUMBER.set(false);
            ClientConfig.DISABLE_HEARTS.set(false);
            ModList.get().ids.add("classicbar");
            hud = Game.LOADER.renderHud(0);
            // With RUNIC_TEXT_NUMBER off the label is dropped, leaving "9/20". The hearts, now
            // drawn again, start at 132, which is 122 plus the offset of 10.
            assertEquals("9/20", hud.drawn.get(0).what());
            assertEquals(132, drawn(hud, "furattributes:textures/overlay/runic_heart.png").get(0).x());
        } finally {
            ModList.get().ids.remove("classicbar");
            ClientConfig.RUNIC_NUMBER_COUNT.set(false);
            ClientConfig.RUNIC_TEXT_NUMBER.set(true);
            ClientConfig.HEART_OFFSET_X.set(0);
            ClientConfig.DISABLE_HEARTS.set(false);
        }
        local.creative = true;
        // Nothing at all is drawn for a creative player.
        assertTrue(Game.LOADER.renderHud(0).drawn.isEmpty());
        local.creative = false;
    }

    @Test
    void runesCrossFadeAndNoTwoHeartsShareARune() {
        RunicShieldData[] hearts = RunicShieldOverlay.runicHearts;
        for (int i = 0; i < hearts.length; i++) {
            hearts[i].currentRune = hearts[i].nextRune = i + 1;
            hearts[i].timeToNextRune = 1000;
            hearts[i].transitionProgress = 0;
        }
        hearts[0].nextRune = 12;
        // Every heart gets its own rune with a long wait, so only the forced cases change. Heart 0
        // fades toward rune 12, and heart 2 is made to share rune 1 with heart 0, so one tick
        // later it moves on to rune 3.
        hearts[2].currentRune = hearts[2].nextRune = 1;
        Game.tick(1);
        assertEquals(3, hearts[2].nextRune);
        Game.tick(24);
        // The fade takes 50 ticks: progress is 0.5 after 25 ticks, and after 51 ticks heart 0 has
        // switched to rune 12 with progress back at 0.
        assertEquals(0.5f, hearts[0].transitionProgress, 1e-4);
        Game.tick(26);
        assertEquals(12, hearts[0].currentRune);
        assertEquals(0, hearts[0].transitionProgress);
        hearts[5].timeToNextRune = 1;
        Game.tick(1);
        // When a wait runs out, the next one is drawn from 50 up to, but not including, 100.
        assertTrue(hearts[5].timeToNextRune >= 50 && hearts[5].timeToNextRune < 100);
    }

    @Test
    void shieldParticlesFaceTheAttackerAndFade() {
        List<Particle> particles = Minecraft.m_91087_().f_91061_.particles;
        particles.clear();
        // Forty particles are spawned for an attacker at x 10. Each sits 0.75 from the point (0,
        // centerY, 0), where centerY is half the value read from the client player, on the
        // attacker's side (x ≥ 0) and not below that point.
        RunicParticleManager.spawnShieldParticles(new Vec3(10, 0, 0), 40);
        assertEquals(40, particles.size());
        double centerY = Minecraft.m_91087_().f_91074_.m_20192_() / 2;
        for (Particle p : particles) {
            assertTrue(p instanceof RunicParticles && p.f_107212_ >= 0 && p.f_107213_ >= centerY);
            assertEquals(0.75, Math.sqrt(p.f_107212_ * p.f_107212_ + Math.pow(p.f_107213_ - centerY, 2) + p.f_107214_ * p.f_107214_), 1e-9);
        }
        int[] picks = { 0 };
        TextureAtlasSprite sprite = new TextureAtlasSprite(new ResourceLocation("furattributes", "runic_particles"));
        // The provider's sprite picker counts its calls: 2 after 4 ticks and 4 after 16.
        Particle particle = new RunicParticles.Provider(random -> {
            picks[0]++;
            return sprite;
        }).m_6966_(new SimpleParticleType(false), Minecraft.m_91087_().f_91073_, 0, 0, 0, 0, 0, 0);
        particles.add(particle);
        Game.tick(4);
        // The checked value falls by 1/16 each tick, reading 0.75 after 4 ticks and 0 after 16,
        // and the next tick removes the particle from the list.
        assertEquals(0.75f, particle.f_107230_, 1e-6);
        assertEquals(2, picks[0]);
        Game.tick(12);
        assertEquals(0f, particle.f_107230_, 1e-6);
        assertEquals(4, picks[0]);
        Game.tick(1);
        assertTrue(particle.removed && particles.isEmpty());
    }
}
