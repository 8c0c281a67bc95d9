package app.download;

import common.InstanceProvider;
import common.InstanceProviderRef;
import common.LazyValue;
import common.LazyValues;

/**
 * Builds a new ExtractionComponents on every get() call.
 */
public final class ExtractionComponentsProvider implements InstanceProvider {
    public final InstanceProvider<ExtractionConfig> clockProvider;
    public final InstanceProvider<ExtractionExecutor> executorProvider;
    public final InstanceProvider<ExtractionClock> inputStreamProvider;
    public final InstanceProvider<ChunkStore> progressListenerProvider;

    public ExtractionComponentsProvider(InstanceProvider clockProvider, InstanceProvider inputStreamProvider, InstanceProviderRef executorProvider, InstanceProvider progressListenerProvider) {
        this.clockProvider = clockProvider;
        this.inputStreamProvider = inputStreamProvider;
        this.executorProvider = executorProvider;
        this.progressListenerProvider = progressListenerProvider;
    }

    @Override
    public final Object get() {
        // clockProvider supplies the ExtractionConfig, and the clock comes from
        // inputStreamProvider.
        ExtractionConfig extractionConfig = (ExtractionConfig) clockProvider.get();
        // The clock and executor are wrapped as LazyValue rather than fetched here. The config and
        // chunk store are fetched on each call.
        LazyValue clock = LazyValues.of(inputStreamProvider);
        LazyValue executor = LazyValues.of(executorProvider);
        ChunkStore chunkStore = (ChunkStore) progressListenerProvider.get();
        return new ExtractionComponents(extractionConfig, chunkStore, clock, executor);
    }
}
