/*
 * Receives an mw through a for ShareVideoActivity. It keeps the mw in activity.nativeAd and shows
 * it in the my_template TemplateView, with a style whose background is null, while hiding the
 * dTextAdvertisment view.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.ShareVideoActivity;
import com.renlaza.videomaker.nativead.TemplateView;

import a4.b_2;
import ads.AdTemplateStyle;
import u4.mw;

public final class ShareVideoNativeAdListener implements b_2.b_3 {

    public final ShareVideoActivity activity;

    public ShareVideoNativeAdListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(mw nativeAd) {
        // If the activity is already destroyed, a() is called on the value and nothing is kept, so
        // no view is touched after destruction.
        if (activity.isDestroyed()) {
            nativeAd.a();
            return;
        }

        activity.nativeAd = nativeAd;

        AdTemplateStyle styles = new AdTemplateStyle();
        styles.background = null;

        TemplateView template = activity.findViewById(R.id.my_template);
        template.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }

}
