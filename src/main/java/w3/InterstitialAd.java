/*
 * Declares what a full-screen ad implementation must provide and hosts load. load either hands the
 * work to InterstitialAdLoadTask on r20.b or calls ds.f on the calling thread, depending on two
 * flag reads.
 */
package w3;

import android.app.Activity;
import android.content.Context;

import c.j_2;

import m3.e_2;
import m3.o_2;

import t3.r;

import u4.ds;
import u4.kk;
import u4.r20;
import u4.sl;

/**
 * Base for a full-screen ad; load is the static entry point that validates its arguments and then
 * starts loading.
 */
public abstract class InterstitialAd {
    public abstract void setFullScreenContentCallback(e.c_2 fullScreenContentCallback);

    public abstract void show(Activity activity);

    public abstract void setImmersiveMode(boolean immersiveModeEnabled);

    public abstract o_2 getResponseInfo();
    /**
     * Arguments are checked in the order context, adUnitId, adRequest, each with its own
     * NullPointerException message; adLoadCallback is passed on unchecked.
     */
    public static void load(final Context context, final String adUnitId,
                            e_2 adRequest, InterstitialAdLoadCallback adLoadCallback) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        if (adUnitId == null) {
            throw new NullPointerException("AdUnitId cannot be null.");
        }
        if (adRequest == null) {
            throw new NullPointerException("AdRequest cannot be null.");
        }
        j_2.f("#008 Must be called on the main UI thread.");
        kk.a(context);
        // The executor path needs both reads true; r.d.c is read only after sl.i gives true, and
        // either false falls through to ds with adRequest.a.
        if ((Boolean) sl.i.d()) {
            if ((Boolean) r.d.c.a(kk.h9)) {
                r20.b.execute(new InterstitialAdLoadTask(context, adUnitId, adRequest, adLoadCallback));
                return;
            }
        }
        new ds(context, adUnitId).f(adRequest.a, adLoadCallback);
    }
}
