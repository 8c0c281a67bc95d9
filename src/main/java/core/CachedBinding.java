package core;

import common.InstanceProvider;
import common.LazyValue;

/**
 * A binding that builds its instance on the first get() and gives that one instance after.
 */
public final class CachedBinding<T> extends LazyValue<T> implements Binding<T> {
    public static <T> Binding<T> of(InstanceProvider<T> provider) {
        return new CachedBinding<>(provider);
    }

    private CachedBinding(InstanceProvider<T> provider) {
        super(provider);
    }
}
