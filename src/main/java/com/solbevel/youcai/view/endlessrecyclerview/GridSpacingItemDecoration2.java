/*
 * Computes per-cell offsets from the adapter position and the grid's span count, so columns keep
 * equal widths and gaps appear only between cells.
 */
package com.solbevel.youcai.view.endlessrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevel.youcai.utils.ScreenUtils;

/**
 * Gaps in dp between the cells of a grid: horizontal between columns, vertical between rows. No
 * gap at the outer edges.
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration2(Context context, int horizontalSpacingDp, int verticalSpacingDp) {
        this.horizontalSpacing = ScreenUtils.dpToPxInt(context, horizontalSpacingDp);
        this.verticalSpacing = ScreenUtils.dpToPxInt(context, verticalSpacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any layout manager other than a grid counts as one column, so cells get no side offsets
        // and only a top gap from the second item on.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With a 12px gap and 4 columns the sides are 0/9, 3/6, 6/3 and 9/0: each cell gives up
        // 9px and neighbouring sides add up to 12.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
