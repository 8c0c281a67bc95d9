/*
 * Handles a failed Volley request for the start screen. It removes the linAds container and then
 * asks the activity to recompute ad visibility, the same final step the success handler takes.
 */
package app.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.StartActivity;

/** Hides the start screen app list if the request fails. */
public final class StartErrorListener implements Response.ErrorListener {
  public final StartActivity activity;

  public StartErrorListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    activity.findViewById(R.id.linAds).setVisibility(View.GONE);
    activity.updateAdVisibility();
  }
}
