package app.callbacks;

import android.content.DialogInterface;

import com.renlaza.videomaker.activity.ShareVideoActivity;

public final class ShareVideoDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Dismissing changes no state; the dialog closes by itself.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        int i = ShareVideoActivity.RATE_DIALOG_ID;
    }
}
