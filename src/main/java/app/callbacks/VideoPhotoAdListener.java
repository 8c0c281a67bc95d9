/*
 * Hides ad-related views on the video photo screen. b hides both dTextAdvertisment and dAdBanner,
 * while d hides only dTextAdvertisment and leaves dAdBanner as it is.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.VideoPhotoActivity;

public final class VideoPhotoAdListener extends m3.c_2
{
    public final VideoPhotoActivity activity;
    
    public VideoPhotoAdListener(final VideoPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void b(final m3.j_2 loadAdError) {
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dAdBanner).setVisibility(View.GONE);
    }
    
    @Override
    public void d() {
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
