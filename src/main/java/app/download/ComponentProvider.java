/*
 * One provider class serves two graph types, chosen by index: 0 builds an ExtractorLooper and any
 * other value builds a ServiceProvider. Each get() creates a new instance and resolves the eight
 * bindings in array order. Binding 1, and for the service also binding 2, is wrapped as a lazy
 * value instead of being resolved at once.
 */
package app.download;

import android.content.Context;

import java.util.concurrent.Executor;

import common.InstanceProvider;
import common.LazyValues;

/**
 * Builds binding 0, the ExtractorLooper, or binding 1, the ServiceProvider, from the eight
 * bindings it was given in that binding's order.
 */
public final class ComponentProvider implements InstanceProvider {
    public final InstanceProvider[] bindings;
    public final int index;

    @Override
    public final Object get() {
        InstanceProvider[] b = bindings;
        if (index == 0) {
            return new ExtractorLooper((SessionStateStore) b[0].get(), LazyValues.of(b[1]), (ExtractionComponents) b[2].get(), (SessionManagerHelper) b[3].get(), (FileSystemStore) b[4].get(), (ExtractorLooperComponents) b[5].get(), (ProgressNotifier) b[6].get(), (ExtractionListener) b[7].get());
        }
        // Every index other than 0 reaches here, and the casts then assume the bindings are in the
        // service's order.
        return new ServiceProvider((ExtractionConfig) b[0].get(), LazyValues.of(b[1]), LazyValues.of(b[2]), (Context) b[3].get(), (SessionStateStore) b[4].get(), (ChunkStore) b[5].get(), (ExtractorProvider) b[6].get(), (Executor) b[7].get());
    }

    public ComponentProvider(InstanceProvider b0, InstanceProvider b1, InstanceProvider b2, InstanceProvider b3, InstanceProvider b4, InstanceProvider b5, InstanceProvider b6, InstanceProvider b7, int index) {
        // Kept in parameter order, so b[0] is b0 and so on up to b[7].
        this.bindings = new InstanceProvider[]{b0, b1, b2, b3, b4, b5, b6, b7};
        this.index = index;
    }
}
