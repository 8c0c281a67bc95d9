/*
 * Empty click handler, set on two buttons of ShareVideoRateListener's dialog.
 */
package app.callbacks;

import android.content.DialogInterface;


public final class ShareVideoDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
