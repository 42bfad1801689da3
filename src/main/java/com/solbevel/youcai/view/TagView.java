/*
 * Draws one row of tags from a comma-separated string, styled by XML attributes that default to 10
 * px sizes and resource colors. setTags splits the string into tagList and triggers a redraw;
 * onMeasure sizes the height to one tag row when tags exist. onDraw then places the tags left to
 * right, each as a background shape with its text inset by the left padding, separated by tagGap.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.valnenia.youcai.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TagView extends View {
    private ArrayList<String> tagList = new ArrayList<String>();
    private Paint mPaint;
    private int tagPaddingLeft;
    private int tagPaddingRight;
    private int tagPaddingTop;
    private int tagPaddingBottom;
    private int tagBackground;
    private int tagGap;
    private int tagCorner;
    private int tagTextSize;
    private int tagTextColor;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Any attribute missing from attrs, or all of them when attrs is null, falls back to the
        // default given in its read; the array is recycled once every value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagView);
        tagPaddingLeft = a.getDimensionPixelSize(R.styleable.TagView_tagPaddingLeft, 10);
        tagPaddingRight = a.getDimensionPixelSize(R.styleable.TagView_tagPaddingRight, 10);
        tagPaddingTop = a.getDimensionPixelSize(R.styleable.TagView_tagPaddingTop, 10);
        tagPaddingBottom = a.getDimensionPixelSize(R.styleable.TagView_tagPaddingBottom, 10);
        tagBackground = a.getColor(R.styleable.TagView_tagBackground,
                getResources().getColor(R.color.bg_color_gray));
        tagGap = a.getDimensionPixelSize(R.styleable.TagView_tagGap, 10);
        tagCorner = a.getDimensionPixelSize(R.styleable.TagView_tagCorner, 10);
        tagTextSize = a.getDimensionPixelSize(R.styleable.TagView_tagTextSize, 10);
        tagTextColor = a.getColor(R.styleable.TagView_tagTextColor, getResources().getColor(R.color.gray_font));
        a.recycle();

        // A single Paint serves both backgrounds and text, so onDraw sets its color before each
        // draw call.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(tagTextSize);
        mPaint.setColor(tagTextColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int requiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With tags, height is exactly padding plus text size, e.g. 10 + 10 + 10 = 30 px by
        // default; without tags the size from the parent's spec is used.
        int requiredHeight = tagList.size() > 0 ? tagPaddingTop + tagPaddingBottom + tagTextSize
                : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(requiredWidth, requiredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tagList.size() > 0) {
            // This baseline centres the text vertically: half the font height, minus the descent
            // below the baseline, plus half the view height. With top -10, bottom 3 and height 30:
            // 13/2 - 3 + 15 = 18.5.
            float y = (mPaint.getFontMetrics().bottom - mPaint.getFontMetrics().top) / 2 - mPaint.getFontMetrics().bottom
                    + this.getMeasuredHeight() / 2.0F;
            int lastX = 0;
            for (String tag : tagList) {
                mPaint.setColor(tagBackground);
                // Tag width is text width plus horizontal padding, e.g. 40 + 10 + 10 = 60 px, so
                // the next tag starts at 60 + tagGap = 70 px.
                float xWidth = mPaint.measureText(tag) + tagPaddingLeft + tagPaddingRight;
                // The drawRoundRect overload with float coordinates needs API 21; older versions
                // draw square corners instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    canvas.drawRoundRect(lastX, 0, lastX + xWidth, tagPaddingTop + tagPaddingBottom + tagTextSize, tagCorner,
                            tagCorner, mPaint);
                } else {
                    canvas.drawRect(lastX, 0, lastX + xWidth, tagPaddingTop + tagPaddingBottom + tagTextSize, mPaint);
                }
                mPaint.setColor(tagTextColor);
                canvas.drawText(tag, lastX + tagPaddingLeft, y, mPaint);
                // The start position is truncated to an int after each tag.
                lastX = (int) (lastX + xWidth + tagGap);
            }
        }
    }

    public void setTags(String tags) {
        tagList.clear();
        if (tags != null && tags.trim().length() > 0) {
            // Segments are kept as split, so spaces around commas stay in the text and an empty
            // segment between adjacent commas becomes a tag; split drops trailing empty segments.
            String[] array = tags.split(",");
            tagList.addAll(Arrays.asList(array));
        }
        // This also runs for null or blank input, so the earlier tags disappear.
        invalidate();
    }

}
