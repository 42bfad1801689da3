/*
 * Supplies a shared screen shell for activities: onCreate inflates activity_base, inflates the
 * navigation bar layout into its title bar, binds those views and applies the white theme, and the
 * overridden setContentView then places each subclass layout inside the content container.
 * onPostCreate later calls initView, bindEvent and initData in that order, so subclasses set their
 * layout in onCreate and look up views afterwards. Every navigation click reaches onClick, which
 * handles back and segment selection and then forwards the view to onClickEvent. Theme setters
 * keep the container's top padding matched to the status and title bar heights.
 */
package com.solbevel.youcai.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.ScreenUtil;

import com.umeng.analytics.MobclickAgent;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StatusBarUtil;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.ViewUtil;
import com.solbevel.youcai.view.ActionDialog;
import com.solbevel.youcai.view.SliderTabView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Subclasses must call super.onCreate before setContentView, because container is only found
 * inside onCreate; registering as the click listener lets every bound navigation view report to
 * onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnClickListener, RequestListener {
    /**
     * Static, so one value is shared by every instance of every subclass rather than held per
     * screen.
     */
    protected static boolean isActive = true;
    protected Context mContext;
    /**
     * Holds the subclass content; its top padding is rewritten by the colour and visibility
     * setters so content starts below the bars, or under them when they are transparent.
     */
    protected FrameLayout container;
    public View backRelative;
    protected ImageView nav_back_iv;
    protected TextView nav_title;
    protected TextView nav_title_second;
    protected View mSearchBar;
    protected EditText mSearchEt;
    protected ImageView mSearchBtn;
    protected ImageView nav_right_button;
    protected ImageView nav_right_button_left;
    protected ImageView nav_right_button_left2;
    private TextView nav_right_button_text;
    private TextView nav_right_button_left_text;
    private TextView nav_right_button_left2_text;
    protected TextView nav_right_text;
    protected TextView nav_right_left_text;
    private Button mSegmentLeftBtn;
    private Button mSegmentCenterBtn;
    private Button mSegmentRightBtn;
    private LinearLayout mSegmentLinear;
    private OnSegmentButtonListener mSegmentButtonListener;
    protected ImageView logoIv;
    private TextView back_text;
    private ImageView iv_arrow;
    public View toolLine;
    protected ProgressDialog mProgressDialog;
    private LinearLayout mNavBar;
    /**
     * Read by setStatusAndNavBarColor when choosing the container padding; only
     * setTitleBarVisiable changes it, and it starts true to match the title bar being shown at
     * first.
     */
    private boolean navigationBarVisible = true;
    private ActionDialog mActionDialog;
    private SliderTabView sliderTabView;
    private FrameLayout statusBar;
    private FrameLayout titleBar;

    /**
     * The dialog is created lazily on first use and then reused; the back key can cancel it, but a
     * touch outside it cannot.
     */
    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    /**
     * Does nothing if showProgressDialog has never run, because the dialog then does not exist
     * yet.
     */
    protected void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because the overridden setContentView below would try to
        // add the shell into container, which is not found until initContentView runs.
        super.setContentView(R.layout.activity_base);
        mContext = this;
        // The navigation views must be bound before initContentView, because
        // setStatusAndNavBarColor writes to the title text, icons and tool line.
        initNavView();
        initContentView();
    }

    /**
     * Only R.color.white selects dark status-bar content with grey nav text and black icons; every
     * other colour, transparent included, gets the white text and white icons.
     */
    protected void setStatusAndNavBarColor(int redId) {
        if (redId == R.color.white) {
            setStatusAndNavBarColor(redId, true);
        } else {
            setStatusAndNavBarColor(redId, false);
        }
    }

    /**
     * Both branches hide toolLine and recolour the same six texts and three icons; then both bars
     * take the colour. A transparent colour removes all padding so content draws under the bars,
     * otherwise padding is title height plus status height, or just status height when the title
     * bar is hidden.
     */
    protected void setStatusAndNavBarColor(int redId, boolean isLightMode) {
        StatusBarUtil.darkMode(this, isLightMode);
        if (isLightMode) {
            toolLine.setVisibility(View.GONE);
            nav_title.setTextColor(Color.parseColor("#555555"));
            nav_right_text.setTextColor(Color.parseColor("#555555"));
            nav_right_left_text.setTextColor(Color.parseColor("#555555"));
            nav_right_button_text.setTextColor(Color.parseColor("#555555"));
            nav_right_button_left_text.setTextColor(Color.parseColor("#555555"));
            nav_right_button_left2_text.setTextColor(Color.parseColor("#555555"));
            nav_back_iv.setImageResource(R.drawable.icon_back_black_use);
            nav_right_button.setImageResource(R.drawable.icon_share_black);
            nav_right_button_left.setImageResource(R.drawable.icon_search_gray);
        } else {
            toolLine.setVisibility(View.GONE);
            nav_title.setTextColor(Color.parseColor("#ffffff"));
            nav_right_text.setTextColor(Color.parseColor("#ffffff"));
            nav_right_left_text.setTextColor(Color.parseColor("#ffffff"));
            nav_right_button_text.setTextColor(Color.parseColor("#ffffff"));
            nav_right_button_left_text.setTextColor(Color.parseColor("#ffffff"));
            nav_right_button_left2_text.setTextColor(Color.parseColor("#ffffff"));
            nav_back_iv.setImageResource(R.drawable.icon_back_white_use);
            nav_right_button.setImageResource(R.drawable.icon_share_white);
            nav_right_button_left.setImageResource(R.drawable.icon_search);
        }
        statusBar.setBackgroundResource(redId);
        titleBar.setBackgroundResource(redId);
        if (redId == R.color.transparent) {
            container.setPadding(0, 0, 0, 0);
        } else {
            if (navigationBarVisible) {
                // With 40dp converting to, say, 120 px and a 72 px status bar, the top padding is
                // 192 px.
                container.setPadding(0, ScreenUtil.dpToPxInt(mContext, 40) + StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
            } else {
                container.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
            }
        }
    }

    /**
     * Changes only the status strip and its icon mode; the title bar and the container padding are
     * left as they are.
     */
    protected void setStatusBarColor(int id) {
        if (id == R.color.white) {
            StatusBarUtil.darkMode(this, true);
        } else {
            StatusBarUtil.darkMode(this, false);
        }
        statusBar.setBackgroundResource(id);
    }

    /**
     * Unlike the two-argument setter, a transparent title bar still keeps the status-bar padding,
     * so content slides under the title bar only; navigationBarVisible is not consulted here.
     */
    protected void setTitleBarColor(int id) {
        if (id == R.color.white) {
            toolLine.setVisibility(View.GONE);
            nav_title.setTextColor(Color.parseColor("#555555"));
            nav_right_text.setTextColor(Color.parseColor("#555555"));
            nav_right_left_text.setTextColor(Color.parseColor("#555555"));
            nav_right_button_text.setTextColor(Color.parseColor("#555555"));
            nav_right_button_left_text.setTextColor(Color.parseColor("#555555"));
            nav_right_button_left2_text.setTextColor(Color.parseColor("#555555"));
            nav_back_iv.setImageResource(R.drawable.icon_back_black_use);
            nav_right_button.setImageResource(R.drawable.icon_share_black);
            nav_right_button_left.setImageResource(R.drawable.icon_search_gray);
        } else {
            toolLine.setVisibility(View.GONE);
            nav_title.setTextColor(Color.parseColor("#ffffff"));
            nav_right_text.setTextColor(Color.parseColor("#ffffff"));
            nav_right_left_text.setTextColor(Color.parseColor("#ffffff"));
            nav_right_button_text.setTextColor(Color.parseColor("#ffffff"));
            nav_right_button_left_text.setTextColor(Color.parseColor("#ffffff"));
            nav_right_button_left2_text.setTextColor(Color.parseColor("#ffffff"));
            nav_back_iv.setImageResource(R.drawable.icon_back_white_use);
            nav_right_button.setImageResource(R.drawable.icon_share_white);
            nav_right_button_left.setImageResource(R.drawable.icon_search);
        }

        titleBar.setBackgroundResource(id);
        if (id == R.color.transparent) {
            container.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        } else {
            container.setPadding(0, ScreenUtil.dpToPxInt(mContext, 40) + StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        }
    }

    /**
     * Records the flag first so later calls to setStatusAndNavBarColor choose the same padding as
     * set here.
     */
    public void setTitleBarVisiable(boolean isVisiable) {
        navigationBarVisible = isVisiable;
        titleBar.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        if (isVisiable) {
            container.setPadding(0, ScreenUtil.dpToPxInt(mContext, 40) + StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        } else {
            container.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        }
    }

    /**
     * Hides the whole navigation bar view but leaves the container padding unchanged.
     */
    public void setNavbarVisiable(boolean visiable) {
        mNavBar.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * container must be found before the padding is set; white is the default theme every screen
     * starts with.
     */
    private void initContentView() {
        container = findViewById(R.id.activity_container);
        setStatusAndNavBarColor(R.color.white);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        bindEvent();
        initData();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below so the analytics agent records each visible period
        // of the screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Walks the running process list and returns true only when a process with this package name
     * is at IMPORTANCE_FOREGROUND; a null list or no match gives false.
     */
    public boolean isAppOnFreground() {

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();

        List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();

        if (appProcesses == null)

            return false;

        for (RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                return true;

            }

        }

        return false;

    }




    /**
     * Created with the activity; add() collects subscriptions into it and onDestroy clears it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    /**
     * Empty default for the raw RequestListener callbacks; subclasses override these to handle
     * their own requests.
     */
    @Override
    public void onSucceed(int what, Response response) {
    }

    @Override
    public void onFailed(int what, Response response) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean rel;
        // On a press outside a focused EditText the keyboard is hidden and the field loses focus,
        // then the event is still dispatched normally so the touched view gets its click.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // v is non-null here, because isShouldHideInput returns true only for a
                    // non-null EditText.
                    hideInputMethod(mContext, v);
                    // editText is the field isShouldHideInput stored during this same call, so the
                    // focus cleared is the one just tested.
                    if (editText != null) {
                        editText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        rel = onTouchEvent(ev);

        return rel;
    }

    /**
     * Set as a side effect of isShouldHideInput and kept afterwards, so it holds the last focused
     * EditText seen on a press.
     */
    EditText editText = null;

    /**
     * The field bounds come from its position in the window plus its size, and the comparisons are
     * strict, so a touch exactly on an edge counts as outside. Example: a field at left 100, top
     * 300, sized 400 by 120, spans (100,300) to (500,420); a touch at (250,350) gives false, one
     * at (250,500) gives true. A null or non-EditText view always gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean rel = false;
        if (v != null && v instanceof EditText) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                rel = false;
                return rel;
            } else {
                rel = true;
                return rel;
            }
        }
        return rel;
    }

    /**
     * Returns the result of hideSoftInputFromWindow, or false when no input method service is
     * available; v must not be null because its window token is read.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }


    /**
     * Order matters: the nav layout must be inflated into titleBar before bindNavView looks up its
     * views, and the status strip is padded before the window is switched to immersive mode.
     */
    private void initNavView() {
        mNavBar = (LinearLayout) findViewById(R.id.navigation_bar);
        statusBar = findViewById(R.id.statusBar);
        titleBar = findViewById(R.id.titleBar);
        LayoutInflater.from(this).inflate(R.layout.layout_navigationbar, titleBar, true);
        bindNavView();
        StatusBarUtil.setPaddingSmart(this, statusBar);
        toolLine.setVisibility(View.GONE);
        StatusBarUtil.immersive(this);
    }


    /**
     * Every clickable nav view is bound to this activity, so taps on views the switch in onClick
     * does not name pass straight through to onClickEvent; segment buttons get their listeners
     * later, in setSegmentView.
     */
    private void bindNavView() {
        nav_title = (TextView) findViewById(R.id.nav_title);
        nav_title_second = findViewById(R.id.nav_title_second);
        toolLine = findViewById(R.id.toolLine);
        mSearchBar = findViewById(R.id.nav_search_bar);
        mSearchEt = (EditText) mSearchBar.findViewById(R.id.nav_search_et);
        mSearchBtn = (ImageView) mSearchBar.findViewById(R.id.nav_search_btn);
        nav_back_iv = (ImageView) findViewById(R.id.nav_back_iv);
        iv_arrow = findViewById(R.id.iv_arrow);
        backRelative = findViewById(R.id.back_relative);
        backRelative.setOnClickListener(this);
        back_text = (TextView) backRelative.findViewById(R.id.nav_back_text);
        sliderTabView = findViewById(R.id.sliderTabView);
        mSegmentLinear = (LinearLayout) findViewById(R.id.nav_segment_linear);
        mSegmentLeftBtn = (Button) findViewById(R.id.nav_segment_left_btn);
        mSegmentCenterBtn = (Button) findViewById(R.id.nav_segment_center_btn);
        mSegmentRightBtn = (Button) findViewById(R.id.nav_segment_right_btn);
        logoIv = (ImageView) findViewById(R.id.nav_logo_iv);
        nav_right_button = (ImageView) findViewById(R.id.nav_right_button);
        nav_right_button_left = (ImageView) findViewById(R.id.nav_right_button_left);
        nav_right_button_left2 = (ImageView) findViewById(R.id.nav_right_button_left2);
        nav_right_button_text = (TextView) findViewById(R.id.nav_right_button_text);
        nav_right_button_left_text = findViewById(R.id.nav_right_button_left_text);
        nav_right_button_left2_text = findViewById(R.id.nav_right_button_left2_text);
        nav_right_button_left.setOnClickListener(this);
        nav_right_button_left2.setOnClickListener(this);
        nav_right_button_left_text.setOnClickListener(this);
        nav_right_button_left2_text.setOnClickListener(this);
        findViewById(R.id.rightBtnLl2).setOnClickListener(this);
        findViewById(R.id.rightBtnLl1).setOnClickListener(this);
        findViewById(R.id.ll_right_share).setOnClickListener(this);
        nav_right_text = (TextView) findViewById(R.id.nav_right_text);
        nav_right_left_text = findViewById(R.id.nav_right_left_text);
        nav_right_text.setOnClickListener(this);
        nav_right_left_text.setOnClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the root layout's own width and height attributes are
        // not applied; the view is then sized by the overload below.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View child) {
        // The child is added with match-parent width and height so it fills container; each call
        // adds another child and removes none.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        container.addView(child, layoutParams);
    }

    /**
     * Also hides the segment control, because the logo and the segments share the title area.
     */
    public void setLogoImageVisibility(boolean visible) {
        logoIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        mSegmentLinear.setVisibility(View.GONE);
    }

    public void setSearchBarVisible(boolean isVisible) {
        mSearchBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the logo and the segment control but leaves nav_title's own visibility as it is, so a
     * title hidden by setSegmentView stays hidden.
     */
    public void setTitleText(String t) {
        nav_title.setText(t);
        logoIv.setVisibility(View.GONE);
        mSegmentLinear.setVisibility(View.GONE);
    }

    public void setTitleSecondText(String t) {
        nav_title_second.setText(t);
        nav_title_second.setVisibility(View.VISIBLE);
    }

    public void setBackText(String s) {
        backRelative.setVisibility(View.VISIBLE);
        back_text.setText(s);
    }

    public void setBackViewVisibility(boolean visible) {
        backRelative.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonText(String s) {
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_text.setText(s);
    }

    public void setRightButtonText(String s, String textColor) {
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_text.setText(s);
        nav_right_text.setTextColor(Color.parseColor(textColor));
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so the bounds are first set to
     * the drawable's minimum size; without that it would have zero size.
     */
    public void setRightButtonText(String text, int right_drawable_id) {
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_text.setText(text);
        Drawable right = getResources().getDrawable(right_drawable_id);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        nav_right_text.setCompoundDrawables(null, null, right, null);
    }

    public void setRightButtonDrawable(int drawableId) {
        nav_right_button.setVisibility(View.VISIBLE);
        nav_right_button.setImageResource(drawableId);
    }

    public void setRightButtonLeftDrawable(int drawableId) {
        nav_right_button_left.setVisibility(View.VISIBLE);
        nav_right_button_left.setImageResource(drawableId);
    }

    public void setRightButtonLeft2Drawable(int drawableId) {
        nav_right_button_left2.setVisibility(View.VISIBLE);
        nav_right_button_left2.setImageResource(drawableId);
    }

    public void setRightButtonDrawable(int drawableId, String s) {
        nav_right_button.setVisibility(View.VISIBLE);
        nav_right_button.setImageResource(drawableId);
        nav_right_button_text.setVisibility(View.VISIBLE);
        nav_right_button_text.setText(s);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
     * name it does not know or a malformed hex value, so callers must pass a valid colour.
     */
    public void setRightButtonDrawable(int drawableId, String s, String color) {
        nav_right_button.setVisibility(View.VISIBLE);
        nav_right_button.setImageResource(drawableId);
        nav_right_button_text.setVisibility(View.VISIBLE);
        nav_right_button_text.setText(s);
        nav_right_button_text.setTextColor(Color.parseColor(color));
    }

    public void setRightButtonLeftDrawable(int drawableId, String s) {
        nav_right_button_left.setVisibility(View.VISIBLE);
        nav_right_button_left.setImageResource(drawableId);
        nav_right_button_left_text.setVisibility(View.VISIBLE);
        nav_right_button_left_text.setText(s);
    }

    public void setRightButtonLeftDrawable(int drawableId, String s, String color) {
        nav_right_button_left.setVisibility(View.VISIBLE);
        nav_right_button_left.setImageResource(drawableId);
        nav_right_button_left_text.setVisibility(View.VISIBLE);
        nav_right_button_left_text.setText(s);
        nav_right_button_left_text.setTextColor(Color.parseColor(color));
    }

    public void setRightButtonLeft2Drawable(int drawableId, String s) {
        nav_right_button_left2.setVisibility(View.VISIBLE);
        nav_right_button_left2.setImageResource(drawableId);
        nav_right_button_left2_text.setVisibility(View.VISIBLE);
        nav_right_button_left2_text.setText(s);
    }

    public void setRightButtonLeft2Drawable(int drawableId, String s, String color) {
        nav_right_button_left2.setVisibility(View.VISIBLE);
        nav_right_button_left2.setImageResource(drawableId);
        nav_right_button_left2_text.setVisibility(View.VISIBLE);
        nav_right_button_left2_text.setText(s);
        nav_right_button_left2_text.setTextColor(Color.parseColor(color));
    }

    public void setRightButtonLeftText(String s) {
        nav_right_left_text.setVisibility(View.VISIBLE);
        nav_right_left_text.setText(s);
    }

    public void setRightTextVisible(boolean isVisible) {
        int v = isVisible ? View.VISIBLE : View.GONE;
        nav_right_text.setVisibility(v);
    }

    public void setRightButtonVisibility(boolean visible) {
        nav_right_button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonleftVisibility(boolean visible) {
        nav_right_button_left.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing null as the centre label makes this a two-button control with the centre button
     * hidden.
     */
    public void setSegmentView(String leftButton, String rightButton,
                               OnSegmentButtonListener listener) {
        setSegmentView(leftButton, null, rightButton, listener);
    }

    /**
     * The selected segment is marked by disabling it, so it cannot be tapped again; the listener
     * is stored before the final performClick, which selects the left button and reports that
     * choice through onLeftButtonClick and onClickEvent.
     */
    public void setSegmentView(String leftButton, String centerButton, String rightButton,
                               OnSegmentButtonListener listener) {
        nav_title.setVisibility(View.GONE);
        logoIv.setVisibility(View.GONE);
        mSegmentLinear.setVisibility(View.VISIBLE);
        if (centerButton == null) {
            mSegmentCenterBtn.setVisibility(View.GONE);
        } else {
            mSegmentCenterBtn.setVisibility(View.VISIBLE);
            mSegmentCenterBtn.setText(centerButton);
            mSegmentCenterBtn.setOnClickListener(this);
        }
        mSegmentLeftBtn.setText(leftButton);
        mSegmentLeftBtn.setOnClickListener(this);
        mSegmentRightBtn.setText(rightButton);
        mSegmentRightBtn.setOnClickListener(this);
        mSegmentButtonListener = listener;
        mSegmentLeftBtn.performClick();
    }

    /**
     * Returns the slider view so the caller can configure it further.
     */
    public SliderTabView setTabTitles(SliderTabView.SliderOnItemClick itemClick, String... tabs) {
        sliderTabView.setVisibility(View.VISIBLE);
        sliderTabView.setOnItemClick(itemClick);
        sliderTabView.setTitles(tabs);
        return sliderTabView;
    }

    /**
     * rl_title has no case in onClick, so a title tap reaches subclasses only through
     * onClickEvent.
     */
    public void setTitleOnClick() {
        findViewById(R.id.rl_title).setOnClickListener(this);
        iv_arrow.setVisibility(View.VISIBLE);
    }

    public void setArrowDown(boolean setArrowDown) {
        if (setArrowDown) {
            iv_arrow.setImageResource(R.drawable.down_arrow_white);
        } else {
            iv_arrow.setImageResource(R.drawable.up_arrow_whitea);
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onRefresh() {

    }


    private WebView webView;

    /**
     * While this web view has history, the back button steps back through its pages instead of
     * closing the screen.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    private OnClickListener onBackClickListener;

    /**
     * A listener set here replaces the built-in back handling entirely, including the web view
     * history and finish().
     */
    public void setBackListener(OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Segment cases notify the listener, then enable the other buttons and disable the tapped one.
     * Back prefers the custom listener, then web history, and otherwise closes the keyboard and
     * finishes. Every click, handled here or not, then goes on to onClickEvent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_segment_left_btn:
                if (mSegmentButtonListener != null)
                    mSegmentButtonListener.onLeftButtonClick((Button) v);
                mSegmentLeftBtn.setEnabled(false);
                mSegmentCenterBtn.setEnabled(true);
                mSegmentRightBtn.setEnabled(true);
                break;
            case R.id.back_relative:
                if (onBackClickListener != null) {
                    onBackClickListener.onClick(v);
                } else {
                    if (webView == null || !webView.canGoBack()) {
                        ViewUtil.closeKeyBoard(this);
                        finish();
                    } else {
                        webView.goBack();
                    }
                }
                break;
            case R.id.nav_segment_center_btn:
                if (mSegmentButtonListener != null)
                    mSegmentButtonListener.onCenterButtonClick((Button) v);
                mSegmentLeftBtn.setEnabled(true);
                mSegmentCenterBtn.setEnabled(false);
                mSegmentRightBtn.setEnabled(true);
                break;
            case R.id.nav_segment_right_btn:
                if (mSegmentButtonListener != null)
                    mSegmentButtonListener.onRightButtonClick((Button) v);
                mSegmentLeftBtn.setEnabled(true);
                mSegmentCenterBtn.setEnabled(true);
                mSegmentRightBtn.setEnabled(false);
                break;
        }
        onClickEvent(v);
    }

    /**
     * Receives every click bound to this activity, after any built-in handling in onClick has run.
     */
    protected abstract void onClickEvent(View v);


    /**
     * Shows a short toast centred on the screen rather than at the default position.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Posts params encrypted to url, shows the server's message and, on status 1, closes the
     * screen with RESULT_OK.
     */
    protected void submit(String url, HashMap<String, Object> params) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(url, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        submit(request);
    }

    /**
     * As submit(url, params), for a request the caller has filled itself (a file, or nothing).
     */
    protected void submit(RequestJavaBean<BaseResult> request) {
        // The request uses what value 0. On success the server message is always shown; only
        // status 1 closes the screen with RESULT_OK, any other status leaves it open. A failure
        // shows nothing from here.
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * 添加RxJava2中的Disposable, 在页面销毁时自动取消订阅
     *
     * @param disposable the Disposable from RxJava2
     */
    protected void add(Disposable disposable) {
        // Null disposables are skipped so callers can pass a subscription result unchecked.
        if (disposable != null) {
            mDisposable.add(disposable);
        }
    }

    /**
     * 取消事件订阅
     */
    public void dispose() {
        // clear() disposes the held subscriptions but keeps the composite usable, so add() still
        // works after a call here.
        if (!mDisposable.isDisposed()) {
            mDisposable.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, cancelling every subscription added through add() so none
        // outlives the screen.
        dispose();
    }
}
