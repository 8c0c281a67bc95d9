/*
 * Receives the object handed to a and shows it in the TemplateView inside the single photo
 * screen's progressDialog. If the activity is already destroyed, the object is passed to its own
 * a() and is not kept.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;
import com.renlaza.videomaker.nativead.TemplateView;

import ads.AdTemplateStyle;
import u4.mw;

public final class SinglePhotoNativeAdListener implements a4.b_2.b_3
{
    public final SinglePhotoEffectActivity activity;
    
    @Override
    public void a(final mw nativeAd) {
        if (this.activity.isDestroyed()) {
            nativeAd.a();
            return;
        }
        this.activity.nativeAd = nativeAd;
        final AdTemplateStyle adTemplateStyle = new AdTemplateStyle();
        adTemplateStyle.background = null;
        // The template and placeholder are looked up in progressDialog, not the activity window,
        // so the dialog must already have its content when a runs.
        final TemplateView templateView = this.activity.progressDialog.findViewById(R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        this.activity.progressDialog.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        templateView.setStyles(adTemplateStyle);
        templateView.setNativeAd(nativeAd);
    }
    
    public SinglePhotoNativeAdListener(final SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }
}
