/*
 * Hides the single photo screen's dTextAdvertisment view from both b and d, so either callback
 * clears the placeholder text. The view is found by id on the activity window at call time.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;

public final class SinglePhotoAdShownListener extends m3.c_2
{
    public final SinglePhotoEffectActivity activity;
    
    public SinglePhotoAdShownListener(final SinglePhotoEffectActivity activity) {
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
