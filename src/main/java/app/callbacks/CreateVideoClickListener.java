/*
 * Starts video creation from the photo screen in two phases. The click hides both layouts and
 * passes the activity to AdsManager.showAd. The DialogCallback's onComplete then stops the pending
 * handler task, starts CreateVideoService, opens ProgressActivity and finishes the photo screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.renlaza.videomaker.activity.ProgressActivity;
import com.renlaza.videomaker.activity.VideoPhotoActivity;
import com.renlaza.videomaker.service.CreateVideoService;

import ads.AdsManager;

/** Hides both layouts and starts video creation once the dialog manager calls back. */
public final class CreateVideoClickListener implements View.OnClickListener {
  public final VideoPhotoActivity activity;
  public CreateVideoClickListener(VideoPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Both layouts are hidden at once; nothing else happens until the dialog calls onComplete.
    activity.mainLayout.setVisibility(View.GONE);
    activity.confirmLayout.setVisibility(View.GONE);
    AdsManager
        .getInstance()
        .showAd(
            activity,
            new AdsManager.DialogCallback() {
              @Override
              public final void onComplete() {
                // Drops any pending post of handlerRunnable before the activity finishes, so that
                // queued task is not run afterwards.
                activity.handler.removeCallbacks(activity.handlerRunnable);
                activity.startService(new Intent(activity, CreateVideoService.class));
                Intent intent = new Intent(activity.context, ProgressActivity.class);
                intent.putExtra("VideoMaker", true);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a ProgressActivity already sits in the task,
                // the activities above it are cleared instead of another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // Finishing after startActivity takes the photo screen off the back stack, so
                // going back from the progress screen does not return to it.
                activity.finish();
              }
            });
  }
}
