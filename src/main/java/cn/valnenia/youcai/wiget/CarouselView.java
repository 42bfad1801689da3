/*
 * Sizes a ViewPager's height from a width:height ratio and advances its pages on a timer. init
 * stores the delay, sets the adapter, resets the optional LinearIndicator to the page count and
 * page 0, then starts the timer. mScrollTask moves to the next page, wrapping from the last to the
 * first, and reposts itself. The timer stops on touch down and on detach and restarts on up,
 * cancel and attach, and start clears any pending task first, so only one is queued.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的ViewPager：高度按setRate给定的宽高比计算，每隔delay毫秒切到下一页，最后一页之后回到第一页
 */
public class CarouselView extends ViewPager {

    private int mRateWidth;
    private int mRateHeight;
    private int mDelay;
    private LinearIndicator mIndicator;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With 0 or 1 page the task doesn't repost, so the loop ends until start runs again.
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages on page 2, (2 + 1) % 3 = 0, so it scrolls back to the first page.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                postDelayed(this, mDelay);
            }
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fires for both swipes and timer moves, so the indicator tracks either.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.setSelect(position);
                }
            }
        });
    }

    /**
     * 宽高比，如 setRate(750, 300)
     */
    public CarouselView setRate(int width, int height) {
        this.mRateWidth = width;
        this.mRateHeight = height;
        requestLayout();
        return this;
    }

    public CarouselView setIndicator(LinearIndicator indicator) {
        this.mIndicator = indicator;
        return this;
    }

    /**
     * @param delay 自动切换的间隔（毫秒），0则不自动切换
     */
    public void init(PagerAdapter adapter, int delay) {
        this.mDelay = delay;
        stop();
        setAdapter(adapter);
        if (mIndicator != null) {
            // When an indicator is set, the adapter passed to init must not be null, as its count
            // is read here.
            mIndicator.setCount(adapter.getCount());
            mIndicator.setSelect(0);
        }
        start();
    }

    private void start() {
        // Clearing first means repeated starts from attach, touch up and init never queue a second
        // task, which would shorten the interval.
        stop();
        if (mDelay > 0) {
            postDelayed(mScrollTask, mDelay);
        }
    }

    private void stop() {
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ratio applies only when both parts are positive; otherwise ViewPager measures as
        // usual.
        if (mRateWidth > 0 && mRateHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is forced from width with integer math: width 1080 with setRate(750, 300)
            // gives 1080 * 300 / 750 = 432px, EXACTLY.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * mRateHeight / mRateWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动轮播
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With mDelay 0, start only clears pending callbacks, so nothing auto-scrolls.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
