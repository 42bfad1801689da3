/*
 * Draws a horizontal row of star images, the first `star` of them lit and the rest unlit, sized
 * and spaced from XML attributes or their defaults. The constructor reads the attributes and calls
 * buildStar, which rebuilds every child ImageView. addStar, subStar and setStar then only swap
 * images on the children already there, and they rely on the lit ones sitting before the unlit
 * ones. The plain setters only store a value and change nothing on screen until buildStar runs
 * again.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.valnenia.youcai.R;

public class StarBar extends LinearLayout {
    //星星数量
    private int starCount;
    //亮起的星星数量
    private int star;
    //星星大小
    private int starSize;
    //星星之间的间距
    private int starGap;
    //是否需要全部亮起
    private boolean disableUnLight;

    //亮起的drawable
    private int starLightDrawable;
    //没亮的drawable
    private int starUnLightDrawable;

    private Context mContext;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in the StarBar styleable array; when a value is
        // not set, the defaults are 5 stars, none lit, a 12dp size, a 4dp gap and drawable id 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarBar);

        starCount = typedArray.getInt(6, 5);

        star = typedArray.getInt(1, 0);

        // The default is 12dp turned into pixels with the screen density, e.g. 12 * 3.0 = 36px;
        // the int cast drops any fraction.
        starSize = typedArray.getDimensionPixelSize(4, (int) (12 * context.getResources().getDisplayMetrics().density));

        // The gap default works the same way, e.g. 4dp at density 2.0 gives 8px.
        starGap = typedArray.getDimensionPixelSize(2, (int) (4 * context.getResources().getDisplayMetrics().density));

        disableUnLight = typedArray.getBoolean(0, false);

        starLightDrawable = typedArray.getResourceId(3, 0);
        starUnLightDrawable = typedArray.getResourceId(5, 0);

        typedArray.recycle();

        // Centres each star vertically when the bar is taller than starSize.
        setGravity(Gravity.CENTER_VERTICAL);

        mContext = context;
        // buildStar creates its ImageViews with mContext, so it must run after the assignment
        // above.
        buildStar();
    }

    /**
     * 构建星星
     */
    //默认star部分是亮的，star<=starCount
    public void buildStar() {
        // With starCount zero or less nothing happens, and the old stars are not cleared either.
        if (starCount > 0) {
            //清理原有的子view
            removeAllViews();

            // Clamps star so the two loops add exactly starCount children, e.g. star 7 with
            // starCount 5 gives 5 lit and 0 unlit.
            star = Math.min(star, starCount);
            //添加亮起部分
            for (int i = 0; i < star; i++) {
                ImageView imageView = new ImageView(mContext);
                LayoutParams layoutParams = new LayoutParams(starSize, starSize);
                // Every star, the first included, gets a leading gap, so 5 stars of 12dp with 4dp
                // gaps take 5 * (12 + 4) = 80dp.
                layoutParams.setMarginStart(starGap);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(starLightDrawable);
                addView(imageView);
            }

            // The unlit stars follow the lit ones; count is fixed before the loop, e.g. starCount
            // 5 and star 2 adds 3.
            for (int i = 0, count = starCount - star; i < count; i++) {
                ImageView imageView = new ImageView(mContext);
                LayoutParams layoutParams = new LayoutParams(starSize, starSize);
                layoutParams.setMarginStart(starGap);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(starUnLightDrawable);
                addView(imageView);
            }
        }
    }

    //给外部使用 增加星级
    public void addStar() {
        // addStar and subStar only change the images of children made by buildStar, so a starCount
        // of 0 is raised as an error instead.
        if (starCount == 0) {
            throw new RuntimeException(getClass().getName() + ": 没有设置starCount");
        }

        if (star < starCount) {
            // Child index star is the first unlit star because lit ones come first: with star 2,
            // child 2 lights and star becomes 3; at starCount nothing changes.
            ImageView imageView = (ImageView) getChildAt(star);
            imageView.setImageResource(starLightDrawable);
            star++;
        }
    }

    //给外部使用 减少星级
    public void subStar() {
        if (starCount == 0) {
            throw new RuntimeException(getClass().getName() + ": 没有设置starCount");
        }

        if (star > 0) {
            // The last lit star sits at star - 1; at 0 the call does nothing.
            ImageView imageView = (ImageView) getChildAt(star - 1);
            imageView.setImageResource(starUnLightDrawable);
            star--;
        }

    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * Only stores the count; buildStar must be called to add or remove children.
     */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        // The raw value is stored before the check, so it stays even when the exception is thrown.
        this.star = star;
        
        if (starCount == 0) {
            throw new RuntimeException(getClass().getName() + ": 没有设置starCount");
        }
        // Clamped to starCount, e.g. 8 of 5 becomes 5.
        this.star = star = Math.min(star, starCount);

        // Repaints all starCount children, so that many must exist, as after buildStar with the
        // current starCount.
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i < star) {
                imageView.setImageResource(starLightDrawable);
            } else {
                imageView.setImageResource(starUnLightDrawable);
            }
        }
    }

    public int getStarSize() {
        return starSize;
    }

    public void setStarSize(int starSize) {
        this.starSize = starSize;
    }

    public int getStarGap() {
        return starGap;
    }

    public void setStarGap(int starGap) {
        this.starGap = starGap;
    }

    public boolean isDisableUnLight() {
        return disableUnLight;
    }

    public void setDisableUnLight(boolean disableUnLight) {
        this.disableUnLight = disableUnLight;
    }

    public int getStarLightDrawable() {
        return starLightDrawable;
    }

    public void setStarLightDrawable(int starLightDrawable) {
        this.starLightDrawable = starLightDrawable;
    }

    public int getStarUnLightDrawable() {
        return starUnLightDrawable;
    }

    public void setStarUnLightDrawable(int starUnLightDrawable) {
        this.starUnLightDrawable = starUnLightDrawable;
    }
}
