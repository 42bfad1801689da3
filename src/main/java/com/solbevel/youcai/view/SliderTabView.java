/*
 * Builds a horizontal row of TextView tabs from titles and marks one as selected. A tap on a tab
 * calls setCurrentItem with its index, which recolours all tabs, stores currentItem, redraws and
 * reports the tab's title. onDraw then paints a short bar under the tab at currentItem. setTitles
 * must come before setCurrentItem, since positions outside the present tab count are ignored.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevel.youcai.utils.ScreenUtils;

/**
 * Row of tab titles with a bar under the selected one. Selecting a tab (by tap or
 * setCurrentItem) reports its title.
 */
public class SliderTabView extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#2D8FFF");
    private final Paint sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no tab is selected, so onDraw draws no bar.
     */
    private int currentItem = -1;
    private SliderOnItemClick onItemClick;

    public SliderTabView(Context context) {
        this(context, null);
    }

    public SliderTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the selection bar would never be
        // drawn.
        setWillNotDraw(false);
        sliderPaint.setColor(COLOR_SELECTED);
    }

    public void setOnItemClick(SliderOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setTitles(String... titles) {
        removeAllViews();
        // The old tabs are gone, so the selection is cleared until setCurrentItem is called again.
        currentItem = -1;
        int padding = ScreenUtils.dpToPxInt(getContext(), 12);
        for (int i = 0; i < titles.length; i++) {
            // A final copy of i lets each click listener select its own tab.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setTextColor(COLOR_NORMAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(tab);
        }
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
        // The title is reported even when the same tab is selected again.
        if (onItemClick != null) {
            onItemClick.onTabItemClick(((TextView) getChildAt(position)).getText().toString());
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentItem >= 0 && currentItem < getChildCount()) {
            View tab = getChildAt(currentItem);
            int sliderHeight = ScreenUtils.dpToPxInt(getContext(), 2);
            int sliderWidth = ScreenUtils.dpToPxInt(getContext(), 20);
            // The bar is 20dp wide and 2dp tall, centred under the tab and flush with the bottom:
            // a tab from x=100 to x=200 at a density of 3 gives a bar from x=120 to x=180.
            int center = (tab.getLeft() + tab.getRight()) / 2;
            canvas.drawRect(center - sliderWidth / 2, getHeight() - sliderHeight,
                    center + sliderWidth / 2, getHeight(), sliderPaint);
        }
    }

    public interface SliderOnItemClick {
        void onTabItemClick(String title);
    }
}
