/*
 * Shows a meeting's cover from the "data" extra and asks MEETING_LIVING_URL for the live link of
 * meeting "KEY_ID". The cover is drawn at once in initView. The link arrives later from initData
 * and is written into linkTv. The user token is read without a login check, so callers must open
 * this screen only when logged in.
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
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 直播设置: the cover of my meeting ("data") and the live link the server gives for it (KEY_ID).
 */
public class LiveSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_setting);
    }

    @Override
    protected void initView() {
        setTitleText("直播设置");
        // "data" is used as the full image URL as it is, with no server prefix added.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("data"), (ImageView) findViewById(R.id.iv_pic));
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        // getUserToken() must be non-null here, because nothing on this screen checks login first.
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<String>> requestJavaBean = new RequestJavaBean<>(UrlConstants.MEETING_LIVING_URL, RequestMethod.POST, new TypeToken<BaseResult<String>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<String>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<String>> response) {
                BaseResult<String> result = response.get();
                // Only status 1 writes ds into linkTv; other replies leave the layout's text.
                if (result.getStatus() == 1) {
                    ((TextView) findViewById(R.id.linkTv)).setText(result.getDs());
                }
            }

            // A failed request leaves linkTv unchanged.
            @Override
            public void onFailed(int what, Response<BaseResult<String>> response) {

            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
