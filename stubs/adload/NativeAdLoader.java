// Stand-in for the ad SDK's native-ad loader. No ad network here: loads answer "no fill" unless
// a test's own call sets an ad in fill.
package adload;

import android.content.Context;

import adclient.EmptyAdLoader;
import u4.mw;

public final class NativeAdLoader {
    public static mw fill;
    public final EmptyAdLoader loader;

    public NativeAdLoader(Context context, EmptyAdLoader loader) {
        this.loader = loader;
    }

    public void load(NativeAdRequest request) {
        loader.load(request);
    }
}
