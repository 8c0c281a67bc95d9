// Stand-in for the ad SDK's background executor.
package u4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r20 {
    public static final ExecutorService b = Executors.newSingleThreadExecutor();
}
