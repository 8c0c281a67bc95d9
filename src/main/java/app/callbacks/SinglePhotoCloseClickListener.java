/*
 * Finishes the single photo effect activity when the view carrying this listener is clicked,
 * closing that screen.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;

public final class SinglePhotoCloseClickListener implements View.OnClickListener
{
    public final SinglePhotoEffectActivity activity;
    
    public SinglePhotoCloseClickListener(final SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
