/*
 * Remote task that sends a keep-alive for the owning manager's package to the session service. Any
 * reply is delivered through a KeepAliveCallbackHandler bound to the owner and the pending result.
 */
package app.download;

import android.os.RemoteException;

import common.RemoteSessionService;
import core.RemoteTask;
import tasks.PendingResult;

public final class KeepAliveTask extends RemoteTask {
    public final SplitSessionManager owner;
    public final PendingResult callback;

    @Override
    public final void execute() {
        try {
            // A RemoteException is only logged.
            RemoteSessionService service = owner.serviceConnection.service;
            // The result reaches callback only through the handler passed here.
            service.keepAlive(owner.packageName, SplitSessionManager.getCallerInfo(), new KeepAliveCallbackHandler(this.owner, callback));
        } catch (RemoteException e) {
            SplitSessionManager.LOGGER.logFailure("keepAlive");
        }
    }

    public KeepAliveTask(SplitSessionManager splitSessionManager, PendingResult source, PendingResult callback) {
        super(source);
        this.owner = splitSessionManager;
        this.callback = callback;
    }
}
