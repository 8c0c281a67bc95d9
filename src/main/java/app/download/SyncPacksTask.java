/*
 * Sends the pack map, turned into bundles by SplitSessionManager.toBundles, to the remote
 * service's syncPacks with the package name, and lets a SyncPacksCallback complete the pending
 * callback.
 */
package app.download;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import tasks.PendingResult;

public final class SyncPacksTask extends core.RemoteTask {
    public final PendingResult callback;
    public final Map packs;
    public final SplitSessionManager packClient;

    @Override
    public final void execute() {
        try {
            // Unlike the other remote tasks, no caller info is passed to this call.
            packClient.serviceConnection.service.syncPacks(packClient.packageName, SplitSessionManager.toBundles(packs), new SyncPacksCallback(packClient, callback));
        } catch (RemoteException e) {
            // Like cancelDownloads, a RemoteException here also fails the callback.
            SplitSessionManager.LOGGER.warning("syncPacks");
            callback.setError(new RuntimeException(e));
        }
    }

    public SyncPacksTask(SplitSessionManager splitSessionManager, PendingResult parentResult, HashMap map, PendingResult callback) {
        super(parentResult);
        this.packClient = splitSessionManager;
        this.packs = map;
        this.callback = callback;
    }
}
