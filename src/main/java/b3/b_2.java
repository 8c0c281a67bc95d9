package b3;

import android.os.RemoteException;

/**
 * j_2's remote call: asks the bound app-set service for this app's id, with a w4.i_2 callback
 * that settles the task.
 */
public final class b_2 implements l4.j_2<w4.e_2, e5.h_2<g4.b_2>> {
    public final w4.j_2 a;

    public b_2(w4.j_2 client) {
        this.a = client;
    }

    @Override
    public final void a(w4.e_2 service, e5.h_2<g4.b_2> source) throws RemoteException {
        w4.b_2.b(service, a.i.getPackageName(), new w4.i_2(source));
    }
}
