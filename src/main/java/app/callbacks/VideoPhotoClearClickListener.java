/*
 * Cancels video creation from the video photo screen and closes it. It clears appData.images, sets
 * the cancelled flags in MyApplication and appData, and cancels the notification with id 1001. It
 * then hides the progress layout and finishes the activity.
 */
package app.callbacks;

import android.app.NotificationManager;
import android.view.View;

import com.renlaza.videomaker.activity.VideoPhotoActivity;
import com.renlaza.videomaker.utils.MyApplication;

public final class VideoPhotoClearClickListener implements View.OnClickListener
{
    public final VideoPhotoActivity activity;
    
    public VideoPhotoClearClickListener(final VideoPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.appData.images.clear();
        MyApplication.isCancelled = true;
        ((NotificationManager)this.activity.getSystemService("notification")).cancel(1001);
        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.appData.cancelled = true;
        this.activity.savedImages.clear();
        // After the clear and addAll, savedImages holds the same elements as imageList.
        this.activity.savedImages.addAll(activity.imageList);
        this.activity.finish();
    }
}
