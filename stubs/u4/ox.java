// Stand-in for the ad SDK's crash reporter: keeps the last reported failure and logs it.
package u4;

import android.content.Context;
import android.util.Log;

public final class ox {
    private static final ox reporter = new ox();
    public String lastSource;
    public Throwable lastError;

    public static ox c(Context context) {
        return reporter;
    }

    public void a(String source, Throwable error) {
        lastSource = source;
        lastError = error;
        Log.e("Ads", source, error);
    }
}
