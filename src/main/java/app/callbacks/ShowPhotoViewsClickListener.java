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
    // Visibility 8 is View.GONE and 0 is View.VISIBLE, so only the confirm layout stays on screen.
    activity.mainLayout.setVisibility(8);
    activity.confirmLayout.setVisibility(0);
  }
}
