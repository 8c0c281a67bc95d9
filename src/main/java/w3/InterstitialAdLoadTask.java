/*
 * InterstitialAd.load builds one of these and hands it to r20.b when both of its flags are on; run
 * then makes the same ds call that load would otherwise make directly on the calling thread.
 */
package w3;

import android.content.Context;

import m3.e_2;

import u4.ds;
import u4.ox;

/**
 * Holds the load arguments so the same ds load can run on an executor thread.
 */
public final class InterstitialAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final e_2 adRequest;
    public final InterstitialAdLoadCallback loadCallback;
    public InterstitialAdLoadTask(Context context, String adUnitId, e_2 adRequest,
                                  InterstitialAdLoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        try {
            new ds(context, adUnitId).f(adRequest.a, loadCallback);
        } catch (IllegalStateException e) {
            ox.c(context).a("InterstitialAd.load", e);
        }
    }
}
