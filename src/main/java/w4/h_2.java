package w4;

import android.content.Context;
import android.os.IBinder;

/**
 * Builds the app-set client: the service proxy around the bound Play services binder.
 */
public final class h_2 extends k4.a_2.a_3<e_2> {
    @Override
    public final e_2 a(Context context, IBinder service) {
        return new e_2(service);
    }
}
