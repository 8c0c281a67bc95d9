// Stand-in for the ad SDK's native ad type; b_3 hears a loaded native ad.
package a4;

import u4.mw;

public final class b_2 {
    private b_2() {}

    public interface b_3 {
        void a(mw nativeAd);
    }
}
