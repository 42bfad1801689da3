/*
 * Shows the signed-in user's nickname, position and company, taken from the UserInfo held by
 * AppApplication. The submit button builds a POST to SUBMIT_CARD_RENZHENG and hands it to the base
 * class's submit. The request carries no parameters of its own.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 职场认证：显示我的名片（姓名、职位、公司），提交名片认证
 */
public class ZhichangRenzhengActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhichang_renzheng);
    }

    @Override
    protected void initView() {
        setTitleText("职场认证");
        // The labels are filled once while the view is built, and this class does not refresh them
        // later.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.nameTv)).setText(userInfo.getNick_name());
        ((TextView) findViewById(R.id.zhiweiTv)).setText(userInfo.getZhiwei());
        ((TextView) findViewById(R.id.companyTv)).setText(userInfo.getCompany_name());
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.submitTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.submitTv) {
            // BaseResult.class is used as the raw response type because only the outcome of the
            // request matters here, not its data.
            RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.SUBMIT_CARD_RENZHENG, RequestMethod.POST, BaseResult.class);
            submit(request);
        }
    }
}
