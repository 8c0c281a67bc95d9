// Stand-in for the ad SDK's task that makes a native-ad loader builder for an ad unit.
package adclient;

import android.content.Context;

import adinternal.AdAdapterFactory;

public final class LoaderBuilderTask {
    public final String adUnitId;

    public LoaderBuilderTask(AdClientProvider provider, Context context, String adUnitId, AdAdapterFactory factory) {
        this.adUnitId = adUnitId;
    }

    public Object run(Context context, boolean remote) {
        return new LoaderBuilderProxy(adUnitId);
    }
}
