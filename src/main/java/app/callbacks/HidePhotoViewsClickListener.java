package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.VideoPhotoActivity;

/** Click listener that shows the main layout and hides the confirm layout. */
public final class HidePhotoViewsClickListener implements View.OnClickListener {
  public final VideoPhotoActivity activity;

  public HidePhotoViewsClickListener(VideoPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // This reverses ShowPhotoViewsClickListener.
    activity.mainLayout.setVisibility(View.VISIBLE);
    activity.confirmLayout.setVisibility(View.GONE);
  }
}
