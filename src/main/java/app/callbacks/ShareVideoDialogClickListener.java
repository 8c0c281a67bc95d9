package app.callbacks;

import android.content.DialogInterface;

import com.renlaza.videomaker.activity.ShareVideoActivity;

public final class ShareVideoDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The dialog closes by itself on a click; this listener changes no state.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = ShareVideoActivity.RATE_DIALOG_ID;
    }
}
