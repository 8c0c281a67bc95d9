/*
 * Subclass of c_2 for ShareVideoActivity. When b is called with a j_2, it hides the activity's
 * layout and dTextAdvertisment views so they take no space.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.ShareVideoActivity;

import m3.c_2;
import m3.j_2;

public final class ShareVideoAdListener extends c_2 {

    public final ShareVideoActivity activity;


    public ShareVideoAdListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(j_2 loadAdError) {
        activity.findViewById(R.id.layout).setVisibility(View.GONE);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

}
