/*
 * Wraps a ViewPager in a FrameLayout and drives it with the turnPage Runnable posted on this
 * view's message queue. start and stop set the started flag and post or remove the Runnable. Each
 * run reposts itself, so turning goes on until stop or detaching removes it. Touches and window
 * attach reschedule it only while started, and onMeasure derives the height from the width when
 * rate is positive.
 */
package com.solbevel.youcai.view.swipeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that turns to the next page every interval once started, and back to the first
 * after the last. Its height follows its width by the rate (width / height) when one is set.
 */
public class AutoViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private float rate;
    private long interval = 5000;
    /**
     * Whether turning was asked for. Attach and touch handling check it before reposting, so a
     * stopped pager stays still.
     */
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // At the last page it wraps around. For example, with 4 pages at page 3, next is
                // 4, so page 0 is set with smooth scroll false. Ordinary steps scroll smoothly.
                viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
            }
            // Reposts even with fewer than two pages, so turning begins by itself if the adapter
            // later gains pages.
            postDelayed(this, interval);
        }
    };

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * rate = width / height, e.g. 2.5 for a 750 by 300 banner.
     */
    public void setRate(float rate) {
        this.rate = rate;
        requestLayout();
    }

    public void setRate(float width, float height) {
        setRate(width / height);
    }

    public void init(PagerAdapter adapter, long interval) {
        this.interval = interval;
        // Any pending turn is dropped before the adapter is swapped, so start must be called again
        // afterwards.
        stop();
        viewPager.setAdapter(adapter);
    }

    public void start() {
        // Removing first keeps two turns from being queued at once when start is called twice.
        removeCallbacks(turnPage);
        started = true;
        postDelayed(turnPage, interval);
    }

    public void stop() {
        started = false;
        removeCallbacks(turnPage);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rate > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 750 px at a rate of 2.5 gives an exact height of 300. The
            // int cast truncates any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / rate), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Turning pauses while the user touches the pager.
        if (started) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnPage);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // After the finger lifts, a full interval passes before the next turn.
                removeCallbacks(turnPage);
                postDelayed(turnPage, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn but keeps started, so onAttachedToWindow can resume turning on
        // the next attach.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
