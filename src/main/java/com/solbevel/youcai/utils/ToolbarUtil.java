package com.solbevel.youcai.utils;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Title bar over a list that starts transparent and fades into its background colour as the list
 * scrolls up to maxDistance pixels; the title fades in with it, the right icon switches from its
 * light to its dark picture halfway, and the right text colour moves between its two colours.
 */
public class ToolbarUtil {
    private final Context context;
    private ViewGroup toolbar;
    private int backgroundColor;
    private int maxDistance = 300;
    private TextView titleTv;
    private ImageView rightIv;
    private int rightLightRes;
    private int rightDarkRes;
    private TextView rightTv;
    private int rightStartColor;
    private int rightEndColor;
    private int scrolled;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public ToolbarUtil(Context context) {
        this.context = context;
    }

    /**
     * @param backgroundColor the colour the bar reaches when fully shown, e.g. "#ffffff"
     */
    public ToolbarUtil setToolbar(ViewGroup toolbar, String backgroundColor) {
        this.toolbar = toolbar;
        this.backgroundColor = Color.parseColor(backgroundColor);
        return this;
    }

    /**
     * Scroll distance in pixels at which the bar is fully shown.
     */
    public ToolbarUtil setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
        return this;
    }

    /**
     * The back button: it closes the screen.
     */
    public ToolbarUtil setLeftImage(int viewId) {
        toolbar.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        return this;
    }

    public ToolbarUtil setTitle(int viewId, String title) {
        titleTv = toolbar.findViewById(viewId);
        titleTv.setText(title);
        return this;
    }

    public ToolbarUtil setRightImage(int viewId, int lightRes, int darkRes) {
        rightIv = toolbar.findViewById(viewId);
        rightLightRes = lightRes;
        rightDarkRes = darkRes;
        return this;
    }

    public ToolbarUtil setRightText(int viewId, String startColor, String endColor) {
        rightTv = toolbar.findViewById(viewId);
        rightStartColor = Color.parseColor(startColor);
        rightEndColor = Color.parseColor(endColor);
        return this;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        update();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled = Math.max(0, scrolled + dy);
                update();
            }
        });
    }

    private void update() {
        float fraction = Math.min(1f, (float) scrolled / maxDistance);
        int alpha = (int) (fraction * 255);
        toolbar.setBackgroundColor(Color.argb(alpha, Color.red(backgroundColor),
                Color.green(backgroundColor), Color.blue(backgroundColor)));
        if (titleTv != null) {
            titleTv.setAlpha(fraction);
        }
        if (rightIv != null) {
            rightIv.setImageResource(fraction > 0.5f ? rightDarkRes : rightLightRes);
        }
        if (rightTv != null) {
            rightTv.setTextColor((Integer) argbEvaluator.evaluate(fraction, rightStartColor, rightEndColor));
        }
    }
}
