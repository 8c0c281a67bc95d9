// Stand-in for the ad SDK's wrapper that carries a native-ad listener across its binder.
package adinternal;

import a4.b_2;

public final class NativeAdListenerWrapper {
    public final b_2.b_3 listener;

    public NativeAdListenerWrapper(b_2.b_3 listener) {
        this.listener = listener;
    }
}
