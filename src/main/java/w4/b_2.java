package w4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app-set service's one call: its transaction code, and the request sent with the callback
 * that carries the answer.
 */
public final class b_2 {
    /** Transaction code of the call; a_2 handles only this one. */
    public static final int a = IBinder.FIRST_CALL_TRANSACTION;

    private b_2() {
    }

    /** Sends the calling package and the callback binder, one-way; the answer comes to the callback. */
    public static void b(e_2 service, String packageName, IInterface callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(service.i);
            data.writeString(packageName);
            data.writeStrongBinder(callback.asBinder());
            service.h.transact(a, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
