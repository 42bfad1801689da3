/*
 * Logs in with a phone number and password, filling the phone from "keyContent". Login takes two
 * steps. UserManagerUtils.login returns a token, which is saved, and then loadUserInfo asks
 * USER_API_URL for get_user_info. Only when that profile load succeeds is the user info saved,
 * LoginStatusEvent(1) posted on RxBus, temporary pages cleared and this screen closed. The
 * forgot-password link opens ForgetPasswdActivity.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.UserManagerUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 密码登录，手机号由 "keyContent" 带入
 */
public class LoginPwdActivity extends BaseActivity {

    private EditText mobileEt, pwdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd_qy);
    }

    @Override
    protected void initView() {
        setTitleText("密码登录");
        mobileEt = (EditText) findViewById(R.id.mobileEt);
        pwdEt = (EditText) findViewById(R.id.pwdEt);
        // A missing extra leaves the phone field blank.
        mobileEt.setText(getIntent().getStringExtra("keyContent"));
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.forgetPwdTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Both inputs are trimmed, so values of only spaces count as empty.
                String mobile = mobileEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                // The phone is checked before the password, so only one prompt shows at a time.
                if (StringUtil.isEmpty(mobile)) {
                    showToast("请输入手机号!");
                    return;
                }
                if (StringUtil.isEmpty(pwd)) {
                    showToast("请输入密码!");
                    return;
                }
                UserManagerUtils.login(mContext, mobile, pwd, new UserManagerUtils.LoginListener() {
                    @Override
                    public void onSuccess(UserToken userToken) {
                        // The token is saved before the profile request. If that request then
                        // fails, the token stays saved while this screen stays open.
                        AppApplication.getInstance().saveUserToken(userToken);
                        loadUserInfo(userToken);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.forgetPwdTv:
                startActivity(new Intent(mContext, ForgetPasswdActivity.class));
                break;
        }
    }

    private void loadUserInfo(UserToken userToken) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // "action" picks the operation on the shared USER_API_URL; "id" carries the user id from
        // the fresh token.
        paramMap.put("action", "get_user_info");
        paramMap.put("id", userToken.getUser_id());
        paramMap.put("token", userToken.getToken());
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        requestJavaBean.addEncryptMap(paramMap);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                // Any status other than 1 keeps the screen open with no event posted.
                if (result.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    // Event value 1 tells RxBus subscribers that a login has finished.
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    // 同时关闭登录页
                    AppApplication.getInstance().clearTempPages();
                    // finish runs last, after the user info is saved, the event is posted and the
                    // temporary pages are cleared.
                    finish();
                }
            }

            // A failed profile request leaves the screen open.
            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }
}
