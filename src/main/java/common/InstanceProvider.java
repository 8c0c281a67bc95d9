/*
 * Supplies a value on each get(); every binding here builds on it.
 */
package common;

public interface InstanceProvider<T> {
    T get();
}
