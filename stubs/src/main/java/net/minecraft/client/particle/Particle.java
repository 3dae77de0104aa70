// Stand-in for Minecraft's particle: position, motion, colour, alpha, age and lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected final RandomSource f_107223_ = new RandomSource();
    public double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    public int f_107224_;
    /**
     * Fixed at 60 ticks; the game's particle draws a random lifetime.
     */
    protected int f_107225_ = 60;
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1;
    public float f_107230_ = 1;
    protected float f_172258_ = 0.98F;
    public boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        f_107208_ = level;
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
        f_107215_ = xSpeed;
        f_107216_ = ySpeed;
        f_107217_ = zSpeed;
    }

    public void m_5989_() {
        if (f_107224_++ >= f_107225_) {
            removed = true;
            return;
        }
        // No gravity or collision here, unlike the game's tick.
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public abstract ParticleRenderType m_7556_();
}
