// Stand-in for the ad SDK's flag registry: a(context) initialises it, a(flag) reads a flag.
package u4;

import android.content.Context;

public final class kk {
    public static final sl h9 = new sl(Boolean.TRUE);
    public static Context context;

    public static void a(Context context) {
        kk.context = context.getApplicationContext();
    }

    public Object a(sl flag) {
        return flag.d();
    }
}
