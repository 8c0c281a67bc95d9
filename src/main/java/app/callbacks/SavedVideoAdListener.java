/*
 * Hides SavedVideoActivity's dTextAdvertisment view from both overridden callbacks, d() and b(),
 * so it is gone whichever fires; other m3.c_2 callbacks keep their inherited behaviour.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.SavedVideoActivity;

public final class SavedVideoAdListener extends m3.c_2 {
    public final SavedVideoActivity activity;

    public SavedVideoAdListener(SavedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d() {
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    @Override
    public final void b(m3.j_2 loadAdError) {
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
