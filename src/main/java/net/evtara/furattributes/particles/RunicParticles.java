/*
 * Client particle that draws sprites from a SpriteSet and fades linearly to transparent over its
 * life. It picks a sprite again every fourth step. Provider builds one per spawn request, and
 * every particle it builds shares that Provider's SpriteSet.
 */
package net.evtara.furattributes.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class RunicParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    protected RunicParticles(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet spriteSet) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
        this.spriteSet = spriteSet;

        this.f_172258_ = 0.8F;
        this.f_107215_ = pXSpeed;
        this.f_107216_ = pYSpeed;
        this.f_107217_ = pZSpeed;
        this.f_107663_ *= 0.9F;
        // 16 is the denominator fadeOut uses, so alpha drops by 1/16 for each step of `f_107224_`.
        this.f_107225_ = 16;
        this.m_108335_(spriteSet);
        this.f_107227_ = 1.0F;
        this.f_107228_ = 0.67F;
        this.f_107229_ = 0.25F;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    // Alpha drops linearly from 1 to 0 over the particle's lifetime
    private void fadeOut() {
        // At `f_107224_` 4 this gives 1 - 4/16 = 0.75, and at 16 it gives 0.
        this.f_107230_ = (-(1/(float)f_107225_) * f_107224_ + 1);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Runs after `super.m_5989_()`, so the fade reads `f_107224_` as that call left it.
        fadeOut();

        // The sprite is picked again only when `f_107224_` is a multiple of 4 below `f_107225_`,
        // that is at 0, 4, 8 and 12, but not at 16.
        if (f_107224_ % 4 != 0) {
            return;
        }

        if (f_107224_ < f_107225_) {
            this.m_108335_(spriteSet);
        }

    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet sprites;
        /**
         * One SpriteSet per Provider, handed to every particle it creates.
         */
        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public @Nullable Particle m_6966_(SimpleParticleType simpleParticleType, ClientLevel clientLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The particle type argument is ignored; position and speeds pass straight through to
            // the particle.
            return new RunicParticles(clientLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
