/*
 * Loads one subscription account by the "KEY_ID" extra and shows its image, title and summary. The
 * request posts gettype 0, the user id and token from the application's stored user token, and
 * that id; the reply is a list, and only its first item is used. The title comes first from the
 * "title" extra and is replaced by the loaded account's title. The activity result with the
 * account's hasding value is set only after a successful load.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Detail of the media / enterprise account whose id is passed as "KEY_ID". The result carries the
 * subscription state as "keyType".
 */
public class DingyuehaoDetailActivity extends BaseActivity {
    private ImageView iv_pic;
    private TextView tv_title;
    private TextView tv_zhaiyao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyuehao_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText(getIntent().getStringExtra("title"));
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_zhaiyao = (TextView) findViewById(R.id.tv_zhaiyao);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gettype", 0);
        // Requires the application to hold a user token, since its user id and token are read
        // directly.
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>>(
                UrlConstants.DINGYUEHAO, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<DingYueHaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
                BaseResult<ArrayList<DingYueHaoBean>> result = response.get();
                // If the status is not 1 or the list is null or empty, the views stay blank and no
                // result is set, so the caller gets Android's default RESULT_CANCELED.
                if (result.getStatus() == 1 && result.getDs() != null && !result.getDs().isEmpty()) {
                    // Only the first element is displayed; any further elements are ignored.
                    DingYueHaoBean bean = result.getDs().get(0);
                    setTitleText(bean.getTitle());
                    ImageLoader.getInstance().displayImage(bean.getImg_url(), iv_pic);
                    tv_title.setText(bean.getTitle());
                    // The account's content fills the summary view under the title.
                    tv_zhaiyao.setText(bean.getContent());
                    // The result intent is set only here, after a successful load, so it reports
                    // the state the server just returned.
                    setResult(RESULT_OK, new Intent().putExtra("keyType", bean.getHasding()));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
            }
        }, true, true);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
