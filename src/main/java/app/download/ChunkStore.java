package app.download;

/**
 * The chunks of a download; the graph shares one.
 */
public final class ChunkStore {
}
