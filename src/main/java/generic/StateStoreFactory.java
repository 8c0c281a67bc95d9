/*
 * Builds a SessionStateStore on each get() from the extraction config, the chunk store, the
 * executor and a LazyValue over the clock binding. The config, chunk store and executor providers
 * are asked immediately, in that order; the clock provider is asked only when the store first
 * calls get() on its LazyValue, so building the state store does not itself build the clock.
 */
package generic;

import java.util.concurrent.Executor;

import app.download.ChunkStore;
import app.download.ExtractionClock;
import app.download.ExtractionConfig;
import app.download.SessionStateStore;
import common.InstanceProvider;
import common.LazyValues;

public final class StateStoreFactory implements InstanceProvider<SessionStateStore> {
    public final InstanceProvider<ExtractionConfig> config;
    public final InstanceProvider<ExtractionClock> clock;
    public final InstanceProvider<ChunkStore> chunkStore;
    public final InstanceProvider<Executor> executor;

    @Override
    public final SessionStateStore get() {
        return new SessionStateStore(config.get(), LazyValues.of(clock), chunkStore.get(), executor.get());
    }

    public StateStoreFactory(InstanceProvider<ExtractionConfig> config, InstanceProvider<ExtractionClock> clock, InstanceProvider<ChunkStore> chunkStore, InstanceProvider<Executor> executor) {
        this.config = config;
        this.clock = clock;
        this.chunkStore = chunkStore;
        this.executor = executor;
    }
}
