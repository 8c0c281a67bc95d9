/*
 * Clears keepLoading on MusicTrimActivity when a dialog is cancelled; MusicTrimProgressCallback
 * returns that flag from its next progress report.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.renlaza.videomaker.activity.MusicTrimActivity;

public final class MusicTrimCancelListener implements DialogInterface.OnCancelListener {
    public final MusicTrimActivity activity;

    public MusicTrimCancelListener(MusicTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.keepLoading = false;
    }
}
