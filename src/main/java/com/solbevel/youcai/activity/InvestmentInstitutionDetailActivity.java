/*
 * Shows the detail page of one investment institution, with a share action. loadDetailMsg, started
 * from initData, posts the "id" intent extra to the institution detail endpoint. It takes the
 * first record of the returned list, fills the header images and text views from it, and then
 * renders the record's HTML content in a WebView through initContentWebView. The `detail` field
 * stays null until a response with status 1 arrives, and the share branch of onClickEvent checks
 * it, so sharing does nothing before loading finishes.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.InvestmentInstitutionDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机构详情页
 */

public class InvestmentInstitutionDetailActivity extends BaseActivity {
    private ImageView headIv;
    private RoundedImageView investor_head_iv;
    private TextView nameTv;
    private TextView institutionNameTv;
    private TextView timeTv;
    private TextView locationTv;
    private TextView websiteTv;
    /**
     * Null until a successful response; it is then set to the first record of the list.
     * initContentWebView and the share click read it.
     */
    private InvestmentInstitutionDetail detail;
    /**
     * Only delegates to the superclass, so key handling is the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institution_detail);
    }

    @Override
    protected void initView() {
        setTitleText("投资机构");
        setStatusAndNavBarColor(R.color.transparent);
        setRightButtonVisibility(true);
        // The activity itself is the click listener for these three ids, which are the cases
        // handled in onClickEvent.
        findViewById(R.id.nav_right_button).setOnClickListener(this);
        findViewById(R.id.llBack).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
        headIv = (ImageView) findViewById(R.id.institution_head_iv);
        investor_head_iv=(RoundedImageView) findViewById(R.id.investor_head_iv);
        nameTv = (TextView) findViewById(R.id.institution_name_tv);
        institutionNameTv = (TextView) findViewById(R.id.tvInstitutionName);
        timeTv = (TextView) findViewById(R.id.institution_time_tv);
        locationTv = (TextView) findViewById(R.id.institution_location_tv);
        websiteTv = (TextView) findViewById(R.id.institution_website_tv);
    }

    /**
     * Precondition: `detail` is non-null. It is only called from the success callback after
     * `detail` has been assigned.
     */
    private void initContentWebView() {
        WebView coWebview = (WebView) findViewById(R.id.institution_webview);
        coWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        // Wide viewport together with overview mode lays the page out at full width and zooms it
        // to fit the screen. The template's viewport meta tag then fixes the scale.
        coWebview.getSettings().setUseWideViewPort(true);
        coWebview.getSettings().setLoadWithOverviewMode(true);
        coWebview.setScrollbarFadingEnabled(false);
        // Not focusable, so the WebView does not take focus from the rest of the page.
        coWebview.setFocusable(false);
        coWebview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        StringBuilder builder = new StringBuilder();
        // The template caps images at 100% width, breaks long words, turns off phone and email
        // link detection and leaves an empty body for the content.
        builder.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\"name=\"viewport\"/>" +
                "<meta content=\"telephone=no\"name=\"format-detection\"/><meta content=\"email=no\"name=\"format-detection\"/>" +
                "<style type=\"text/css\">a,button,input{-webkit-tap-highlight-color:rgba(0,0,0,0);-webkit-tap-highlight-color:transparent}" +
                "img{max-width:100%}*{word-wrap:break-word}td{border-style:solid}</style></head><body></body></html>");
        String content = detail.getContent();
        // The content goes just before the closing body tag, so "<body></body>" becomes
        // "<body>CONTENT</body>". If getContent returns null, StringBuilder.insert writes the text
        // "null".
        int pos = builder.indexOf("</body>");
        builder.insert(pos, content);// 插入文本内容
        // An empty base URL and history URL are passed, and the page data is given as a UTF-8
        // string.
        coWebview.loadDataWithBaseURL("", builder.toString(),
                "text/html", "UTF-8", "");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        loadDetailMsg();
    }

    private void loadDetailMsg() {
        HashMap<String, Object> params = new HashMap<>();
        Intent intent = getIntent();
        // The id comes only from the launching intent's "id" extra.
        String intid = intent.getStringExtra("id");
        params.put("id", intid);
        // The type token lets the response be parsed as a BaseResult whose ds is a list of
        // details.
        RequestJavaBean<BaseResult<ArrayList<InvestmentInstitutionDetail>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.INSTITUTION_DETAIL_URL,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<InvestmentInstitutionDetail>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean,
                new RequestListener<BaseResult<ArrayList<InvestmentInstitutionDetail>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<InvestmentInstitutionDetail>>> response) {
                        BaseResult<ArrayList<InvestmentInstitutionDetail>> baseResult = response.get();
                        // Only status 1 fills the page. Any other status leaves the views empty
                        // and `detail` null, so sharing stays disabled.
                        if (baseResult.getStatus() == 1) {
                            ArrayList<InvestmentInstitutionDetail> ds = baseResult.getDs();
                            // Only the first record is used, and an empty list would throw here.
                            detail = ds.get(0);
                            ImageLoader.getInstance().displayImage(detail.getImg_url(), headIv);
                            // The same image URL fills both the large header and the rounded
                            // avatar.
                            ImageLoader.getInstance().displayImage(detail.getImg_url(), investor_head_iv);
                            institutionNameTv.setText(detail.getTitle());
                            nameTv.setText(detail.getTitle());
                            timeTv.setText("成立时间："+detail.getClsj());
                            locationTv.setText("总部："+detail.getZongbu());
                            websiteTv.setText(detail.getWangzhi());
                            // This runs last because it reads `detail`, which is assigned just
                            // above.
                            initContentWebView();
                        }
                    }

                    // Failures are ignored, so the page stays empty and `detail` stays null.
                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<InvestmentInstitutionDetail>>> response) {

                    }
                }, true, true);
    }

    /**
     * Left empty because this activity's request uses its own listener.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            // With no break here, llShare falls through to nav_right_button, so both buttons share
            // the same way.
            case R.id.llShare:
                // 加入参数 article_id 值 api 返回数据
            case R.id.nav_right_button:
                // 详情尚未加载成功时无法分享
                if (detail == null) {
                    break;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                // The share call gets only the article_id, taken from the loaded record's id.
                hashMap.put("article_id", detail.getId());
                ShareUtils.getInstance(this).shareDetailCommon(hashMap);
                break;
        }
    }

}
