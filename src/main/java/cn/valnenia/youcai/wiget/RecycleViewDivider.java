/*
 * Reserves a strip below each list item and paints a divider into it, using a drawable, a solid
 * paint or both. The two-argument constructor uses the theme's listDivider drawable at 2px. The
 * drawable constructor swaps in a given drawable and takes its intrinsic height. The color
 * constructor keeps the theme drawable and adds a paint with a height converted from dp. When both
 * a drawable and a paint are present, each strip gets the drawable first and then the rectangle
 * painted over it. getItemOffsets decides how much space is reserved, and the draw helpers paint
 * inside exactly that space.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.util.ScreenUtil;

/**
 * 支持水平和垂直的两种RecycleView分隔线
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Requests the theme's list divider drawable through obtainStyledAttributes.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    private int mOrientation;
    private Paint mPaint;//画笔
    /**
     * This 2px default applies only to the two-argument constructor. The other constructors
     * overwrite it.
     */
    private int mDividerHeight = 2;//分割线高度，默认为2px

    /**
     * 默认分隔线：系统listDivider，高度为2px
     * @param orientation 列表方向
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted. Any other value throws
        // before any state is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分隔线
     * @param orientation 列表方向
     * @param drawableId 分隔线图片
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The strip height now follows the given drawable instead of the 2px default.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 自定义分隔线
     * @param orientation 列表方向
     * @param dividerHeightDp 分隔线高度
     * @param dividerColor 分隔线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeightDp, int dividerColor) {
        this(context, orientation);
        // PopMenuView passes 1 here, so its first-level list gets a strip 1dp tall, converted to
        // pixels.
        mDividerHeight = ScreenUtil.dpToPxInt(context,dividerHeightDp);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // dividerColor is a color resource id that is resolved here, not a raw color value.
        mPaint.setColor(context.getResources().getColor(dividerColor));
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only a bottom offset is reserved, whatever the orientation.
        outRect.set(0, 0, 0, mDividerHeight);
    }



    /**
     * Draws under the items, into the strips reserved by getItemOffsets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Spans the list's width inside its horizontal padding, with one strip per visible child.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin. For example, a bottom of 200, a
            // margin of 4 and a height of 2 give a strip from 204 to 206.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;//分割线的位置
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            // Drawn after the drawable, so a paint covers the drawable in the same strip.
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Draws a vertical strip to the right of each child, spanning the list's height inside its
     * vertical padding.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left,top,right,bottom,mPaint);
            }
        }
    }

}
