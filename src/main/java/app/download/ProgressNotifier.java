package app.download;

import common.LazyValue;
import lookup.Lookup;

/**
 * Built from the config, the service and the lookup; only passed along.
 */
public final class ProgressNotifier {
    public ProgressNotifier(ExtractionConfig config, LazyValue<ExtractionClock> clock, Lookup lookup) {
    }
}
