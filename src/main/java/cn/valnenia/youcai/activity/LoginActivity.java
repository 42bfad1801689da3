/*
 * Runs the SMS-code login screen: the user enters a mobile number, requests a code, then submits
 * number and code to the mobile_login action. A successful login saves the token, signs in to
 * MobclickAgent analytics, registers push with the token's tags, and for status 1 fetches the user
 * profile through getUserInfo, which then opens the matching main screen and finishes. A 60-second
 * countdown on the code button is driven by mHandler and the fields time and cancle. The failure
 * callbacks of both the SMS and login requests set cancle, which ends a running countdown early.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.JpushRegisterUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class LoginActivity extends BaseActivity {
    private EditText mobileEt;
    private EditText smsCodeEt;
    private TextView smsCodeTv;
    private TextView loginTv;
    private RadioButton xieyiRadioButton;

    /**
     * Posts the countdown ticks on the thread that created the activity. onDestroy clears every
     * pending tick so none runs after the screen is gone.
     */
    private Handler mHandler=new Handler();
    /**
     * Remaining countdown in milliseconds. It starts at 60000, drops by 1000 on each tick, and is
     * set back to 60000 whenever the countdown ends or is cancelled.
     */
    private int time=60*1000;
    /**
     * Shared stop flag for the countdown. cclockTime clears it at start, the failure callbacks set
     * it, and the next tick reads it and clears it again.
     */
    private boolean cancle;

    @Override
    protected void initView() {
        setWindowStyle(true, true,true);
        // Registers this screen in AppApplication's temporary page list. The non-YOUCAI branch of
        // getUserInfo clears that list before finishing.
        AppApplication.getInstance().addTempPages(this);
        mobileEt=(EditText) findViewById(R.id.mobileEt);
        smsCodeEt=(EditText) findViewById(R.id.smsCodeEt);
        smsCodeTv=(TextView) findViewById(R.id.smsCodeTv);
        loginTv=(TextView) findViewById(R.id.loginTv);
        xieyiRadioButton=(RadioButton) findViewById(R.id.xieyiRadioButton);
        //获取上个页面传递过来的手机号
        String phoneNum = getIntent().getStringExtra("KEY_MOBILE");
        // The number is pre-filled only when the caller passed a non-empty KEY_MOBILE extra.
        // LoginPwdActivity uses the same key when it switches here.
        if(!StringUtil.isEmpty(phoneNum)){
            //为手机号赋值
            mobileEt.setText(phoneNum);
        }
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView=(TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                // A main screen is started only when AppApplication has none registered, so
                // closing login from the back button still leaves a main screen to return to.
                if (AppApplication.getInstance().getMainActivityZd() == null) {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onRightClick() {
                // Hands the typed number to the password login screen and finishes this one, so
                // the two login screens replace each other rather than stacking.
                startActivity(new Intent(mContext, LoginPwdActivity.class)
                        .putExtra("KEY_MOBILE", mobileEt.getText().toString()));
                finish();
            }
        });

        smsCodeTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        findViewById(R.id.xieyiTv).setOnClickListener(this);
        findViewById(R.id.yinsiTv).setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown Runnable so it cannot update smsCodeTv after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);

        //销毁后将登录页已显示的标记设置为false
        AppApplication.getInstance().setHasShowLoginPage(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.smsCodeTv:
                //获取验证码
                if(!StringUtil.isEmpty(mobileEt.getText().toString())){
                    // The button is disabled and the countdown started only when a number is
                    // present. getSmsCode still runs without one and shows the "enter phone
                    // number" prompt instead.
                    smsCodeTv.setEnabled(false);
                    cclockTime();
                }
                getSmsCode();
                break;
            case R.id.loginTv:
                // Login is sent only when the agreement box is checked; otherwise a toast asks the
                // user to read and tick both documents.
                if(xieyiRadioButton.isChecked()){
                    //登录
                    loginTv.setEnabled(false);
                    loginRequest();
                    loginTv.setEnabled(true);
                }else{
                    ToastUtil.showShort(mContext,"请查看并勾选\"用户协议\"和\"隐私政策\"");
                }
                break;
            case R.id.xieyiTv:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title","用户协议"));
                break;
            case R.id.yinsiTv:
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title","隐私政策"));
                break;
        }
    }

    private void loginRequest() {
        //联网获取登录后的信息
        String phoneNumber = mobileEt.getText().toString();
        String code = smsCodeEt.getText().toString();
        if(StringUtil.isEmpty(phoneNumber)){
            ToastUtil.showShort(mContext,"请输入手机号");
            return;
        }
        if(StringUtil.isEmpty(code)){
            ToastUtil.showShort(mContext,"请输入验证码");
            return;
        }

        String url = "https://m.app.example/service/api.ashx?action=mobile_login";
        // The anonymous TypeToken subclass keeps the generic type BaseResult<UserToken>, so the
        // response is parsed with its UserToken payload rather than as a raw BaseResult.
        RequestJavaBean<BaseResult<UserToken>> javaBean = new RequestJavaBean<>(url, RequestMethod.POST, new TypeToken<BaseResult<UserToken>>(){}.getType());
        javaBean.addParams("mobile",phoneNumber);
        javaBean.addParams("sms_code",code);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<UserToken>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<UserToken>> response) {
                BaseResult<UserToken> result = response.get();
                // Status 1 and status 5 both carry a usable token and go through saving, analytics
                // sign-in and push registration. Any other status only shows the server message.
                if(result.getStatus()==1||result.getStatus()==5){//成功,已经注册 ；未注册的
                    //获取token
                    UserToken token=result.getDs();
                    //保存token
                    AppApplication.getInstance().saveUserToken(token);
                    //记录登录uid
                    MobclickAgent.onProfileSignIn(token.getUser_id());
                    //极光注册
                    JpushRegisterUtil.register(mContext,token.getJ_tags(),token.getUser_id());
                    // Only status 1 continues to the profile request. With status 5 the token is
                    // saved but this screen stays open and no main screen is started.
                    if(result.getStatus()==1) {
                        //获取用户信息
                        getUserInfo(result.getStatus());
                    }
                }else{
                    ToastUtil.showShort(mContext,result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserToken>> response) {
                // A failed login request also stops any running SMS countdown, because cancle is
                // shared with the code request.
                cancle=true;
            }
        },true,true);
    }

    //获取登录后的用户信息
    protected void getUserInfo(final int status) {
        // The user-info request adds no parameters of its own and runs after the token has been
        // saved. The status argument is passed in but not read here.
        RequestJavaBean<BaseResult<UserInfo>> javaBean=new RequestJavaBean<BaseResult<UserInfo>>(
                "http://m.app.example/service/userApi.ashx?action=get_user_info", RequestMethod.POST,
                new TypeToken<BaseResult<UserInfo>>(){}.getType());
        HttpServer.getInstance().addRequest(this, 0, javaBean,
                new RequestListener<BaseResult<UserInfo>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                        BaseResult<UserInfo> result=response.get();
                        if(result.getStatus()==1){//成功
                            UserInfo userInfo=result.getDs();
                            //保存用户infor
                            AppApplication.getInstance().saveUserInfo(userInfo);
                            //若是拥才的登录
                            if(SharedPreferencedUtils.getBoolean(mContext,"KEY_APP_TYPE_YOUCAI",true)){
                                //重新启动首页
                                if(AppApplication.getInstance().getMainActivityZd()==null){//主页已销毁(才点)
                                    // Unlike LoginPwdActivity, only a null main screen counts as
                                    // missing here; one that is finishing is not replaced.
                                    startActivity(new Intent(mContext, MainActivity.class));
                                }
                            }else {//点采
                                //设置登录记录
                                setLoginHistoryRecord(userInfo);
                                //清空临时储存的页面
                                AppApplication.getInstance().clearTempPages();
                                //重新启动首页
                                if (AppApplication.getInstance().getMainActivityQy() == null) {
                                    startActivity(new Intent(mContext, com.solbevel.youcai.activity.MainActivity.class));
                                }
                            }

                            // Reached in both app-type branches on status 1, so the login screen
                            // closes once the main screen is ensured.
                            finish();
                        }else{
                            ToastUtil.showShort(mContext,result.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

                    }
                },true,true);
    }

    //设置登录记录
    private void setLoginHistoryRecord(UserInfo userInfo) {
        // Compares the previously stored KEY_USER_ID with the new user's id. For example, stored
        // "42" and new "57" sets KEY_IF_SWITCH_ACCOUNT true and then stores "57".
        String id = PreferencesUtils.getString(mContext, "KEY_USER_ID");
        // When no id has been stored before, only the id is written and KEY_IF_SWITCH_ACCOUNT
        // keeps whatever value it already had.
        if(!TextUtils.isEmpty(id)){ //上一次登录过用户
            if(!id.equals(userInfo.getUser_id())){//切换到了其他的账号
                Log.i("TAG","--------------已经切换到了其他的账号-------------");
                PreferencesUtils.putBoolean(mContext, "KEY_IF_SWITCH_ACCOUNT",true);
            }else{//没有切换到其他的账号
                Log.i("TAG","--------------没有切换到其他的账号-------------");
                PreferencesUtils.putBoolean(mContext,"KEY_IF_SWITCH_ACCOUNT",false);
            }
            // Every path writes the new id, so after the call KEY_USER_ID always equals the user
            // who just logged in.
            PreferencesUtils.putString(mContext,"KEY_USER_ID",userInfo.getUser_id());
        }else{
            //暂存用户id
            PreferencesUtils.putString(mContext,"KEY_USER_ID",userInfo.getUser_id());
        }

    }

    private void getSmsCode() {//获取验证码
        String phoneNumber = mobileEt.getText().toString();
        // The number is checked again here because the click handler calls this method even when
        // the field is empty.
        if(!StringUtil.isEmpty(phoneNumber)){
            String url = "https://m.app.example/service/userApi.ashx?action=app_common_smscode";
            // The plain BaseResult.class is used here because the response payload is not read;
            // only status and msg are used.
            RequestJavaBean<BaseResult> javaBean=new RequestJavaBean<BaseResult>(url, RequestMethod.POST,BaseResult.class);
            javaBean.addParams("mobile",phoneNumber);
            HttpServer.getInstance().addRequest(mContext, 0, javaBean,
                    new RequestListener<BaseResult>() {
                        @Override
                        public void onSucceed(int what, Response<BaseResult> response) {
                            BaseResult baseResult= response.get();
                            // Only a successful send shows the server message. Any other status is
                            // silent, and the countdown keeps running.
                            if(baseResult.getStatus()==1){//短信发送成功
                                ToastUtil.showShort(mContext,baseResult.getMsg());
                            }
                        }

                        // Network failure sets cancle so the countdown stops at its next tick and
                        // the button becomes usable again.
                        @Override
                        public void onFailed(int what, Response<BaseResult> response) {
                            //网络不成功 提前组件为可用状态
                            cancle=true;
                        }
                    },true,false);
        }else{
            ToastUtil.showShort(mContext, "请输入手机号");
        }
    }

    //验证码按钮点击后计时
    private void cclockTime() {
        // Clears any stop request left over from an earlier failure, so the new countdown is not
        // cut off on its first tick.
        cancle = false;
        smsCodeTv.setText("重发（" + time / 1000 + "秒）");
        // The same Runnable reposts itself each second. The first tick runs one second after the
        // label first shows "60".
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Trace: 60000 shows 60, and each tick subtracts 1000 until 1000 becomes 0 and
                // shows 0. One second later time is 0, so the else branch resets the label, about
                // 61 seconds after the start.
                if (time > 0) {
                    time -= 1000;
                    smsCodeTv.setText("重发（" + time / 1000 + "秒）");
                    if (!cancle) {
                        mHandler.postDelayed(this, 1000);
                    } else {
                        // Cancel path: this tick has already decremented and shown the new number,
                        // then it restores the label, re-enables the button and resets time
                        // without posting again.
                        cancle = false;
                        mHandler.removeCallbacks(this);
                        //提前终止
                        smsCodeTv.setText("获取验证码");
                        smsCodeTv.setEnabled(true);

                        time = 60 * 1000;
                    }
                } else {//结束
                    // Normal end: the button is re-enabled and time is reset so the next request
                    // starts again from 60 seconds.
                    smsCodeTv.setText("获取验证码");
                    smsCodeTv.setEnabled(true);
                    time = 60 * 1000;
                }
            }
        }, 1000);
    }
}
