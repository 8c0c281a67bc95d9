/*
 * Click handler that brings up the option menu of SinglePhotoEffectActivity. optionMenu is shown
 * only after hideMenus, so it stays visible even if hideMenus also hides it.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;

public final class SinglePhotoEffectOptionClickListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;


    public SinglePhotoEffectOptionClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hide All menus
        activity.hideMenus();
        activity.optionMenu.setVisibility(View.VISIBLE);
    }
}
