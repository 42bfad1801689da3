/*
 * Rotates through a list of items in a MarqueeView. A self-reposting Runnable advances the index,
 * has the listener fill the hidden row with the next item, and switches to that row.
 * upDataListAndView resets the list and fills the shown row, and startLooping and stopLooping
 * start and stop the chain. The looping flag lets the chain resume when the view is attached
 * again. The rows must exist, through addView(int), before any item can be shown.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * MarqueeView over a list of items: every interval the next item is bound into the hidden row by
 * the UpDateViewListener and slid in; after the last item it starts again.
 */
public class MarqueeViewNew<T> extends MarqueeView {
    private final List<T> datas = new ArrayList<>();
    private int index;
    private int interval = 4000;
    private boolean looping;
    private UpDateViewListener<T> upDateViewListener;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // With zero or one item nothing changes, but the Runnable keeps reposting, so data
            // given later starts rotating. Example: with 3 items, index 2 becomes (2+1)%3 = 0,
            // back to the first.
            if (datas.size() > 1) {
                index = (index + 1) % datas.size();
                bind(getNextView(), datas.get(index));
                showNext();
            }
            postDelayed(this, interval);
        }
    };

    public MarqueeViewNew(Context context) {
        super(context);
    }

    public MarqueeViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpDateViewListener(UpDateViewListener<T> upDateViewListener) {
        this.upDateViewListener = upDateViewListener;
    }

    /**
     * Replaces the items and shows the first one.
     *
     * @param interval milliseconds each item stays
     */
    public void upDataListAndView(List<T> list, int interval) {
        // The new interval only affects posts made after this call; a post already waiting keeps
        // its old delay.
        this.interval = interval;
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        index = 0;
        // getCurrentView is null until a factory has made rows; in that case no row shows the
        // first item until the rotation binds one.
        if (datas.size() > 0 && getCurrentView() != null) {
            bind(getCurrentView(), datas.get(0));
        }
    }

    /**
     * Index of the item shown.
     */
    public int getCurrentIndex() {
        return index;
    }

    public void startLooping() {
        // Removing first keeps a repeated call from starting a second chain that would switch
        // twice as often.
        removeCallbacks(nextRunnable);
        looping = true;
        postDelayed(nextRunnable, interval);
    }

    public void stopLooping() {
        looping = false;
        removeCallbacks(nextRunnable);
    }

    private void bind(View view, T data) {
        if (upDateViewListener != null && view != null) {
            upDateViewListener.upDataView(view, data);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            removeCallbacks(nextRunnable);
            postDelayed(nextRunnable, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextRunnable);
        super.onDetachedFromWindow();
    }

    public interface UpDateViewListener<T> {
        void upDataView(View view, T data);
    }
}
