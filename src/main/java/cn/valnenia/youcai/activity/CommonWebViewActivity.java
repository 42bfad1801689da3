/*
 * Hosts one CommonWebViewFragment that shows a web page, passing it the title, link and id from
 * the launching intent. Back presses go to the fragment first and refreshes are forwarded to it.
 * Resume and pause are reported to the loaded page by calling its handlePageCallBack JavaScript
 * function with an event type. The window switches between fullscreen and non-fullscreen as the
 * orientation changes.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.CommonWebViewFragment;

public class CommonWebViewActivity extends BaseActivity {

    /**
     * Created in initView; onBackPressed, onResume and onPause call it without a null check.
     */
    private CommonWebViewFragment commonWebViewFragment;

    /**
     * Cleared only when a resume finds the WebView present. If the first resume has no WebView
     * yet, the next resume sends onPageInit instead of onPageResume.
     */
    private boolean firstResume = true;

    @Override
    protected int setContentResId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, false, true);
        commonWebViewFragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putString("KEY_LINK_URL", getIntent().getStringExtra("KEY_LINK_URL"));
        // A missing KEY_ID reaches the fragment as 0.
        bundle.putInt("KEY_ID", getIntent().getIntExtra("KEY_ID", 0));
        commonWebViewFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.containerFl, commonWebViewFragment)
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onBackPressed() {
        // True from the fragment means it handled back itself and the activity stays open. False
        // falls through to normal back handling.
        if (!commonWebViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN and portrait does the reverse. Any
        // other orientation value leaves the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (commonWebViewFragment != null) {
            commonWebViewFragment.onRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commonWebViewFragment.getWebView() != null) {
            if (firstResume) {
                firstResume = false;
                commonWebViewFragment.getWebView().loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageInit\"})");
            }else {
                commonWebViewFragment.getWebView().loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageResume\"})");
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        if (commonWebViewFragment.getWebView() != null) {
            commonWebViewFragment.getWebView().loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageOut\"})");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is acted on, and it refreshes the fragment whatever the result
        // code; data is not read.
        if(requestCode== 100){
            if(commonWebViewFragment!=null){
                commonWebViewFragment.onRefresh();
            }
        }
    }
}
