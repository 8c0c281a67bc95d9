package w4;

import android.content.Context;

import b4.h0_2;

public final class k_2 implements g4.a_2 {
    public final j_2 a;
    public final g_2 b;

    public k_2(Context context) {
        j4.f_2 availability = j4.f_2.b;
        a = new j_2(context, availability);
        // One shared g_2 is created under the class lock, so concurrent constructors all get the
        // same instance.
        synchronized (g_2.class) {
            if (g_2.d == null) {
                // The application context is kept, not the caller's context.
                g_2.d = new g_2(context.getApplicationContext());
            }
            b = g_2.d;
        }
    }

    @Override
    public final e5.g_2<g4.b_2> a() {
        // The raw task from a is passed through an h0_2 continuation before the caller sees it.
        return a.a().f(new h0_2(this));
    }
}
