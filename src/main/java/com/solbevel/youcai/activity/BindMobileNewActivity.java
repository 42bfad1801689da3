/*
 * Screen reached after a third-party login that links a mobile number to the OAuth account. The
 * login button is enabled only while both the mobile and SMS code fields hold text. The code
 * button requests an SMS and then runs a 60-second RxJava countdown. Binding posts the OAuth name,
 * openid and unionid from the launching Intent together with the number and code. On success it
 * registers JPush tags and alias, saves the returned token, then fetches and saves the user info,
 * posts LoginStatusEvent(1), finishes and clears the application's temp pages.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.RxBus;
import cn.valnenia.youcai.util.StringUtil;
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
 * 第三方登录之后绑定手机号的页面
 */
public class BindMobileNewActivity extends BaseActivity {
    private EditText codeEt;
    private EditText mobileEt;
    private TextView login_btn;
    private TextView codeTv;

    /**
     * Countdown subscription, kept so onDestroy can stop the ticks from updating codeTv after the
     * screen is gone.
     */
    private Disposable mDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobil_new);
        // Registers this screen in the application's temp page list, which loadUserInfo clears
        // after a successful login.
        AppApplication.getInstance().addTempPages(this);

    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("");
        // login_btn gets its click listener here while codeTv gets its listener in bindEvent;
        // clicks on both are handled in onClickEvent.
        findViewById(R.id.login_btn).setOnClickListener(this);
        codeTv = (TextView) findViewById(R.id.codeTv);
        login_btn = (TextView) findViewById(R.id.login_btn);
        codeEt = (EditText) findViewById(R.id.codeEt);
        mobileEt = (EditText) findViewById(R.id.mobileEt);
    }

    @Override
    protected void bindEvent() {
        codeTv.setOnClickListener(this);
        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString();
                // Checks the new mobile text together with the current code text; the code watcher
                // applies the same rule, so editing either field updates the button. Text is not
                // trimmed here, so whitespace alone enables the button, while onClickEvent trims
                // it and then rejects it.
                if (!StringUtil.isEmpty(mobile) &&
                        !StringUtil.isEmpty(codeEt.getText().toString())) {
                    login_btn.setEnabled(true);
                } else {
                    login_btn.setEnabled(false);
                }
            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Same rule as the mobile watcher, with the roles of the two fields swapped.
                if (!StringUtil.isEmpty(code) &&
                        !StringUtil.isEmpty(mobileEt.getText().toString())) {
                    login_btn.setEnabled(true);
                } else {
                    login_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.codeTv:
                // An empty mobile number after trimming only shows a toast and sends nothing.
                String mobile = mobileEt.getText().toString().trim();
                if (!StringUtil.isEmpty(mobile)) {
                    requestSmsCode(mobile);
                } else {
                    showToast("请输入手机号!");
                }
                break;

            case R.id.login_btn:
                // The phone is checked before the code, so with both empty only the phone prompt
                // appears.
                String phone = mobileEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    showToast("请输入手机号!");
                } else if (StringUtil.isEmpty(code)) {
                    showToast("请输入短信验证码!");
                } else {
                    bindMobile(phone, code);
                }
                break;
        }
    }

    private void bindMobile(String mobile, String smsCode) {
        // The dialog is dismissed in both callbacks; on success loadUserInfo shows it again for
        // the second request.
        showProgressDialog();
        RequestJavaBean<BaseResult<UserToken>> requestJavaBean = new RequestJavaBean<>(UrlConstants.OAUTH_BIND_LOGIN, RequestMethod.POST, new TypeToken<BaseResult<UserToken>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        // Reads the OAuth identity from the launching Intent under these exact extra keys; a
        // missing extra puts null into the map.
        params.put("oauth_name", getIntent().getStringExtra("KEY_OAUTH_NAME"));
        params.put("oauth_openid", getIntent().getStringExtra("KEY_OAUTH_PENID"));
        params.put("unionid", getIntent().getStringExtra("KEY_UNIONID"));
        params.put("mobile", mobile);
        params.put("sms_code", smsCode);

        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<UserToken>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserToken>> response) {
                dissmissProgressDialog();
                BaseResult<UserToken> result = response.get();
                // Only status 1 continues; any other status leaves the dialog dismissed and the
                // user on this screen. The token is saved before loadUserInfo, which sends its
                // user id and token value.
                if (result.getStatus() == 1) {
                    UserToken token = result.getDs();
                    setJTags(token.getJ_tags());
                    setJAligs(token.getUser_id());
                    AppApplication.getInstance().saveUserToken(token);
                    loadUserInfo(token);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserToken>> response) {
                dissmissProgressDialog();
            }
        }, true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no tick touches codeTv after destruction.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    /**
     * 获取短信验证码
     *
     * @param mobile
     */
    private void requestSmsCode(String mobile) {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.REQUEST_SMS_CODE, RequestMethod.POST, BaseResult.class);

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    // The button is locked only after the server accepts the request with status
                    // 1; the message is shown in every case.
                    codeTv.setEnabled(false);

                    // interval(1, 1) first fires after one second with 0, and take(60) keeps
                    // values 0 to 59, which the map turns into 59 down to 0. With the 60 shown at
                    // subscribe, the label runs 60, 59 ... 0 over sixty seconds and then
                    // completes.
                    Observable.interval(1, 1, TimeUnit.SECONDS)
                            .take(60)
                            .map(new Function<Long, Long>() {
                                @Override
                                public Long apply(Long aLong) throws Exception {
                                    return 60 - aLong - 1;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Stores the subscription as soon as it starts, so onDestroy
                                    // can cancel it mid-countdown.
                                    mDisposable = d;
                                    codeTv.setText("60 秒后重发");
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    codeTv.setText(aLong + " 秒后重发");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (mDisposable != null && !mDisposable.isDisposed())
                                        mDisposable.dispose();
                                }

                                @Override
                                public void onComplete() {
                                    // Completion unlocks the button and restores its original
                                    // label.
                                    if (mDisposable != null && !mDisposable.isDisposed())
                                        mDisposable.dispose();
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
     * 加载用户信息
     *
     * @param token
     */
    protected void loadUserInfo(UserToken token) {
        // Asks USER_API_URL for the user's record, identified by the user id and token from the
        // bind response.
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("id", token.getUser_id());
        params.put("token", token.getToken());
        showProgressDialog();

        RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                dissmissProgressDialog();
                BaseResult<UserInfo> result = response.get();
                // On status 1 the info is saved and LoginStatusEvent(1) is posted before this
                // screen finishes and the temp pages are cleared; any other status leaves the
                // screen open.
                if (result.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                    finish();
                    AppApplication.getInstance().clearTempPages();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
                dissmissProgressDialog();
            }
        }, true, false);
    }

    @SuppressWarnings("deprecation")
    protected void setJAligs(String alias) {
        JPushInterface.setAliasAndTags(mContext, alias, null, mAliasCallback);
    }

    @SuppressWarnings("deprecation")
    protected void setJTags(String tagString) {
        // Splits the comma-separated string into an insertion-ordered set, so duplicates collapse:
        // "a,b,a" gives {a, b}. The set is then passed with a null alias.
        String[] tagsArr = tagString.split(",");
        Set<String> tags = new LinkedHashSet<>();
        for (String tag : tagsArr) {
            tags.add(tag);
        }
        JPushInterface.setAliasAndTags(mContext, null, tags, mTagsCallback);
    }

    /**
     * Result callback for the alias call; every branch, including codes 0 and 6002, does nothing.
     */
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Logs the tag result: 0 as success, 6002 as a timeout per its message, and anything else with
     * the numeric code.
     */
    private static final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag success";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;
                default:
                    logs = "Failed with tags errorCode = " + code;
                    break;
            }
            Logger.i(logs);
        }
    };
}
