package app.download;

public final class LittleEndianReader {
    /** The unsigned 16-bit value stored low byte first at offset. */
    public static int readUnsignedShort(int offset, byte[] bytes) {
        return (bytes[offset] & 0xFF) | ((bytes[offset + 1] & 0xFF) << 8);
    }

    private LittleEndianReader() {
    }
}
