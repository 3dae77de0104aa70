/*
 * Draws the local player's runic shield after the health overlay, or after the classicbar overlay
 * when that mod is loaded. It shows an optional numeric readout, then up to ten pulsing heart
 * icons with a rune drawn over each. The heart count comes from the current shield points weighed
 * against the RUNIC_SHIELD attribute, and the heart alpha pulses with game time. The runes and
 * their cross-fade come from the shared runicHearts array that ClientRendererEvents advances each
 * tick. Nothing is drawn when the shield capability is absent or holds zero points.
 */
package net.evtara.furattributes.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.evtara.furattributes.ClientConfig;
import net.evtara.furattributes.attributes.ModAttributes;
import net.evtara.furattributes.capability.RunicShieldProvider;

import tfar.classicbar.EventHandler;

@Mod.EventBusSubscriber(modid = "furattributes", value = Dist.CLIENT)
public class RunicShieldOverlay {

    // Maximum number of Runic Hearts
    public static final int MAX_RUNIC_HEARTS = 10;

    /**
     * Shared with ClientRendererEvents, which changes these entries every tick; entry i drives the
     * rune on heart i.
     */
    public static RunicShieldData[] runicHearts = new RunicShieldData[MAX_RUNIC_HEARTS];

    private static final float MIN_ALPHA = 0.5F;
    private static final float MAX_ALPHA = 1.0F;
    private static final float SPEED = 0.085F;
    /**
     * Each heart gets a random phase in [0, 2π), so the hearts do not pulse in step.
     */
    private static final float[] timeOffsets = new float[MAX_RUNIC_HEARTS];
    private static final ResourceLocation RUNIC_TEXTURE;
    private static final ResourceLocation RUNIC_HEART_TEXTURE;

    static {
        for (int i = 0; i < MAX_RUNIC_HEARTS; i++) {
            timeOffsets[i] = (float) (Math.random() * Math.PI * 2);
        }

        List<Integer> numbers = new ArrayList<>();

        // The starting runes are 1 to 10 in shuffled order, so the ten hearts begin with distinct
        // runes.
        for(int i = 1; i <= 10; ++i) {
            numbers.add(i);
        }

        Collections.shuffle(numbers);

        for(int i = 0; i < MAX_RUNIC_HEARTS; ++i) {
            runicHearts[i] = new RunicShieldData(numbers.get(i));
        }

        RUNIC_TEXTURE = new ResourceLocation("furattributes", "textures/overlay/runic_shield.png");
        RUNIC_HEART_TEXTURE = new ResourceLocation("furattributes", "textures/overlay/runic_heart.png");
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        if (ModList.get().isLoaded("classicbar")) {
            // With classicbar present, drawing happens only after its overlay rather than after
            // every overlay.
            if (!(event.getOverlay().overlay() instanceof EventHandler)) return;
        } else {
            if (!event.getOverlay().id().equals(VanillaGuiOverlay.PLAYER_HEALTH.id())) return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        // Drawing is skipped when either of these player checks returns true.
        if (!(mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_())) {

            mc.f_91074_.getCapability(RunicShieldProvider.RUNIC_SHIELD).ifPresent(cap -> {
                int currentShield = cap.getRunicShield();

                // This return exits only the lambda, so nothing is drawn.
                if (currentShield <= 0) return;

                double maxRunicShield = mc.f_91074_.m_21133_(ModAttributes.RUNIC_SHIELD.get());

                int heartValue;
                // Each heart stands for heartValue points: 2 when the maximum is up to 20,
                // otherwise a tenth of the maximum rounded up; with a maximum of 45, each heart is
                // 5 points, and 23 points give ceil(23/5) = 5 hearts.
                if (maxRunicShield <= 20)
                    heartValue = 2;
                else
                    heartValue = (int) Math.ceil(maxRunicShield / 10);
                int computedHeartCount = (int) Math.ceil((double) currentShield / heartValue);
                // Capped at MAX_RUNIC_HEARTS, the length of runicHearts and timeOffsets, which are
                // both indexed by heart.
                int heartCount = Math.min(computedHeartCount, MAX_RUNIC_HEARTS);

                GuiGraphics guiGraphics = event.getGuiGraphics();
                PoseStack poseStack = guiGraphics.m_280168_();

                // Anchors at the health row: 91 pixels left of the screen centre and 39 above the
                // bottom edge.
                int left = event.getWindow().m_85445_() / 2 - 91;
                int top = event.getWindow().m_85446_() - 39;


                if (ClientConfig.RUNIC_NUMBER_COUNT.get()) {
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();
                    // The push and the matching pop keep the text scale from leaking into later
                    // GUI drawing.
                    poseStack.m_85836_();

                    float scale = ClientConfig.SCALE_NUMBER.get().floatValue();
                    poseStack.m_85841_(scale, scale, scale);

                    String text = "";
                    if (ClientConfig.RUNIC_TEXT_NUMBER.get())
                        text = "Runic Shield: ";


                    // The configured position is applied after scaling, so it is multiplied by the
                    // scale; with the label enabled, the text reads, for example, "Runic Shield:
                    // 12/40".
                    guiGraphics.m_280488_(mc.f_91062_, text + currentShield + "/" + (int) maxRunicShield, ClientConfig.NUMBER_X.get(), ClientConfig.NUMBER_Y.get(), 0xFFD454);
                    poseStack.m_85849_();
                    RenderSystem.disableBlend();
                }

                if (!ClientConfig.DISABLE_HEARTS.get()) {
                    poseStack.m_85836_();
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();
                    long gameTime = mc.f_91073_.m_46467_();
                    float partialTick = event.getPartialTick();
                    float time = gameTime + partialTick;
                    // Hearts are drawn before the half scale is applied, so they use normal GUI
                    // coordinates.
                    renderRunicHearts(guiGraphics, heartCount, left, top, time);
                    // The half scale lets 16x16 rune cells sit over the hearts, so the positions
                    // below are doubled: 2*left + 16*i + 2*offset matches heart i's x of left +
                    // 8*i + offset.
                    poseStack.m_85841_(0.5F, 0.5F, 1.0F);

                    for(int i = 0; i < heartCount; ++i) {
                        int x = left * 2 + i * 16 + ClientConfig.HEART_OFFSET_X.get() * 2;
                        int y = top * 2 + ClientConfig.HEART_OFFSET_Y.get() * 2;
                        RunicShieldData data = runicHearts[i];
                        int currentRune = data.currentRune;
                        int nextRune = data.nextRune;
                        // While a fade runs, the old rune fades out as the new one fades in; at
                        // progress 0.3 the old rune is drawn at alpha 0.7 and the new one at 0.3.
                        if (currentRune != nextRune && data.transitionProgress > 0.0F) {
                            float progress = data.transitionProgress;
                            drawRune(guiGraphics, x, y, currentRune, 1.0F - progress);
                            drawRune(guiGraphics, x, y, nextRune, progress);
                        } else {
                            drawRune(guiGraphics, x, y, currentRune, 1.0F);
                        }
                    }
                    poseStack.m_85849_();
                    RenderSystem.disableBlend();
                }
            });
        }
    }

    private static void drawRune(GuiGraphics guiGraphics, int x, int y, int runeIndex, float alpha) {
        // The rune texture is one 256x16 strip of 16 cells, so rune n starts at u = 16n; for
        // example, rune 15 starts at 240.
        int u = 16 * runeIndex;
        int v = 0;
        // Tints the rune gold with the fade alpha, then resets the colour so later drawing is not
        // tinted.
        guiGraphics.m_280246_(1.0F, 0.83F, 0.25F, alpha);
        guiGraphics.m_280163_(RUNIC_TEXTURE, x, y, u, v, 16, 16, 256, 16);
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static void renderRunicHearts(GuiGraphics guiGraphics, int runicCount, int left, int top, float ticks) {
        for(int i = 0; i < runicCount; ++i) {
            // i*9 - i steps 8 pixels per heart, so adjacent 9-pixel icons overlap by one pixel.
            int x = left + i * 9 - i + ClientConfig.HEART_OFFSET_X.get();
            int y = top + ClientConfig.HEART_OFFSET_Y.get();
            // Maps the sine into [0.5, 1.0]: a sine of -1 gives 0.5 and a sine of 1 gives 1.0; at
            // SPEED 0.085, one full pulse takes about 74 ticks.
            float alpha = MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA) * 0.5F * ((float)Math.sin(ticks * SPEED + timeOffsets[i]) + 1.0F);
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, alpha);
            guiGraphics.m_280163_(RUNIC_HEART_TEXTURE, x, y, 0.0F, 0.0F, 9, 9, 9, 9);
        }

        // Resets the shader colour so the last pulse alpha does not carry into later drawing.
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

}
