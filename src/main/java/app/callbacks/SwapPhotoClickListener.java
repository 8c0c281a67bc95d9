/*
 * Calls finishSelection on SwapPhotoActivity for a click on any view it is attached to; the
 * clicked view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.SwapPhotoActivity;

public final class SwapPhotoClickListener implements View.OnClickListener {
    public final SwapPhotoActivity activity;

    public SwapPhotoClickListener(SwapPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishSelection();
    }
}
