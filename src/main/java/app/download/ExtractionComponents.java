package app.download;

import common.LazyValue;

/**
 * What an extraction is built from; only passed along.
 */
public final class ExtractionComponents {
    public ExtractionComponents(ExtractionConfig config, ChunkStore chunkStore, LazyValue<ExtractionClock> clock, LazyValue<ExtractionExecutor> executor) {
    }
}
