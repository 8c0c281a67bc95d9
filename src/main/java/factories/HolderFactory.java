/*
 * Builds an ExtractionClock from the session manager and the local session store, asking both
 * providers on every get(), so each call yields a new clock unless a caching binding wraps this
 * factory. The constructor keeps only the two providers.
 */
package factories;

import app.download.AppDependencies;
import app.download.ExtractionClock;
import app.download.LocalSessionStore;
import app.download.SplitSessionManager;
import common.InstanceProvider;

public final class HolderFactory implements InstanceProvider<ExtractionClock> {
    public final InstanceProvider<SplitSessionManager> manager;
    public final InstanceProvider<LocalSessionStore> sessionStore;

    @Override
    public final ExtractionClock get() {
        return new ExtractionClock(manager.get(), sessionStore.get());
    }

    public HolderFactory(AppDependencies dependencies, InstanceProvider<SplitSessionManager> manager, InstanceProvider<LocalSessionStore> sessionStore) {
        this.manager = manager;
        this.sessionStore = sessionStore;
    }
}
