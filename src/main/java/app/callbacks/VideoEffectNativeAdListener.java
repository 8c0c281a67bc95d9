/*
 * Receives an mw through a for VideoEffectActivity. While the activity is alive, it stores the mw
 * in activity.nativeAd and shows it in the my_template TemplateView of dialogView, with a null
 * background style, while hiding that dialog's dTextAdvertisment view.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.VideoEffectActivity;
import com.renlaza.videomaker.nativead.TemplateView;

import a4.b_2;
import ads.AdTemplateStyle;
import u4.mw;

public final class VideoEffectNativeAdListener implements b_2.b_3 {
    public final VideoEffectActivity activity;

    public VideoEffectNativeAdListener(VideoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(mw nativeAd) {
        if (!activity.isDestroyed()) {
            activity.nativeAd = nativeAd;

            AdTemplateStyle styles = new AdTemplateStyle();
            styles.background = null;

            TemplateView template = activity.dialogView.findViewById(R.id.my_template);
            template.setVisibility(View.VISIBLE);
            activity.dialogView.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);
            return;
        }

        // This is reached only when the activity is destroyed: a() is called on the value, and it
        // is neither stored nor shown.
        nativeAd.a();
    }

}
