// Stand-in for Minecraft's network buffer.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * This holds a fixed 1024 bytes, unlike Minecraft's buffer, which grows as it is written.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);

    public FriendlyByteBuf writeInt(int value) {
        buffer.putInt(value);
        return this;
    }

    public int readInt() {
        return buffer.getInt();
    }

    public void flip() {
        buffer.flip();
    }
}
