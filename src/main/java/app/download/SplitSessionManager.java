/*
 * Queues remote tasks until the asset-pack service is bound, then runs them. run() checks the
 * connection under its monitor: if a service is bound, the task runs at once on the caller's
 * thread. Otherwise the first waiting task triggers bindService to the Play Store package, and
 * later tasks join the same list. onServiceConnected holds the same monitor, stores the binder,
 * runs the queued tasks in order and clears the list. The static helpers build the Bundles sent
 * with calls.
 */
package app.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import java.util.ArrayList;
import java.util.Map;

import common.RemoteSessionService;
import core.RemoteTask;
import logging.TaggedLogger;

/**
 * The app's client of the Play Store's asset-pack service. Tasks run once the service is bound;
 * the first task binds it.
 */
public final class SplitSessionManager {
    public static final TaggedLogger LOGGER = new TaggedLogger("SplitSessionManager");
    public final Context context;
    public final String packageName;
    public final Connection serviceConnection = new Connection();

    public final void run(RemoteTask task) {
        synchronized (serviceConnection) {
            if (serviceConnection.service != null) {
                task.execute();
                return;
            }
            // Binding only when the queue is empty means one bind per wait; a task that arrives
            // while a bind is pending just joins the queue.
            if (serviceConnection.pending.isEmpty()) {
                context.bindService(new Intent("app.download.BIND_ASSET_PACK_SERVICE").setPackage("com.android.vending"), serviceConnection, Context.BIND_AUTO_CREATE);
            }
            serviceConnection.pending.add(task);
        }
    }

    /** Who calls: sent with every call to the service. */
    public static Bundle getCallerInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt("caller_uid", Process.myUid());
        return bundle;
    }

    /** One Bundle per pack: its name and version. */
    public static ArrayList<Bundle> toBundles(Map<String, Long> packs) {
        // One Bundle per map entry: for example {a: 3, b: 5} gives two Bundles, ordered as the map
        // iterates.
        ArrayList<Bundle> bundles = new ArrayList<>(packs.size());
        for (Map.Entry<String, Long> pack : packs.entrySet()) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", pack.getKey());
            bundle.putLong("pack_version", pack.getValue());
            bundles.add(bundle);
        }
        return bundles;
    }

    public SplitSessionManager(Context context, ChunkStore chunkStore) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

    /** Holds the bound service, and the tasks waiting for it. */
    public static final class Connection implements ServiceConnection {
        public RemoteSessionService service;
        private final ArrayList<RemoteTask> pending = new ArrayList<>();

        @Override
        public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
            service = (RemoteSessionService) binder;
            for (RemoteTask task : pending) {
                task.execute();
            }
            pending.clear();
        }

        @Override
        public final synchronized void onServiceDisconnected(ComponentName name) {
            // After a disconnect, new tasks queue again. Because the list was cleared on connect,
            // the next task finds it empty and binds anew.
            service = null;
        }
    }
}
