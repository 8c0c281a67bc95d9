/*
 * Holds the ChunkStore binding; every get() constructs a new ChunkStore.
 */
package shared;

import app.download.ChunkStore;
import common.InstanceProvider;

public final class SharedBindings {
    public static final InstanceProvider<ChunkStore> chunkStore = ChunkStore::new;

    private SharedBindings() {
    }
}
