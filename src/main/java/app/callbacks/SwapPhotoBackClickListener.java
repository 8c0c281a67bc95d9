/*
 * Routes a click on any view it is set on to the activity's onBackPressed, taking the same path as
 * the back action.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.SwapPhotoActivity;

public final class SwapPhotoBackClickListener implements View.OnClickListener {
    public final SwapPhotoActivity activity;

    public SwapPhotoBackClickListener(SwapPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
