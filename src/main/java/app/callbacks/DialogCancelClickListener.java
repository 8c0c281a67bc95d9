/*
 * Closes the held dialog by calling dismiss whenever a view carrying this listener is clicked; the
 * clicked view itself is ignored.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener
{
    public final Dialog dialog;
    
    public DialogCancelClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
