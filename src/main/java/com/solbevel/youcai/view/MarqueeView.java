/*
 * Builds a ViewSwitcher whose two rows are inflated from one layout and slide vertically whenever
 * it switches rows. addView(int) installs the factory that inflates the rows, and
 * setAnimalOritation picks the in and out slides; callers then fill the hidden row and switch to
 * it.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

/**
 * Switcher of two rows of the same layout that slide in turn, e.g. a news ticker.
 */
public class MarqueeView extends ViewSwitcher {
    public static final int BOTTOM_TO_TOP = 0;
    public static final int TOP_TO_BOTTOM = 1;
    private static final long ANIMATION_DURATION = 500;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The direction the rows move in: BOTTOM_TO_TOP or TOP_TO_BOTTOM.
     */
    public void setAnimalOritation(int oritation) {
        // The incoming row starts one own height below (1) or above (-1), and the outgoing row
        // ends the opposite way, so both move together; any value other than BOTTOM_TO_TOP counts
        // as top to bottom.
        float from = oritation == BOTTOM_TO_TOP ? 1f : -1f;
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIMATION_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -from);
        out.setDuration(ANIMATION_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Sets the layout of the two rows.
     */
    public void addView(final int layoutId) {
        // Clears rows made by an earlier factory, because setFactory adds a new pair of children.
        removeAllViews();
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                // Inflating with attachToRoot false keeps the layout's own params; the switcher
                // adds the view itself.
                return LayoutInflater.from(getContext()).inflate(layoutId, MarqueeView.this, false);
            }
        });
    }
}
