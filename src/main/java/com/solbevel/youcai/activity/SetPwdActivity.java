/*
 * Makes the user set a login password before the app can be used. The back key only warns or exits
 * the whole app, and the way forward is a successful submit. On start it refreshes the stored
 * profile when a token exists and posts a login status event on RxBus. On success the submit opens
 * RegisterSelectQiyeTypeActivity and calls clearTempPages. The class also holds JPush alias and
 * tag helpers with logging callbacks.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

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

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * NOTE:设置登录密码
 */
public class SetPwdActivity extends BaseActivity {
    private ImageView eyeBtn;
    private TextView submitBtn;
    private EditText pwdEt;
    /**
     * Time of the last back press that showed the warning. Its starting value of 0 means the first
     * press always warns.
     */
    private long mExitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_set_pwd_qy);
        // Joins the temporary page list that setPwd clears after a successful submit.
        AppApplication.getInstance().addTempPages(this);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("");
        // The back arrow is hidden, so the back key is handled by onKeyDown below.
        setBackViewVisibility(false);
        pwdEt = (EditText) findViewById(R.id.pwdEt);
        eyeBtn = (ImageView) findViewById(R.id.eyeBtn);
        eyeBtn.setSelected(false);
        submitBtn = (TextView) findViewById(R.id.submitBtn);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回按钮
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Two back presses within 4000 ms (2000 * 2) exit the app. Example: the first press
            // warns and stores its time. A second press 3 s later is inside the window and calls
            // exitAPP, while one 5 s later warns again and stores the new time.
            if ((System.currentTimeMillis() - mExitTime) > 2000 * 2) {
                showToast("必须设置登入密码才能使用APP");
                showToast("再按一次返回退出程序");
                mExitTime = System.currentTimeMillis();
                return true;
            } else {
                // After exitAPP the event still falls through to super.onKeyDown.
                AppApplication.getInstance().exitAPP();
            }
        }
        // Keys other than back take the default path.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void bindEvent() {
        // Relies on initView having already set eyeBtn, submitBtn and pwdEt.
        eyeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the submit button enabled only while the field holds text, so the empty
                // check in onClickEvent is a second guard.
                if (!StringUtil.isEmpty(editable.toString())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Skips the refresh when no token is stored, because loadUserInfo uses the token without a
        // null check.
        if(AppApplication.getInstance().getUserToken()!=null) {
            loadUserInfo();
        }
    }

    /**
     * 读取用户信息
     */
    protected void loadUserInfo() {
        // 更新用户信息
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        // On a status other than 1, or on failure, nothing is saved and no LoginStatusEvent is
        // posted.
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if (result.getStatus() == 1) {
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
            }
        }, true, true);
    }

    /**
     * Static callback for alias registration: codes 0 and 6002 are ignored, and any other code is
     * logged with its value.
     */
    private final static TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    break;
                case 6002:
                    break;
                default:
                    logs = "Failed with alias errorCode = " + code;
                    Logger.i(logs);
            }
        }
    };

    /**
     * Unlike the alias callback, this one logs every outcome, success included.
     */
    private final static TagAliasCallback mTagsCallback = new TagAliasCallback() {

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
            }
            Logger.i(logs);
        }
    };

    /**
     * Registers only an alias with JPush and reports the result through mAliasCallback.
     */
    protected void setJAligs(String aligs){

        JPushInterface.setAliasAndTags(
                mContext, aligs, null, mAliasCallback);

    }

    /**
     * Splits a comma-separated string into tags, keeping first-seen order and dropping repeats
     * through the LinkedHashSet. Example: "a,b,a" gives {a, b}. Nothing is trimmed, so "a, b"
     * gives "a" and " b".
     */
    protected void setJTags(String tag){
        String[] temp = tag.split(",");
        Set<String> tags =  new LinkedHashSet<>();
        for (String str:
                temp) {
            tags.add(str);
        }
        JPushInterface.setAliasAndTags(mContext, null, tags, mTagsCallback);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.eyeBtn:
                // Selected means the password is shown as plain text. After each switch the cursor
                // is put at the end so typing goes on after the last character.
                if (eyeBtn.isSelected()) {
                    eyeBtn.setSelected(false);
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Editable etable = pwdEt.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    eyeBtn.setSelected(true);
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Editable etable = pwdEt.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.submitBtn:
                String pwd = pwdEt.getText().toString();
                // Only emptiness is checked; no length or character rules are applied before
                // sending.
                if (!StringUtil.isEmpty(pwd)) {
                    setPwd(pwd);
                } else {
                    showToast("请填写密码");
                }
                break;
        }
    }

    private void setPwd(String password) {
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.SET_PWD, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);
        request.addEncryptMap(params);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // The server message is shown whatever the status, so rejections reach the user as
                // well.
                showToast(result.getMsg());
                if (result.getStatus() == 1) {
                    // On success the steps run in this order: open the next screen, finish this
                    // one, then clear the temporary pages this activity registered with in
                    // onCreate.
                    startActivity(new Intent(mContext, RegisterSelectQiyeTypeActivity.class));
                    finish();
                    AppApplication.getInstance().clearTempPages();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                // Transport failures show a generic server-error toast and leave the field as
                // typed.
                showToast("服务器错误!");
            }
        },true,true);
    }
}
