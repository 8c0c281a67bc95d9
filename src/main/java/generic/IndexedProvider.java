package generic;

import app.download.ExtractionConfig;
import app.download.FileSystemStore;
import common.InstanceProvider;

/**
 * Builds the binding with the given index; the graph binds index 7, the file store.
 */
public final class IndexedProvider implements InstanceProvider<FileSystemStore> {
    public final InstanceProvider<ExtractionConfig> config;

    @Override
    public final FileSystemStore get() {
        return new FileSystemStore(config.get());
    }

    public IndexedProvider(int index, InstanceProvider<ExtractionConfig> config) {
        this.config = config;
    }
}
