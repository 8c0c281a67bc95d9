/*
 * Wraps a provider in a LazyValue that asks it on first get().
 */
package common;

public final class LazyValues {
    public static <T> LazyValue<T> of(InstanceProvider<T> provider) {
        return new LazyValue<>(provider);
    }

    private LazyValues() {
    }
}
