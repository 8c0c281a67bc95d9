// Stand-in for the Play task library's listener entry: a listener and the executor it runs on.
package s6;

import java.util.concurrent.Executor;

public final class h_2<T> {
    public final Executor executor;
    public final a_2 listener;

    public h_2(Executor executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(o_2 task) {
        executor.execute(() -> listener.a(task));
    }
}
