/*
 * Reports to the remote split service that a module's session has completed. Only session id and
 * module name go into the Bundle. moduleStatus is not sent but is handed, with the same id and
 * name, to the ModuleCompletedCallback that receives the reply.
 */
package app.download;

import android.os.Bundle;
import android.os.RemoteException;

import tasks.PendingResult;

public final class NotifyModuleCompletedTask extends core.RemoteTask {
    public final PendingResult callback;
    public final int moduleStatus;
    public final SplitSessionManager packClient;
    public final int sessionId;
    public final String moduleName;

    @Override
    public final void execute() {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            packClient.serviceConnection.service.notifyModuleCompleted(packClient.packageName, bundle, SplitSessionManager.getCallerInfo(), new ModuleCompletedCallback(packClient, callback, sessionId, moduleName, moduleStatus));
        } catch (RemoteException e) {
            SplitSessionManager.LOGGER.warning("notifyModuleCompleted");
        }
    }

    public NotifyModuleCompletedTask(SplitSessionManager splitSessionManager, PendingResult parentResult, int sessionId, String moduleName, PendingResult callback, int moduleStatus) {
        super(parentResult);
        this.packClient = splitSessionManager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.moduleStatus = moduleStatus;
    }
}
