package app.download;

/**
 * The extracted-files store, built from the config; only passed along.
 */
public final class FileSystemStore {
    public FileSystemStore(ExtractionConfig config) {
    }
}
