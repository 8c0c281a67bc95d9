package app.download;

/**
 * Gives the extractor of pack files; the graph shares one.
 */
public final class ExtractorProvider {
}
