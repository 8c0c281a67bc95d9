package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.VideoPhotoActivity;

/** Click listener that hides the main layout and shows the confirm layout. */
public final class ShowPhotoViewsClickListener implements View.OnClickListener {
  public final VideoPhotoActivity activity;

  public ShowPhotoViewsClickListener(VideoPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Only the confirm layout stays on screen.
    activity.mainLayout.setVisibility(View.GONE);
    activity.confirmLayout.setVisibility(View.VISIBLE);
  }
}
