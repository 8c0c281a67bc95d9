/*
 * Walks a ZIP archive entry by entry straight from a stream. nextEntry skips any unread data of
 * the current entry, reads the 30-byte fixed local header, then the name and extra fields, and
 * feeds both to a LocalHeaderParser that builds the LocalEntry. The read methods then return only
 * that entry's stored bytes, limited by remaining.
 */
package app.download;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class LocalEntryInputStream extends FilterInputStream {
    public final LocalHeaderParser header = new LocalHeaderParser();
    public long remaining;
    public byte[] buffer = new byte[4096];
    public boolean reachedEntryEnd = false;
    public boolean reachedStreamEnd = false;

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        if (remaining <= 0 || reachedEntryEnd) {
            return -1;
        }
        int toRead = (int) Math.min(remaining, length);
        int count = Math.max(0, super.read(bytes, offset, toRead));
        remaining -= count;
        // A read that yields no bytes, including end of the underlying stream, marks the entry
        // ended; nothing here clears that flag, so later reads return -1 and nextEntry returns the
        // -1 sentinel.
        if (count == 0) {
            reachedEntryEnd = true;
            return 0;
        }
        return count;
    }

    public final LocalEntry nextEntry() throws IOException {
        // Skip whatever is left of the current entry.
        if (remaining > 0) {
            int count;
            do {
                count = read(buffer, 0, buffer.length);
            } while (count != -1);
        }
        if (reachedEntryEnd || reachedStreamEnd) {
            return new LocalEntry(-1, -1L, null, false, false, null);
        }
        if (!fillBuffer(30)) {
            reachedEntryEnd = true;
            return header.toEntry();
        }
        LocalEntry entry = header.toEntry();
        if (entry.endOfStream) {
            reachedStreamEnd = true;
            return entry;
        }
        // The all-ones 32-bit size value is refused rather than read as a real length.
        if (entry.size == 4294967295L) {
            throw new ExtractionException("Files bigger than 4GiB are not supported.");
        }
        // Bytes of name and extra field; a dataStart of 44 leaves 14 to read.
        int headerRemainder = header.dataStart - 30;
        if (headerRemainder > buffer.length) {
            int length = buffer.length;
            do {
                length += length;
            } while (length < headerRemainder);
            buffer = Arrays.copyOf(buffer, length);
        }
        if (!fillBuffer(headerRemainder)) {
            reachedEntryEnd = true;
            return header.toEntry();
        }
        LocalEntry entry2 = header.toEntry();
        remaining = entry2.size;
        return entry2;
    }

    /**
     * At most two reads; on a shortfall the partial bytes still reach the parser and false is
     * returned.
     */
    public final boolean fillBuffer(int length) throws IOException {
        int count = Math.max(0, super.read(buffer, 0, length));
        if (count != length) {
            int missing = length - count;
            int count2 = Math.max(0, super.read(buffer, count, missing));
            if (count2 != missing) {
                header.parseHeader(buffer, 0, count + count2);
                return false;
            }
        }
        header.parseHeader(buffer, 0, length);
        return true;
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    public LocalEntryInputStream(InputStream inputStream) {
        super(inputStream);
    }
}
