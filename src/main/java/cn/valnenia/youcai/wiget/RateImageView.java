/*
 * Forces the view's height to follow its measured width at a fixed width-to-height ratio read from
 * the layout attribute. A ratio of 0, which is the default, leaves the normal measurement
 * unchanged.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.valnenia.youcai.R;

/**
 * 可以设置宽高比的ImageView
 */
public class RateImageView extends ImageView {


    private float rate;

    public RateImageView(Context context) {
        this(context,null);
    }

    public RateImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RateImageView);
        // Reads the first attribute of the RateImageView styleable as the width-to-height ratio.
        rate = ta.getFloat(0, 0f);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (rate != 0f) {
            int width = getMeasuredWidth();

            // Height is the width divided by the ratio. For example, a width of 600 with a ratio
            // of 1.5 gives a height of 400.
            setMeasuredDimension(width, (int) (width / rate));
        }
    }
}
