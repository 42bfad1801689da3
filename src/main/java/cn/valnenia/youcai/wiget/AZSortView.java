/*
 * Draws a vertical A-Z index bar and turns touches on it into letter callbacks. The padded height
 * is split into 26 equal rows, and a touch's y is mapped to a row and clamped into 0-25. On down
 * or move a newly reached letter is reported once through select and redrawn highlighted; on up or
 * cancel unSelect reports the last letter and the highlight is cleared. mSelectIndex links drawing
 * and touch handling.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.valnenia.youcai.util.ScreenUtil;

/**
 * A-Z字母索引条，按下或滑动到某个字母时回调select，抬起时回调unSelect
 */
public class AZSortView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint mPaint;
    /**
     * -1 means no letter is held, so onDraw highlights nothing.
     */
    private int mSelectIndex = -1;
    private SelectListener selectListener;

    public AZSortView(Context context) {
        this(context, null);
    }

    public AZSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(ScreenUtil.sp2PxInt(context, 12));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the padded height: 260px of content gives 10px rows.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelectIndex ? Color.parseColor("#06BE6A") : Color.parseColor("#666666"));
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // drawText takes a baseline, so subtracting half of ascent plus descent puts the
            // glyph's vertical middle on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / LETTERS.length;
        // With top padding 0 and 10px rows, y = 35 gives index 3, "D"; a touch above or below the
        // bar gives an out-of-range value that the next line clamps to A or Z.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // select fires only when the finger crosses into another row, not on every move
                // inside one.
                if (index != mSelectIndex) {
                    mSelectIndex = index;
                    if (selectListener != null) {
                        selectListener.select(index, LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on ACTION_DOWN claims the gesture, so the MOVE and UP events keep
                // coming here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // unSelect gets the last highlighted letter, not the one under the finger at
                // release; mSelectIndex >= 0 skips it when nothing was highlighted.
                if (selectListener != null && mSelectIndex >= 0) {
                    selectListener.unSelect(mSelectIndex, LETTERS[mSelectIndex]);
                }
                mSelectIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface SelectListener {
        void select(int index, String pinyin);

        void unSelect(int index, String pinyin);
    }
}
