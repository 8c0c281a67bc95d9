package app.download;

import common.LazyValue;

/**
 * Built from the session store, the config and the service; only passed along.
 */
public final class ExtractionListener {
    public ExtractionListener(SessionStateStore sessionStateStore, ExtractionConfig config, LazyValue<ExtractionClock> clock) {
    }
}
