package common;

/**
 * A provider that may be handed out before what it provides is bound.
 */
public interface InstanceProviderRef<T> extends InstanceProvider<T> {
}
