/*
 * Loads one voting entry for the "id" extra, fills its picture, title, rank, vote count,
 * declaration and vote button, and lets a user cast one vote. initData posts TOUPIAO_MESSAGE and
 * keeps the returned entry in detail. onClickEvent calls touPiao only after detail has loaded and
 * shows hasVote 0, and touPiao reads detail's id. After a successful vote, the screen sets its
 * result code and runs initData again, so the rank, count and button are reloaded from the server.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.GoodTouPaio;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 投票详情：参选项 "id" 的信息 (ToupiaoInfo) 和投票 (JoinToupiao)。投票成功后返回 500，投票列表据此刷新
 */
public class HighSchoolDetailActivity extends BaseActivity {
    /**
     * Holds the entry from the last successful load. It stays null until then, so a click on the
     * vote button does nothing before the data arrives.
     */
    private GoodTouPaio detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_school_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("详情");
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_toupiao).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        // user_id and token are added only when logged in; without login the request carries just
        // the id, and the detail still loads.
        if (AppApplication.getInstance().isLogin()) {
            params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            params.put("token", AppApplication.getInstance().getUserToken().getToken());
        }
        RequestJavaBean<BaseResult<GoodTouPaio>> request = new RequestJavaBean<>(UrlConstants.TOUPIAO_MESSAGE, RequestMethod.POST,
                new TypeToken<BaseResult<GoodTouPaio>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<GoodTouPaio>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<GoodTouPaio>> response) {
                BaseResult<GoodTouPaio> result = response.get();
                // Only status 1 with a non-null ds updates the screen. Any other reply leaves the
                // views and detail unchanged, and detail is null on the first load.
                if (result.getStatus() == 1 && result.getDs() != null) {
                    // detail is stored before the views are filled. The button shows 已投票 only when
                    // hasVote is 1; any other value shows the vote prompt, but onClickEvent acts
                    // only on 0.
                    detail = result.getDs();
                    // getServerPre() is put in front of img_url to form the full image address.
                    ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre() + detail.getImg_url(), (ImageView) findViewById(R.id.iv_pic));
                    ((TextView) findViewById(R.id.tv_title)).setText(detail.getTitle());
                    ((TextView) findViewById(R.id.tv_rank)).setText("当前排名：第 " + detail.getRank() + " 位    票数：" + detail.getVoteNum());
                    ((TextView) findViewById(R.id.tv_xuanyan)).setText("参选宣言：" + detail.getXuanyan());
                    ((TextView) findViewById(R.id.tv_toupiao)).setText(detail.getHasVote() == 1 ? "已投票" : "投TA一票");
                }
            }

            // A failed load leaves the screen as it was.
            @Override
            public void onFailed(int what, Response<BaseResult<GoodTouPaio>> response) {

            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        // The checks run left to right, so LoginUtils.checkLogin is reached only for a loaded
        // entry that has not been voted on.
        if (v.getId() == R.id.tv_toupiao && detail != null && detail.getHasVote() == 0 && LoginUtils.checkLogin(mContext)) {
            touPiao();
        }
    }

    private void touPiao() {
        HashMap<String, Object> params = new HashMap<>();
        // The token is read without its own login check; this relies on onClickEvent having passed
        // LoginUtils.checkLogin first.
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("id", detail.getId());
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.SIGNUP_API_URL_TOUPIAO, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // The server message is shown whatever the status.
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    // The result code is set before the reload, so the caller sees the vote even
                    // if the user leaves before initData returns.
                    setResult(500);
                    initData();
                }
            }

            // A failed vote request leaves detail and the button untouched.
            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
