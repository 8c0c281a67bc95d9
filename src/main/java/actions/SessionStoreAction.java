package actions;

import app.download.NotifySessionFailedTask;
import app.download.SessionStateStore;
import app.download.SplitSessionManager;
import tasks.PendingResult;

/**
 * Runs on the store's executor after a session failed: reports the failure to the asset-pack
 * service.
 */
public final class SessionStoreAction implements Runnable {
    public final int sessionId;
    public final SessionStateStore store;

    @Override
    public final void run() {
        SplitSessionManager manager = store.clock.get().manager;
        PendingResult result = new PendingResult();
        manager.run(new NotifySessionFailedTask(manager, result, sessionId, result));
    }

    public SessionStoreAction(int sessionId, SessionStateStore store) {
        this.sessionId = sessionId;
        this.store = store;
    }
}
