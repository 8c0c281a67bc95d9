// Stand-in for the ad SDK's interstitial loader. There is no ad network here: a load answers
// "no fill" through the callback, unless a test's own call has set an ad in fill.
package u4;

import android.content.Context;
import android.os.Bundle;

import e1.f_2;
import m3.j_2;

public final class ds {
    public static Object fill;
    public final Context a;
    public final String b;

    public ds(Context context, String adUnitId) {
        this.a = context;
        this.b = adUnitId;
    }

    public void f(Bundle request, f_2 callback) {
        request.putString("package", a.getPackageName());
        if (fill != null) {
            callback.b(fill);
        } else {
            callback.a(new j_2(3, "No fill."));
        }
    }
}
