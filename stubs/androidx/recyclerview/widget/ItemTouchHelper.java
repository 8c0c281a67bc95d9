// Stand-in for AndroidX ItemTouchHelper: dragging an item onto another one drives the callback
// (g(2) drag start, f(from, to) move, g(0) drag end).
package androidx.recyclerview.widget;

import android.view.MotionEvent;

public class ItemTouchHelper {
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_DRAG = 2;
    public final Callback callback;
    private RecyclerView.ViewHolder dragged;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    /** Attaches to the list. */
    public void i(RecyclerView recyclerView) {
        recyclerView.setOnTouchListener((view, event) -> {
            RecyclerView.ViewHolder holder = recyclerView.findHolderAt(event.getX(), event.getY());
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && holder != null) {
                dragged = holder;
                callback.g(ACTION_STATE_DRAG);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && dragged != null) {
                if (holder != null && holder != dragged) {
                    callback.f(dragged, dragged.c(), holder, holder.c());
                }
                dragged = null;
                callback.g(ACTION_STATE_IDLE);
            }
            return true;
        });
    }

    public abstract static class Callback {
        public abstract void b();

        public abstract void e();

        /** An item is moved onto another. */
        public abstract void f(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder target, int to);

        /** The drag state changed; 0 is idle. */
        public abstract void g(int actionState);

        public abstract void h();
    }
}
