/*
 * Login screen that signs a user in either by mobile number plus SMS code or by WeChat, QQ or Sina
 * Weibo authorization, and also opens password login, password recovery and the agreement pages.
 * Both sign-in paths end the same way: the returned UserToken is saved in AppApplication, its tags
 * and user id are registered with JPush, and loadUserInfo fetches the profile. When that profile
 * call reports success, the login history is updated, a LoginStatusEvent is posted on RxBus,
 * RESULT_OK is set and the screen finishes. Requesting an SMS code starts a 60-second countdown on
 * codeTv, whose subscription is kept in mDisposable so onDestroy can stop it. The loginType field
 * is written by the click handler and read later inside the asynchronous OAuth callback.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginApi;
import com.solbevel.youcai.utils.OnLoginListener;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.utils.RxBus;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.utils.UserManagerUtils;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {

    private EditText mobileEt, codeEt;
    private TextView login_btn, codeTv, forgetPwdTv;

    /**
     * Countdown subscription, assigned in onSubscribe. It is disposed when the countdown completes
     * or fails and again in onDestroy, so that ticks do not keep updating codeTv after the screen
     * is gone.
     */
    private Disposable mDisposable;

    /**
     * Platform key ("weixin", "qq" or "sina") that is sent with the OAuth login. It is set just
     * before oauthLogin runs and read only when that login calls back, so it holds whichever
     * social button was tapped last.
     */
    private String loginType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_qy);
        AppApplication.getInstance().addTempPages(this);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setRightButtonText("密码登录", "#111111");
        setTitleText("");
        // Clicks on these views, as well as on codeTv and forgetPwdTv registered in bindEvent, are
        // handled by the matching cases in onClickEvent.
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.wechatIv).setOnClickListener(this);
        findViewById(R.id.qqIv).setOnClickListener(this);
        findViewById(R.id.sinaIv).setOnClickListener(this);
        findViewById(R.id.userXieyiTv).setOnClickListener(this);
        findViewById(R.id.zhengceTv).setOnClickListener(this);
        login_btn = (TextView) findViewById(R.id.login_btn);
        codeTv = (TextView) findViewById(R.id.codeTv);
        forgetPwdTv = (TextView) findViewById(R.id.forgetPwdTv);
        codeEt = (EditText) findViewById(R.id.codeEt);
        mobileEt = (EditText) findViewById(R.id.mobileEt);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        codeTv.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        // Together with the mobileEt watcher below, this keeps login_btn enabled only while both
        // fields have text. Each watcher checks its own new text and the other field, so the order
        // of typing does not matter. For example, with mobile "138" and an empty code the button
        // is disabled, and typing "1" into the code field enables it.
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watchers test the untrimmed text, so a field holding only spaces enables the
                // button. The click handler then trims that text to empty and shows a toast
                // instead of logging in.
                if (StringUtil.isEmpty(s.toString()) ||
                        StringUtil.isEmpty(mobileEt.getText().toString())) {
                    login_btn.setEnabled(false);
                } else {
                    login_btn.setEnabled(true);
                }
            }
        });
        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(s.toString()) ||
                        StringUtil.isEmpty(codeEt.getText().toString())) {
                    login_btn.setEnabled(false);
                } else {
                    login_btn.setEnabled(true);
                }
            }
        });
    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nav_right_text://密码登录
                // Forwards the incoming "keyType" extra (default 0) and the untrimmed mobile text,
                // so the password screen can start from what was already typed.
                startActivity(new Intent(mContext, LoginPwdActivity.class)
                        .putExtra("keyType", getIntent().getIntExtra("keyType", 0))
                        .putExtra("keyContent", mobileEt.getText().toString()));
                break;
            case R.id.codeTv:
                String mobile = mobileEt.getText().toString().trim();
                if (!StringUtil.isEmpty(mobile)) {
                    requestSmsCode(mobile);
                } else {
                    showToast("请输入手机号!");
                }
                break;
            case R.id.forgetPwdTv:
                startActivity(new Intent(mContext, ForgetPasswdActivity.class));
                break;
            case R.id.login_btn:
                // Checks run in this order: mobile, then code, then the agreement checkbox. The
                // first one that fails shows its toast and returns before any network call.
                String mobile2 = mobileEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                if (StringUtil.isEmpty(mobile2)) {
                    showToast("请输入手机号!");
                    return;
                }
                if (StringUtil.isEmpty(code)) {
                    showToast("请输入短信验证码!");
                    return;
                }
                CheckBox checkBox = (CheckBox) findViewById(R.id.agreeCb);
                if (!checkBox.isChecked()) {
                    showToast("请阅读并同意协议！");
                    return;
                }
                // The privacy grant is submitted to MobSDK before the login request is sent. Both
                // of its callbacks are empty, so the outcome has no effect on the login.
                submitPrivacyGrantResult(true);
                login(mobile2, code);
                break;
            case R.id.wechatIv:
                // Each social button also requires the agreement checkbox. loginType must be
                // assigned before oauthLogin, because the callback reads the field rather than
                // taking a parameter.
                CheckBox wxCB = (CheckBox) findViewById(R.id.agreeCb);
                if (wxCB.isChecked()) {
                    loginType = "weixin";
                    oauthLogin(Wechat.NAME);
                } else {
                    showToast("请阅读并同意协议！");
                }
                break;
            case R.id.sinaIv:
                CheckBox wbCB = (CheckBox) findViewById(R.id.agreeCb);
                if (wbCB.isChecked()) {
                    loginType = "sina";
                    oauthLogin(SinaWeibo.NAME);
                } else {
                    showToast("请阅读并同意协议！");
                }
                break;
            case R.id.qqIv:
                CheckBox qqCB = (CheckBox) findViewById(R.id.agreeCb);
                if (qqCB.isChecked()) {
                    loginType = "qq";
                    oauthLogin(QQ.NAME);
                } else {
                    showToast("请阅读并同意协议！");
                }
                break;
            // Both document pages open the same web view activity and differ only in the "title"
            // extra.
            case R.id.userXieyiTv://用户协议
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("title", getString(R.string.user_xieyi));
                startActivity(intent);
                break;
            case R.id.zhengceTv://隐私政策
                Intent intent2 = new Intent(this, CommonWebViewActivity.class);
                intent2.putExtra("title", getString(R.string.user_yinsi));
                startActivity(intent2);
                break;
        }
    }

    private void submitPrivacyGrantResult(boolean granted) {
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void v) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * These required listener methods are left empty because every request in this screen passes
     * its own RequestListener.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no SMS code was ever requested. The isDisposed
        // check skips a subscription that has already ended.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Posts the mobile number through addEncryptMap. The server message is shown as a toast for
     * every response, but the button lock and countdown start only when the status is 1.
     */
    private void requestSmsCode(String mobile) {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.REQUEST_SMS_CODE, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        requestJavaBean.addEncryptMap(paramMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    codeTv.setEnabled(false);
                    int totalTime = 60;
                    // interval with a 1-second initial delay and take(60) emits s = 0..59, and the
                    // map turns each into 60 - s - 1. The label therefore reads 60 at subscription
                    // (set in onSubscribe), then 59 after one second, down to 0 at the sixtieth
                    // second. After that onComplete re-enables the button. observeOn(mainThread)
                    // is needed because every callback touches codeTv.
                    Observable.interval(1, 1, TimeUnit.SECONDS)
                            .take(totalTime)
                            .map(new Function<Long, Long>() {
                                @Override
                                public Long apply(Long s) throws Exception {
                                    return totalTime - s - 1;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    mDisposable = d;
                                    codeTv.setText(totalTime + " 秒后重发");
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    codeTv.setText(aLong + " 秒后重发");
                                }

                                @Override
                                public void onError(Throwable e) {

                                    // An error only releases the subscription. It leaves codeTv
                                    // disabled with its last countdown text.
                                    if (mDisposable != null && !mDisposable.isDisposed()) {
                                        mDisposable.dispose();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    // Completion re-enables the button and restores its original
                                    // label so a new code can be requested.
                                    if (mDisposable != null && !mDisposable.isDisposed()) {
                                        mDisposable.dispose();
                                    }
                                    codeTv.setEnabled(true);
                                    codeTv.setText("获取验证码");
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
     * Runs the third-party authorization through LoginApi for the given platform name. On success
     * it reads the user id and "unionid" from the platform's stored data and passes them with
     * loginType to UserManagerUtils.loginByOAuth. That call's success saves the token, registers
     * push tags and alias, then chains into loadUserInfo. Cancel and failure callbacks do nothing,
     * so the screen simply stays open.
     */
    private void oauthLogin(String platform) {
        LoginApi api = new LoginApi();
        api.setPlatform(platform);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onRegister(UserToken token) {
                return true;
            }

            @Override
            public void onLogin(Platform platform, HashMap<String, Object> res) {
                String openid = platform.getDb().getUserId();
                String accessToken = platform.getDb().getToken();
                String unionID = platform.getDb().get("unionid");
                UserManagerUtils.loginByOAuth(LoginActivity.this, loginType, openid, unionID, new UserManagerUtils.OAuthLoginListener() {
                    @Override
                    public void onSuccess(String msg, UserToken userToken) {
                        AppApplication.getInstance().saveUserToken(userToken);
                        setJTags(userToken.getJ_tags());
                        setJAligs(userToken.getUser_id());
                        loadUserInfo(userToken);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        api.login(this);
    }

    /**
     * Sends the mobile number and SMS code and expects a BaseResult wrapping a UserToken. The
     * message is toasted for every response. Status 1 stores the token, registers push, and
     * continues to loadUserInfo, which finishes the screen. Status 5 stores the token and
     * registers push but does not load user info, so the activity stays open. Any other status
     * changes nothing.
     */
    private void login(String bindMobile, String code) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", bindMobile);
        paramMap.put("sms_code", code);
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.MOBILE_LOGIN, RequestMethod.POST, new TypeToken<BaseResult<UserToken>>() {
        }.getType());
        requestJavaBean.addEncryptMap(paramMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<UserToken>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserToken>> response) {
                BaseResult<UserToken> result = response.get();
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    UserToken userToken = result.getDs();
                    setJTags(userToken.getJ_tags());
                    setJAligs(userToken.getUser_id());
                    AppApplication.getInstance().saveUserToken(userToken);
                    loadUserInfo(userToken);
                } else if (result.getStatus() == 5) {
                    UserToken userToken = result.getDs();
                    setJTags(userToken.getJ_tags());
                    setJAligs(userToken.getUser_id());
                    AppApplication.getInstance().saveUserToken(userToken);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserToken>> response) {

            }
        }, true, true);
    }

    /**
     * Requests "get_user_info" using the token's user id and token. This is the last step of both
     * login paths. Only status 1 records history, saves the UserInfo, broadcasts
     * LoginStatusEvent(1), returns RESULT_OK to the caller and finishes. Any other status leaves
     * the user on this screen with the token already saved.
     */
    protected void loadUserInfo(UserToken userToken) {
        HashMap<String, Object> paramMap = new HashMap<>();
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
                if (result.getStatus() == 1) {
                    UserInfo userInfo = result.getDs();
                    //记录登陆历史记录
                    setLoginHistoryRecord(userInfo);
                    AppApplication.getInstance().saveUserInfo(userInfo);
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }

    /**
     * Compares the stored "KEY_USER_ID" with the newly logged-in id and then stores the new id.
     * For example, stored "12" and new "15" set "KEY_IF_SWITCH_ACCOUNT" to true, and "KEY_USER_ID"
     * becomes "15". On a first login only the id is written, so the switch flag keeps whatever
     * value it held before. equals is called on the non-empty stored value.
     */
    private void setLoginHistoryRecord(UserInfo userInfo) {
        String tempUserId = PreferencesUtils.getString(mContext, "KEY_USER_ID");
        if (TextUtils.isEmpty(tempUserId)) {
            //首次登陆
            PreferencesUtils.putString(mContext, "KEY_USER_ID", userInfo.getUser_id());
        } else {
            if (!tempUserId.equals(userInfo.getUser_id())) {
                Log.i("TAG", "--------------已经切换到了其他的账号-------------");
                PreferencesUtils.putBoolean(mContext, "KEY_IF_SWITCH_ACCOUNT", true);
            } else {
                Log.i("TAG", "--------------没有切换到其他的账号-------------");
                PreferencesUtils.putBoolean(mContext, "KEY_IF_SWITCH_ACCOUNT", false);
            }
            PreferencesUtils.putString(mContext, "KEY_USER_ID", userInfo.getUser_id());
        }
    }

    /**
     * Callback for tag registration that only logs the result code: 0 as success, 6002 as a
     * timeout, and anything else with its numeric code.
     */
    private static final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag success";
                    Logger.i(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Logger.i(logs);
                    break;
                default:
                    logs = "Failed with tags errorCode = " + code;
                    Logger.i(logs);
                    break;
            }
        }
    };
    /**
     * Callback for alias registration that stays silent for codes 0 and 6002 and logs every other
     * code.
     */
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                case 6002:
                    break;
                default:
                    logs = "Failed with alias errorCode = " + code;
                    Logger.i(logs);
                    break;
            }
        }
    };

    /**
     * Registers the user id as the push alias and passes null for tags, leaving tag registration
     * to setJTags.
     */
    protected void setJAligs(String userId) {
        JPushInterface.setAliasAndTags(mContext, userId, null, mAliasCallback);
    }

    /**
     * Splits a comma-separated tag string into an ordered set, which drops duplicates: "a,b,a"
     * becomes [a, b]. Parts are not trimmed, so "a, b" yields "a" and " b". An empty string
     * produces a set holding one empty tag, and a null string throws at split. The alias is passed
     * as null here.
     */
    protected void setJTags(String j_tags) {
        String[] arr = j_tags.split(",");
        Set<String> tags = new LinkedHashSet<>();
        for (String s : arr) {
            tags.add(s);
        }
        JPushInterface.setAliasAndTags(mContext, null, tags, mTagsCallback);
    }
}
