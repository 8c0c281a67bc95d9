package app.download;

/**
 * One ZIP local header as LocalHeaderParser read it. incomplete: the stream ended inside the
 * header, and header holds the bytes read so far. endOfStream: a signature other than a local
 * header's (the central directory) ends the entries.
 */
public final class LocalEntry {
    public final int method;
    public final long size;
    public final String name;
    public final boolean incomplete;
    public final boolean endOfStream;
    public final byte[] header;

    public LocalEntry(int method, long size, String name, boolean incomplete, boolean endOfStream, byte[] header) {
        this.method = method;
        this.size = size;
        this.name = name;
        this.incomplete = incomplete;
        this.endOfStream = endOfStream;
        this.header = header;
    }
}
