// Stand-in for AndroidX GridLayoutManager: a span count and an orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    public final int spanCount;
    public final int orientation;

    /**
     * reverseLayout is ignored here, unlike AndroidX, which reverses the layout.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, RecyclerView.VERTICAL, false);
    }
}
