/*
 * Routes a click on its view to the photo select activity's onBackPressed, so the on-screen button
 * takes the same path as the system back action.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.PhotoSelectActivity;

public final class PhotoSelectBackClickListener implements View.OnClickListener
{
    public final PhotoSelectActivity activity;
    
    public PhotoSelectBackClickListener(final PhotoSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
