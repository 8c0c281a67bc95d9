package app.download;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the download service's graph is built in.
 */
public final class ServiceContext extends ContextWrapper {
    public ServiceContext(Context base) {
        super(base);
    }
}
