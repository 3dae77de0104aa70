/*
 * Owns the mod's network channel. register creates it under furattributes:messages with protocol
 * version "1", and both client and server accept only a peer that reports that same string. It
 * then adds UpdateRunicShieldPacket with the first id from the counter, 0. sendToPlayer sends a
 * message to a single server player's client.
 */
package net.evtara.furattributes.networking;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.evtara.furattributes.networking.packets.UpdateRunicShieldPacket;

public class ModPackets {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    private static int packetId = 0;

    /**
     * Ids are handed out in the order messages are registered, so both sides must register packets
     * in the same order.
     */
    private static int id() {
        return packetId++;
    }

    /**
     * Call once during mod construction, before any packet is sent.
     */
    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("furattributes", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        INSTANCE.registerMessage(id(), UpdateRunicShieldPacket.class, UpdateRunicShieldPacket::encode,
                UpdateRunicShieldPacket::decode, UpdateRunicShieldPacket::handle);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
