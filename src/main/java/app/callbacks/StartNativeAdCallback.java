/*
 * Implements b_2.b_3 for the start screen. Its a method receives an mw object. While the activity
 * is alive, it stores that object in activity.nativeAd and hands it to the my_template
 * TemplateView, hiding dBannerLayout.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.StartActivity;
import com.renlaza.videomaker.nativead.TemplateView;

import a4.b_2;
import ads.AdTemplateStyle;
import u4.mw;

/** Shows native advertisements on the start screen or destroys late ads. */
public final class StartNativeAdCallback
    implements b_2.b_3 {
  public final StartActivity activity;

  public StartNativeAdCallback(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(mw nativeAd) {
    // A destroyed activity gets nothing stored or shown: a() is called on the object and the
    // method returns.
    if (activity.isDestroyed()) {
      nativeAd.a();
      return;
    }

    activity.nativeAd = nativeAd;

    AdTemplateStyle style = new AdTemplateStyle();
    style.background = null;

    // The template is made visible and the banner layout hidden before the style and ad are
    // applied.
    TemplateView template = activity.findViewById(R.id.my_template);
    template.setVisibility(View.VISIBLE);
    activity.findViewById(R.id.dBannerLayout).setVisibility(View.GONE);
    template.setStyles(style);
    template.setNativeAd(nativeAd); // Set the ad for display
  }
}
