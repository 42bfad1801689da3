/*
 * Takes two text entries on a screen whose title, hints and button text come from the launching
 * intent, and acts only when activity_type is 6, the password reset step. In that case a click
 * checks the two entries as a password and its repeat. It then posts the new password, with the
 * intent's code and phone, to FIND_PASSWORD, and on status 1 logs in with the phone and the new
 * password. A successful login leads to loadUserInfo, which saves the token and user info, opens
 * MainActivity and finishes this page. Each step starts only from the success callback of the step
 * before it.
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
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.UserManagerUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 两项输入的提交页。标题、两个输入框的提示和按钮文字由调用方传入；
 * activity_type 为 6 时是找回密码的第二步：设置新密码后直接登录
 */
public class SubmitInfoActivity extends BaseActivity {
    /**
     * The activity_type value that turns on the reset flow; with any other value, including the
     * default 0 when the extra is missing, the submit button does nothing.
     */
    private static final int TYPE_FIND_PASSWORD = 6;

    private EditText et_first;
    private EditText et_second;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_info);
        // Registered through addTempPages so that the clearTempPages call in loadUserInfo, made
        // after a full login, covers this page as well.
        AppApplication.getInstance().addTempPages(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        setTitleText(intent.getStringExtra("title"));
        et_first = (EditText) findViewById(R.id.et_first);
        et_second = (EditText) findViewById(R.id.et_second);
        et_first.setHint(intent.getStringExtra("hint"));
        et_second.setHint(intent.getStringExtra("hint2"));
        ((TextView) findViewById(R.id.tv_submit)).setText(intent.getStringExtra("button_text"));
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (getIntent().getIntExtra("activity_type", 0) == TYPE_FIND_PASSWORD && checkInputPasswd()) {
                    resetPasswd();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: password empty, password
     * shorter than 6, repeat empty, then mismatch. Both values are trimmed first, so "  12345 "
     * counts as 5 characters and fails the length check.
     */
    private boolean checkInputPasswd() {
        String pwd = et_first.getText().toString().trim();
        String pwdAgain = et_second.getText().toString().trim();
        if (StringUtil.isEmpty(pwd)) {
            showToast("请设置密码!");
            return false;
        }
        if (pwd.length() < 6) {
            showToast("请设置密码，至少6位数!");
            return false;
        }
        if (StringUtil.isEmpty(pwdAgain)) {
            showToast("请再次输入新密码!");
            return false;
        }
        if (!pwd.equals(pwdAgain)) {
            showToast("两次输入的密码不一致!");
            return false;
        }
        return true;
    }

    private void resetPasswd() {
        final Intent intent = getIntent();
        HashMap<String, Object> map = new HashMap<>();
        map.put("txtCode", intent.getStringExtra("code"));
        map.put("txtMobile", intent.getStringExtra("phone"));
        // Sends the trimmed password, the same value later passed to login, so spaces around it
        // never become part of the password.
        map.put("txtPassword", et_first.getText().toString().trim());
        RequestJavaBean<BaseResult> javaBean = new RequestJavaBean<>(UrlConstants.FIND_PASSWORD, RequestMethod.POST, BaseResult.class);
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // The server message is shown whatever the status; only status 1 goes on to log
                // in.
                showToast(baseResult.getMsg());
                if (baseResult.getStatus() == 1) {
                    // 用新密码直接登录
                    UserManagerUtils.login(mContext, intent.getStringExtra("phone"), et_first.getText().toString().trim(), new UserManagerUtils.LoginListener() {
                        @Override
                        public void onSuccess(UserToken userToken) {
                            loadUserInfo(userToken);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Fetches the profile with the user id and token from the login result; the token is saved
     * only after this succeeds, so a failed profile fetch leaves nothing stored.
     */
    private void loadUserInfo(final UserToken userToken) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "get_user_info");
        map.put("user_id", userToken.getUser_id());
        map.put("token", userToken.getToken());
        RequestJavaBean<BaseResult<UserInfo>> javaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if (result.getStatus() == 1) {
                    AppApplication.getInstance().saveUserToken(userToken);
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    // MainActivity is started before clearTempPages and finish run, so the user
                    // lands there once this page ends.
                    startActivity(new Intent(mContext, MainActivity.class));
                    AppApplication.getInstance().clearTempPages();
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }
}
