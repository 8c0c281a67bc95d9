package b4;

import w4.FallbackAppSetIdClient;

/**
 * Continuation of FallbackAppSetIdClient's task: when Play services answers status 17
 * (unavailable), the id of its local client is given instead; any other outcome passes through.
 */
public final class LocalIdFallback implements e5.a_2<g4.b_2, e5.g_2<g4.b_2>> {
    public final FallbackAppSetIdClient client;

    public LocalIdFallback(FallbackAppSetIdClient client) {
        this.client = client;
    }

    @Override
    public final e5.g_2<g4.b_2> a(e5.g_2<g4.b_2> task) {
        if (task.k() instanceof k4.b_2 && ((k4.b_2) task.k()).a.i == 17) {
            return client.localClient.a();
        }
        return task;
    }
}
