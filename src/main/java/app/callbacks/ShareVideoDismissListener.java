/*
 * Empty dismiss handler, set on ShareVideoRateListener's fallback dialog.
 */
package app.callbacks;

import android.content.DialogInterface;


public final class ShareVideoDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
