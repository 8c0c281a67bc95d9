/*
 * Receives the object handed to a and either lets it go or shows it in the photo album screen's
 * TemplateView. If the activity is already destroyed, the object is passed to its own a() and is
 * not kept. Otherwise it is stored on the activity and shown in the template with a style whose
 * background is null, and the placeholder text is hidden.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.PhotoAlbumActivity;
import com.renlaza.videomaker.nativead.TemplateView;

import ads.AdTemplateStyle;
import u4.mw;

public final class PhotoAlbumNativeAdListener implements a4.b_2.b_3
{
    public final PhotoAlbumActivity activity;
    
    @Override
    public void a(final mw nativeAd) {
        if (this.activity.isDestroyed()) {
            nativeAd.a();
            return;
        }
        this.activity.nativeAd = nativeAd;
        final AdTemplateStyle adTemplateStyle = new AdTemplateStyle();
        adTemplateStyle.background = null;
        final TemplateView templateView = activity.findViewById(R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        templateView.setStyles(adTemplateStyle);
        templateView.setNativeAd(nativeAd);
    }
    
    public PhotoAlbumNativeAdListener(final PhotoAlbumActivity activity) {
        this.activity = activity;
    }
}
