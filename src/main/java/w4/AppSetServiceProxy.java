/*
 * Wraps the bound app-set service binder as an IInterface, keeping the interface descriptor that
 * AppSetServiceCall writes as each request's token.
 */
package w4;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public AppSetServiceProxy(IBinder remote) {
        this.remote = remote;
        this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
