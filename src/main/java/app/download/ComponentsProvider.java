/*
 * Builds a new ExtractionExecutor on each get(). The context comes from the app dependencies, and
 * the store, looper, chunk store, extractor, lookup, background executor and main handler are
 * resolved from their providers at that moment.
 */
package app.download;

import android.os.Handler;

import java.util.concurrent.Executor;

import common.InstanceProvider;
import common.LazyValues;
import lookup.Lookup;

public final class ComponentsProvider implements InstanceProvider<ExtractionExecutor> {
    public final AppDependencies dependencies;
    public final InstanceProvider<SessionStateStore> sessionStateStore;
    public final InstanceProvider<ExtractorLooper> looper;
    public final InstanceProvider<ExtractionClock> clock;
    public final InstanceProvider<ChunkStore> chunkStore;
    public final InstanceProvider<ExtractorProvider> extractor;
    public final InstanceProvider<Lookup> lookup;
    public final InstanceProvider<Executor> executor;
    public final InstanceProvider<Handler> mainHandler;

    @Override
    public final ExtractionExecutor get() {
        // Every other binding is resolved here, but the clock is wrapped with LazyValues.of, so
        // its provider is called only when the executor first reads it.
        return new ExtractionExecutor(dependencies.context, sessionStateStore.get(), looper.get(), LazyValues.of(clock), chunkStore.get(), extractor.get(), lookup.get(), executor.get(), mainHandler.get());
    }

    public ComponentsProvider(AppDependencies dependencies, InstanceProvider<SessionStateStore> sessionStateStore, InstanceProvider<ExtractorLooper> looper, InstanceProvider<ExtractionClock> clock, InstanceProvider<ChunkStore> chunkStore, InstanceProvider<ExtractorProvider> extractor, InstanceProvider<Lookup> lookup, InstanceProvider<Executor> executor, InstanceProvider<Handler> mainHandler) {
        this.dependencies = dependencies;
        this.sessionStateStore = sessionStateStore;
        this.looper = looper;
        this.clock = clock;
        this.chunkStore = chunkStore;
        this.extractor = extractor;
        this.lookup = lookup;
        this.executor = executor;
        this.mainHandler = mainHandler;
    }
}
