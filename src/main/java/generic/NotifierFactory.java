/*
 * Builds a ProgressNotifier on each get() from the extraction config, the lookup and the clock
 * binding. Config and lookup are resolved right away, but the clock provider is wrapped in a
 * LazyValue, so building the notifier does not build the clock; that happens only when the
 * notifier first reads it.
 */
package generic;

import app.download.ExtractionClock;
import app.download.ExtractionConfig;
import app.download.ProgressNotifier;
import common.InstanceProvider;
import common.LazyValues;
import lookup.Lookup;

public final class NotifierFactory implements InstanceProvider<ProgressNotifier> {
    public final InstanceProvider<ExtractionConfig> config;
    public final InstanceProvider<ExtractionClock> clock;
    public final InstanceProvider<Lookup> lookup;

    @Override
    public final ProgressNotifier get() {
        return new ProgressNotifier(config.get(), LazyValues.of(clock), lookup.get());
    }

    public NotifierFactory(InstanceProvider<ExtractionConfig> config, InstanceProvider<ExtractionClock> clock, InstanceProvider<Lookup> lookup) {
        this.config = config;
        this.clock = clock;
        this.lookup = lookup;
    }
}
