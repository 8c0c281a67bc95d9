package w4;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a remote binder; asBinder returns it as given, alongside the service descriptor.
 */
public final class e_2 implements IInterface {
    public final IBinder h;
    public final String i;

    public e_2(IBinder iBinder) {
        this.h = iBinder;
        this.i = "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final IBinder asBinder() {
        return this.h;
    }
}
