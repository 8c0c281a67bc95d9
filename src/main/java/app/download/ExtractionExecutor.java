package app.download;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executor;

import common.LazyValue;
import lookup.Lookup;

/**
 * Built from the looper, the stores, the service and executors; only passed along.
 */
public final class ExtractionExecutor {
    public ExtractionExecutor(Context context, SessionStateStore sessionStateStore, ExtractorLooper looper, LazyValue<ExtractionClock> clock, ChunkStore chunkStore, ExtractorProvider extractor, Lookup lookup, Executor executor, Handler mainHandler) {
    }
}
