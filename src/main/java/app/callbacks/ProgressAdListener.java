package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.ProgressActivity;

import m3.c_2;
import m3.j_2;

/** Ad listener that shows the progress layout and hides the advertisement label. */
public final class ProgressAdListener extends c_2 {
  public final ProgressActivity activity;

  public ProgressAdListener(ProgressActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void b(j_2 adError) {
    // On error, the progress layout is made visible and the advertisement label is hidden.
    activity.findViewById(R.id.layout).setVisibility(View.VISIBLE);
    activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
  }
}
