/*
 * Reads the parcelable under chunk_file_descriptor from the service's Bundle and completes the
 * pending result with it; a missing key gives null.
 */
package app.download;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import tasks.PendingResult;

/**
 * The answer to getChunkFileDescriptor: the chunk's file descriptor.
 */
public final class ChunkCallbackHandler extends SessionCallbackHandler<ParcelFileDescriptor> {
    @Override
    public final void onResult(Bundle answer) {
        result.setResult(answer.getParcelable("chunk_file_descriptor"));
    }

    public ChunkCallbackHandler(SplitSessionManager owner, PendingResult result) {
        super(owner, result);
    }
}
