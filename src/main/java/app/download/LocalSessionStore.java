package app.download;

import android.content.Context;

import java.util.concurrent.Executor;

import common.LazyValue;

/**
 * The app's own session store, by package name and version; only passed along.
 */
public final class LocalSessionStore {
    public LocalSessionStore(String packageName, LazyValue<ExtractionExecutor> executor, ChunkStore chunkStore, Context context, PackageStateCache packageStateCache, Executor backgroundExecutor) {
    }
}
