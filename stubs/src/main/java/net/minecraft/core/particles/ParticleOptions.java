// Stand-in for Minecraft's particle options: the type they spawn.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
