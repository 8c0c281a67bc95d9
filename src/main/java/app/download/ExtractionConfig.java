package app.download;

import android.content.Context;

/**
 * Built from the app's context and version cache; only passed along.
 */
public final class ExtractionConfig {
    public ExtractionConfig(Context context, PackageStateCache packageStateCache) {
    }
}
