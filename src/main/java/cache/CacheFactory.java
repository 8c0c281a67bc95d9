/*
 * Supplies a new PackageStateCache each time get is called, built from the context held by the
 * shared AppDependencies; no instance is kept between calls.
 */
package cache;

import app.download.AppDependencies;
import app.download.PackageStateCache;
import common.InstanceProvider;

public final class CacheFactory implements InstanceProvider<PackageStateCache> {
    public final AppDependencies dependencies;

    @Override
    public final PackageStateCache get() {
        return new PackageStateCache(dependencies.context);
    }

    public CacheFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
