package w4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder stub for the app-set-id callback; the service calls it once with a status and an optional
 * id.
 */
public class AppSetIdCallback extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply,
                                    int flags) throws RemoteException {
        g4.b_2 appSetIdInfo = null;
        // Codes above Binder's last user code go to Binder first; user codes must carry this
        // interface's token.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The first user code is the only handled call: a presence int then Status, then a
        // presence int then the id.
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
            g4.e_2 appSetId = data.readInt() == 0 ? null : g4.e_2.CREATOR.createFromParcel(data);
            // Assumes every instance is an AppSetIdTaskCallback, the only subclass that carries the
            // task source.
            AppSetIdTaskCallback callbackImpl = (AppSetIdTaskCallback) this;
            if (appSetId != null) {
                appSetIdInfo = new g4.b_2(appSetId.h, appSetId.i);
            }
            e5.h_2 taskSource = callbackImpl.taskSource;
            // Codes at or below zero complete the task with the id info, null when none was sent;
            // positive codes fail it.
            if (status.i <= 0) {
                taskSource.a.m(appSetIdInfo);
            } else {
                taskSource.a.l(new k4.b_2(status));
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * This descriptor must match the token callers write, or enforceInterface rejects the call.
     */
    public AppSetIdCallback() {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
