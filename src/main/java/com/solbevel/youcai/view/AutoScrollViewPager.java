/*
 * Advances a ViewPager on a timer by posting the turnPage Runnable on the view's own message
 * queue. StartScroll sets the interval and the scrolling flag and schedules the first turn; after
 * that, turnPage reposts itself. Touch events and window attach or detach cancel and reschedule
 * it, and stopScroll ends it. canCricle decides what happens after the last page; titleVisiable
 * and the click listener are only stored here for the adapter to read.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solbevel.youcai.bean.HomeBanner;

/**
 * Banner pager that turns to the next page every interval after StartScroll; with setCanCricle
 * it goes on from the last page to the first. Its adapter reports taps on a page through
 * getOnPageClickListener().
 */
public class AutoScrollViewPager extends ViewPager {
    private boolean canCricle;
    private boolean titleVisiable = true;
    private int interval;
    private boolean scrolling;
    private OnPageClickListener onPageClickListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page nothing turns, but the Runnable still reposts
            // itself, so pages start turning once data arrives.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    setCurrentItem(next, true);
                } else if (canCricle) {
                    setCurrentItem(0, false);
                }
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanCricle(boolean canCricle) {
        this.canCricle = canCricle;
    }

    public boolean isCanCricle() {
        return canCricle;
    }

    /**
     * Whether the pages show the banner title.
     */
    public void setTitleVisiable(boolean titleVisiable) {
        this.titleVisiable = titleVisiable;
    }

    public boolean isTitleVisiable() {
        return titleVisiable;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    public OnPageClickListener getOnPageClickListener() {
        return onPageClickListener;
    }

    /**
     * Starts turning pages every interval milliseconds.
     */
    public void StartScroll(int interval) {
        this.interval = interval;
        scrolling = true;
        // Removing first stops repeated StartScroll calls from queuing several Runnables, which
        // would turn pages faster than the interval.
        removeCallbacks(turnPage);
        postDelayed(turnPage, interval);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Turning pauses while the user touches the pager.
        if (scrolling) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnPage);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnPage);
                // Releasing restarts a full interval, so the page does not turn right after the
                // finger lifts.
                postDelayed(turnPage, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            removeCallbacks(turnPage);
            postDelayed(turnPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // scrolling stays true, so onAttachedToWindow resumes the timer when the view is attached
        // again.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(HomeBanner banner);
    }
}
