package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Writes formatted messages to the Android log under one tag.
 */
public final class TaggedLogger {
    public final String tag;

    public final void log(String format, int priority, Object[] args) {
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }

    public final void warning(String format, Object... args) {
        log(format, Log.WARN, args);
    }

    /** Logs the remote call that failed. */
    public final void logFailure(String call) {
        log("%s failed", Log.ERROR, new Object[]{call});
    }

    public TaggedLogger(String tag) {
        this.tag = tag;
    }
}
