/*
 * Shows one company's employee red-packet page, keyed by the KEY_ID extra. getRenzhengStatus posts
 * that id as category_id and fills in the logo, company name, creator, claim count and the
 * viewer's verification state. Taps on the verify button or the ranking row open a new screen, and
 * both forward KEY_ID. finish always reports RESULT_OK to the caller.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.RenzhengStatuBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 员工福利
 */

public class YuangongFuliActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuangong_fuli);
    }

    @Override
    protected void initView() {
        setTitleText("员工领红包");
        AppApplication.getInstance().addTempPages(this);
    }

    @Override
    protected void bindEvent() {
        // Both views use this activity as their click listener; onClickEvent below tells them
        // apart by view id.
        findViewById(R.id.renzhenBtn).setOnClickListener(this);
        findViewById(R.id.sortLl).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getRenzhengStatus();
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, including the back key, which finishes the activity by
        // default, so the caller gets the same result whatever happened here.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * 获取认证状态
     */
    private void getRenzhengStatus() {
        String url = UrlConstants.RENZHEN_STATUS;
        RequestJavaBean mRequest = new RequestJavaBean(url, RequestMethod.POST
                , new TypeToken<BaseResult<RenzhengStatuBean>>() {
        }.getType());

        HashMap<String, Object> params = new HashMap<>();
        // The raw KEY_ID string goes in as category_id; if the extra is absent, null is put.
        params.put("category_id", getIntent().getStringExtra("KEY_ID"));
        mRequest.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, mRequest, new RequestListener<BaseResult<RenzhengStatuBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<RenzhengStatuBean>> response) {
                BaseResult<RenzhengStatuBean> result = response.get();
                if (result.getStatus() == 1) {
                    RenzhengStatuBean userInfoBean = result.getDs();
                    // A status of 1 with no payload leaves every view as the layout defines it.
                    if (userInfoBean != null) {
                        ImageLoader.getInstance().displayImage(StringUtil.addPrestrIf(userInfoBean.getImg_url()) ,((ImageView) findViewById(R.id.logoIv)));
                        ((TextView) findViewById(R.id.companyNameTv)).setText(userInfoBean.getCompany_name());
                        ((TextView) findViewById(R.id.createtorTv)).setText("创建人：" + userInfoBean.getCreate_user_name());
                        ((TextView) findViewById(R.id.yilingTv)).setText(userInfoBean.getHas_get_count() + "位同事已领取");

                        // Only status 1 counts as verified and locks the button; any other value
                        // enables it with the prompt to verify.
                        if (userInfoBean.getRenzheng_status() == 1) {
                            findViewById(R.id.renzhenBtn).setEnabled(false);
                            ((TextView) findViewById(R.id.renzhenBtn)).setText("已完成认证");
                        } else {
                            findViewById(R.id.renzhenBtn).setEnabled(true);
                            ((TextView) findViewById(R.id.renzhenBtn)).setText("认证个人信息");

                        }

                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<RenzhengStatuBean>> response) {
            }
        }, true, true);
    }

    /**
     * These activity-level callbacks stay empty because the status request uses its own listener,
     * so its results never reach them.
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
            case R.id.renzhenBtn:
                // KEY_ID and title are passed on unchanged from this screen's own intent.
                startActivity(new Intent(mContext, UserInfoRenzhengActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID"))
                        .putExtra("title", getIntent().getStringExtra("title")));
                break;
            case R.id.sortLl:
                // The ranking screen receives only KEY_ID, not the title.
                startActivity(new Intent(mContext, HongbaoSortActivity.class).putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
                break;
        }
    }

}
