/*
 * Shows one technology-demand record, chosen by the "id" intent extra, and lets a user toggle it
 * as a favourite. initData queries the favourite state only for a logged-in user, then always
 * requests the detail. The detail callback fills the text rows, hides rows whose value is empty
 * and renders the HTML content in the WebView. The fields detail and isFavo are written by the
 * network callbacks and read by onClickEvent. Each callback changes the UI only when the status is
 * 1, and every failure callback is empty.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TechnologyDemandDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class TechnologyDemandDetailActivity extends BaseActivity {
    private TextView tv_title;
    private TextView tv_bianhao;
    private TextView tv_field;
    private TextView tv_diqu;
    private TextView tv_yanfazq;
    private TextView tv_yanfajf;
    private TextView tv_hezuofs;
    private TextView tv_toupiao;
    private TextView tv_range;
    private WebView wv_webview;
    /**
     * Stays null until the detail request succeeds; the range and share clicks check it and do
     * nothing before then.
     */
    private TechnologyDemandDetail detail;
    /**
     * Written by the favourite-state query and by the add and remove callbacks; it decides which
     * request a tv_toupiao click sends.
     */
    private boolean isFavo;
    /**
     * Read once in initData. It is used for the detail request and all three favourite requests,
     * and it is forwarded to InvestmentProjectActivity.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_demand_detail2);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("技术需求");
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);
        tv_field = (TextView) findViewById(R.id.tv_field);
        tv_diqu = (TextView) findViewById(R.id.tv_diqu);
        tv_yanfazq = (TextView) findViewById(R.id.tv_yanfazq);
        tv_yanfajf = (TextView) findViewById(R.id.tv_yanfajf);
        tv_hezuofs = (TextView) findViewById(R.id.tv_hezuofs);
        tv_toupiao = (TextView) findViewById(R.id.tv_toupiao);
        tv_range = (TextView) findViewById(R.id.tv_range);
        wv_webview = (WebView) findViewById(R.id.wv_webview);
        wv_webview.getSettings().setDefaultTextEncodingName("utf-8");//解决乱码的问题
        // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to NORMAL layout.
        if (Build.VERSION.SDK_INT >= 19) {
            wv_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wv_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Wraps the server's body fragment in a full page. The viewport meta and the img max-width
     * rule make images scale to the WebView width. The data is concatenated as is, so a null
     * content would render the text "null".
     */
    private String getHtmlData(String data) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + data + "</body></html>";
    }

    @Override
    protected void bindEvent() {
        tv_toupiao.setOnClickListener(this);
        tv_range.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        // The favourite query runs only when user info exists; otherwise isFavo stays false and
        // the button keeps its layout text.
        if (AppApplication.getInstance().getUserInfo() != null) {
            doShouChang(id);
        }
        // The detail is loaded whether or not a user is logged in.
        loadDetailMsg();
    }

    /**
     * Posts user_id and article_id to GET_FOCUSE_STATE_URL. Like the other requests here it uses
     * what = 0 and its own listener.
     */
    protected void doShouChang(String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        paramsMap.put("article_id", id);
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.GET_FOCUSE_STATE_URL, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    // optInt yields 0 for a missing or non-numeric "favourite", so that case
                    // counts as not favourited.
                    if (result.getJsonObject().optInt("favourite") == 1) {
                        isFavo = true;
                        tv_toupiao.setText("已收藏");
                        tv_toupiao.setBackgroundColor(Color.GRAY);
                    } else {
                        // Only the flag is reset here; the button text and color keep their layout
                        // defaults.
                        isFavo = false;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    private void loadDetailMsg() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        // The TypeToken keeps the generic type BaseResult<ArrayList<TechnologyDemandDetail>>, so
        // the parsed list holds typed elements, which a plain class literal could not express.
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.TECHNOLOGY_DEMAND_DETAIL_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologyDemandDetail>>>() {
        }.getType());
        request.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ArrayList<TechnologyDemandDetail>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologyDemandDetail>>> response) {
                BaseResult<ArrayList<TechnologyDemandDetail>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<TechnologyDemandDetail> ds = result.getDs();
                    // Only the first record of the returned list is displayed.
                    detail = ds.get(0);
                    // The charset is given in the MIME type and in the encoding argument, matching
                    // the utf-8 default set in initView.
                    wv_webview.loadData(getHtmlData(detail.getContent()), "text/html; charset=utf-8", "utf-8");
                    tv_title.setText(detail.getTitle());
                    // Each optional row is hidden when its value is empty. For example, an empty
                    // number hides ll_bianhao while the other rows stay visible. Rows are only
                    // ever hidden, which is fine because the detail loads once.
                    if (StringUtil.isEmpty(detail.getNumber())) {
                        findViewById(R.id.ll_bianhao).setVisibility(View.GONE);
                    }
                    if (StringUtil.isEmpty(detail.getLingyu())) {
                        findViewById(R.id.ll_field).setVisibility(View.GONE);
                    }
                    if (StringUtil.isEmpty(detail.getProvince())) {
                        findViewById(R.id.ll_diqu).setVisibility(View.GONE);
                    }
                    if (StringUtil.isEmpty(detail.getZhouqi())) {
                        findViewById(R.id.ll_yanfazq).setVisibility(View.GONE);
                    }
                    if (StringUtil.isEmpty(detail.getFeiyong())) {
                        findViewById(R.id.ll_yanfajf).setVisibility(View.GONE);
                    }
                    if (StringUtil.isEmpty(detail.getHzfs())) {
                        findViewById(R.id.ll_hezuofs).setVisibility(View.GONE);
                    }

                    // Text is set even on hidden rows, so an empty value simply clears a view that
                    // is already gone.
                    tv_bianhao.setText(detail.getNumber());
                    tv_field.setText(detail.getLingyu());
                    tv_diqu.setText(detail.getProvince());
                    tv_yanfazq.setText(detail.getZhouqi());
                    tv_yanfajf.setText(detail.getFeiyong());
                    tv_hezuofs.setText(detail.getHzfs());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TechnologyDemandDetail>>> response) {

            }
        }, true, true);
    }

    /**
     * Posts user_id, token and the record id under the key "id" to FAVOUR_DEL. On status 1 it
     * shows the server message, clears isFavo and restores the button's non-favourite label and
     * background color.
     */
    protected void cancleShouchang(String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        paramsMap.put("token", AppApplication.getInstance().getUserToken().getToken());
        paramsMap.put("id", id);
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    showToast(result.getMsg());
                    isFavo = false;
                    tv_toupiao.setText("收藏");
                    tv_toupiao.setBackgroundColor(Color.parseColor("#FFA821"));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Posts user_id, token and article_id to FAVOUR_ADD. On status 1 it applies the same
     * favourited look that the state query uses.
     */
    protected void shouChang(String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        paramsMap.put("token", AppApplication.getInstance().getUserToken().getToken());
        paramsMap.put("article_id", id);
        RequestJavaBean request = new RequestJavaBean<>(UrlConstants.FAVOUR_ADD, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult>() {

            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    showToast(result.getMsg());
                    isFavo = true;
                    tv_toupiao.setText("已收藏");
                    tv_toupiao.setBackgroundColor(Color.GRAY);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Every request here passes its own anonymous listener, so these activity-level callbacks stay
     * empty.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_toupiao:
                // Before the state query answers, isFavo is false, so an early click sends an add
                // request.
                if (isFavo) {
                    cancleShouchang(id);
                } else {
                    shouChang(id);
                }
                break;
            case R.id.tv_range:
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(this, InvestmentProjectActivity.class);
                // The "from" extra, title and id tell InvestmentProjectActivity which demand it
                // was opened from.
                intent.putExtra("from", "需求详情");
                intent.putExtra("title", detail.getTitle());
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.ll_right_share:
                if (detail == null) {
                    break;
                }
                HashMap<String, Object> paramsMap = new HashMap<>();
                // Sharing uses the id carried by the loaded detail, not the intent extra.
                paramsMap.put("article_id", detail.getId());
                ShareUtils.getInstance(this).shareDetailCommon(paramsMap);
                break;
        }
    }
}
