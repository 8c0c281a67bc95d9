/*
 * Reads the app's own version code from the PackageManager on first use and keeps it for later
 * calls.
 */
package app.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import logging.TaggedLogger;

public final class PackageStateCache {
    public static final TaggedLogger LOGGER = new TaggedLogger("PackageStateCache");
    // -1 until the version code has been read
    public int cachedVersionCode = -1;
    public final Context context;


    /**
     * Synchronized so concurrent callers see a single lookup and a consistent cached value.
     */
    public final synchronized int getVersionCode() {
        if (cachedVersionCode == -1) {
            try {
                String packageName = context.getPackageName();
                cachedVersionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // The cache then stays at -1, so the method returns -1 and the next call tries the
                // lookup again.
                LOGGER.log("The current version of the app could not be retrieved", Log.ERROR, new Object[0]);
            }
        }

        return cachedVersionCode;
    }

    public PackageStateCache(Context context) {
        this.context = context;
    }
}
