/*
 * Builds in code a 44dp-high centred row holding a small spinner and a grey label, and maps each
 * State to what is shown. setState is the one place that changes the footer's visibility, spinner
 * and text. The constructor ends by calling setState(Normal), so a new footer starts GONE and
 * takes no space until another state is set.
 */
package com.solbevel.youcai.view.endlessrecyclerview.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbevel.youcai.utils.ScreenUtils;

/**
 * List footer that shows whether more items are loading, none are left, or loading failed.
 */
public class LoadingFooter extends LinearLayout {
    /**
     * Last state passed to setState; getState returns it unchanged.
     */
    private State mState = State.Normal;
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPxInt(context, 44)));
        // The spinner is square, 18dp on each side after conversion by ScreenUtils.dpToPxInt.
        int size = ScreenUtils.dpToPxInt(context, 18);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        // TextView.setTextSize with one argument takes scaled-pixel (sp) units.
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#999999"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = ScreenUtils.dpToPxInt(context, 6);
        addView(textView, textParams);
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Normal:
                // GONE rather than INVISIBLE, so the idle footer takes no height in the list.
                setVisibility(GONE);
                break;
            case Loading:
                setVisibility(VISIBLE);
                // Only Loading shows the spinner; TheEnd and NetWorkError hide it and leave only
                // the text.
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
                break;
            case TheEnd:
                setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多了");
                break;
            case NetWorkError:
                setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("网络不给力，点击重试");
                break;
        }
    }

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }
}
