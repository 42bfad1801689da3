/*
 * Draws a download button as a green rounded bar whose width is a percentage of the view width,
 * with a centered white label on top. setProgress is the only way to change the state: it sets the
 * percentage, picks the label and triggers a redraw. The measured size and the text baseline are
 * cached in onMeasure for onDraw to use.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.valnenia.youcai.util.ScreenUtil;

/**
 * 带有进度条的文本显示
 */

public class ProgressTextView extends View {
    private int mProgress;
    private Paint mPaint;
    /**
     * Shown until setProgress is first called.
     */
    private String mText="立即下载";
    private Context mContext;
    private int width;
    private int heiht;
    private float mBaseLineY;
    private int radius;

    public ProgressTextView(Context context) {
        this(context,null);
    }

    public ProgressTextView( Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(ScreenUtil.dpToPx(mContext,15));
        radius = ScreenUtil.dpToPxInt(mContext, 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        heiht = getMeasuredHeight();

        final Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        final float top = fontMetrics.top;
        final float bottom = fontMetrics.bottom;
        // Vertically centers the text using font metrics. For example, with a height of 100, top
        // -40 and bottom 10, the baseline is 50 + 25 - 10 = 65.
        mBaseLineY = heiht / 2 + (bottom - top) / 2 - bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawProgress(canvas);
        drawText(canvas);
    }

    private void drawProgress(Canvas canvas) {
        mPaint.setColor(Color.parseColor("#06BE6A"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bar width uses integer arithmetic. A width of 300 at progress 45 gives 135.
            canvas.drawRoundRect(0, 0, width * mProgress / 100, heiht, radius, radius, mPaint);
        } else {
            canvas.drawRect(0, 0, width * mProgress / 100, heiht, mPaint);
        }
    }

    private void drawText(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        float textWidth = mPaint.measureText(mText);
        // Half the leftover width on each side centers the label horizontally.
        float offset = (width - textWidth) / 2;
        canvas.drawText(mText, offset, mBaseLineY, mPaint);

    }

    public void setProgress(int progress) {
        mProgress = progress;
        // Only exactly 100 shows the completed label. Every other value, including 0, shows the
        // in-progress label.
        if(this.mProgress==100){
            mText="下载完成";
        }else{
            mText="正在下载";
        }
        invalidate();
    }
}
