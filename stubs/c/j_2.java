// Stand-in for the ad SDK's thread checks.
package c;

import android.os.Looper;

public final class j_2 {
    private j_2() {}

    /** Throws IllegalStateException with the message when not on the main thread. */
    public static void f(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
