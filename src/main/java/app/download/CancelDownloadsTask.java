/*
 * Cancels downloads for a list of module names through the remote split service. execute wraps
 * each name in its own Bundle and sends the list with the client's package name and caller info.
 * The reply reaches the pending callback through a SessionCallbackHandler, while a failed remote
 * call logs a warning and fails that callback.
 */
package app.download;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import tasks.PendingResult;

public final class CancelDownloadsTask extends core.RemoteTask {
    public final PendingResult callback;
    public final List moduleNames;
    public final SplitSessionManager packClient;

    @Override
    public final void execute() {
        // An empty name list still makes the remote call, with an empty bundle list.
        List bundles = new ArrayList(moduleNames.size());
        for (String moduleName : (List<String>) moduleNames) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", moduleName);
            bundles.add(bundle);
        }
        try {
            packClient.serviceConnection.service.cancelDownloads(packClient.packageName, bundles, SplitSessionManager.getCallerInfo(), new SessionCallbackHandler<>(packClient, callback));
        } catch (RemoteException e) {
            SplitSessionManager.LOGGER.warning("cancelDownloads(%s)", moduleNames);
            callback.setError(new RuntimeException(e));
        }
    }

    public CancelDownloadsTask(SplitSessionManager splitSessionManager, PendingResult parentResult, List list, PendingResult callback) {
        super(parentResult);
        this.packClient = splitSessionManager;
        this.moduleNames = list;
        this.callback = callback;
    }
}
