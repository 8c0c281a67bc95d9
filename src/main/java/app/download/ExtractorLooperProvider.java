/*
 * Creates an ExtractorLooperComponents on each get() call from five providers. The config, session
 * store and chunk store are fetched at once. The clock and executor providers are wrapped with
 * LazyValues.of instead of being called.
 */
package app.download;

import java.util.concurrent.Executor;

import common.InstanceProvider;
import common.LazyValue;
import common.LazyValues;

public final class ExtractorLooperProvider implements InstanceProvider {
    public final InstanceProvider<ExtractionClock> clockProvider;

    public final InstanceProvider<ExtractionConfig> configProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<SessionStateStore> sessionStateStoreProvider;
    public final InstanceProvider<ChunkStore> chunkStoreProvider;

    /**
     * The parameter order (config, clock, session store, executor, chunk store) differs from the
     * field declaration order, so callers must follow this signature.
     */
    public ExtractorLooperProvider(InstanceProvider<ExtractionConfig> configProvider, InstanceProvider<ExtractionClock> clockProvider, InstanceProvider<SessionStateStore> sessionStateStoreProvider, InstanceProvider<Executor> executorProvider, InstanceProvider<ChunkStore> chunkStoreProvider) {
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.sessionStateStoreProvider = sessionStateStoreProvider;
        this.executorProvider = executorProvider;
        this.chunkStoreProvider = chunkStoreProvider;
    }

    @Override
    public final Object get() {
        ExtractionConfig extractionConfig = (ExtractionConfig) configProvider.get();
        LazyValue clock = LazyValues.of(clockProvider);
        SessionStateStore sessionStateStore = (SessionStateStore) sessionStateStoreProvider.get();
        LazyValue executor = LazyValues.of(executorProvider);
        ChunkStore chunkStore = (ChunkStore) chunkStoreProvider.get();
        // The argument order here must match the ExtractorLooperComponents constructor; the clock
        // and executor arrive as lazy wrappers.
        return new ExtractorLooperComponents(extractionConfig, clock, sessionStateStore, executor, chunkStore);
    }
}
