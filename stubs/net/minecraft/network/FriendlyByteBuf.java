// Stand-in for Minecraft.
package net.minecraft.network;

import java.nio.ByteBuffer;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    /**
     * A fixed 64 KiB buffer that never grows, unlike Minecraft's, which wraps a growable Netty
     * buffer.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int reader;

    public void writeInt(int value) { bytes.putInt(value); }
    public int readInt() { return bytes.getInt((reader += 4) - 4); }
    /**
     * Writes an int char count and two-byte chars with no length cap; Minecraft writes a VarInt
     * UTF-8 byte length and limits it.
     */
    public void writeUtf(String value) { writeInt(value.length()); value.chars().forEach(c -> bytes.putChar((char) c)); }
    public String readUtf() {
        char[] chars = new char[readInt()];
        for (int i = 0; i < chars.length; i++) chars[i] = bytes.getChar((reader += 2) - 2);
        return new String(chars);
    }
    /**
     * Three ints, where Minecraft packs the position into one long.
     */
    public void writeBlockPos(BlockPos pos) { writeInt(pos.getX()); writeInt(pos.getY()); writeInt(pos.getZ()); }
    public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }
}
