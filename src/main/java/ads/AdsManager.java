/*
 * Keeps one lazily created instance that holds at most one loaded interstitial. load requests an
 * ad and stores it on success or clears the field on failure. showAd uses the stored ad once: it
 * clears the field before showing, and on dismissal starts loading the next ad and then runs the
 * caller's callback. With nothing stored, the callback runs straight away. The static helpers
 * build a native-ad loader and a banner apart from the instance.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.renlaza.videomaker.R;

import a4.b_2;
import adclient.AdListenerWrapper;
import adclient.ClientRegistry;
import adclient.LoaderBuilderProxy;
import adclient.LoaderBuilderTask;
import adinternal.AdAdapterFactory;
import adinternal.AdLog;
import adinternal.NativeAdListenerWrapper;
import adload.BannerView;
import adload.NativeAdLoader;
import adload.NativeAdRequest;
import m3.c_2;
import m3.e_2;
import m3.j_2;

/**
 * Loads the interstitial ad and shows it between screens; the callback runs when it is closed,
 * or at once when no ad is loaded.
 */
public final class AdsManager {
    public static boolean initialized;
    /** The server's "isstart": native ads show only for "true". */
    public static String nativeAdsEnabled = "false";
    public static String isService = "false";
    private static AdsManager instance;
    public w3.InterstitialAd interstitial;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void load(Context context) {
        w3.InterstitialAd.load(context, context.getString(R.string.admob_interstitial), new e_2(), new w3.InterstitialAdLoadCallback() {
            @Override
            public void a(j_2 loadAdError) {
                // Clearing the field on a failed load makes the next showAd skip straight to the
                // callback.
                interstitial = null;
            }

            @Override
            public void b(Object ad) {
                interstitial = (w3.InterstitialAd) ad;
            }
        });
    }

    public void showAd(Activity activity, DialogCallback callback) {
        w3.InterstitialAd ad = interstitial;
        if (ad == null) {
            callback.onComplete();
            return;
        }
        // The field is cleared before showing, so a second showAd during display runs its callback
        // at once instead of reusing this ad.
        interstitial = null;
        ad.setFullScreenContentCallback(new e.c_2() {
            @Override
            public void b() {
                // The next ad is requested with this activity as context. The callback then runs
                // right after that request starts, without waiting for it to load.
                load(activity);
                callback.onComplete();
            }
        });
        ad.show(activity);
    }

    /** Loads a native ad for the screen: loaded goes to the native listener, failures to the ad listener. */
    public static void loadNativeAd(Activity activity, b_2.b_3 loadedListener, c_2 adListener) {
        LoaderBuilderProxy builder = (LoaderBuilderProxy) new LoaderBuilderTask(ClientRegistry.instance.clientProvider,
                activity, activity.getString(R.string.admob_native_ad), new AdAdapterFactory()).run(activity, false);
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(loadedListener));
            builder.setAdListener(new AdListenerWrapper(adListener));
            new NativeAdLoader(activity, builder.build()).load(new NativeAdRequest(new NativeAdRequest.Builder()));
        } catch (RemoteException e) {
            // The exception is only logged, and the native ad is not requested.
            AdLog.log(6);
        }
    }

    /** Loads a banner into the container. */
    public static void loadBanner(ViewGroup container, c_2 adListener) {
        BannerView banner = new BannerView(container.getContext());
        banner.setAdListener(adListener);
        // The banner is added to the container before its request, so it already has its place in
        // the layout while loading.
        container.addView(banner);
        banner.loadAd(new e_2());
    }

    public interface DialogCallback {
        void onComplete();
    }
}
