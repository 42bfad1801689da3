/*
 * Draws a pinned group header over the list after its rows are drawn. Each frame, onDrawOver
 * copies the visible R.id.tv_sort text of laid-out rows into the sections cache, keyed by adapter
 * position. It then picks the last cached letter at or before the top row and draws it on a bar
 * sized from a visible tv_sort view. The adapter observer registered in the constructor empties
 * the cache whenever rows shift, so a stale position is never matched. The cache holds only rows
 * laid out since the last change, so nothing is drawn until the top row's group start has been
 * seen.
 */
package com.solbevel.youcai.view.endlessrecyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

/**
 * Keeps the letter group (A, B, ... #) of the top row pinned at the top of a contact list. The
 * group letters are those the adapter shows in each group's first row (R.id.tv_sort); the next
 * group's letter pushes the pinned one up as it arrives.
 */
public class StickyRecyclerHeaderViewDecoration extends RecyclerView.ItemDecoration {
    private final RecyclerView.Adapter adapter;
    /**
     * Maps adapter position to group letter. SparseArray keeps its keys sorted, and the backward
     * search in onDrawOver relies on that order.
     */
    private final SparseArray<String> sections = new SparseArray<>();
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyRecyclerHeaderViewDecoration(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#999999"));
        // Positions change with the data, so the remembered letters are dropped then.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                sections.clear();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                sections.clear();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                sections.clear();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                sections.clear();
            }
        });
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || adapter.getItemCount() == 0) {
            return;
        }
        // Remember the group letter of every group-first row laid out so far.
        int nextSectionTop = Integer.MAX_VALUE;
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            TextView sortTv = getSortView(child);
            if (position != RecyclerView.NO_POSITION && sortTv != null) {
                sections.put(position, sortTv.getText().toString());
                // Only the first such child after the top one sets the push-up edge. Later group
                // starts only fill the cache.
                if (position > firstPosition && nextSectionTop == Integer.MAX_VALUE) {
                    nextSectionTop = child.getTop();
                }
            }
        }
        String title = null;
        // Walks the keys from largest to smallest; the first key not above firstPosition is the
        // top row's group. For example, keys 0, 5 and 12 with firstPosition 8 give the letter
        // stored at 5.
        for (int i = sections.size() - 1; i >= 0; i--) {
            if (sections.keyAt(i) <= firstPosition) {
                title = sections.valueAt(i);
                break;
            }
        }
        if (title == null) {
            return;
        }
        TextView template = findAnySortView(parent);
        // With no visible tv_sort row on screen, the bar height falls back to twice the paint's
        // current text size.
        int headerHeight = template != null ? template.getHeight() : (int) (textPaint.getTextSize() * 2);
        if (template != null) {
            textPaint.setTextSize(template.getTextSize());
        }
        // The next group's first row pushes the pinned header up.
        int top = Math.min(0, nextSectionTop - headerHeight);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, backgroundPaint);
        int textLeft = parent.getPaddingLeft() + (template != null ? template.getPaddingLeft() + template.getLeft() : 0);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent + descent moves the baseline below the
        // bar's centre by half the glyph box, centring the text vertically.
        float baseline = top + headerHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(title, textLeft, baseline, textPaint);
    }

    private TextView getSortView(View child) {
        View view = child.findViewById(R.id.tv_sort);
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        return null;
    }

    private TextView findAnySortView(RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            TextView sortTv = getSortView(parent.getChildAt(i));
            if (sortTv != null) {
                return sortTv;
            }
        }
        return null;
    }
}
