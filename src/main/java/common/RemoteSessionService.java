/*
 * Declares the calls the app makes to the asset-pack service: cancelling downloads, reporting
 * chunk, module and session outcomes, fetching a chunk's file descriptor, keeping the session
 * alive and syncing packs. Each takes the app's package name and a SessionCallbackHandler; all but
 * syncPacks also take a callerInfo Bundle, and any of them may throw RemoteException when the
 * binder call fails.
 */
package common;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

import app.download.SessionCallbackHandler;

/**
 * The Play Store's asset-pack service as the app binds to it. Each call answers through its
 * callback handler.
 */
public interface RemoteSessionService {
    void cancelDownloads(String packageName, List<Bundle> modules, Bundle callerInfo, SessionCallbackHandler callback) throws RemoteException;

    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle callerInfo, SessionCallbackHandler callback) throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle module, Bundle callerInfo, SessionCallbackHandler callback) throws RemoteException;

    void notifySessionFailed(String packageName, Bundle session, Bundle callerInfo, SessionCallbackHandler callback) throws RemoteException;

    void getChunkFileDescriptor(String packageName, Bundle chunk, Bundle callerInfo, SessionCallbackHandler callback) throws RemoteException;

    void keepAlive(String packageName, Bundle callerInfo, SessionCallbackHandler callback) throws RemoteException;

    void syncPacks(String packageName, List<Bundle> packs, SessionCallbackHandler callback) throws RemoteException;
}
