/*
 * Subclass of c_2 tied to the photo selection activity, whose two overrides only set views found
 * by id there to GONE.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.PhotoSelectActivity;

import m3.c_2;
import m3.j_2;

/** Ad listener that hides advertisement views on the photo selection screen. */
public final class PhotoSelectAdListener extends c_2 {
  public final PhotoSelectActivity activity;

  public PhotoSelectAdListener(PhotoSelectActivity activity) {
    this.activity = activity;
  }

  /**
   * b receives a j_2 and removes both the label and the dAdBanner view, so neither keeps its
   * layout space.
   */
  @Override
  public final void b(j_2 adError) {
    activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    activity.findViewById(R.id.dAdBanner).setVisibility(View.GONE);
  }

  /**
   * d hides only the label and leaves dAdBanner as it is.
   */
  @Override
  public final void d() {
    activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
  }
}
