// Stand-in for Minecraft's vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12313_ = new SoundEvent(new ResourceLocation("entity.player.attack.crit"));
    public static final SoundEvent f_11893_ = new SoundEvent(new ResourceLocation("entity.player.attack.nodamage"));
}
