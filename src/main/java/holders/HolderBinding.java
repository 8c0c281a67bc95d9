/*
 * Each get() returns a new LazyValue over the clock provider, and each one caches on its own, so
 * the clock is built only when that LazyValue is first read.
 */
package holders;

import app.download.ExtractionClock;
import common.InstanceProvider;
import common.LazyValue;
import common.LazyValues;

/**
 * Gives the held binding as a LazyValue.
 */
public final class HolderBinding implements InstanceProvider<LazyValue<ExtractionClock>> {
    public final InstanceProvider<ExtractionClock> holder;

    @Override
    public final LazyValue<ExtractionClock> get() {
        return LazyValues.of(holder);
    }

    public HolderBinding(InstanceProvider<ExtractionClock> holder) {
        this.holder = holder;
    }
}
