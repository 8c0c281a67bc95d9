/*
 * Hides the video effect screen's dTextAdvertisment view from both b and d. The view is looked up
 * by id on the activity at the moment either one runs.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.VideoEffectActivity;

public final class VideoEffectBannerAdListener extends m3.c_2
{
    public final VideoEffectActivity activity;
    
    public VideoEffectBannerAdListener(final VideoEffectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void b(final m3.j_2 loadAdError) {
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
    
    @Override
    public void d() {
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
