/*
 * Builds a fresh ExtractionComponents each time get() is called, from four providers fixed at
 * construction. The config and chunk store are fetched right away, while the clock and executor
 * providers are handed to LazyValues.of rather than called here.
 */
package app.download;

import common.InstanceProvider;
import common.InstanceProviderRef;
import common.LazyValue;
import common.LazyValues;

public final class ExtractionComponentsProvider implements InstanceProvider {
    public final InstanceProvider<ExtractionConfig> configProvider;
    public final InstanceProvider<ExtractionExecutor> executorProvider;
    public final InstanceProvider<ExtractionClock> clockProvider;
    public final InstanceProvider<ChunkStore> chunkStoreProvider;

    public ExtractionComponentsProvider(InstanceProvider configProvider, InstanceProvider clockProvider, InstanceProviderRef executorProvider, InstanceProvider chunkStoreProvider) {
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
        this.chunkStoreProvider = chunkStoreProvider;
    }

    @Override
    public final Object get() {
        ExtractionConfig extractionConfig = (ExtractionConfig) configProvider.get();
        // No clock or executor is obtained at this point; each call to get() makes new wrappers
        // around the same two providers.
        LazyValue clock = LazyValues.of(clockProvider);
        LazyValue executor = LazyValues.of(executorProvider);
        ChunkStore chunkStore = (ChunkStore) chunkStoreProvider.get();
        return new ExtractionComponents(extractionConfig, chunkStore, clock, executor);
    }
}
