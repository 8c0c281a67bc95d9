/*
 * Forwards each click to the photo activity's onBackPressed, so the view it is attached to acts
 * like a back press there and keeps no state of its own.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.VideoPhotoActivity;

/** Calls onBackPressed on the photo screen when clicked. */
public final class BackPressClickListener implements View.OnClickListener {
  public final VideoPhotoActivity activity;

  public BackPressClickListener(VideoPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
}
