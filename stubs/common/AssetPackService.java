// Stand-in for the Play Store's asset-pack service (a host app), bound by app.download's SplitSessionManager:
// holds chunk files in a folder and answers each call from what it was sent.
package common;

import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.download.SessionCallbackHandler;

public final class AssetPackService extends Binder implements RemoteSessionService {
    public final File folder;

    public AssetPackService(File folder) {
        this.folder = folder;
    }

    /** The file holding the chunk a request names: folder/package/session_module_slice_chunk. */
    private File chunkFile(String packageName, Bundle chunk) {
        return new File(folder, packageName + "/" + chunk.getInt("session_id") + "_" + chunk.getString("module_name") + "_" + chunk.getString("slice_id") + "_" + chunk.getInt("chunk_number"));
    }

    @Override
    public void cancelDownloads(String packageName, List<Bundle> modules, Bundle callerInfo, SessionCallbackHandler callback) {
        // Echoes the modules back with the package name and stops nothing; the Play Store's
        // service would cancel their downloads.
        callback.onResult(answer(packageName, "modules", modules));
    }

    @Override
    public void notifyChunkTransferred(String packageName, Bundle chunk, Bundle callerInfo, SessionCallbackHandler callback) {
        // The app has the chunk now: the service stops holding it.
        chunkFile(packageName, chunk).delete();
        callback.onResult(answer(packageName, chunk));
    }

    @Override
    public void notifyModuleCompleted(String packageName, Bundle module, Bundle callerInfo, SessionCallbackHandler callback) {
        callback.onResult(answer(packageName, module));
    }

    @Override
    public void notifySessionFailed(String packageName, Bundle session, Bundle callerInfo, SessionCallbackHandler callback) {
        callback.onResult(answer(packageName, session));
    }

    @Override
    public void getChunkFileDescriptor(String packageName, Bundle chunk, Bundle callerInfo, SessionCallbackHandler callback) throws RemoteException {
        Bundle answer = answer(packageName, chunk);
        try {
            answer.putParcelable("chunk_file_descriptor", ParcelFileDescriptor.open(chunkFile(packageName, chunk), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (FileNotFoundException e) {
            throw new RemoteException(e.getMessage());
        }
        callback.onResult(answer);
    }

    /** Keep alive while the service still holds chunks for the package. */
    @Override
    public void keepAlive(String packageName, Bundle callerInfo, SessionCallbackHandler callback) {
        String[] held = new File(folder, packageName).list();
        Bundle answer = answer(packageName, new Bundle());
        answer.putBoolean("keep_alive", held != null && held.length > 0);
        callback.onResult(answer);
    }

    @Override
    public void syncPacks(String packageName, List<Bundle> packs, SessionCallbackHandler callback) {
        callback.onResult(answer(packageName, "packs", packs));
    }

    private static Bundle answer(String packageName, Bundle request) {
        Bundle answer = new Bundle(request);
        answer.putString("package_name", packageName);
        return answer;
    }

    private static Bundle answer(String packageName, String key, List<Bundle> requests) {
        Bundle answer = answer(packageName, new Bundle());
        answer.putParcelableArrayList(key, new ArrayList<>(requests));
        return answer;
    }
}
