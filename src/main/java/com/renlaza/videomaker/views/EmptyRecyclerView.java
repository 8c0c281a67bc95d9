/*
 * Swaps visibility between the list and its empty view whenever onDataChanged runs: with no
 * adapter or zero items the empty view shows and the list goes GONE, otherwise the reverse.
 * setEmptyView applies this at once.
 */
package com.renlaza.videomaker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list that gives its place to an empty view while it has no items. */
public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        onDataChanged();
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        if (emptyView != null) {
            // A missing adapter counts as empty, so the empty view shows before any adapter is
            // set.
            boolean empty = adapter == null || adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
