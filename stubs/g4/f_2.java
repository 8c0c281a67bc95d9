// Stand-in for the host's Play services app-set id service: each calling app gets its own id, made once, sent to its callback binder.
package g4;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.UUID;

public final class f_2 extends Binder {
    /**
     * Ids live only in this map, so a new instance hands out new ones; the real app-set id
     * persists on the device.
     */
    private final HashMap<String, String> a = new HashMap<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
        String packageName = data.readString();
        IBinder callback = data.readStrongBinder();
        String id;
        synchronized (a) {
            id = a.computeIfAbsent(packageName, p -> UUID.randomUUID().toString());
        }
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
            answer.writeInt(1);
            new Status(0, null).writeToParcel(answer, 0);
            answer.writeInt(1);
            new e_2(id, 1).writeToParcel(answer, 0);
            callback.transact(IBinder.FIRST_CALL_TRANSACTION, answer, null, IBinder.FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }
}
