package base;

import android.os.Handler;
import android.os.Looper;

import common.InstanceProvider;

public final class BaseBindings {
    /** A handler on the main thread. */
    public static final InstanceProvider<Handler> instance = () -> new Handler(Looper.getMainLooper());

    private BaseBindings() {
    }
}
