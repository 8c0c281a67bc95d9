// Stand-in for Play services' GoogleApi: builds an API's client on the host's service and runs task calls against it.
package k4;

import android.content.Context;
import android.os.RemoteException;

public class c_2<O extends k4.a_2.c_2> {
    private final Context d;
    private final k4.a_2<O> e;

    public c_2(Context context, k4.a_2<O> api, O options, a_2 settings) {
        this.d = context;
        this.e = api;
    }

    /** Runs the call on the client; the task settles when the call completes its source. */
    @SuppressWarnings("unchecked")
    protected final <A, R> e5.g_2<R> c(int method, l4.k_2<A, R> call) {
        e5.h_2<R> source = new e5.h_2<>();
        try {
            call.a.a((A) e.b.a(d, j4.f_2.b.d), source);
        } catch (RemoteException ex) {
            source.a.l(ex);
        }
        return source.a;
    }

    /** Settings: the defaults only. */
    public static final class a_2 {
        public static final a_2 b = new a_2();
    }
}
