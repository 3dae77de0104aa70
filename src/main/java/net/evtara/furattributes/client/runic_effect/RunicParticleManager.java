/*
 * Spawns runic particles on the upper half of a sphere around the local player, on the side facing
 * an attacker position. It returns early, spawning nothing, when the player field is null or
 * `m_5776_` is false. `count` sets how many particles are placed, so zero or a negative count
 * spawns none.
 */
package net.evtara.furattributes.client.runic_effect;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.evtara.furattributes.particles.ModParticles;

@OnlyIn(Dist.CLIENT)
public class RunicParticleManager {
    public static void spawnShieldParticles(Vec3 attackerPos, int count) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        Level level = player.m_9236_();
        if (!level.m_5776_()) return;

        double centerX = player.m_20185_();
        double centerY = player.m_20186_() + player.m_20192_() / 2;
        double centerZ = player.m_20189_();

        double dx = attackerPos.f_82479_ - centerX;
        double dz = attackerPos.f_82481_ - centerZ;
        // Horizontal angle from the player to the attacker, for example 0 when the attacker is
        // straight along +X and π/2 when straight along +Z.
        double baseAngle = Math.atan2(dz, dx);

        double radius = 0.75;

        // Spawne Partikel
        for (int i = 0; i < count; i++) {

            // Spawnen den Partikel um den Spieler über den Schild laufend
            double yOffset = ThreadLocalRandom.current().nextDouble() * radius;
            // yOffset lies in [0, 0.75), so only the upper half is used, and this radius keeps the
            // point on the sphere: yOffset 0.45 gives sqrt(0.5625 - 0.2025) = 0.6.
            double horizontalRadius = Math.sqrt(radius * radius - yOffset * yOffset);

            // Offset in [-π/2, π/2), so particles cover the half of the dome that faces the
            // attacker.
            double angleOffset = (ThreadLocalRandom.current().nextDouble() - 0.5) * Math.PI;
            double angle = baseAngle + angleOffset;

            double posX = centerX + horizontalRadius * Math.cos(angle);
            double posY = centerY + yOffset;
            double posZ = centerZ + horizontalRadius * Math.sin(angle);

            // Zero velocity keeps each particle where it was placed.
            double vx = 0;
            double vy = 0;
            double vz = 0;

            level.m_7106_(ModParticles.RUNIC_PARTICLES.get(), posX, posY, posZ, vx, vy, vz);
        }
    }
}
