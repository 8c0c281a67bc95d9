package core;

import common.InstanceProvider;
import common.InstanceProviderRef;

/**
 * A binding made before its target, so that bindings can depend on each other; resolves to the
 * delegate set later.
 */
public final class DelegateBinding<T> implements Binding<T>, InstanceProviderRef<T> {
    public InstanceProvider<T> delegate;

    @Override
    public final T get() {
        return delegate.get();
    }
}
