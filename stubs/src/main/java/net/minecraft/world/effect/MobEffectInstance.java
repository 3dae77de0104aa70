// Stand-in for Minecraft's effect instance: effect, duration, amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect f_19502_;
    private int f_19503_;
    private int f_19504_;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        f_19502_ = effect;
        f_19503_ = duration;
        f_19504_ = amplifier;
    }

    public MobEffect m_19544_() {
        return f_19502_;
    }

    /**
     * Never counts down in this stub, unlike Minecraft's ticking instance.
     */
    public int m_19557_() {
        return f_19503_;
    }

    public int m_19564_() {
        return f_19504_;
    }
}
