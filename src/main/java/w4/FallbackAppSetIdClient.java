package w4;

import android.content.Context;

import b4.LocalIdFallback;

public final class FallbackAppSetIdClient implements g4.a_2 {
    public final PlayServicesAppSetIdClient playServicesClient;
    public final LocalAppSetIdClient localClient;

    public FallbackAppSetIdClient(Context context) {
        playServicesClient = new PlayServicesAppSetIdClient(context, j4.f_2.b);
        // One shared LocalAppSetIdClient is created under the class lock, so concurrent
        // constructors all get the same instance.
        synchronized (LocalAppSetIdClient.class) {
            if (LocalAppSetIdClient.instance == null) {
                // The application context is kept, not the caller's context.
                LocalAppSetIdClient.instance = new LocalAppSetIdClient(context.getApplicationContext());
            }
            localClient = LocalAppSetIdClient.instance;
        }
    }

    @Override
    public final e5.g_2<g4.b_2> a() {
        // The raw task from playServicesClient is passed through a LocalIdFallback continuation
        // before the caller sees it.
        return playServicesClient.a().f(new LocalIdFallback(this));
    }
}
