/*
 * Remote task that asks the bound session service for a file descriptor for one chunk. The chunk
 * is identified by session id, module name, slice id and chunk number. The reply arrives
 * asynchronously through a ChunkCallbackHandler tied to the owning manager and the pending result.
 * A failed remote call is logged and reported to that pending result as an error.
 */
package app.download;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import common.RemoteSessionService;
import core.RemoteTask;
import tasks.PendingResult;

public final class GetChunkFileDescriptorTask extends RemoteTask {
    public final SplitSessionManager owner;

    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;

    public final PendingResult callback;

    @Override
    public final void execute() {
        try {
            RemoteSessionService service = owner.serviceConnection.service;
            String packageName = owner.packageName;
            // These bundle keys are the names under which the service receives the four
            // identifiers.
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);
            service.getChunkFileDescriptor(packageName, bundle, SplitSessionManager.getCallerInfo(), new ChunkCallbackHandler(this.owner, callback));
        } catch (RemoteException e) {
            SplitSessionManager.LOGGER.log("getChunkFileDescriptor(%s, %s, %d, session=%d)", Log.ERROR, new Object[]{this.moduleName, this.sliceId, this.chunkNumber, this.sessionId});
            // The RemoteException is wrapped in a RuntimeException, so whoever waits on callback
            // sees a failure instead of waiting indefinitely.
            this.callback.setError(new RuntimeException(e));
        }
    }

    /**
     * The source result goes to RemoteTask, while callback is the result completed by the chunk
     * handler or by the catch block.
     */
    public GetChunkFileDescriptorTask(SplitSessionManager splitSessionManager, PendingResult source, int sessionId, String moduleName, String sliceId, int chunkNumber, PendingResult callback) {
        super(source);
        this.owner = splitSessionManager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }
}
