package w4;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class PlayServicesAppSetIdClient extends k4.c_2<k4.a_2.c_2.c_3> implements g4.a_2 {
    public final Context context;
    public final j4.f_2 availability;
    public static final k4.a_2<k4.a_2.c_2.c_3> API;

    public PlayServicesAppSetIdClient(Context context, j4.f_2 availability) {
        // API is built in the static block, so it is ready before any constructor passes it on.
        super(context, API, k4.a_2.c_2.a, k4.c_2.a_2.b);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final e5.g_2<g4.b_2> a() {
        // The service is only called when availability.c returns 0 for version 212800000;
        // otherwise the task fails at once with status 17.
        if (availability.c(context, 212800000) == 0) {
            l4.k_2.a_2 builder = new l4.k_2.a_2<>();
            builder.c = new j4.d_2[]{g4.g_2.a};
            builder.a = new b3.GetAppSetIdCall(this);
            builder.b = false;
            builder.d = 27601;
            return c(0, builder.a());
        }
        return e5.j_2.a(new k4.b_2(new Status(17, null)));
    }

    static {
        API = new k4.a_2<>("AppSet.API", new AppSetServiceProxyBuilder(), new k4.a_2.f_2<>());
    }
}
