/*
 * Sends a current and a maximum runic shield value to the client as two ints. The handler writes
 * them into the local player's RUNIC_SHIELD capability. `encode` and `decode` must keep the same
 * order, current then max.
 */
package net.evtara.furattributes.networking.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.evtara.furattributes.capability.RunicShieldProvider;

public class UpdateRunicShieldPacket {

    private final int currentShield;
    private final int maxShield;

    public UpdateRunicShieldPacket(int currentShield, int maxShield) {
        this.currentShield = currentShield;
        this.maxShield = maxShield;
    }

    public static UpdateRunicShieldPacket decode(FriendlyByteBuf buf) {
        int current = buf.readInt();
        int max = buf.readInt();

        return new UpdateRunicShieldPacket(current, max);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.currentShield);
        buf.writeInt(this.maxShield);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Forge runs the queued work on the main thread, where touching the client player and its
        // capability belongs.
        ctx.get().enqueueWork(() -> {
            // If the `f_91074_` field is null, or the capability is absent, the values are
            // dropped.
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(RunicShieldProvider.RUNIC_SHIELD).ifPresent(cap -> {
                    cap.setRunicShield(this.currentShield);
                    cap.setMaxShield(this.maxShield);
                });
            }
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
