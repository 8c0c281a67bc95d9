// Stand-in for the ad SDK's native ad: its assets, and a() to destroy it.
package u4;

import android.graphics.drawable.Drawable;

import nativead.AdManager;

public class mw extends AdManager {
    public final String headline;
    public final String body;
    public final String callToAction;
    public final Drawable icon;
    public boolean destroyed;

    public mw(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public void a() {
        destroyed = true;
    }

    @Override
    public void destroy() {
        a();
    }
}
