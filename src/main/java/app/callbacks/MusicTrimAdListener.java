/*
 * Subclass of c_2 for MusicTrimActivity. When b is called with a j_2, it hides the layout and
 * dTextAdvertisment views, so they take no space on screen.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.MusicTrimActivity;

import m3.c_2;
import m3.j_2;

public final class MusicTrimAdListener extends c_2 {
    public final MusicTrimActivity activity;

    public MusicTrimAdListener(MusicTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(j_2 loadAdError) {
        activity.findViewById(R.id.layout).setVisibility(View.GONE);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
