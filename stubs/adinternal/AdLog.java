// Stand-in for the ad SDK's logger: logs at the given priority.
package adinternal;

import android.util.Log;

public final class AdLog {
    private AdLog() {}

    public static void log(int priority) {
        Log.println(priority, "Ads", "Ad loader call failed");
    }
}
