// Stand-in for Play services' Api: an API's client builder, options type (ApiOptions, NoOptions) and client key.
package k4;

import android.content.Context;
import android.os.IBinder;

public final class a_2<O extends a_2.c_2> {
    public final a_3<?> b;

    public a_2(String name, a_3<?> builder, f_2<?> key) {
        this.b = builder;
    }

    /** AbstractClientBuilder: makes the API's client on the bound service. */
    public abstract static class a_3<C> {
        public abstract C a(Context context, IBinder service);
    }

    public interface c_2 {
        c_3 a = new c_3();

        final class c_3 implements c_2 {
        }
    }

    public static final class f_2<C> {
    }
}
