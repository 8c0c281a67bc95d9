/*
 * Creates a new LocalSessionStore on each get(). The package name, chunk store, version cache and
 * background executor are resolved at once, and the context comes from the app dependencies. The
 * extraction executor is wrapped as a lazy value, so it is built only when the store first reads
 * it.
 */
package app.download;

import java.util.concurrent.Executor;

import common.InstanceProvider;
import common.LazyValues;

public final class SessionStoreProvider implements InstanceProvider<LocalSessionStore> {
    public final InstanceProvider<String> packageName;
    public final InstanceProvider<ExtractionExecutor> executor;
    public final InstanceProvider<ChunkStore> chunkStore;
    public final AppDependencies dependencies;
    public final InstanceProvider<PackageStateCache> packageStateCache;
    public final InstanceProvider<Executor> backgroundExecutor;

    @Override
    public final LocalSessionStore get() {
        // The providers are called again on every get(), so whether instances are shared depends
        // on how each provider is scoped.
        return new LocalSessionStore(packageName.get(), LazyValues.of(executor), chunkStore.get(), dependencies.context, packageStateCache.get(), backgroundExecutor.get());
    }

    public SessionStoreProvider(InstanceProvider<String> packageName, InstanceProvider<ExtractionExecutor> executor, InstanceProvider<ChunkStore> chunkStore, AppDependencies dependencies, InstanceProvider<PackageStateCache> packageStateCache, InstanceProvider<Executor> backgroundExecutor) {
        this.packageName = packageName;
        this.executor = executor;
        this.chunkStore = chunkStore;
        this.dependencies = dependencies;
        this.packageStateCache = packageStateCache;
        this.backgroundExecutor = backgroundExecutor;
    }
}
