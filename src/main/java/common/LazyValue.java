package common;

/**
 * Asks its provider on the first get() only, and keeps the value.
 */
public class LazyValue<T> {
    private final InstanceProvider<T> provider;
    private T value;

    public synchronized T get() {
        if (value == null) {
            value = provider.get();
        }
        return value;
    }

    public LazyValue(InstanceProvider<T> provider) {
        this.provider = provider;
    }
}
