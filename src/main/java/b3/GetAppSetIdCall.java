package b3;

import android.os.RemoteException;

/**
 * PlayServicesAppSetIdClient's remote call: asks the bound app-set service for this app's id,
 * with a w4.AppSetIdTaskCallback that settles the task.
 */
public final class GetAppSetIdCall implements l4.j_2<w4.AppSetServiceProxy, e5.h_2<g4.b_2>> {
    public final w4.PlayServicesAppSetIdClient client;

    public GetAppSetIdCall(w4.PlayServicesAppSetIdClient client) {
        this.client = client;
    }

    @Override
    public final void a(w4.AppSetServiceProxy service, e5.h_2<g4.b_2> source) throws RemoteException {
        w4.AppSetServiceCall.getAppSetId(service, client.context.getPackageName(), new w4.AppSetIdTaskCallback(source));
    }
}
