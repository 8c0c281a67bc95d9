/*
 * Assembles one ZIP local file header from bytes that may arrive over several calls. parseHeader
 * copies into an internal buffer until the 30-byte fixed part is present, decodes its fields once,
 * then copies up to dataStart and reads the name. toEntry hands out either a partial entry that
 * keeps all state or a complete one that resets every field for the next header.
 */
package app.download;

import java.util.Arrays;
import java.util.zip.ZipEntry;

public final class LocalHeaderParser {
    public byte[] buffer;
    public int bufferCount;
    public long compressedSize;
    public int compressionMethod;
    public int dataStart;
    public String fileName;
    public boolean endOfStream;
    public int nameLength;
    public long signature;

    public final LocalEntry toEntry() {
        if (bufferCount < dataStart) {
            return new LocalEntry(compressionMethod, compressedSize, fileName, true, endOfStream, Arrays.copyOf(buffer, bufferCount));
        }
        LocalEntry localEntry = new LocalEntry(compressionMethod, compressedSize, fileName, false, endOfStream, Arrays.copyOf(buffer, dataStart));
        bufferCount = 0;
        nameLength = -1;
        signature = -1L;
        endOfStream = false;
        dataStart = 30;
        compressedSize = -1L;
        compressionMethod = -1;
        fileName = null;
        return localEntry;
    }

    public final int parseHeader(byte[] bytes, int offset, int length) {
        int headerCount = fillBuffer(30, offset, length, bytes);
        if (headerCount == -1) {
            return -1;
        }
        // A signature of -1 means the fixed fields are not decoded yet, so later calls that only
        // add name bytes skip this block.
        if (signature == -1) {
            signature = ((long) LittleEndianReader.readUnsignedShort(0, buffer)) | (((long) LittleEndianReader.readUnsignedShort(2, buffer)) << 16);
            if (signature == ZipEntry.LOCSIG) {
                endOfStream = false;
                compressedSize = ((long) LittleEndianReader.readUnsignedShort(18, buffer)) | (((long) LittleEndianReader.readUnsignedShort(20, buffer)) << 16);
                compressionMethod = LittleEndianReader.readUnsignedShort(8, buffer);
                nameLength = LittleEndianReader.readUnsignedShort(26, buffer);
                int extraLength = LittleEndianReader.readUnsignedShort(28, buffer);
                // A 10-byte name and 4-byte extra field give dataStart 44; the buffer is doubled
                // only when dataStart exceeds its current length, e.g. 9000 takes 4096 to 16384.
                dataStart = nameLength + 30 + extraLength;
                if (buffer.length < dataStart) {
                    int newLength = buffer.length;
                    do {
                        newLength += newLength;
                    } while (newLength < dataStart);
                    buffer = Arrays.copyOf(buffer, newLength);
                }
            } else {
                // Any other signature marks the end of entries; dataStart stays 30, so nothing
                // more is gathered.
                endOfStream = true;
            }
        }
        int restCount = fillBuffer(dataStart, headerCount + offset, length - headerCount, bytes);
        if (restCount == -1) {
            return -1;
        }
        int total = headerCount + restCount;
        if (!endOfStream && fileName == null) {
            // Decoded with the platform default charset from the bytes right after the fixed
            // header.
            fileName = new String(buffer, 30, nameLength);
        }
        return total;
    }

    /**
     * Returns 0 when the buffer already holds target bytes, the count copied when this call
     * reaches target, and -1 when it is still short.
     */
    public final int fillBuffer(int target, int offset, int length, byte[] bytes) {
        if (bufferCount >= target) {
            return 0;
        }
        int count = Math.min(length, target - bufferCount);
        System.arraycopy(bytes, offset, buffer, bufferCount, count);
        bufferCount += count;
        if (bufferCount >= target) {
            return count;
        }
        return -1;
    }

     public LocalHeaderParser() {
        this.buffer = new byte[4096];
        this.bufferCount = 0;
        this.nameLength = -1;
        this.signature = -1L;
        this.endOfStream = false;
        this.dataStart = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.fileName = null;
    }
}
