/*
 * Shows an enterprise's details in web-view fragments, first asking the server which page template
 * the enterprise uses and then building either two tabbed pages or one. The enterprise id comes
 * from the "KEY_ID" intent extra and is reused for the template request, the share link and each
 * fragment. The pager and fragments are only created once the template response succeeds, so both
 * back handlers null-check them and finish the activity when nothing can go back. A back press
 * first steps back inside the visible page's web view before leaving.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EnterpriseTypeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.CommonWebViewFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import com.solbevel.youcai.view.WebViewSynCookie;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 材料馆 企业详情
 */
public class EnterpriseDetailActivityForClg extends BaseActivity {

    /**
     * Both stay null until the template request succeeds; qiyeLXFragment also stays null when the
     * single-page template is chosen.
     */
    private CommonWebViewFragment qiyeXQFragment, qiyeLXFragment;
    /**
     * Request body for the template call, holding only the enterprise id.
     */
    private HashMap<String, Object> mParams;
    /**
     * Assigned only in the success callback, so it is null while the request is pending or after
     * it fails.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clg_enterprise_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        StatusBarUtil.darkMode(this, true);
        setTitleBarVisiable(false);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // A missing extra yields id 0, which is still sent to the server.
        mParams.put("id", getIntent().getIntExtra("KEY_ID", 0));
        loadEnterpriseTemplate();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.llShare:
                HashMap<String, Object> params = new HashMap<>();
                // Builds its own map rather than reusing mParams, adding a fixed type value
                // alongside the same enterprise id.
                params.put("id", getIntent().getIntExtra("KEY_ID", 0));
                params.put("type", 6);
                ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, params);
                break;
            case R.id.rlBack:
                //如果webview可以返回，就让它返回
                WebViewSynCookie webViewSynCookie = null;
                // Page 0 is the details page; a null pager or any other page falls through to the
                // contact fragment. Both fragments are set in the same callback as the pager, so a
                // null pager means a null web view here and the activity finishes.
                if (viewPager != null && viewPager.getCurrentItem() == 0) {
                    if (qiyeXQFragment != null) {
                        webViewSynCookie = qiyeXQFragment.getWebView();
                    }
                } else {
                    if (qiyeLXFragment != null) {
                        webViewSynCookie = qiyeLXFragment.getWebView();
                    }
                }
                // The activity closes only when the current web view has no history left, e.g.
                // after the user has followed one link, the first press returns to the start page
                // and the second press finishes.
                if (webViewSynCookie != null && webViewSynCookie.canGoBack()) {
                    webViewSynCookie.goBack();//返回上一页面
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the on-screen back button; returning true consumes the key so the activity stays
        // open while the web view steps back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击物理返回键，如果webview可以返回，就让它返回
            WebViewSynCookie webViewSynCookie = null;
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                if (qiyeXQFragment != null) {
                    webViewSynCookie = qiyeXQFragment.getWebView();
                }
            } else {
                if (qiyeLXFragment != null) {
                    webViewSynCookie = qiyeLXFragment.getWebView();
                }
            }
            if (webViewSynCookie != null && webViewSynCookie.canGoBack()) {
                webViewSynCookie.goBack();//返回上一页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载企业模板
     */
    private void loadEnterpriseTemplate() {
        RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_COMPANY_PAGE_TEMPLATE_TYPE, RequestMethod.POST, new TypeToken<BaseResult<EnterpriseTypeBean>>() {
        }.getType());
        // The id is sent through addEncryptMap rather than as a plain parameter.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<EnterpriseTypeBean>>() {
            @Override
            public void onSucceed(int id, Response<BaseResult<EnterpriseTypeBean>> response) {
                BaseResult<EnterpriseTypeBean> result = response.get();
                // Any status other than 1, or a null ds, leaves the screen without a pager or
                // fragments, and back then simply finishes.
                if (result.getStatus() == 1) {
                    EnterpriseTypeBean ds = result.getDs();
                    if (null != ds) {
                        // A free_page of 0 builds the two-tab layout; any other value builds the
                        // single-page layout with the tab bar hidden.
                        if (ds.getFree_page() == 0) {
                            //加载模板
                            TabLayout tabLayout = findViewById(R.id.tabLayout);
                            viewPager = findViewById(R.id.viewPager);
                            CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
                            // Each fragment gets the id as a string, built by concatenating it
                            // with an empty string.
                            qiyeXQFragment = CommonWebViewFragment.create("材料馆企业详情", "" + getIntent().getIntExtra("KEY_ID", 0));
                            qiyeLXFragment = CommonWebViewFragment.create("材料馆联系企业", "" + getIntent().getIntExtra("KEY_ID", 0));
                            adapter.addFragment(qiyeXQFragment, "企业详情");
                            adapter.addFragment(qiyeLXFragment, "联系企业");
                            viewPager.setAdapter(adapter);
                            tabLayout.addTab(tabLayout.newTab().setText("企业详情"));
                            tabLayout.addTab(tabLayout.newTab().setText("联系企业"));
                            // Links the tab bar to the pager so selecting a tab switches the page
                            // and swiping updates the selected tab.
                            tabLayout.setupWithViewPager(viewPager);
                        } else {
                            //加载默认模板
                            TextView companyNameTv = findViewById(R.id.companyNameTv);
                            // The header shows fixed text instead of an enterprise name in this
                            // layout.
                            companyNameTv.setText("企业详情");
                            TabLayout tabLayout = findViewById(R.id.tabLayout);
                            // Hidden because only one page exists, so there is nothing to switch
                            // between.
                            tabLayout.setVisibility(View.GONE);
                            viewPager = findViewById(R.id.viewPager);
                            CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getSupportFragmentManager());
                            qiyeXQFragment = CommonWebViewFragment.create("材料馆企业详情", "" + getIntent().getIntExtra("KEY_ID", 0));
                            adapter.addFragment(qiyeXQFragment, "企业详情");
                            viewPager.setAdapter(adapter);
                            tabLayout.addTab(tabLayout.newTab().setText("企业详情"));
                            tabLayout.setupWithViewPager(viewPager);
                        }
                    }
                }
            }

            // Failures are ignored, leaving the screen empty; the back handlers still work because
            // they null-check every field.
            @Override
            public void onFailed(int id, Response<BaseResult<EnterpriseTypeBean>> response) {

            }
        }, true, true);
    }
}
