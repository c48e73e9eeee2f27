package com.solrabex.toneshadefhair.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid; with includeEdge the outer edges get the same spacing.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, which holds only while every item spans one
        // column.
        int column = position % this.spanCount;
        // Each cell gives up an equal share of the spacing, so all columns keep the same width.
        if (this.includeEdge) {
            // Example: spacing 12 and 3 columns give left/right of 12/4, 8/8 and 4/12, which is 16
            // for every column.
            outRect.left = this.spacing - column * this.spacing / this.spanCount;
            outRect.right = (column + 1) * this.spacing / this.spanCount;
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
        } else {
            // Example: spacing 12 and 3 columns give 0/8, 4/4 and 8/0, which is 8 for every
            // column.
            outRect.left = column * this.spacing / this.spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            // Without edges, only rows after the first get top spacing.
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
