package app.download;

import java.util.concurrent.Executor;

import common.LazyValue;

/**
 * What the extractor looper is built from; only passed along.
 */
public final class ExtractorLooperComponents {
    public ExtractorLooperComponents(ExtractionConfig config, LazyValue<ExtractionClock> clock, SessionStateStore sessionStateStore, LazyValue<Executor> executor, ChunkStore chunkStore) {
    }
}
