// Stand-in for the ad SDK's banner view. No ad network here: a load answers "no fill" through
// the listener's b(), or d() when a test's own call has set fill.
package adload;

import android.content.Context;
import android.widget.FrameLayout;

import m3.c_2;
import m3.e_2;
import m3.j_2;

public final class BannerView extends FrameLayout {
    public static boolean fill;
    public c_2 listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void loadAd(e_2 request) {
        if (fill) {
            listener.d();
        } else {
            listener.b(new j_2(3, "No fill."));
        }
    }
}
