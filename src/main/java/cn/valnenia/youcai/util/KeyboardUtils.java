/*
 * Shows and hides the soft keyboard and adjusts layouts when it opens. A lazily created singleton
 * keeps the InputMethodManager in a static field taken from the first Context passed to
 * getInstance. The show and hide methods use that field, so getInstance must run before them. The
 * two static helpers add global layout listeners that treat a gap of more than 100 dp between the
 * window's visible bottom and the root view's height as an open keyboard.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {


    private static KeyboardUtils instance;

    private static InputMethodManager imm;

    /**
     * Later calls return the same object and ignore their context.
     */
    public static KeyboardUtils getInstance(Context context) {
        if (instance == null) {
            instance = new KeyboardUtils();
            imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return instance;
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(View view) {
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    //edittext获取焦点弹出键盘显示
    public void showSoftInputFromWindow(final EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();

        // Posting defers the call until the view's queued work has run, which is after the focus
        // request above.
        editText.post(new Runnable() {
            public void run() {
                imm.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * 输入框布局处理
     */
    public  static void initInputLayout(final Context context, final View rootView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // For example, root height 2000, visible bottom 1200 and a 100 px virtual bar give
                // 700; where 100 dp is 300 px, 700 exceeds that threshold and the root scrolls up
                // by 700.
                int heightDifference = screenHeight - r.bottom- StatusBarUtil.getVirtualBarHeigh(context);

                if (heightDifference > ScreenUtil.dpToPx(context, 100)) {
                    rootView.scrollTo(0, heightDifference);
                } else {
                    rootView.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 悬浮布局处理
     */
    public static void initFloatLayout(final Context context, final View floatView) {
        final View rootView = floatView.getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // Unlike initInputLayout, this does not subtract the virtual bar height.
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > ScreenUtil.dpToPx(context, 100)) {
                    // The cast requires the float view's layout params to be MarginLayoutParams,
                    // otherwise it throws ClassCastException; the bottom margin lifts the view by
                    // the keyboard's height.
                    ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams)floatView.getLayoutParams();
                    // Set only on a change: setting the params lays out again, which calls back here.
                    if (layoutParams.bottomMargin != heightDifference) {
                    layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,heightDifference);
                    floatView.setLayoutParams(layoutParams);
                    }
                } else {
                    // When the keyboard is closed or the gap is small, the bottom margin returns
                    // to 0, again set only on a change.
                    ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams)floatView.getLayoutParams();
                    if (layoutParams.bottomMargin != 0) {
                    layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,0);
                    floatView.setLayoutParams(layoutParams);
                    }
                }

            }
        });
    }

}
