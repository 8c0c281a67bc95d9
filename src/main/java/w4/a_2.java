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
public class a_2 extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel reply,
                                    int flags) throws RemoteException {
        g4.b_2 appSetIdInfo = null;
        // Codes above 16777215 (Binder's last user code) go to Binder first; user codes must carry
        // this interface's token.
        if (i > 16777215) {
            if (super.onTransact(i, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Code 1 is the only handled call: a presence int then Status, then a presence int then
        // the id.
        if (i == 1) {
            int ignored = b_2.a;
            Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
            g4.e_2 appSetId = data.readInt() == 0 ? null : (g4.e_2) g4.e_2.CREATOR.createFromParcel(data);
            // Assumes every instance is an i_2, the only subclass that carries the task source.
            i_2 callbackImpl = (i_2) this;
            if (appSetId != null) {
                appSetIdInfo = new g4.b_2(appSetId.h, appSetId.i);
            }
            e5.h_2 taskSource = callbackImpl.h;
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
    public a_2() {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
