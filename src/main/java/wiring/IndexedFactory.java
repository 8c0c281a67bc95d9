/*
 * Supplies a fresh ExtractionConfig on every get call, pairing the dependencies' context with the
 * package-state cache.
 */
package wiring;

import app.download.AppDependencies;
import app.download.ExtractionConfig;
import app.download.PackageStateCache;
import common.InstanceProvider;

/**
 * Builds the binding with the given index; the graph binds index 3, the extraction config.
 */
public final class IndexedFactory implements InstanceProvider<ExtractionConfig> {
    public final AppDependencies dependencies;
    public final InstanceProvider<PackageStateCache> packageStateCache;

    @Override
    public final ExtractionConfig get() {
        // The cache is fetched from its provider on each call, so whether configs share one cache
        // depends on that provider.
        return new ExtractionConfig(dependencies.context, packageStateCache.get());
    }

    public IndexedFactory(int index, AppDependencies dependencies, InstanceProvider<PackageStateCache> packageStateCache) {
        this.dependencies = dependencies;
        this.packageStateCache = packageStateCache;
    }
}
