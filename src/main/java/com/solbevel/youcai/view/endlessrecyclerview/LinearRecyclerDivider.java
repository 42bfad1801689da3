/*
 * Reserves a gap of dividerSize pixels before every item except adapter position 0, and paints
 * that gap with a light grey bar. getItemOffsets makes the space (top for vertical lists, left for
 * horizontal) and onDraw fills that same space next to each laid-out child. Both read the same
 * orientation and size fields, so the space and the bar always match.
 */
package com.solbevel.youcai.view.endlessrecyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of the given size (px) between the items of a linear list, drawn in light grey.
 */
public class LinearRecyclerDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL
     */
    public LinearRecyclerDivider(int orientation, int dividerSize) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(Color.parseColor("#F2F2F2"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, so the gaps fall only between items and never before the
        // first one.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = dividerSize;
        } else {
            outRect.left = dividerSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // In a vertical list the bar runs from child.getTop() - dividerSize to
                // child.getTop(), filling the offset set in getItemOffsets. For example, a child
                // top of 120 and a size of 2 give a bar from y 118 to 120 across the padded width.
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - dividerSize,
                        parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            } else {
                int right = child.getLeft();
                c.drawRect(right - dividerSize, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
