// Stand-in for the Play task library's task: completes with a result or an error; listeners
// queued in b run once it is complete and c() is called (b(listener) adds and runs at once).
package s6;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    public final Queue b = new Queue();
    private boolean complete;
    private Object result;
    private Exception error;

    public void setResult(Object result) {
        this.result = result;
        complete = true;
        c();
    }

    public void setException(Exception error) {
        this.error = error;
        complete = true;
        c();
    }

    /** Whether it completed with a result. */
    public boolean e() {
        return complete && error == null;
    }

    public Object d() {
        return result;
    }

    public o_2 b(a_2 listener) {
        b.a(new h_2<Object>(e_2.a, listener));
        c();
        return this;
    }

    /** Runs the queued listeners if the task is complete. */
    public void c() {
        if (complete) {
            for (h_2<?> entry : b.drain()) {
                entry.a(this);
            }
        }
    }

    public static final class Queue {
        private final List<h_2<?>> entries = new ArrayList<>();

        public synchronized void a(h_2<?> entry) {
            entries.add(entry);
        }

        synchronized List<h_2<?>> drain() {
            List<h_2<?>> drained = new ArrayList<>(entries);
            entries.clear();
            return drained;
        }
    }
}
