package b4;

import w4.k_2;

/**
 * Continuation of k_2's task: when Play services answers status 17 (unavailable), the local id
 * of k_2's g_2 is given instead; any other outcome passes through.
 */
public final class h0_2 implements e5.a_2<g4.b_2, e5.g_2<g4.b_2>> {
    public final k_2 a;

    public h0_2(k_2 client) {
        this.a = client;
    }

    @Override
    public final e5.g_2<g4.b_2> a(e5.g_2<g4.b_2> task) {
        if (task.k() instanceof k4.b_2 && ((k4.b_2) task.k()).a.i == 17) {
            return a.b.a();
        }
        return task;
    }
}
