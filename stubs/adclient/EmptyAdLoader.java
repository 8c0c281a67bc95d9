// Stand-in for the ad SDK's loader binder; this base one loads nothing.
package adclient;

import adload.NativeAdRequest;

public class EmptyAdLoader {
    public final EmptyAdLoaderStub stub;

    public EmptyAdLoader(EmptyAdLoaderStub stub) {
        this.stub = stub;
    }

    public void load(NativeAdRequest request) {}
}
