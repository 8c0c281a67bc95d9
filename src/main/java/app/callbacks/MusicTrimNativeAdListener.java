/*
 * Shows a delivered native ad in MusicTrimActivity's my_template view and hides the
 * dTextAdvertisment view, unless the activity has already been destroyed.
 */
package app.callbacks;

import android.view.View;

import ads.AdTemplateStyle;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.MusicTrimActivity;
import com.renlaza.videomaker.nativead.TemplateView;

import u4.mw;

public final class MusicTrimNativeAdListener implements a4.b_2.b_3 {
    public final MusicTrimActivity activity;

    public MusicTrimNativeAdListener(MusicTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(mw nativeAd) {
        // A destroyed activity gets no UI work: nativeAd.a() is called and the ad is not stored on
        // the activity.
        if (activity.isDestroyed()) {
            nativeAd.a();
            return;
        }
        activity.nativeAd = nativeAd;
        // The style's background is set to null, and styles reach the template before the ad is
        // bound to it.
        AdTemplateStyle styles = new AdTemplateStyle();
        styles.background = null;
        TemplateView my_template = activity.findViewById(R.id.my_template);
        my_template.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        my_template.setStyles(styles);
        my_template.setNativeAd(nativeAd);
    }
}
