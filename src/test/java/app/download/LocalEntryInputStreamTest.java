/*
 * Builds a two-entry zip in memory and walks it with LocalEntryInputStream. It checks each local
 * header's raw bytes, name, method and data length, the end marker at the central directory, how a
 * truncated stream ends, and that an all-ones size is refused. Each header is 35 bytes: the
 * 30-byte fixed part plus the five-character name.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class LocalEntryInputStreamTest {
    private static final byte[] DATA = "data data data data data".getBytes();

    /** a.txt stored and b.txt deflated, each with its sizes in its local header. */
    private static byte[] zip() throws IOException {
        // Raw deflate at the default level matches what ZipOutputStream writes, so deflatedSize
        // equals its compressed length. Giving sizes and CRC up front keeps them in the local
        // header, with no trailing data descriptor.
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(DATA);
        deflater.finish();
        int deflatedSize = deflater.deflate(new byte[100]);
        CRC32 crc = new CRC32();
        crc.update(DATA);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int method : new int[]{ZipEntry.STORED, ZipEntry.DEFLATED}) {
                ZipEntry entry = new ZipEntry(method == ZipEntry.STORED ? "a.txt" : "b.txt");
                entry.setMethod(method);
                entry.setSize(DATA.length);
                entry.setCompressedSize(method == ZipEntry.STORED ? DATA.length : deflatedSize);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(DATA);
            }
        }
        return bytes.toByteArray();
    }

    private static LocalEntryInputStream stream(byte[] zip, int length) {
        return new LocalEntryInputStream(new ByteArrayInputStream(zip, 0, length));
    }

    private static void assertEntry(LocalEntryInputStream in, String name, int method, byte[] header) throws IOException {
        LocalEntry entry = in.nextEntry();
        assertEquals(name, entry.name);
        assertEquals(method, entry.method);
        assertArrayEquals(header, entry.header);
        byte[] data = new byte[100];
        // One read returns exactly the entry's size and the next returns -1, so reading stops at
        // the entry's end instead of running into the next header.
        assertEquals(entry.size, in.read(data));
        assertEquals(-1, in.read(data));
        // A stored entry holds DATA verbatim, so only it can be compared byte for byte.
        if (method == ZipEntry.STORED) {
            assertArrayEquals(DATA, Arrays.copyOf(data, DATA.length));
        }
    }

    @Test
    public void readsEachLocalEntryThenEndsAtTheCentralDirectory() throws IOException {
        byte[] zip = zip();
        LocalEntryInputStream in = stream(zip, zip.length);
        assertEntry(in, "a.txt", ZipEntry.STORED, Arrays.copyOf(zip, 35));
        // a.txt is stored, so its 24 data bytes follow its header directly and b.txt's header
        // starts at 35 + 24 = 59.
        int b = 35 + DATA.length;
        assertEntry(in, "b.txt", ZipEntry.DEFLATED, Arrays.copyOfRange(zip, b, b + 35));
        // After two entries the next signature is the central directory's, which is reported as
        // end of stream; later calls keep returning method -1.
        assertTrue(in.nextEntry().endOfStream);
        assertEquals(-1, in.nextEntry().method);
    }

    @Test
    public void aStreamCutInsideAHeaderOrAnEntryEndsTheEntries() throws IOException {
        byte[] zip = zip();
        LocalEntryInputStream cutInHeader = stream(zip, 10);
        LocalEntry partial = cutInHeader.nextEntry();
        assertTrue(partial.incomplete);
        assertArrayEquals(Arrays.copyOf(zip, 10), partial.header);
        assertEquals(-1, cutInHeader.nextEntry().method);

        // The first 39 bytes cover a.txt's 35-byte header and 4 of its 24 data bytes, so the read
        // yields only those 4.
        LocalEntryInputStream cutInEntry = stream(zip, 35 + 4);
        assertEquals("a.txt", cutInEntry.nextEntry().name);
        assertEquals(4, cutInEntry.read(new byte[100]));
        assertEquals(-1, cutInEntry.nextEntry().method);
    }

    @Test(expected = ExtractionException.class)
    public void aSizeOfAllOnesIsNotSupported() throws IOException {
        byte[] zip = zip();
        // Bytes 18 to 21 are the first entry's compressed size; all ones is the ZIP64 placeholder
        // value.
        Arrays.fill(zip, 18, 22, (byte) 0xFF);
        stream(zip, zip.length).nextEntry();
    }
}
