/*
 * Inflates ad_template into itself. setNativeAd copies the headline, body, callToAction and icon
 * fields of the given mw into those views, and setStyles applies only a background.
 */
package com.renlaza.videomaker.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlaza.videomaker.R;

import ads.AdTemplateStyle;
import u4.mw;

/** Shows a native ad: headline, body, icon and call to action. */
public class TemplateView extends FrameLayout {
    public mw nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ad_template, this);
    }

    /**
     * A null background keeps the current one.
     */
    public void setStyles(AdTemplateStyle styles) {
        if (styles.background != null) {
            setBackground(styles.background);
        }
    }

    /**
     * The mw must not be null, because its fields are read directly.
     */
    public void setNativeAd(mw nativeAd) {
        this.nativeAd = nativeAd;
        ((TextView) findViewById(R.id.ad_headline)).setText(nativeAd.headline);
        ((TextView) findViewById(R.id.ad_body)).setText(nativeAd.body);
        ((TextView) findViewById(R.id.ad_call_to_action)).setText(nativeAd.callToAction);
        ((ImageView) findViewById(R.id.ad_icon)).setImageDrawable(nativeAd.icon);
    }
}
