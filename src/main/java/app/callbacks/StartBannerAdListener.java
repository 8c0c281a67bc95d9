/*
 * Makes dBannerLayout visible when b() fires, leaving its error argument unused; d() and other
 * m3.c_2 callbacks keep their inherited behaviour.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.StartActivity;

public final class StartBannerAdListener extends m3.c_2 {
    public final StartActivity activity;

    public StartBannerAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(m3.j_2 loadAdError) {
        activity.findViewById(R.id.dBannerLayout).setVisibility(View.VISIBLE);
    }
}
