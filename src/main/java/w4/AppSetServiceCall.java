package w4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app-set service's one call: its transaction code, and the request sent with the callback
 * that carries the answer.
 */
public final class AppSetServiceCall {
    /** Transaction code of the call. */
    public static final int GET_APP_SET_ID = IBinder.FIRST_CALL_TRANSACTION;

    private AppSetServiceCall() {
    }

    /** Sends the calling package and the callback binder, one-way; the answer comes to the callback. */
    public static void getAppSetId(AppSetServiceProxy service, String packageName, IInterface callback)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(service.descriptor);
            data.writeString(packageName);
            data.writeStrongBinder(callback.asBinder());
            service.remote.transact(GET_APP_SET_ID, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
