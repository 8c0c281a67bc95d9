// Stand-in for Play services' Task (com.google.android.gms.tasks.Task): completes once with a result or an exception.
package e5;

import java.util.ArrayList;

public class g_2<T> {
    private boolean a;
    private T b;
    private Exception c;
    private final ArrayList<Runnable> d = new ArrayList<>();

    /** Completes with a result. */
    public final void m(T result) {
        b = result;
        n();
    }

    /** Fails with an exception. */
    public final void l(Exception exception) {
        c = exception;
        n();
    }

    public final synchronized T j() {
        return b;
    }

    public final synchronized Exception k() {
        return c;
    }

    /** continueWithTask: the continuation runs on completion and the returned task follows the task it gives. */
    public final <R> g_2<R> f(a_2<T, g_2<R>> continuation) {
        g_2<R> next = new g_2<>();
        o(() -> {
            try {
                g_2<R> given = continuation.a(this);
                given.o(() -> {
                    if (given.c != null) {
                        next.l(given.c);
                    } else {
                        next.m(given.b);
                    }
                });
            } catch (Exception e) {
                next.l(e);
            }
        });
        return next;
    }

    private void n() {
        ArrayList<Runnable> waiting;
        synchronized (this) {
            a = true;
            waiting = new ArrayList<>(d);
            d.clear();
        }
        for (Runnable r : waiting) {
            r.run();
        }
    }

    private void o(Runnable r) {
        synchronized (this) {
            if (!a) {
                d.add(r);
                return;
            }
        }
        r.run();
    }
}
