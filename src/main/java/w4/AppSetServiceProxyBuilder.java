package w4;

import android.content.Context;
import android.os.IBinder;

/**
 * Builds the app-set client: the service proxy around the bound Play services binder.
 */
public final class AppSetServiceProxyBuilder extends k4.a_2.a_3<AppSetServiceProxy> {
    @Override
    public final AppSetServiceProxy a(Context context, IBinder service) {
        return new AppSetServiceProxy(service);
    }
}
