/*
 * Subclass of c_2 for VideoEffectActivity. When b is called with a j_2, it hides the layout and
 * dTextAdvertisment views, which it looks up in activity.dialogView rather than in the activity's
 * own layout.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.VideoEffectActivity;

import m3.c_2;
import m3.j_2;

public final class VideoEffectAdListener extends c_2 {

    public final VideoEffectActivity activity;

    public VideoEffectAdListener(VideoEffectActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void b(j_2 loadAdError) {
        activity.dialogView.findViewById(R.id.layout).setVisibility(View.GONE);
        activity.dialogView.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }



}
