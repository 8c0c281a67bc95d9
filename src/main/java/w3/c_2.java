package w3;

import android.content.Context;

import m3.e_2;

import u4.ds;
import u4.ox;

/**
 * Holds the load arguments so the same ds load can run on an executor thread.
 */
public final class c_2 implements Runnable {
    public final Context h;
    public final String i;
    public final e_2 j;
    public final b_2 k;
    public c_2(Context context, String adUnitId, e_2 adRequest, b_2 callback) {
        this.h = context;
        this.i = adUnitId;
        this.j = adRequest;
        this.k = callback;
    }

    @Override
    public final void run() {
        final Context context = this.h;
        final String adUnitId = this.i;
        final e_2 adRequest = this.j;
        final b_2 fullScreenContentCallback = this.k;
        try {
            new ds(context, adUnitId).f(adRequest.a, fullScreenContentCallback);
        } catch (IllegalStateException e) {
            ox.c(context).a("InterstitialAd.load", e);
        }
    }
}
