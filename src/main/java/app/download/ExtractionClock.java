package app.download;

/**
 * The asset-pack service as the graph hands it out: the remote client, beside the app's own
 * session store.
 */
public final class ExtractionClock {
    public final SplitSessionManager manager;

    public ExtractionClock(SplitSessionManager manager, LocalSessionStore sessionStore) {
        this.manager = manager;
    }
}
