/*
 * Click handler that switches SinglePhotoEffectActivity to its effect menu. effectMenu is made
 * visible after hideMenus runs, so it stays shown even if hideMenus hides it too.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;

public final class SinglePhotoEffectClickListener implements View.OnClickListener {

    public final SinglePhotoEffectActivity activity;

    public SinglePhotoEffectClickListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        // Hide All menus

        activity.hideMenus();
        activity.effectMenu.setVisibility(View.VISIBLE);


    }

}
