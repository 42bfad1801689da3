/*
 * Form for submitting a research-report request. initView fills company, name, mobile and email
 * from the stored UserInfo, and these fields stay editable. initData loads the tips for type 19
 * into the tip, phone, email and WeChat labels. On confirm, submit checks five fields, posts them
 * with source "研报", and on status 1 opens CommitFeedBackActivity with a review notice and closes
 * this screen.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TipsBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 提交研究报告
 */
public class CommitYanbaoServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_yanbao);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("提交研究报告需求");

        // Assumes user info is already stored; each field is prefilled from it and can then be
        // edited.
        UserInfo mUserInfo = AppApplication.getInstance().getUserInfo();
        ((EditText)findViewById(R.id.companyNameEt)).setText(mUserInfo.getCompany_name());
        ((EditText)findViewById(R.id.userNameEt)).setText(mUserInfo.getNick_name());
        ((EditText)findViewById(R.id.mobileEt)).setText(mUserInfo.getMobile());
        ((EditText)findViewById(R.id.emailEt)).setText(mUserInfo.getEmail());
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.comfirmTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getWengxintishi(19);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.comfirmTv:
                submit();
                break;
        }
    }

    private void submit() {
        String contact = ((EditText)findViewById(R.id.userNameEt)).getText().toString();
        String mobile = ((EditText)findViewById(R.id.mobileEt)).getText().toString();
        String email = ((EditText)findViewById(R.id.emailEt)).getText().toString();
        String company_name = ((EditText)findViewById(R.id.companyNameEt)).getText().toString();
        String content = ((EditText)findViewById(R.id.contentEt)).getText().toString();
        // Fields are checked in the order company, contact, mobile, email, content. Only the first
        // empty one gets a toast and the method returns without sending.
        if (StringUtil.isEmpty(company_name)) {
            showToast("请填写企业名称！");
            return;
        }
        if (StringUtil.isEmpty(contact)) {
            showToast("请填写联系人！");
            return;
        }
        if (StringUtil.isEmpty(mobile)) {
            showToast("请填写联系电话！");
            return;
        }
        if (StringUtil.isEmpty(email)) {
            showToast("请填写邮箱！");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            showToast("请填写内容！");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("contact", contact);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("company_name", company_name);
        params.put("content", content);
        // The same constant source value is sent with every submission from this form.
        params.put("source", "研报");
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.COMMIT_LIUYAN, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // For any other status, or on failure, the form stays open with its input intact.
                if (baseResult.getStatus() == 1) {
                    // The feedback screen gets a placement code and the review message. finish()
                    // removes this form, so going back does not return to the filled-in form.
                    startActivity(new Intent(mContext, CommitFeedBackActivity.class).putExtra("KEY_PLACE", 97).putExtra("keyContent", "我们会在1-3个工作日内审核！请耐心等待"));
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * type chooses which set of tips the server returns; initData passes 19.
     */
    private void getWengxintishi(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        RequestJavaBean<BaseResult<TipsBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_TIPS, RequestMethod.POST, new TypeToken<BaseResult<TipsBean>>(){}.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<TipsBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<TipsBean>> response) {
                BaseResult<TipsBean> baseResult = response.get();
                // On status 1 getDs() must be non-null, because its fields are read without a
                // check.
                if (baseResult.getStatus() == 1) {
                    TipsBean tipsBean = baseResult.getDs();
                    ((TextView)findViewById(R.id.tipTv)).setText(tipsBean.getInfo());
                    ((TextView)findViewById(R.id.mobileTv)).setText(tipsBean.getTel());
                    ((TextView)findViewById(R.id.emailTv)).setText(tipsBean.getEmail());
                    ((TextView)findViewById(R.id.wechatTv)).setText(tipsBean.getWeixin());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<TipsBean>> response) {

            }
        }, true, true);
    }
}
