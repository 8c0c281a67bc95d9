// Stand-in for the ad SDK's native-ad loader builder: collects the listeners, builds the loader.
package adclient;

import android.os.RemoteException;

import adinternal.NativeAdListenerWrapper;
import adload.NativeAdLoader;
import adload.NativeAdRequest;
import m3.j_2;

public final class LoaderBuilderProxy {
    public final String adUnitId;
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;

    public LoaderBuilderProxy(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    /** The built loader answers "no fill", or hands over the ad that a test set in NativeAdLoader.fill. */
    public EmptyAdLoader build() throws RemoteException {
        return new EmptyAdLoader(new EmptyAdLoaderStub()) {
            @Override
            public void load(NativeAdRequest request) {
                if (NativeAdLoader.fill != null && nativeAdListener != null) {
                    nativeAdListener.listener.a(NativeAdLoader.fill);
                    if (adListener != null) {
                        adListener.listener.d();
                    }
                } else if (adListener != null) {
                    adListener.listener.b(new j_2(3, "No fill."));
                }
            }
        };
    }
}
