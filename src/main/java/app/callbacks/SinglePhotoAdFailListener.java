/*
 * On b, hides both the layout and dTextAdvertisment views inside the single photo screen's
 * progressDialog. They are found in the dialog rather than the activity window, so the dialog's
 * content must hold both ids.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;

public final class SinglePhotoAdFailListener extends m3.c_2
{
    public final SinglePhotoEffectActivity activity;
    
    public SinglePhotoAdFailListener(final SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void b(final m3.j_2 loadAdError) {
        this.activity.progressDialog.findViewById(R.id.layout).setVisibility(View.GONE);
        this.activity.progressDialog.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
