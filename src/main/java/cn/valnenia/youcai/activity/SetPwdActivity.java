/*
 * Lets the user type a new password twice and submit it either as a recovery with an SMS code or
 * as a first-login password. initView reads the code from the "KEY_CODE" extra, and on confirm the
 * two fields are checked before the mode is chosen by whether that code is empty. A successful
 * recovery clears the activity stack and opens the password login screen. A successful first-login
 * setup opens the enterprise-type selection screen, finishes this screen and clears the
 * application's temporary page list, which this activity joined in initView. Separately, initData
 * fetches the current user info and stores it on the application object.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;

public class SetPwdActivity extends BaseActivity {
    private EditText firstPwdEt, secondPwdEt;
    /**
     * Selects the mode: empty means first-login setup, anything else is sent to the server as
     * txtCode in the recovery request.
     */
    private String smsCode;
    @Override
    protected int setContentResId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        // Joins the application's temporary page list; the first-login success path clears that
        // list once the password is set.
        AppApplication.getInstance().addTempPages(this);

        firstPwdEt = findViewById(R.id.firstPwdEt);
        secondPwdEt = findViewById(R.id.secondPwdEt);

        // This extra is read once here, and onClickEvent relies on it to choose between the two
        // request paths.
        smsCode = getIntent().getStringExtra("KEY_CODE");
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        findViewById(R.id.confirmTv).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.confirmTv:
                String firstStr = firstPwdEt.getText().toString();
                String secdStr = secondPwdEt.getText().toString();
                // The emptiness test comes before the equality test, so two blank fields are
                // rejected here instead of passing as a match.
                if (StringUtil.isEmpty(firstStr) || StringUtil.isEmpty(secdStr)) {
                    ToastUtil.showShort(mContext, "请输入密码");
                    return;
                }
                // Exact, case-sensitive comparison: "abc1" and "abc1 " count as different, so a
                // stray trailing space fails the match.
                if (!firstStr.equals(secdStr)) {
                    ToastUtil.showShort(mContext, "两次密码不一致");
                    return;
                }
                if (!StringUtil.isEmpty(smsCode)) {//忘记密码
                    setPwdByForget(firstStr);
                } else {//首次登录
                    setPwdByFirstLogin(firstStr);
                }
                break;
        }
    }

    /**
     * 验证码找回密码
     */
    private void setPwdByForget(final String pwd) {
        // The recovery request carries the SMS code, the mobile number from the "KEY_MOBILE" extra
        // and the new password.
        RequestJavaBean javaBean = new RequestJavaBean<BaseResult>("https://m.appserver.example/service/userApi.ashx?action=user_find_pwd", RequestMethod.POST, BaseResult.class);
        javaBean.addParams("txtCode", smsCode);
        javaBean.addParams("txtMobile", getIntent().getStringExtra("KEY_MOBILE"));
        javaBean.addParams("txtPassword", pwd);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Only status 1 is handled; any other status leaves the user on this screen with
                // no message.
                if (result.getStatus() == 1) {
                    // A missing "keyType" extra defaults to 0 and shows the toast; any non-zero
                    // value, such as 1, skips it.
                    if (getIntent().getIntExtra("keyType", 0) == 0) {
                        ToastUtil.showShort(mContext, "已成功找回密码，请重新登录");
                    }
                    AppApplication.getInstance().clearActivityStack();
                    startActivity(new Intent(mContext, LoginPwdActivity.class));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, true);
    }
    /**
     * 首次登陆设置密码
     */
    private void setPwdByFirstLogin(final String pwd) {
        // The first-login request sends only the password, with no code or mobile number.
        RequestJavaBean javaBean = new RequestJavaBean<BaseResult>("http://m.appserver.example/service/api.ashx?action=set_pwd", RequestMethod.POST, BaseResult.class);
        javaBean.addParams("password", pwd);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // The server message is shown whatever the status, so failures are reported here
                // too.
                ToastUtil.showShort(mContext, result.getMsg());
                if (result.getStatus()==1){
                    startActivity(new Intent(mContext, RegisterSelectQiyeTypeActivity.class));
                    // This screen finishes itself and then clears the temporary pages after the
                    // next screen has been started.
                    finish();
                    AppApplication.getInstance().clearTempPages();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    @Override
    protected void initData() {
        // The user info is requested every time initData runs, independently of whether a password
        // is ever submitted.
        getUserInfo();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 获取用户信息
     */
    protected void getUserInfo() {
        Type type1 = new TypeToken<BaseResult<UserInfo>>() {
        }.getType();
        // The TypeToken keeps the generic argument, so the response parses into
        // BaseResult<UserInfo> instead of a raw BaseResult.
        RequestJavaBean javaBean = new RequestJavaBean<BaseResult<UserInfo>>("http://m.appserver.example/service/userApi.ashx?action=get_user_info", RequestMethod.POST, type1);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if (result.getStatus() == 1) {
                    UserInfo userInfo = result.getDs();
                    AppApplication.getInstance().saveUserInfo(userInfo);
                } else {
                    ToastUtil.showShort(mContext, result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
            }
        }, true, true);
    }

    @Override
    public void onRefresh() {

    }

}
