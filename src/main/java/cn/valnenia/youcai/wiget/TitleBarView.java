/*
 * Builds a title bar from the title_bar layout with a left text, a title and a right text, styled
 * from XML attributes or their defaults. The constructor reads sizes, colours, paddings and icon
 * resource ids, inflates the layout and hands them to the left, title and right setters. Those
 * setters apply the stored style again each time new text is set. Clicks on the left or right text
 * go to an OnChildClickListener, which may be set at any time because it is read only when a click
 * happens.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.ScreenUtil;

/**
 * 自定义标题组件 对应布局文件title_bar
 */
public class TitleBarView extends LinearLayout {

    /**
     * Text sizes are kept in pixels and applied with COMPLEX_UNIT_PX, so they are not scaled a
     * second time.
     */
    private int titleSize;
    /**
     * A colour of 0 is never applied, so a fully transparent colour leaves the colour from the
     * layout.
     */
    private int titleColor;

    private int leftTextSize;
    private int leftTextColor;
    private int leftTextPadding;
    /**
     * A drawable resource id, where 0 means no icon.
     */
    private int leftTextDrawableLeft;
    private int leftTextDrawableLeftPadding;

    private int rightTextSize;
    private int rightTextColor;
    private int rightTextPadding;
    private int rightTextDrawableLeftPadding;

    private TextView leftTextTv;
    private TextView titleTv;
    private TextView rightTextTv;

    private Context mContext;
    private OnChildClickListener onChildClickListener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // Attributes are read by position in the TitleBarView styleable array. Text sizes default
        // to 16sp for the title and 14sp for the side texts, paddings to 6dp, and every colour to
        // 0xff222222.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleBarView, 0, 0);
        //标题相关
        String titleText = typedArray.getString(12);
        titleSize = typedArray.getDimensionPixelSize(14, ScreenUtil.sp2PxInt(mContext, 16));
        titleColor = typedArray.getColor(13, 0xff222222);

        //左标题相关
        String leftText = typedArray.getString(0);
        leftTextSize = typedArray.getDimensionPixelSize(5, ScreenUtil.sp2PxInt(mContext, 14));
        leftTextColor = typedArray.getColor(1, 0xff222222);
        leftTextPadding = typedArray.getDimensionPixelSize(4, ScreenUtil.dpToPxInt(mContext, 6));
        leftTextDrawableLeft = typedArray.getResourceId(2, 0);
        leftTextDrawableLeftPadding = typedArray.getDimensionPixelSize(3, ScreenUtil.dpToPxInt(mContext, 6));

        //右标题相关
        String rightText = typedArray.getString(6);
        rightTextSize = typedArray.getDimensionPixelSize(11, ScreenUtil.sp2PxInt(mContext, 14));
        rightTextColor = typedArray.getColor(7, 0xff222222);
        rightTextPadding = typedArray.getDimensionPixelSize(10, ScreenUtil.dpToPxInt(mContext, 6));
        // The right icon id is used only in the call below and is not kept in a field.
        int rightTextDrawableLeft = typedArray.getResourceId(8, 0);
        rightTextDrawableLeftPadding = typedArray.getDimensionPixelSize(9, ScreenUtil.dpToPxInt(mContext, 6));

        typedArray.recycle();

        // Inflated with a null parent and added as the only child, so the layout root loses its
        // own layout_ attributes and gets this LinearLayout's default params.
        View child = LayoutInflater.from(context).inflate(R.layout.title_bar, null);
        leftTextTv = (TextView) child.findViewById(R.id.leftTextTv);
        titleTv = (TextView) child.findViewById(R.id.titleTv);
        rightTextTv = (TextView) child.findViewById(R.id.rightTextTv);

        // The text views must be found before these calls, which also attach the click handlers.
        setLeftTextAndDrawable(leftText, leftTextDrawableLeft);
        setTitleText(titleText);
        setRightTextAndDrawable(rightText, rightTextDrawableLeft);

        addView(child);
    }

    /**
     * 设置左右标题点击事件的回调
     *
     * @param listener
     */
    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    /**
     * 左标题属性 可选
     */
    public void setLeftText(String text) {
        // Null becomes empty text; each call also applies the colour, the size and one padding on
        // all four sides again, skipping any value that is 0.
        text = text == null ? "" : text;
        //设置左标题颜色
        if (leftTextColor != 0)
            leftTextTv.setTextColor(leftTextColor);

        //设置左标题大小
        if (leftTextSize != 0)
            leftTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        //设置左标题边距
        if (leftTextPadding != 0)
            leftTextTv.setPadding(leftTextPadding, leftTextPadding, leftTextPadding, leftTextPadding);

        //设置左标题内容
        leftTextTv.setText(text);
    }

    public void setLeftTextDrawable(int resId) {
        if (resId != 0) {
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // first to a 22dp square, e.g. 66px at density 3.
            Drawable drawable = getResources().getDrawable(resId);
            //设置标题drawable的边界
            drawable.setBounds(0, 0, ScreenUtil.dpToPxInt(mContext, 22), ScreenUtil.dpToPxInt(mContext, 22));
            //设置标题的drawable
            leftTextTv.setCompoundDrawables(drawable, null, null, null);
            //设置左标题距离图标间隔
            leftTextTv.setCompoundDrawablePadding(leftTextDrawableLeftPadding);
        } else {
            //清除标题图标
            leftTextTv.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setLeftTextAndDrawable(String text, int resId) {
        // Each call replaces the click handler. The handler reads onChildClickListener at click
        // time, so a listener set after construction still works, and with none set a click does
        // nothing.
        leftTextTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    // The text is not clickable while the callback runs and becomes clickable
                    // again once it returns.
                    leftTextTv.setClickable(false);
                    onChildClickListener.onLeftClick();
                    leftTextTv.setClickable(true);
                }
            }
        });

        setLeftText(text);
        setLeftTextDrawable(resId);
    }

    /**
     * 标题属性
     */
    public void setTitleText(String text) {
        // Null becomes empty, and the colour and size are applied again unless they are 0; the
        // title has no padding or icon setting.
        text = text == null ? "" : text;
        //设置标题颜色
        if (titleColor != 0)
            titleTv.setTextColor(titleColor);

        //设置标题大小
        if (titleSize != 0)
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        //设置标题内容
        titleTv.setText(text);
    }

    /**
     * 右标题属性 可选
     */
    public void setRightText(String text) {
        // Follows the same rules as setLeftText, using the right-side style values.
        text = text == null ? "" : text;
        //设置右标题颜色
        if (rightTextColor != 0)
            rightTextTv.setTextColor(rightTextColor);

        //设置右标题大小
        if (rightTextSize != 0)
            rightTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

        //设置右标题边距
        if (rightTextPadding != 0)
            rightTextTv.setPadding(rightTextPadding, rightTextPadding, rightTextPadding, rightTextPadding);

        //设置右标题内容
        rightTextTv.setText(text);
    }

    public void setRightTextDrawable(int resId) {
        if (resId != 0) {
            // The bounds are fixed at a 22dp square whatever the drawable's own size, and the icon
            // is placed to the left of the right text as well.
            Drawable drawable = getResources().getDrawable(resId);
            //设置标题drawable的边界
            drawable.setBounds(0, 0, ScreenUtil.dpToPxInt(mContext, 22), ScreenUtil.dpToPxInt(mContext, 22));
            //设置标题的drawable
            rightTextTv.setCompoundDrawables(drawable, null, null, null);
            //设置右标题距离图标间隔
            rightTextTv.setCompoundDrawablePadding(rightTextDrawableLeftPadding);
        } else {
            //清除标题图标
            rightTextTv.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setRightTextAndDrawable(String text, int resId) {
        // The same handler pattern as the left text, calling onRightClick instead.
        rightTextTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    rightTextTv.setClickable(false);
                    onChildClickListener.onRightClick();
                    rightTextTv.setClickable(true);
                }
            }
        });
        setRightText(text);
        setRightTextDrawable(resId);
    }

    //左右标题点击回调
    public interface OnChildClickListener {
        /**
         * Called on the main thread from the left text's click handler.
         */
        void onLeftClick();

        /**
         * Called from the right text's click handler, and that text cannot be clicked until it
         * returns.
         */
        void onRightClick();
    }
}
