// Stand-in for Iron's Spellbooks' network: the last message each player's client received.
package io.redspace.ironsspellbooks.setup;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;

public class Messages {
    public static final Map<ServerPlayer, Object> RECEIVED = new WeakHashMap<>();

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        RECEIVED.put(player, message);
    }
}
