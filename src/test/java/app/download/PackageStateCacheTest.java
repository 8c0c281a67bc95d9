/*
 * Checks that PackageStateCache reads the app's version code from the package manager once and
 * keeps it, and that it falls back to -1 with a log line when the package is unknown.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PackageStateCacheTest {
    @Test
    public void readsTheVersionCodeOnceAndKeepsIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5;
        PackageStateCache cache = new PackageStateCache(app);
        assertEquals(5, cache.getVersionCode());
        // Robolectric's package info changes after the first read, yet the cache still answers 5,
        // so it does not ask again.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 6;
        assertEquals(5, cache.getVersionCode());
    }

    @Test
    public void anUnknownPackageLeavesMinusOneAndLogs() {
        // Overriding only the package name makes the package manager lookup fail for this context.
        PackageStateCache cache = new PackageStateCache(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        });
        assertEquals(-1, cache.getVersionCode());
        assertEquals("The current version of the app could not be retrieved", ShadowLog.getLogsForTag("PackageStateCache").get(0).msg);
    }
}
