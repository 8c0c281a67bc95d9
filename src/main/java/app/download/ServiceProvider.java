package app.download;

import android.content.Context;

import java.util.concurrent.Executor;

import common.LazyValue;

/**
 * What the download service is built from; only passed along.
 */
public final class ServiceProvider {
    public ServiceProvider(ExtractionConfig config, LazyValue<ExtractionClock> clock, LazyValue<ExtractionExecutor> executor, Context context, SessionStateStore sessionStateStore, ChunkStore chunkStore, ExtractorProvider extractor, Executor backgroundExecutor) {
    }
}
