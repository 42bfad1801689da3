/*
 * Compound view that inflates its text and image into itself, exposes them through getIV and
 * getTV, and reports whatever size its parent offers.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;

/**
 * RelativeLayout holding a text and an image from icon_text_view. Its own onMeasure sizes children
 * from their layout params, then lets RelativeLayout apply its rules.
 */
public class IconTextView extends RelativeLayout {

    TextView icon_text_view_tv;
    ImageView icon_text_view_iv;

    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Because attachToRoot is true, the layout's views become children of this view, which is
        // why findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.icon_text_view, this, true);
        icon_text_view_tv = (TextView) findViewById(R.id.icon_text_view_tv);
        icon_text_view_iv = (ImageView) findViewById(R.id.icon_text_view_iv);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes are taken whatever the spec mode, so the view fills an AT_MOST offer
        // completely: AT_MOST 300px gives 300px even when the content needs 100. Under UNSPECIFIED
        // the size may be 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The cast expects RelativeLayout params, which children inflated into this layout
            // receive.
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            int childWidthMeasureSpec;
            int childHeightMeasureSpec;
            if (layoutParams.width > 0) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
            } else if (layoutParams.width == LayoutParams.MATCH_PARENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            } else {
                // Values that are neither positive, MATCH_PARENT nor WRAP_CONTENT, such as 0, land
                // here. A spec of 0 means UNSPECIFIED with size 0.
                childWidthMeasureSpec = 0;
            }

            if (layoutParams.height > 0) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            } else if (layoutParams.height == LayoutParams.MATCH_PARENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else {
                childHeightMeasureSpec = 0;
            }

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
        // RelativeLayout then measures the children again under its own rules and sets its own
        // size, which the next line overwrites with the spec sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public ImageView getIV() {
        return icon_text_view_iv;
    }

    public TextView getTV() {
        return icon_text_view_tv;
    }

}
