// Stand-in for Forge's network event context: work enqueued by a handler runs after it.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkEvent {
    public static class Context {
        public final List<Runnable> work = new ArrayList<>();
        public boolean packetHandled;

        public void enqueueWork(Runnable runnable) {
            work.add(runnable);
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }
    }
}
