/*
 * Checks projectile and utility attributes. shoot sets an arrow or trident's owner and motion and
 * adds it to the level beside the owner at height 1, and arrowsOf lists the level's projectiles
 * owned by one player. Duplex copying depends on ticks and a seeded roll, while projectile speed
 * and damage are already applied right after the spawn. Heal amplifier, draw speed and mining
 * speed are checked through a direct heal call or posted Forge events.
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

class ProjectileAndUtilityJobsTest {
    private static <T extends AbstractArrow> T shoot(EntityType<T> type, ServerPlayer owner, Vec3 motion) {
        T arrow = type.m_20615_(Game.LOADER.level);
        arrow.m_5602_(owner);
        arrow.m_20256_(motion);
        return Game.spawn(arrow, owner.m_20185_(), 1, 0);
    }

    private static List<AbstractArrow> arrowsOf(ServerPlayer owner) {
        return Game.LOADER.level.entities.stream().filter(e -> e instanceof AbstractArrow a && a.m_19749_() == owner).map(e -> (AbstractArrow) e).toList();
    }

    @Test
    void duplexCopiesProjectilesOnceAndLetsCopiesHitAgain() {
        ServerPlayer player = Game.player(Game.newScene());
        Game.set(player, ModAttributes.DUPLEX, 50);
        Game.set(player, ModAttributes.PROJ_SPEED, 50);
        // The seed makes the player's first double roll fall under 0.5, which at duplex 50 means
        // the projectile gets a copy.
        player.m_217043_().setSeed(Game.seedFor(Random::nextDouble, 0, 0.5));
        AbstractArrow arrow = shoot(EntityType.ARROW, player, new Vec3(0, 0, 2));
        Game.tick(1);
        assertEquals(1, arrowsOf(player).size());
        // There is no copy after the first tick; the second tick adds it.
        Game.tick(1);
        AbstractArrow copy = arrowsOf(player).get(1);
        // The copy is 4 behind the first arrow on z and moves at 3, which is the shot's 2 raised
        // by projectile speed 50. It cannot be picked up, and it carries the duplicated flag.
        assertEquals(arrow.m_20189_() - 4, copy.m_20189_(), 1e-9);
        assertEquals(3, copy.m_20184_().f_82481_, 1e-9);
        assertEquals(2.0, copy.m_36789_(), 1e-9);
        assertEquals(AbstractArrow.Pickup.DISALLOWED, copy.f_36705_);
        assertTrue(copy.getPersistentData().m_128471_("duplicated"));
        // Three more ticks add nothing, so each projectile is copied at most once.
        Game.tick(3);
        assertEquals(2, arrowsOf(player).size());

        ServerPlayer fan = Game.player(Game.newScene());
        Game.set(fan, ModAttributes.DUPLEX, 250);
        fan.m_217043_().setSeed(Game.seedFor(Random::nextDouble, 0, 0.5));
        shoot(EntityType.ARROW, fan, new Vec3(0, 0, 2));
        // At duplex 250 the three copies exist straight after shoot, before any tick.
        List<AbstractArrow> fanned = arrowsOf(fan);
        assertEquals(4, fanned.size());
        // The copies join the level inside the original's join event, so they come first, at -2.5, 2.5 and 7.5 degrees.
        assertEquals(2 * Math.sin(Math.toRadians(2.5)), fanned.get(0).m_20184_().f_82479_, 1e-9);
        // The x motion is -2 × sin of the copy's angle, so -2.5° gives +2 × sin 2.5° and 7.5°
        // gives -2 × sin 7.5°.
        assertEquals(-2 * Math.sin(Math.toRadians(7.5)), fanned.get(2).m_20184_().f_82479_, 1e-9);
        assertEquals(2.0, fanned.get(0).m_36789_(), 1e-9);
        shoot(EntityType.TRIDENT, fan, new Vec3(0, 0, 2));
        Game.tick(2);
        // The trident gets no copy here: four arrows plus the trident make 5.
        assertEquals(5, arrowsOf(fan).size());

        LivingEntity target = Game.mob(fan.m_20185_(), 0, 0);
        // Two copies both hurt the same target one after the other, while a plain arrow from the
        // same owner right after them is refused.
        assertTrue(target.m_6469_(Game.hitBy(fanned.get(0), fan), 1));
        assertTrue(target.m_6469_(Game.hitBy(fanned.get(1), fan), 1));
        AbstractArrow plain = EntityType.ARROW.m_20615_(Game.LOADER.level);
        plain.m_5602_(fan);
        assertFalse(target.m_6469_(Game.hitBy(plain, fan), 1));
    }

    @Test
    void projectileSpeedAndDamageScaleAPlayersShots() {
        ServerPlayer player = Game.player(Game.newScene());
        Game.set(player, ModAttributes.PROJ_SPEED, 50);
        Game.set(player, ModAttributes.PROJ_DAMAGE, 50);
        AbstractArrow arrow = shoot(EntityType.ARROW, player, new Vec3(0, 0, 3));
        // Projectile speed 50 lengthens the motion from 3 to 4.5, and projectile damage 50 takes
        // the arrow's 2.0 to 3.0.
        assertEquals(4.5, arrow.m_20184_().m_82553_(), 1e-9);
        assertEquals(3.0, arrow.m_36789_(), 1e-9);
    }

    @Test
    void healAmplifierRaisesHeals() {
        LivingEntity mob = Game.mob(Game.newScene(), 0, 0);
        Game.set(mob, ModAttributes.HEAL_AMPLIFIER, 25);
        mob.setHealth(10);
        mob.m_5634_(4);
        // Heal amplifier 25 turns the 4-point heal into 5, so health goes from 10 to 15.
        assertEquals(15, mob.m_21223_(), 1e-4);
    }

    /**
     * Sets the draw speed and the player's tick count, posts a use-item tick event that starts at
     * 100, and returns the duration the handlers leave.
     */
    private static int drawTick(ServerPlayer player, Item item, double drawSpeed, int tickCount) {
        Game.set(player, ModAttributes.BOW_DRAW_SPEED, drawSpeed);
        player.f_19797_ = tickCount;
        LivingEntityUseItemEvent.Tick event = new LivingEntityUseItemEvent.Tick(player, new ItemStack(item), 100);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getDuration();
    }

    @Test
    void bowDrawSpeedChangesUseDurationOfBowsAndCrossbowsOnly() {
        ServerPlayer player = Game.player(Game.newScene());
        Item bow = new BowItem();
        Item taggedBow = new Item();
        taggedBow.tags.add(Tags.Items.TOOLS_BOWS);
        Item tetraCrossbow = new Item();
        Item stick = new Item();
        ForgeRegistries.ITEMS.register(new ResourceLocation("bow"), bow);
        ForgeRegistries.ITEMS.register(new ResourceLocation("other", "bow"), taggedBow);
        ForgeRegistries.ITEMS.register(new ResourceLocation("tetra", "modular_crossbow"), tetraCrossbow);
        ForgeRegistries.ITEMS.register(new ResourceLocation("stick"), stick);
        // Draw speed 50 means half an extra tick per tick, so the duration drops by 1 at count 10
        // and not at 11. At 150 it drops 2 at count 10 and 1 at count 11, at 200 it drops 2, and
        // at -50 it rises by 1 at count 10 only.
        assertEquals(99, drawTick(player, bow, 50, 10));
        assertEquals(100, drawTick(player, bow, 50, 11));
        // The attribute ranges from -50 to 200.
        assertEquals(98, drawTick(player, taggedBow, 150, 10));
        assertEquals(99, drawTick(player, tetraCrossbow, 150, 11));
        assertEquals(98, drawTick(player, bow, 200, 11));
        assertEquals(101, drawTick(player, bow, -50, 10));
        assertEquals(100, drawTick(player, bow, -50, 11));
        // The stick is not a bow: it has no BowItem class, no bows tag and none of the listed ids,
        // so its duration stays at 100.
        assertEquals(100, drawTick(player, stick, 150, 10));
    }

    @Test
    void miningSpeedScalesBreakSpeed() {
        ServerPlayer player = Game.player(Game.newScene());
        // Each pair holds the attribute value and the speed expected from a base of 2. A value of
        // 30 gives 2 × 1.3 = 2.6 and -30 gives 1.4, while 0.5 leaves exactly 2 rather than 2.01.
        for (double[] c : new double[][] { { 30, 2.6 }, { -30, 1.4 }, { 0.5, 2 } }) {
            Game.set(player, ModAttributes.MINING_SPEED, c[0]);
            PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, 2);
            MinecraftForge.EVENT_BUS.post(event);
            assertEquals(c[1], event.getNewSpeed(), 1e-6);
        }
    }
}
