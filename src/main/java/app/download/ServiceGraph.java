/*
 * Builds the object graph of the download service by hand from one ServiceContext. The constructor
 * creates an AppDependencies module, then wraps each provider or factory in core.CachedBinding.of,
 * passing earlier bindings into later ones, so construction order follows dependency order. Two
 * core.DelegateBinding holders stand in for bindings that are needed before they can be built and
 * are filled near the end. The fields expose the resulting bindings.
 */
package app.download;

import java.util.concurrent.Executor;

import generic.IndexedProvider;
import generic.NotifierFactory;
import generic.StateStoreFactory;

public final class ServiceGraph {
    public final ServiceContext serviceContext;
    public core.Binding<ChunkStore> chunkStoreProvider;
    public core.Binding<ExtractionConfig> configProvider;
    public core.Binding<ExtractionComponents> extractionComponentsProvider;
    public core.Binding<FileSystemStore> fileStoreProvider;
    public core.Binding<Executor> executorProvider;
    public core.Binding<ExtractorLooper> extractorLooperProvider;
    public core.Binding<ExtractorProvider> extractorProvider;
    /**
     * Placeholder handed to many providers before its target exists; it is later pointed at the
     * binding built from factories.HolderFactory.
     */
    public core.DelegateBinding componentsHolder;
    public AppDependencies appDependencies;
    public core.Binding<ExtractorLooperComponents> looperComponentsProvider;
    /**
     * Placeholder for the ComponentsProvider binding, which needs extractorLooperProvider and so
     * cannot be built before it.
     */
    public core.DelegateBinding looperHolder;
    public core.Binding<ProgressNotifier> progressNotifierProvider;
    public core.Binding<lookup.Lookup> lookupProvider;
    public core.Binding<PackageStateCache> packageStateCacheProvider;
    public core.Binding<ServiceProvider> serviceProvider;
    public core.Binding<SessionManagerHelper> sessionManagerHelperProvider;
    public core.Binding<SessionStateStore> sessionStateStoreProvider;
    public core.Binding<SplitSessionManager> splitSessionManagerProvider;
    public core.Binding<String> stringProvider;

    public ServiceGraph(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
        AppDependencies dependenciesModule = appDependencies = new AppDependencies(serviceContext);
        packageStateCacheProvider = core.CachedBinding.of(new cache.CacheFactory(dependenciesModule));
        // Configuration depends on the package state cache, and most later bindings take this
        // config binding.
        configProvider = core.CachedBinding.of(new wiring.IndexedFactory(3, dependenciesModule, packageStateCacheProvider));
        // The local and the field hold the same binding, so later calls may use either one.
        core.Binding<ChunkStore> chunkStoreProvider = core.CachedBinding.of(shared.SharedBindings.chunkStore);
        this.chunkStoreProvider = chunkStoreProvider;
        splitSessionManagerProvider = core.CachedBinding.of(new SplitSessionManagerFactory(dependenciesModule, chunkStoreProvider));
        this.stringProvider = core.CachedBinding.of(new factories.NameFactory(dependenciesModule));
        this.componentsHolder = new core.DelegateBinding();
        core.Binding<Executor> executorProvider = core.CachedBinding.of(executors.ExecutorBindings.executor);
        this.executorProvider = executorProvider;
        this.sessionStateStoreProvider = core.CachedBinding.of(new StateStoreFactory(configProvider, componentsHolder, this.chunkStoreProvider, executorProvider));
        looperHolder = new core.DelegateBinding();
        // This takes looperHolder while it is still empty. The ComponentsProvider it will point to
        // needs extractorLooperProvider, which needs this binding, so the holder breaks that
        // cycle.
        extractionComponentsProvider = core.CachedBinding.of(new ExtractionComponentsProvider(configProvider, componentsHolder, looperHolder, chunkStoreProvider));
        sessionManagerHelperProvider = core.CachedBinding.of(new helpers.HelperFactory(configProvider));
        fileStoreProvider = core.CachedBinding.of(new IndexedProvider(7, configProvider));
        this.looperComponentsProvider = core.CachedBinding.of(new ExtractorLooperProvider(configProvider, componentsHolder, sessionStateStoreProvider, executorProvider, chunkStoreProvider));
        lookupProvider = core.CachedBinding.of(defaults.DefaultBindings.lookup);
        progressNotifierProvider = core.CachedBinding.of(new NotifierFactory(configProvider, componentsHolder, lookupProvider));
        core.Binding extractionStoreProvider = core.CachedBinding.of(new ExtractionStoreProvider(sessionStateStoreProvider, configProvider, core.CachedBinding.of(new holders.HolderBinding(componentsHolder))));
        // This collects the extraction, helper, file, looper, progress and store bindings; the
        // same provider class is built again for serviceProvider with other arguments.
        this.extractorLooperProvider = core.CachedBinding.of(new ComponentProvider(sessionStateStoreProvider, componentsHolder, extractionComponentsProvider, sessionManagerHelperProvider, fileStoreProvider, looperComponentsProvider, progressNotifierProvider, extractionStoreProvider, 0));
        extractorProvider = core.CachedBinding.of(extractors.ExtractorBindings.extractor);
        core.Binding baseBinding = core.CachedBinding.of(base.BaseBindings.instance);
        core.DelegateBinding looper = looperHolder;
        core.Binding componentsBinding = core.CachedBinding.of(new ComponentsProvider(dependenciesModule, sessionStateStoreProvider, extractorLooperProvider, componentsHolder, chunkStoreProvider, extractorProvider, lookupProvider, executorProvider, baseBinding));
        // Each delegate may be bound only once; binding late breaks the dependency cycles.
        if (looper.delegate != null) {
            throw new IllegalStateException();
        } else {
            // From here on, anything resolving looperHolder reaches the ComponentsProvider
            // binding.
            looper.delegate = componentsBinding;
            core.Binding sessionStoreBinding = core.CachedBinding.of(new SessionStoreProvider(stringProvider, looperHolder, chunkStoreProvider, dependenciesModule, packageStateCacheProvider, executorProvider));
            core.DelegateBinding components = componentsHolder;
            // holderBinding depends on splitSessionManagerProvider and on the session store
            // binding, which itself takes looperHolder.
            core.Binding holderBinding = core.CachedBinding.of(new factories.HolderFactory(dependenciesModule, splitSessionManagerProvider, sessionStoreBinding));
            if (components.delegate != null) {
                throw new IllegalStateException();
            }
            components.delegate = holderBinding;
            core.Binding contextBinding = core.CachedBinding.of(new context.ContextFactory(dependenciesModule));
            // The service provider takes both holders, now filled, along with the context, store,
            // extractor and executor bindings.
            this.serviceProvider = core.CachedBinding.of(new ComponentProvider(configProvider, componentsHolder, looperHolder, contextBinding, sessionStateStoreProvider, chunkStoreProvider, extractorProvider, executorProvider, 1));
            core.CachedBinding.of(new services.ServiceFactory(serviceProvider, dependenciesModule));
        }
    }
}
