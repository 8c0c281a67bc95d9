/*
 * Builds a new SplitSessionManager on each get call, from the shared dependencies' context and a
 * ChunkStore that the chunkStore provider supplies at that moment.
 */
package app.download;

import common.InstanceProvider;

public final class SplitSessionManagerFactory implements InstanceProvider<SplitSessionManager> {
    public final AppDependencies dependencies;
    public final InstanceProvider<ChunkStore> chunkStore;

    @Override
    public final SplitSessionManager get() {
        return new SplitSessionManager(dependencies.context, chunkStore.get());
    }

    public SplitSessionManagerFactory(AppDependencies dependencies, InstanceProvider<ChunkStore> chunkStore) {
        this.dependencies = dependencies;
        this.chunkStore = chunkStore;
    }
}
