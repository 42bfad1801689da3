/*
 * Builds a 44dp-high title bar from the title_bar_new layout. It has a back button, left text, a
 * centered title and three right buttons, each with text and an optional icon. The constructor
 * reads the styled attributes, inflates the layout, looks up the child views, applies the
 * attribute values and wires the click listeners. Every listener reads the action field when the
 * click happens, so setAction can be called before or after inflation. Back clicks consult
 * Action.onBackClick before finishing the hosting Activity. Right-button clicks only reach Action,
 * and are dropped while it is null.
 */
package cn.valnenia.youcai.wiget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.ScreenUtil;

public class TitleBarView2 extends LinearLayout {

    private Context mContext;
    private LinearLayout backBtnLl;
    private LinearLayout rightBtnLl2,rightBtnLl1,rightBtnLl;
    private TextView leftTextTv;
    private TextView titleTv;
    private TextView rightBtnTextView2,rightBtnTextView1,rightBtnTextView;
    private ImageView rightIv2,rightIv1,rightIv;

    /**
     * Sizes are in pixels, as returned by getDimensionPixelSize, which is why every setTextSize
     * call here passes COMPLEX_UNIT_PX.
     */
    private int titleSize;
    private int titleColor;
    private int leftTextSize;
    private int leftTextColor;
    /**
     * Kept after construction because each setRight…TextAndDrawable method reuses it for text
     * shown beside an icon.
     */
    private int rightBtnTextSize;
    private int rightBtnTextColor;

    /**
     * When null, back finishes the Activity and right-button clicks are ignored.
     */
    private Action action;

    public TitleBarView2(Context context) {
        this(context, null);
    }

    public TitleBarView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // Read with no default style attribute or resource, so only XML values or the fallbacks
        // below apply; defStyleAttr only reaches the LinearLayout superclass.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView2, 0, 0);
        String title = mTypedArray.getString(R.styleable.TitleBarView2_tbv2_title_text);
        // The fallback is 18sp converted to whole pixels, so it follows the user's font scale.
        titleSize = mTypedArray.getDimensionPixelSize(R.styleable.TitleBarView2_tbv2_title_text_size, ScreenUtil.sp2PxInt(context, 18));
        titleColor = mTypedArray.getColor(R.styleable.TitleBarView2_tbv2_title_text_color, 0xFF222222);

        String leftText = mTypedArray.getString(R.styleable.TitleBarView2_tbv2_left_text);
        leftTextSize = mTypedArray.getDimensionPixelSize(R.styleable.TitleBarView2_tbv2_left_text_size, ScreenUtil.sp2PxInt(context, 14));
        leftTextColor = mTypedArray.getColor(R.styleable.TitleBarView2_tbv2_left_text_color, 0xFF222222);

        // The small 8sp fallback is meant for text under or beside an icon; text-only buttons
        // switch to 14sp later.
        rightBtnTextSize = mTypedArray.getDimensionPixelSize(R.styleable.TitleBarView2_tbv2_nav_right_button_text_size,ScreenUtil.sp2PxInt(context, 8));
        rightBtnTextColor = mTypedArray.getColor(R.styleable.TitleBarView2_tbv2_nav_right_button_text_color, 0xFF222222);

        // Every attribute is read before recycling, since the TypedArray must not be used
        // afterwards.
        mTypedArray.recycle();

        // Inflated with a null root, so the layout's own root params are dropped and the size
        // comes from the params added at the end of the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.title_bar_new, null);

        backBtnLl = (LinearLayout) view.findViewById(R.id.backBtnLl);
        rightBtnLl2 = (LinearLayout) view.findViewById(R.id.rightBtnLl2);
        rightBtnLl1 = (LinearLayout) view.findViewById(R.id.rightBtnLl1);
        rightBtnLl = (LinearLayout) view.findViewById(R.id.rightBtnLl);
        leftTextTv = (TextView) view.findViewById(R.id.leftTextTv);
        //标题
        titleTv = (TextView) view.findViewById(R.id.titleTv);
        //右侧按钮的文本
        rightBtnTextView2 = (TextView) view.findViewById(R.id.nav_right_button_left2_text);
        rightBtnTextView1 = (TextView) view.findViewById(R.id.nav_right_button_left_text);
        rightBtnTextView = (TextView) view.findViewById(R.id.nav_right_button_text);
        //右侧按钮的Icon
        rightIv2 = (ImageView) view.findViewById(R.id.rightIv2);
        rightIv1 = (ImageView) view.findViewById(R.id.rightIv1);
        rightIv = (ImageView) view.findViewById(R.id.rightIv);

        // These calls need the view lookups above to have run first, or the TextView fields would
        // still be null.
        setLeftText(leftText, leftTextSize, leftTextColor);
        setTitleText(title, titleSize, titleColor);
        // The right buttons get only size and color here; their text and icon come from the
        // TextAndDrawable setters.
        setRightBtn2Text(rightBtnTextSize, rightBtnTextColor);
        setRightBtn1Text(rightBtnTextSize, rightBtnTextColor);
        setRightBtnText(rightBtnTextSize, rightBtnTextColor);

        backBtnLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only if no Action is set or onBackClick returns false; returning true
                // means the Action handled back itself.
                if (action == null || (action != null && !action.onBackClick(v))) {
                    // With a non-Activity context, such as an application context, a back click
                    // with no consuming Action does nothing.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            }
        });

        rightBtnLl2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onRightBtn2Click(v);
                }
            }
        });
        rightBtnLl1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onRightBtn1Click(v);
                }
            }
        });
        rightBtnLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onRightBtnClick(v);
                }
            }
        });

        // Full width and 44dp high, converted to pixels for the current density.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dpToPxInt(mContext, 44));
        this.addView(view, layoutParams);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * 设置后退按钮是否显示
     */
    public void setBackBtnVisiable(boolean visiable){
        // GONE, not INVISIBLE, so the hidden button takes no space and the rest of the bar can
        // shift.
        backBtnLl.setVisibility(visiable ? View.VISIBLE:View.GONE);
    }

    /**
     * A zero color or size is treated as "not given" and leaves the layout's value; a fully
     * transparent color (0) cannot be applied through this method.
     */
    private void setRightBtn2Text(int textSize, int textColor){
        if (textColor != 0) {
            rightBtnTextView2.setTextColor(textColor);
        }
        if (textSize != 0) {
            rightBtnTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }


    private void setRightBtn1Text(int textSize, int textColor){
        if (textColor != 0) {
            rightBtnTextView1.setTextColor(textColor);
        }
        if (textSize != 0) {
            rightBtnTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }


    private void setRightBtnText(int textSize, int textColor){
        if (textColor != 0) {
            rightBtnTextView.setTextColor(textColor);
        }
        if (textSize != 0) {
            rightBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * 设置左侧文本
     */
    public void setLeftText(String text) {
        // Null becomes an empty string, so passing null clears the text instead of leaving the old
        // value.
        if (text == null) {
            text = "";
        }
        leftTextTv.setText(text);
    }

    /**
     * Sets the text first, then the style; for example (null, 0, 0xFF222222) clears the text,
     * keeps the size and sets the color.
     */
    public void setLeftText(String text, int textSize, int textColor) {
        setLeftText(text);
        if (textColor != 0) {
            leftTextTv.setTextColor(textColor);
        }
        if (textSize != 0) {
            leftTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

    }

    /**
     * 设置标题文本
     */
    public void setTitleText(String title) {
        if (title == null) {
            title = "";
        }
        titleTv.setText(title);
    }

    /**
     * Same zero-means-unchanged rule as setLeftText; the constructor passes attribute values here,
     * and their defaults are never zero.
     */
    public void setTitleText(String title, int textSize, int textColor) {
        setTitleText(title);
        if (textColor != 0) {
            titleTv.setTextColor(textColor);
        }
        if (textSize != 0) {
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * 设置按钮文本信息
     */
    public void setRightBtn2TextAndDrawable(String text, int resId) {
        // Visibility is forced on even for empty text, so calling this is how a right button is
        // revealed.
        rightBtnLl2.setVisibility(VISIBLE);
        if (text == null) {
            text = "";
        }
        rightBtnTextView2.setText(text);
        // resId 0 means no icon: the icon is hidden and the text grows to 14sp. Any other id shows
        // the icon and uses rightBtnTextSize, which defaults to 8sp.
        if (resId == 0) {
            rightIv2.setVisibility(GONE);
            rightBtnTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2PxInt(mContext, 14));
        } else {
            rightIv2.setVisibility(VISIBLE);
            rightIv2.setImageResource(resId);
            rightBtnTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBtnTextSize);
        }
    }

    /**
     * 设置按钮文本信息
     */
    public void setRightBtn1TextAndDrawable(String text, int resId) {
        // Same as setRight2TextAndDrawable but for the middle right button.
        rightBtnLl1.setVisibility(VISIBLE);
        if (text == null) {
            text = "";
        }
        rightBtnTextView1.setText(text);
        if (resId == 0) {
            rightIv1.setVisibility(GONE);
            rightBtnTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2PxInt(mContext, 14));
        } else {
            rightIv1.setVisibility(VISIBLE);
            rightIv1.setImageResource(resId);
            rightBtnTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBtnTextSize);
        }
    }

    /**
     * 设置按钮文本信息
     */
    public void setRightBtnTextAndDrawable(String text, int resId) {
        // Same as the other two, but for the rightmost button.
        rightBtnLl.setVisibility(VISIBLE);
        if (text == null) {
            text = "";
        }
        rightBtnTextView.setText(text);
        if (resId == 0) {
            rightIv.setVisibility(GONE);
            rightBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2PxInt(mContext, 14));
        } else {
            rightIv.setVisibility(VISIBLE);
            rightIv.setImageResource(resId);
            rightBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBtnTextSize);
        }
    }

    /**
     * Base class with no-op defaults, so callers override only the callbacks they need.
     * onBackClick returns false unless overridden, which lets the Activity finish.
     */
    public static class Action {

        public boolean onBackClick(View v) {
            return false;
        }

        public void onRightBtnClick(View v) {
        }


        public void onRightBtn1Click(View v) {

        }

        public void onRightBtn2Click(View v) {

        }
    }
}
