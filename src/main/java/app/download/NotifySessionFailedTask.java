/*
 * Remote task that tells the session service a given session failed, passing the session id in a
 * bundle. The reply goes through a SessionCallbackHandler for the owning manager and the pending
 * result.
 */
package app.download;

import android.os.Bundle;
import android.os.RemoteException;

import common.RemoteSessionService;
import core.RemoteTask;
import tasks.PendingResult;

public final class NotifySessionFailedTask extends RemoteTask {
    public final SplitSessionManager owner;

    public final int sessionId;

    public final PendingResult callback;

    @Override
    public final void execute() {
        try {
            RemoteSessionService service = owner.serviceConnection.service;
            String packageName = owner.packageName;
            // This local copy shadows the field with the same value.
            int sessionId = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            service.notifySessionFailed(packageName, bundle, SplitSessionManager.getCallerInfo(), new SessionCallbackHandler<>(this.owner, callback));
        } catch (RemoteException e) {
            // On failure only the method name is logged; callback is left as it is.
            SplitSessionManager.LOGGER.logFailure("notifySessionFailed");
        }
    }

    public NotifySessionFailedTask(SplitSessionManager splitSessionManager, PendingResult source, int sessionId, PendingResult callback) {
        super(source);
        this.owner = splitSessionManager;
        this.sessionId = sessionId;
        this.callback = callback;
    }
}
