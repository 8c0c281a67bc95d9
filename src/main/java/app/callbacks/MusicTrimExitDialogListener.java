/*
 * Finishes MusicTrimActivity on any dialog button; the dialog and the button index are ignored, so
 * every button it is attached to exits.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.renlaza.videomaker.activity.MusicTrimActivity;

public final class MusicTrimExitDialogListener implements DialogInterface.OnClickListener {
    public final MusicTrimActivity activity;

    public MusicTrimExitDialogListener(MusicTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
