/*
 * Tells the remote split service that one chunk of a module's slice has been transferred. execute
 * packs session id, module name, slice id and chunk number into a single Bundle. It sends that
 * Bundle with the package name and caller info, and the reply is handled by a
 * SessionCallbackHandler around the callback.
 */
package app.download;

import android.os.Bundle;
import android.os.RemoteException;

import tasks.PendingResult;

public final class NotifyChunkTransferredTask extends core.RemoteTask {
    public final PendingResult callback;
    public final int chunkNumber;
    public final SplitSessionManager packClient;
    public final int sessionId;
    public final String sliceId;
    public final String moduleName;

    @Override
    public final void execute() {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);
            packClient.serviceConnection.service.notifyChunkTransferred(packClient.packageName, bundle, SplitSessionManager.getCallerInfo(), new SessionCallbackHandler<>(packClient, callback));
        } catch (RemoteException e) {
            SplitSessionManager.LOGGER.warning("notifyChunkTransferred");
        }
    }

    public NotifyChunkTransferredTask(SplitSessionManager splitSessionManager, PendingResult parentResult, int sessionId, String moduleName, String sliceId, int chunkNumber, PendingResult callback) {
        super(parentResult);
        this.packClient = splitSessionManager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }
}
