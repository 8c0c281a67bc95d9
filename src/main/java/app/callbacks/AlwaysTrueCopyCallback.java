/*
 * Progress listener that ignores the fraction and always returns true; MusicTrimCopyThread passes
 * it when reopening a trimmed file.
 */
package app.callbacks;

import audio.SoundFileLoader;

public final class AlwaysTrueCopyCallback implements SoundFileLoader.SoundLoadProgressListener {
    @Override
    public final boolean reportProgress(double v) {
        return true;
    }
}
