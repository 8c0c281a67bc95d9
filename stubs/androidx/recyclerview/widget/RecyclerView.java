// Stand-in for AndroidX RecyclerView: lays out one view per adapter item in a grid (the layout
// manager's span and orientation); c0 scrolls to an item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public Adapter adapter;
    public final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        removeAllViews();
        // A horizontal list fills columns of spanCount rows; a vertical one rows of spanCount columns.
        if (layoutManager.orientation == HORIZONTAL) {
            setOrientation(GridLayout.VERTICAL);
            setRowCount(layoutManager.spanCount);
        } else {
            setOrientation(GridLayout.HORIZONTAL);
            setColumnCount(layoutManager.spanCount);
        }
        if (adapter != null) {
            adapter.c();
        }
    }

    public void setItemAnimator(DefaultItemAnimator animator) {}

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        onDataChanged();
    }

    /** Scrolls so that the item at position shows. */
    public void c0(int position) {
        int last = Math.min(position, holders.size() - 1);
        if (last >= 0) {
            holders.get(last).itemView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, 1, 1));
        }
    }

    /** Rebuilds every item view from the adapter. */
    public void onDataChanged() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    /** The holder whose item view contains the point, or null. */
    public ViewHolder findHolderAt(float x, float y) {
        for (ViewHolder holder : holders) {
            View view = holder.itemView;
            if (x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();
        public final AdapterDataObservable dataObservable = new AdapterDataObservable(observers);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** The data changed: every list showing this adapter rebuilds its items. */
        public final void c() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onDataChanged();
            }
        }
    }

    public static final class AdapterDataObservable {
        private final List<RecyclerView> observers;

        AdapterDataObservable(List<RecyclerView> observers) {
            this.observers = observers;
        }

        /** An item moved from one position to another: the moved items are bound again. */
        public void c(int fromPosition, int toPosition) {
            for (RecyclerView view : observers) {
                for (ViewHolder holder : view.holders) {
                    if (holder.position == fromPosition || holder.position == toPosition) {
                        view.adapter.onBindViewHolder(holder, holder.position);
                    }
                }
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position of this holder. */
        public final int c() {
            return position;
        }
    }
}
