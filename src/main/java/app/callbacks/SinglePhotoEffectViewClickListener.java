/*
 * Click handler that brings up the view menu of SinglePhotoEffectActivity. viewMenu is made
 * visible after hideMenus runs, so it stays shown even if hideMenus also hides it.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;

public final class SinglePhotoEffectViewClickListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;

    public SinglePhotoEffectViewClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        // Hide All menus

        activity.hideMenus();
        activity.viewMenu.setVisibility(View.VISIBLE);
    }


}
