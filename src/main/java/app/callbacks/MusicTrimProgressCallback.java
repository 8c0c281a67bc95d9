/*
 * Progress listener for the trim activity's sound load that moves its progress dialog and returns
 * the keepLoading flag MusicTrimCancelListener clears.
 */
package app.callbacks;

import android.app.ProgressDialog;

import audio.SoundFileLoader;

import com.renlaza.videomaker.activity.MusicTrimActivity;

public final class MusicTrimProgressCallback implements SoundFileLoader.SoundLoadProgressListener {
    public final MusicTrimActivity activity;

    public MusicTrimProgressCallback(MusicTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean reportProgress(double fraction) {
        long now = System.currentTimeMillis();
        // Redraws at most once per 100 ms using lastUpdateTime on the activity; with max 100 and
        // fraction 0.37 the dialog shows 37, and a report 80 ms after the last redraw is skipped
        // but still returns the flag.
        if (now - this.activity.lastUpdateTime > 100L) {
            ProgressDialog dialog = this.activity.progressDialog;
            dialog.setProgress((int) (dialog.getMax() * fraction));
            activity.lastUpdateTime = now;
        }

        return activity.keepLoading;
    }
}
