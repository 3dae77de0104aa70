/*
 * Advances the rune animation of the overlay's shared heart array once per client tick, in the end
 * phase. For each heart it keeps the runes distinct from those of earlier hearts, cross-fades the
 * current rune toward the next one, and after a random delay picks a new target rune.
 * RunicShieldOverlay reads the same array when drawing.
 */
package net.evtara.furattributes.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "furattributes", value = Dist.CLIENT)
public class ClientRendererEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.START) return;
        Set<Integer> usedRunes = new HashSet<>();

        for (int i = 0; i < RunicShieldOverlay.MAX_RUNIC_HEARTS; i++) {
            RunicShieldData data = RunicShieldOverlay.runicHearts[i];
            // A rune already shown by an earlier heart moves on to the next free one
            if (usedRunes.contains(data.currentRune)) {
                int candidate = data.currentRune;
                int shift = 1;

                // Searches forward, wrapping at 16, for the first rune not yet taken; for example,
                // rune 15 with rune 0 taken gives 1. The loop ends because at most 10 of the 16
                // values can be taken.
                while (usedRunes.contains((candidate + shift) % 16)) {
                    shift++;
                }
                candidate = (candidate + shift) % 16;

                data.nextRune = candidate;
            }

            usedRunes.add(data.currentRune);
            if (data.currentRune != data.nextRune) {
                // Fades by 0.02 per tick, so one change takes 50 ticks.
                data.transitionProgress += 0.02f;
                if (data.transitionProgress >= 1.0f) {
                    data.currentRune = data.nextRune;
                    data.transitionProgress = 0.0f;
                }
            }
            data.timeToNextRune--;
            if (data.timeToNextRune <= 0) {
                // Waits 50 to 99 ticks between choices; a new target is picked only when no fade
                // is running.
                data.timeToNextRune = 50 + (int) (Math.random() * 50);
                if (data.currentRune == data.nextRune) {
                    data.nextRune = (int) (Math.random() * 16);
                    data.transitionProgress = 0f;
                }
            }
        }
    }
}
