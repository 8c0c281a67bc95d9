package app.download;

import android.os.RemoteException;

import common.RemoteSessionService;
import common.RemoteTask;
import tasks.ResultSource;

public final class KeepAliveTask extends RemoteTask {
    public final SplitSessionManager owner;
    public final ResultSource callback;

    @Override
    public final void run() {
        try {
            // Takes the service from owner.sessionStore, whereas the other session tasks use
            // owner.components. A RemoteException is only logged.
            RemoteSessionService service = owner.sessionStore.service;
            service.keepAlive(owner.packageName, SplitSessionManager.getSessionKey(), new KeepAliveCallbackHandler(this.owner, callback));
        } catch (RemoteException e) {
            SplitSessionManager.LOGGER.logFailure("keepAlive");
        }
    }

    public KeepAliveTask(SplitSessionManager splitSessionManager, ResultSource source, ResultSource callback) {
        super(source);
        this.owner = splitSessionManager;
        this.callback = callback;
    }
}
