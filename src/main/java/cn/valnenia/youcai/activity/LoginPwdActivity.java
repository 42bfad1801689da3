/*
 * Runs the password login screen: it checks the agreement box and the mobile and password fields,
 * then posts the number and an MD5 hash of the password to the user_login2 action. On status 1 it
 * saves the token, signs in to MobclickAgent, registers push and calls getUserInfo. That method
 * saves the profile, makes sure the main screen for the stored app type exists, and finishes. Its
 * title bar and KEY_MOBILE extra let it swap places with LoginActivity, each screen finishing as
 * the other starts.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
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
import cn.valnenia.youcai.util.MD5Utils;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class LoginPwdActivity extends BaseActivity {

    private EditText mobileEt;
    private EditText pwdEt;
    private RadioButton xieyiRadioButton;
    private TextView loginTv;

    @Override
    public void onRefresh() {

    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true,true);
        mobileEt=(EditText) findViewById(R.id.mobileEt);
        pwdEt=(EditText) findViewById(R.id.pwdEt);
        xieyiRadioButton=(RadioButton) findViewById(R.id.xieyiRadioButton);
        loginTv=(TextView) findViewById(R.id.loginTv);
        //获取上个页面传递过来的手机号
        String phoneNum = getIntent().getStringExtra("KEY_MOBILE");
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
                // As in LoginActivity, a main screen is created first when none is registered, so
                // backing out of login still leaves one to show.
                if (AppApplication.getInstance().getMainActivityZd() == null) {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onRightClick() {
                // Passes the typed number to the SMS login screen under the same KEY_MOBILE key
                // that initView reads, then finishes this screen.
                startActivity(new Intent(mContext, LoginActivity.class)
                        .putExtra("KEY_MOBILE", mobileEt.getText().toString()));
                finish();
            }
        });

        loginTv.setOnClickListener(this);
        findViewById(R.id.fogetPwdTv).setOnClickListener(this);
        findViewById(R.id.xieyiTv).setOnClickListener(this);
        findViewById(R.id.yinsiTv).setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.fogetPwdTv:
                //跳转到忘记密码界面
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                // Opening the forgot-password screen also closes this one, so returning from it
                // does not land back on password login.
                finish();
                break;
            case R.id.loginTv:
                // The request is sent only when the agreement box is checked; otherwise a toast
                // asks the user to read and tick both documents.
                if (xieyiRadioButton.isChecked()) {
                    loginTv.setEnabled(false);
                    loginRequest();
                    loginTv.setEnabled(true);
                } else{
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
        String phoneNumber = mobileEt.getText().toString();
        String pwd = pwdEt.getText().toString();
        if(StringUtil.isEmpty(phoneNumber)){
            ToastUtil.showShort(mContext,"请输入手机号");
            return;
        }
        if(StringUtil.isEmpty(pwd)){
            ToastUtil.showShort(mContext,"请输入密码");
            return;
        }
        String url = "https://m.app.example/service/userApi.ashx?action=user_login2";
        RequestJavaBean<BaseResult<UserToken>> javaBean=new RequestJavaBean<BaseResult<UserToken>>(
                url, RequestMethod.POST,new TypeToken<BaseResult<UserToken>>(){}.getType());
        javaBean.addParams("user_login_name",phoneNumber);
        // Only the MD5 hash from MD5Utils is sent; the password text itself is never added to the
        // request.
        javaBean.addParams("user_login_pwd",MD5Utils.md5(pwd));
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<UserToken>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<UserToken>> response) {
                BaseResult<UserToken> result = response.get();
                // Unlike SMS login, only status 1 is accepted here. Any other status, status 5
                // included, just shows the server message.
                if(result.getStatus()==1){//成功
                    //获取token
                    UserToken token=result.getDs();
                    //记录登录uid
                    MobclickAgent.onProfileSignIn(token.getUser_id());
                    //保存token
                    AppApplication.getInstance().saveUserToken(token);//先保存token
                    // Token saving, analytics sign-in and push registration all finish before
                    // getUserInfo is called, and the profile request adds no parameters of its
                    // own.
                    JpushRegisterUtil.register(mContext,token.getJ_tags(),token.getUser_id());//极光推送注册
                    //获取用户信息
                    getUserInfo();
                }else{
                    ToastUtil.showShort(mContext,result.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserToken>> response) {

            }
        },true,true);
    }

    //获取登录后的用户信息
    protected void getUserInfo() {
        // Same flow as LoginActivity.getUserInfo, but without a status argument. Here a main
        // screen that is finishing is also treated as missing.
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
                                //------登录成功，检查是否创建了首页，否：主动创建
                                if(AppApplication.getInstance().getMainActivityZd()==null||
                                        AppApplication.getInstance().getMainActivityZd().isFinishing()){
                                    // The main screen is started when none is registered or when
                                    // the registered one is already finishing, so the user is not
                                    // left on a closing screen.
                                    startActivity(new Intent(mContext, MainActivity.class));
                                }

                            }else {//点采

                                //设置登录记录
                                setLoginHistoryRecord(userInfo);
                                //清空临时储存的页面
                                AppApplication.getInstance().clearTempPages();
                                //重新启动首页
                                if (AppApplication.getInstance().getMainActivityQy() == null ||
                                        AppApplication.getInstance().getMainActivityQy().isFinishing()) {
                                    // The other app type's main screen lives in a separate package
                                    // and is tracked through getMainActivityQy rather than
                                    // getMainActivityZd.
                                    startActivity(new Intent(mContext, com.solbevel.youcai.activity.MainActivity.class));
                                }
                            }

                            // Runs for both app types once the profile is saved, so this screen
                            // closes after the main screen is ensured.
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
        // Same rule as in LoginActivity. A differing stored id sets KEY_IF_SWITCH_ACCOUNT true, an
        // equal one sets it false, and a first login leaves the flag unchanged.
        String id = PreferencesUtils.getString(mContext, "KEY_USER_ID");
        if(!TextUtils.isEmpty(id)){ //上一次登录过用户
            if(!id.equals(userInfo.getUser_id())){//切换到了其他的账号
                Log.i("TAG","--------------已经切换到了其他的账号-------------");
                PreferencesUtils.putBoolean(mContext, "KEY_IF_SWITCH_ACCOUNT",true);
            }else{//没有切换到其他的账号
                Log.i("TAG","--------------没有切换到其他的账号-------------");
                PreferencesUtils.putBoolean(mContext,"KEY_IF_SWITCH_ACCOUNT",false);
            }
            // The stored id is replaced on every path, so the next login compares against this
            // user.
            PreferencesUtils.putString(mContext,"KEY_USER_ID",userInfo.getUser_id());
        }else{
            //暂存用户id
            PreferencesUtils.putString(mContext,"KEY_USER_ID",userInfo.getUser_id());
        }

    }

}
