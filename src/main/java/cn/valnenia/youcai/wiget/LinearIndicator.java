/*
 * Draws a centred row of page dots: the selected one is a 14dp wide pill, the others 6dp circles,
 * with 5dp gaps. setCount hides the view when there are fewer than two pages, and setCount and
 * setSelect only store values and redraw.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.valnenia.youcai.util.ScreenUtil;

/**
 * 轮播指示器：一排横向圆点，当前页的圆点拉长显示
 */
public class LinearIndicator extends View {

    private int mCount;
    private int mSelect;
    private Paint mPaint;
    private float mDotSize;
    private float mSelectWidth;
    private float mSpace;

    public LinearIndicator(Context context) {
        this(context, null);
    }

    public LinearIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotSize = ScreenUtil.dpToPx(context, 6);
        mSelectWidth = ScreenUtil.dpToPx(context, 14);
        mSpace = ScreenUtil.dpToPx(context, 5);
    }

    public void setCount(int count) {
        this.mCount = count;
        // 只有一页时不显示
        setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        invalidate();
    }

    public void setSelect(int select) {
        this.mSelect = select;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        // Row width is one pill plus count - 1 dots and count - 1 gaps; for 3 pages that is 14 + 2
        // * 6 + 2 * 5 = 36dp, then centred horizontally.
        float total = mSelectWidth + (mCount - 1) * mDotSize + (mCount - 1) * mSpace;
        float left = (getWidth() - total) / 2;
        float top = (getHeight() - mDotSize) / 2;
        float r = mDotSize / 2;
        for (int i = 0; i < mCount; i++) {
            float width = i == mSelect ? mSelectWidth : mDotSize;
            // Opaque white for the selected dot, white at half alpha for the rest.
            mPaint.setColor(i == mSelect ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawRoundRect(left, top, left + width, top + mDotSize, r, r, mPaint);
            // Moves right by this dot's own width plus the gap, so dots after the pill shift by
            // its extra width.
            left += width + mSpace;
        }
    }
}
