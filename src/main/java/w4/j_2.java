package w4;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class j_2 extends k4.c_2<k4.a_2.c_2.c_3> implements g4.a_2 {
    public final Context i;
    public final j4.f_2 j;
    public static final k4.a_2<k4.a_2.c_2.c_3> k;

    public j_2(Context context, j4.f_2 availability) {
        // k is built in the static block, so it is ready before any constructor passes it on.
        super(context, k, k4.a_2.c_2.a, k4.c_2.a_2.b);
        this.i = context;
        this.j = availability;
    }

    @Override
    public final e5.g_2<g4.b_2> a() {
        // The service is only called when j.c returns 0 for version 212800000; otherwise the task
        // fails at once with status 17.
        if (j.c(i, 212800000) == 0) {
            l4.k_2.a_2 builder = new l4.k_2.a_2<>();
            builder.c = new j4.d_2[]{g4.g_2.a};
            builder.a = new b3.b_2(this);
            builder.b = false;
            builder.d = 27601;
            return c(0, builder.a());
        }
        return e5.j_2.a(new k4.b_2(new Status(17, null)));
    }

    static {
        k4.a_2.f_2 clientKey = new k4.a_2.f_2<>();
        h_2 clientBuilder = new h_2();
        k = new k4.a_2<>("AppSet.API", clientBuilder, clientKey);
    }
}
