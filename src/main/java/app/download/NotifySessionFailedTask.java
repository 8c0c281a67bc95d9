package app.download;

import android.os.Bundle;
import android.os.RemoteException;

import common.RemoteSessionService;
import common.RemoteTask;
import tasks.ResultSource;

/**
 * Reports a failed session to the remote service. The reply is routed to callback through
 * SessionCallbackHandler.
 */
public final class NotifySessionFailedTask extends RemoteTask {
    public final SplitSessionManager owner;

    public final int sessionId;

    public final ResultSource callback;

    @Override
    public final void run() {
        try {
            RemoteSessionService service = owner.components.service;
            String packageName = owner.packageName;
            int sessionId = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            service.notifySessionFailed(packageName, bundle, SplitSessionManager.getSessionKey(), new SessionCallbackHandler<>(this.owner, callback));
        } catch (RemoteException e) {
            SplitSessionManager.LOGGER.logFailure("notifySessionFailed");
        }
    }

    public NotifySessionFailedTask(SplitSessionManager splitSessionManager, ResultSource source, int sessionId, ResultSource callback) {
        super(source);
        this.owner = splitSessionManager;
        this.sessionId = sessionId;
        this.callback = callback;
    }
}
