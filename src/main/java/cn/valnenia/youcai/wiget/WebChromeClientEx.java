/*
 * Shows a page's full-screen custom view, such as video, by adding it to the Activity's decor view
 * and forcing landscape. When the page or the host closes it, the view is removed and portrait is
 * restored. mCustomView marks the full-screen state, and the host can query it through canGoback
 * and close it through goBack.
 */
package cn.valnenia.youcai.wiget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

public class WebChromeClientEx extends WebChromeClient {


    private Activity mContext;

    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;

    public WebChromeClientEx(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onShowCustomView (View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // A second request while one view is shown is refused at once by telling its callback it
        // was hidden.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        ((ViewGroup) mContext.getWindow().getDecorView()).addView(mCustomView);
        mCustomViewCallback = callback;
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        if (mCustomView == null)
            return;

        ((ViewGroup) mContext.getWindow().getDecorView()).removeView(mCustomView);
        mCustomView = null;
        // The callback is never null here, because it is stored in the same step as mCustomView.
        mCustomViewCallback.onCustomViewHidden();
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 若正在显示全屏自定义视图，通知其隐藏
     */
    public void goBack(){
        if(mCustomView != null){
            onHideCustomView();
        }
    }

    /**
     * Lets the host's back handling call goBack to close full screen instead of leaving the page.
     */
    public boolean canGoback(){
        return mCustomView != null;
    }
}
