/*
 * Checks the combat attributes through real hits. Each test builds its own scene with
 * Game.newScene, sets attribute values with Game.set, strikes zombies or players with sources from
 * Game.hitBy, and compares the health left against a starting 20. The cases cover crits against
 * crit resistance, cleave splash, life steal, evasion rolls fixed through Game.seedFor, passive
 * regeneration on a tick counter, and extra loot rolls for a player's kill.
 */
package net.evtara.furattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import net.evtara.furattributes.attributes.ModAttributes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

class CombatJobsTest {
    /**
     * A crit chance of 100 makes every hit critical in the tests below, and 0 makes none critical.
     */
    private static ServerPlayer attacker(double x, double critChance) {
        ServerPlayer player = Game.player(x);
        Game.set(player, ModAttributes.CRIT_CHANCE, critChance);
        return player;
    }

    /**
     * A new zombie for each call means every measurement starts from full health; the result is 20
     * minus what is left after a 10-point hit.
     */
    private static float damageDealt(ServerPlayer player, double critResistance) {
        LivingEntity target = Game.mob(player.m_20185_(), 0, 0);
        Game.set(target, ModAttributes.CRIT_RESISTANCE, critResistance);
        target.m_6469_(Game.hitBy(player), 10);
        return 20 - target.m_21223_();
    }

    @Test
    void criticalStrikeReplacesVanillaCrits() {
        ServerPlayer player = attacker(Game.newScene(), 100);
        CriticalHitEvent vanilla = new CriticalHitEvent(player);
        MinecraftForge.EVENT_BUS.post(vanilla);
        // Once the mod handles crits, Forge's vanilla critical-hit event is denied even at 100
        // chance, so the vanilla crit does not also apply.
        assertEquals(Event.Result.DENY, vanilla.getResult());

        Game.set(player, ModAttributes.CRIT_DAMAGE, 50);
        Game.LOADER.level.playedSounds.clear();
        // Crit damage 50 turns the 10-point hit into 15 and plays exactly one sound. Crit
        // resistance 20 brings the same crit down to 12, and resistance 100 brings it to 11, which
        // is still above the base 10.
        assertEquals(15, damageDealt(player, 0), 1e-4);
        assertEquals(List.of(SoundEvents.f_12313_), Game.LOADER.level.playedSounds);
        assertEquals(12, damageDealt(player, 20), 1e-4);
        assertEquals(11, damageDealt(player, 100), 1e-4);
        Game.set(player, ModAttributes.CRIT_CHANCE, 0);
        assertEquals(10, damageDealt(player, 0), 1e-4);
    }

    @Test
    void cleaveSplashesNearbyLivingEntitiesWithoutCritOrLifeSteal() {
        // The loop runs once without a crit and once with a sure crit. With crit damage 100 the
        // hit is therefore 8 or 16.
        for (boolean crit : new boolean[] { false, true }) {
            double x = Game.newScene();
            ServerPlayer player = attacker(x, crit ? 100 : 0);
            // The attacker stands within the cleave's reach and is not hit by it.
            player.m_6034_(x - 2, 0, 0);
            Game.set(player, ModAttributes.CLEAVE, 25);
            Game.set(player, ModAttributes.CRIT_DAMAGE, 100);
            Game.set(player, ModAttributes.LIFE_STEAL, 100);
            player.setHealth(1);
            LivingEntity target = Game.mob(x, 0, 0);
            LivingEntity near = Game.mob(x + 3, 0, 0);
            LivingEntity above = Game.mob(x, 3, 0);
            LivingEntity far = Game.mob(x, 0, 4);
            target.m_6469_(Game.hitBy(player), 8);
            // Cleave 25 splashes a quarter of the final hit, so the zombie 3 blocks away along x
            // takes 2 or 4. The zombies placed 3 up and 4 along z stay at 20.
            float hit = crit ? 16 : 8;
            assertEquals(20 - hit, target.m_21223_(), 1e-4);
            assertEquals(20 - hit / 4, near.m_21223_(), 1e-4);
            assertEquals(20, above.m_21223_());
            assertEquals(20, far.m_21223_());
            // Life steal 100 heals by the main hit alone, raising health from 1 to 9 or 17, so
            // damage from the splash adds no healing.
            assertEquals(1 + hit, player.m_21223_(), 1e-4);
        }
    }

    @Test
    void lifeStealHealsAShareOfTheDamageDealt() {
        // Life steal 5 heals 5% of the 10 damage dealt, so health goes from 10 to 10.5.
        ServerPlayer player = attacker(Game.newScene(), 0);
        Game.set(player, ModAttributes.LIFE_STEAL, 5);
        player.setHealth(10);
        Game.mob(player.m_20185_(), 0, 0).m_6469_(Game.hitBy(player), 10);
        assertEquals(10.5f, player.m_21223_(), 1e-4);
    }

    @Test
    void evasionDodgesLivingAttackersByItsRate() {
        double x = Game.newScene();
        ServerPlayer player = Game.player(x);
        LivingEntity mob = Game.mob(x, 0, 0);
        Game.set(player, ModAttributes.EVASION, 100);
        // Evasion 100 dodges with a chance of 5/6 * 0.8, just above 0.666.
        player.m_217043_().setSeed(Game.seedFor(Random::nextFloat, 0.6, 0.666));
        Game.LOADER.level.playedSounds.clear();
        // A first roll in [0.6, 0.666) falls under the dodge chance. The hit therefore returns
        // false, health stays 20, and one sound plays.
        assertFalse(player.m_6469_(Game.hitBy(mob), 5));
        assertEquals(20, player.m_21223_());
        assertEquals(List.of(SoundEvents.f_11893_), Game.LOADER.level.playedSounds);
        player.f_19802_ = 0;
        // A roll of 0.667 or more is just above the dodge chance, so this hit lands.
        player.m_217043_().setSeed(Game.seedFor(Random::nextFloat, 0.667, 0.7));
        assertTrue(player.m_6469_(Game.hitBy(mob), 5));
        player.f_19802_ = 0;
        Game.set(player, ModAttributes.EVASION, 0);
        // With evasion 0 even a roll under 0.01 does not dodge, and the two 5-point hits that
        // landed leave 10.
        player.m_217043_().setSeed(Game.seedFor(Random::nextFloat, 0, 0.01));
        assertTrue(player.m_6469_(Game.hitBy(mob), 5));
        assertEquals(10, player.m_21223_());
    }


    @Test
    void passiveRegenerationHealsEveryFiftiethTickWithExhaustion() {
        ServerPlayer player = Game.player(Game.newScene());
        ServerPlayer starving = Game.player(Game.newScene());
        for (ServerPlayer p : List.of(player, starving)) {
            Game.set(p, ModAttributes.PASSIVE_REGENERATION, 5);
            p.setHealth(10);
            p.f_19797_ = 0;
        }
        starving.m_36324_().setFoodLevel(0);
        // For 49 ticks nothing heals. On the 50th tick the fed player gains 1 point and 1.0
        // exhaustion, while the player at food 0 stays at 10.
        Game.tick(49);
        assertEquals(10, player.m_21223_());
        Game.tick(1);
        assertEquals(11, player.m_21223_(), 1e-4);
        assertEquals(1.0f, player.m_36324_().getExhaustionLevel(), 1e-6);
        assertEquals(10, starving.m_21223_());
    }

    @Test
    void lootLuckRollsTheLootTableAgainForAPlayersKill() {
        double x = Game.newScene();
        ServerPlayer player = Game.player(x);
        // Loot luck 100 rolls the zombie table a second time, so a table holding one bone drops
        // two.
        Game.set(player, ModAttributes.LOOT_LUCK, 100);
        LivingEntity mob = Game.mob(x, 0, 0);
        Item bone = new Item();
        Game.LOADER.server.m_278653_().tables.put(new ResourceLocation("entities/zombie"), new LootTable(List.of(new ItemStack(bone))));
        mob.m_6469_(Game.hitBy(player), 100);
        assertEquals(List.of(bone, bone), mob.spawnedItems.stream().map(ItemStack::m_41720_).toList());

        LivingEntity other = Game.mob(x, 0, 0);
        // The same kill by another zombie rolls the table only once, leaving one item.
        other.m_6469_(Game.hitBy(Game.mob(x, 0, 10)), 100);
        assertEquals(1, other.spawnedItems.size());
    }
}
