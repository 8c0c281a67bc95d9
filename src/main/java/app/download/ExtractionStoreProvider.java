/*
 * Builds a new ExtractionListener on each get() from the session store, config and clock
 * providers. The clock provider already yields a lazy value, so it is passed on as is instead of
 * being wrapped with LazyValues.
 */
package app.download;

import common.InstanceProvider;
import common.LazyValue;

public final class ExtractionStoreProvider implements InstanceProvider<ExtractionListener> {
    public final InstanceProvider<SessionStateStore> sessionStateStore;
    public final InstanceProvider<ExtractionConfig> config;
    public final InstanceProvider<LazyValue<ExtractionClock>> clock;

    @Override
    public final ExtractionListener get() {
        return new ExtractionListener(sessionStateStore.get(), config.get(), clock.get());
    }

    public ExtractionStoreProvider(InstanceProvider<SessionStateStore> sessionStateStore, InstanceProvider<ExtractionConfig> config, InstanceProvider<LazyValue<ExtractionClock>> clock) {
        this.sessionStateStore = sessionStateStore;
        this.config = config;
        this.clock = clock;
    }
}
