package app.download;

import android.content.Context;

/**
 * The app's context, as the download service's graph takes it.
 */
public final class AppDependencies {
    public final Context context;

    public AppDependencies(Context context) {
        this.context = context;
    }
}
