/*
 * Provides a shared activity skeleton. onCreate inflates the layout id that a subclass returns
 * from setContentResId. The first onResume runs initView, initEvent and initData in that order,
 * and every later onResume calls onRefresh instead. Clicks handled by this listener go to
 * onClickEvent. setWindowStyle and setPaddingSmart call StatusBarUtil on the first child of the
 * content frame. dispatchTouchEvent hides the soft keyboard on a touch-down outside the focused
 * EditText, which isShouldHideInput finds and also stores.
 */
package cn.valnenia.youcai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.valnenia.youcai.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    protected Context mContext;
    private boolean mPaddingSmart;

    /**
     * Instance flag separating the first resume from later ones; a recreated activity starts with
     * it false and runs the init chain again.
     */
    private boolean hasInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is set here so its views exist before initView runs on the first onResume.
        setContentView(setContentResId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setup runs on the first resume rather than in onCreate; each later resume, such as
        // returning from another screen, only calls onRefresh.
        if(!hasInit){
            hasInit =true;
            initView();
            initEvent();
            initData();
        }else{
            onRefresh();
        }
    }

    protected abstract int setContentResId();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    /**
     * Does nothing by default; subclasses override it to reload on later resumes.
     */
    public void onRefresh(){}

    /**
     * Call this only after the content view is set, because the padding step reads child 0 of the
     * content frame.
     */
    protected void setWindowStyle(boolean immersive,boolean paddingSmart,boolean isBlack) {
        mPaddingSmart = paddingSmart;
        if (immersive) {
            StatusBarUtil.immersive(this);
        }
        if (mPaddingSmart) {
            StatusBarUtil.setPaddingSmart(this, ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
        }
        StatusBarUtil.darkMode(this, isBlack);
    }

    protected void setPaddingSmart(boolean paddingSmart) {
        // Acts only when the requested state differs from the recorded one, so calling it with
        // true twice applies the padding once.
        if (paddingSmart && !mPaddingSmart) {
            StatusBarUtil.setPaddingSmart(this, ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
        } else if (!paddingSmart && mPaddingSmart) {
            StatusBarUtil.removePaddingSmart(this, ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
        }
        mPaddingSmart = paddingSmart;
    }


    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    protected abstract void onClickEvent(View v);

    public void setTextViewText(int textviewid, String content){
        ((TextView) findViewById(textviewid)).setText(content);
    }


    /**
     * Last focused EditText seen by isShouldHideInput; it stays set after focus moves elsewhere.
     */
    EditText editText = null;

    /**
     * 原理：如果当前的点击的位置 不需要 隐藏输入法时),
     * 点击其他任何位置(除了输入法),都需要隐藏输入法,因为都会获得焦点,而实现点击)
     * 即:无论如何,只要不是正在点击EditText,就隐藏输入法即可
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touch-down is checked. Other actions skip super.dispatchTouchEvent and go to the
        // window, then fall back to onTouchEvent.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if(isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null) {
                    hideInputMethod(mContext, v);
                    if (editText != null) {
                        editText.clearFocus();
                    }
                }
            }
            // The touch-down still reaches the views after the keyboard is hidden, so the tapped
            // view gets its click.
            return super.dispatchTouchEvent(event);
        }
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isHideInput = false;
        if(v != null && v instanceof EditText) {
            editText = (EditText) v;
            int[] leftTop = {
                    0, 0
            };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: an EditText at (20,100) sized 200x50 covers 20<x<220 and 100<y<150. A touch
            // at (30,120) returns false and keeps the keyboard. Edges count as outside because the
            // comparisons are strict.
            isHideInput = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);

        }
        return isHideInput;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    public static Boolean hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            // Flag 0 passes no hide options; the result is whatever the manager reports, or false
            // when there is no manager.
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }
}
