package net.evtara.furattributes.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.evtara.furattributes.attributes.ModAttributes;
import net.evtara.furattributes.capability.RunicShield;
import net.evtara.furattributes.capability.RunicShieldProvider;
import net.evtara.furattributes.networking.ModPackets;
import net.evtara.furattributes.networking.packets.UpdateRunicShieldPacket;

@Mod.EventBusSubscriber(modid = "furattributes")
public class ModEventsHandler {
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Check if the player already has the capability
            if (!event.getObject().getCapability(RunicShieldProvider.RUNIC_SHIELD).isPresent()) {
                event.addCapability(new ResourceLocation("furattributes", "properties"), new RunicShieldProvider());
            }
        }
    }

    /**
     * FoodDataMixin reads the linked player on every exhaustion, so each player's food data is
     * linked as the player joins a level.
     */
    @SubscribeEvent
    public static void linkFoodData(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Player player) {
            ((IPlayerAccessor) player.m_36324_()).setPlayer(player);
        }
    }

    @SubscribeEvent
    public static void playerClone(PlayerEvent.Clone event) {
        // Copies shield state only when the clone comes from death, and only if both old and new
        // players have the capability.
        if(event.isWasDeath()) {
            // The dead player's capabilities are invalidated by now: revive them for the copy.
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(RunicShieldProvider.RUNIC_SHIELD).ifPresent(oldStore -> {
                event.getEntity().getCapability(RunicShieldProvider.RUNIC_SHIELD).ifPresent(newStore -> {
                    newStore.copyFrom(oldStore);
                });
            });
            event.getOriginal().invalidateCaps();
        }
    }

    /**
     * Posted on the mod bus, so the mod's constructor adds this listener there.
     */
    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(RunicShield.class);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Shield logic runs on the server only. The result reaches the client through the packet
        // below.
        if (!(event.player instanceof ServerPlayer)){
            return;
        }
        // Tick events fire in both phases; handling END only keeps this to once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Retrieve the Runic Shield capability
        final var player = event.player;

        player.getCapability(RunicShieldProvider.RUNIC_SHIELD).ifPresent(runicShield -> {
            // Update the maximum shield value
            runicShield.updateMaxShield(player);

            int maxShield = runicShield.getMaxShield();
            boolean isBroken = runicShield.isBroken();

            if (isBroken) {
                // Handle broken shield logic
                if (runicShield.getBrokenTicks() < 150 ) {
                    runicShield.incrementBrokenTicks();
                    return;
                }
                runicShield.setBroken(false);
                runicShield.resetBrokenTicks();
                // After recovery the shield restarts at 0 and can charge on the same tick.
                runicShield.setRunicShield(0);
            }
            if (runicShield.getRunicShield() < maxShield) {
                // Charges when tick count modulo (20 - rate) is zero. For example, rate 0 gives
                // every 20 ticks, rate 10 every 10 ticks and rate 19 or 20 every tick. Power is
                // truncated to an int.
                if (player.f_19797_ % Math.max(1, 20 - player.m_21133_(ModAttributes.RUNIC_RECHARGE_RATE.get())) == 0) {
                    var chargeAmount = player.m_21133_(ModAttributes.RUNIC_RECHARGE_POWER.get());
                    runicShield.addRunicShield((int) chargeAmount);
                }
            }
            else {
                // Clamps an overfilled shield down to the maximum.
                runicShield.setRunicShield(runicShield.getMaxShield());
            }
            // A zero or negative maximum always forces the shield to 0, overriding the clamp
            // above.
            if (runicShield.getMaxShield() <= 0) {
            runicShield.setRunicShield(0);
            }
            // Sent every tick, even when nothing changed.
            ModPackets.sendToPlayer(
                    new UpdateRunicShieldPacket(runicShield.getRunicShield(), runicShield.getMaxShield()),
                    (ServerPlayer) player
            );
        });
    }

}
