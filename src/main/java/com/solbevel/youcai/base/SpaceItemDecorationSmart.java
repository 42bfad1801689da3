package com.solbevel.youcai.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a flowing list: space to the right of every item and lineSpace below it.
 */
public class SpaceItemDecorationSmart extends RecyclerView.ItemDecoration {
    private final int space;
    private final int lineSpace;

    public SpaceItemDecorationSmart(int space, int lineSpace) {
        this.space = space;
        this.lineSpace = lineSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = lineSpace;
    }
}
