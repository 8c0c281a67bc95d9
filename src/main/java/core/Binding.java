package core;

import common.InstanceProvider;

/**
 * A binding of the download service's graph.
 */
public interface Binding<T> extends InstanceProvider<T> {
}
