/*
 * Holds the Lookup binding; each get() constructs a new Lookup.
 */
package defaults;

import common.InstanceProvider;
import lookup.Lookup;

public final class DefaultBindings {
    public static final InstanceProvider<Lookup> lookup = Lookup::new;

    private DefaultBindings() {
    }
}
