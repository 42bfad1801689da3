/*
 * Shows up to four adapter items as a stacked deck and lets the top one be dragged and flung away.
 * Every measure pass rebuilds the cards from the adapter in fillCards, onLayout stacks them with
 * shrinking scale, and a CardTouchListener on the top card drags it and then snaps it back,
 * reports a tap or calls flingOut. After the fling animation the listener must remove item 0 from
 * the adapter; the adapter's change notice then reaches the data-set observer, which requests a
 * new layout and so a new deck.
 */
package com.solbevel.youcai.view.cardview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Stack of cards from an adapter: the top card (position 0) can be dragged and flung out to the
 * left or right, or tapped. After a fling the adapter's first item must be removed
 * (removeFirstObjectInAdapter); when few items are left the listener is asked to add more.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    private static final int MAX_VISIBLE = 4;
    /**
     * When the adapter holds this many items or fewer, each rebuild of the deck asks the listener
     * for more, so the request can repeat until items arrive.
     */
    private static final int MIN_ADAPTER_STACK = 6;
    private static final float ROTATION_DEGREES = 15f;

    private Adapter mAdapter;
    private View mActiveCard;
    /**
     * True while fillCards changes the children, so requestLayout calls made then are dropped
     * instead of scheduling another pass from inside measurement.
     */
    private boolean inLayout;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    private final int touchSlop;
    /**
     * Any change or invalidation of the adapter's data leads to a new measure pass, which rebuilds
     * the whole deck.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFlingListener(onFlingListener onFlingListener) {
        this.mFlingListener = onFlingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mActiveCard;
    }

    @Override
    public void setSelection(int position) {
        // Cards are always taken from the front of the adapter, so selecting a position is not
        // supported and throws.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillCards();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children may be at most as wide as the view minus horizontal padding; the view's own
        // height is the tallest card plus vertical padding, limited by the parent's spec.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(childWidthSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Builds the visible cards from the adapter; the top card (position 0) is added last so it is
     * drawn above the others.
     */
    private void fillCards() {
        inLayout = true;
        // Views are recreated on every pass with a null convert view, so the adapter builds fresh
        // cards each time.
        removeAllViewsInLayout();
        int adapterCount = mAdapter == null ? 0 : mAdapter.getCount();
        int visible = Math.min(adapterCount, MAX_VISIBLE);
        // With ten items, positions 3, 2, 1 and 0 are added in that order.
        for (int position = visible - 1; position >= 0; position--) {
            View child = mAdapter.getView(position, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        inLayout = false;
        mActiveCard = visible > 0 ? getChildAt(getChildCount() - 1) : null;
        if (mActiveCard != null) {
            // A new listener per rebuild also starts the drag state afresh for the new top card.
            mActiveCard.setOnTouchListener(new CardTouchListener());
        }
        if (mAdapter != null && mFlingListener != null && adapterCount <= MIN_ADAPTER_STACK) {
            mFlingListener.onAdapterAboutToEmpty(adapterCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Position in the stack: 0 is the top card.
            int position = count - 1 - i;
            int childLeft = (right - left - child.getMeasuredWidth()) / 2;
            int childTop = getPaddingTop();
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // Cards under the top one are drawn a little smaller and lower.
            float scale = 1f - 0.05f * position;
            // The fourth card (position 3) gets scale 0.85; a 500px card at position 2 is shifted
            // down 40px.
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY(0.04f * position * child.getMeasuredHeight());
        }
    }

    private class CardTouchListener implements OnTouchListener {
        private float downX;
        private float downY;
        private boolean moved;

        @Override
        public boolean onTouch(final View card, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the card's own translation would
                    // shift coordinates measured relative to it.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    moved = false;
                    // Keeps a scrolling parent from taking over the gesture while the card is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Moves within the touch slop still drag the card but leave the gesture
                    // counted as a tap.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                    }
                    card.setTranslationX(dx);
                    card.setTranslationY(dy);
                    // Rotation grows with the horizontal drag: on a 1080px view, dx=540 tilts the
                    // card 7.5 degrees.
                    card.setRotation(ROTATION_DEGREES * dx / getWidth());
                    if (mFlingListener != null) {
                        // Progress is dx over half the width, clamped to -1..1: dx=-700 on a
                        // 1080px view gives about -1.3, reported as -1.
                        mFlingListener.onScroll(Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f))));
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    float dx = event.getRawX() - downX;
                    // A gesture that never left the slop snaps the card back and counts as a tap
                    // on item 0, but only on ACTION_UP, not on cancel.
                    if (!moved) {
                        card.setTranslationX(0);
                        card.setTranslationY(0);
                        card.setRotation(0);
                        if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClicked(0, mAdapter.getItem(0));
                        }
                    } else if (Math.abs(dx) > getWidth() / 4f) {
                        // A drag past a quarter of the width flings the card toward the side it
                        // was dragged to; on a 1080px view that means more than 270px.
                        flingOut(card, dx < 0);
                    } else {
                        card.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                        if (mFlingListener != null) {
                            mFlingListener.onScroll(0);
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    }

    private void flingOut(View card, final boolean toLeft) {
        // The item is read before the animation because the listener is asked to remove it from
        // the adapter when the card has left.
        final Object dataObject = mAdapter.getItem(0);
        // Removing the touch listener stops a second drag of the card while it flies out.
        card.setOnTouchListener(null);
        // Two view widths carry the card fully off screen within 250 ms.
        card.animate().translationX(toLeft ? -getWidth() * 2 : getWidth() * 2).setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mFlingListener != null) {
                            // The removal request comes before the exit callback, which gets the
                            // item captured before the animation.
                            mFlingListener.removeFirstObjectInAdapter();
                            if (toLeft) {
                                mFlingListener.onLeftCardExit(dataObject);
                            } else {
                                mFlingListener.onRightCardExit(dataObject);
                            }
                        }
                    }
                }).start();
    }

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }
}
