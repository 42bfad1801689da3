/*
 * Drives phone-number registration for both ordinary sign-up and the binding flow, where the
 * intent's "type" extra equals TYPE_OAUTH_REGISTER. On start it loads an image captcha and
 * registers an SMS receiver that feeds the code field. Sending an SMS code is a chain: the image
 * code must be non-empty, the number is validated, the SMS request is sent, and then a 60-second
 * countdown starts on the button. Submitting posts the registration, logs in with the same phone
 * and password, fetches the user info, stores the token and info in AppApplication, and opens
 * RegisterSelectQiyeTypeActivity. The protocol checkbox, blank-code check and password length gate
 * the submit.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.util.AppTool;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.receiver.SmsReciver;
import com.solbevel.youcai.utils.PermissionUtil;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.utils.UserManagerUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Compared with the intent's "type" extra, which defaults to 0. startBindAccountActivity
     * passes the same value 7 to SubmitInfoActivity as a literal.
     */
    public static final int TYPE_OAUTH_REGISTER=7;//第三方登录绑定手机号去注册
    private TextView mSendSMSBtn;//发送验证码按钮
    private EditText mPhoneEt;
    private EditText mPasswordEt;
    private EditText mCheckCodeEt;
    private CheckBox mProtocalCb;
    private SmsReciver smsReciver;
    private EditText mVertifyCodeEt;
    private ImageView mVertifyCodeIv;
    /**
     * Ticks elapsed in the resend countdown, shared by every run of the runnable in
     * setSmsTvTimeClock. It returns to 0 once the countdown ends.
     */
    private int count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        if(getIntent().getIntExtra("type",0)==TYPE_OAUTH_REGISTER){
            setTitleText("注册/绑定");
        }else{
            setTitleText("注册");
        }

        setBackViewVisibility(false);
        findViewById(R.id.register_has_account_tv).setOnClickListener(this);
        findViewById(R.id.register_submit_btn).setOnClickListener(this);
        mVertifyCodeEt =(EditText)findViewById(R.id.register_vertifycode_et);
        mVertifyCodeIv=(ImageView)findViewById(R.id.register_vertifycode_iv);
        mVertifyCodeIv.setOnClickListener(this);
        mSendSMSBtn =(TextView)findViewById(R.id.register_checkcode_tv);
        mSendSMSBtn.setOnClickListener(this);
        mPhoneEt =(EditText)findViewById(R.id.register_phone_et);
        mPasswordEt =(EditText)findViewById(R.id.register_password_et);
        mCheckCodeEt =(EditText)findViewById(R.id.register_checkcode_et);
        findViewById(R.id.registration_protocol).setOnClickListener(this);
        mProtocalCb=(CheckBox)findViewById(R.id.registration_protocol_cb);
        // Only if both permissions are granted does this put the device's own number into the
        // phone field. Otherwise the user types it.
        PermissionUtil
                .with(this)
                .rationale("需要权限才能自动识别手机号等功能")
                .permission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_SMS)
                .start(new OnPermissionResult() {
                    @Override
                    public void succeed() {
                        mPhoneEt.setText(AppTool.getNativePhoneNumber(mContext));
                    }

                });

        // The "already have an account" link is made visible only in the binding flow. Its click
        // goes to startBindAccountActivity.
        if(getIntent()!=null&&getIntent().getIntExtra("type",0)== TYPE_OAUTH_REGISTER){
            findViewById(R.id.register_has_account_tv).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        // The receiver gets the SMS code field so it can write into it. It is registered here and
        // unregistered in onDestroy, so each activity instance owns exactly one registration.
        smsReciver=new SmsReciver(mCheckCodeEt);
        IntentFilter filter=new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // 1000 is the highest ordered-broadcast priority an app normally uses, so this receiver
        // sees incoming SMS before lower-priority ones.
        filter.setPriority(1000);
        registerReceiver(smsReciver,filter);
        // Loads the first image captcha. Tapping the image reloads it through the same method.
        getVertifyCodeImage();
    }




    private void getVertifyCodeImage() {
        // Each call fetches a new captcha bitmap; a failed load leaves the previous image in place
        // because onFailed does nothing.
        Request<Bitmap> request = NoHttp.createImageRequest("http://m.app.example/tools/verify_code.ashx");
        NoHttp.getRequestQueueInstance().add(0, request, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                Bitmap icon = response.get();
                mVertifyCodeIv.setImageBitmap(icon);
            }

            @Override
            public void onFailed(int what, Response<Bitmap> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second onDestroy pass from unregistering an already
        // removed receiver, which would throw IllegalArgumentException.
        if(smsReciver!=null){
            unregisterReceiver(smsReciver);
            smsReciver=null;
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.register_checkcode_tv:
                getCheckCode();
                break;
            case R.id.register_has_account_tv:
                startBindAccountActivity();
                break;
            case R.id.register_submit_btn:
                register();
                break;
            case R.id.registration_protocol:
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("title", getString(R.string.user_xieyi)));
                break;
            case R.id.register_vertifycode_iv:
                getVertifyCodeImage();
                break;
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure: protocol checkbox, blank SMS
     * code, then password length. For example, "12345" has length 5 and is rejected. The phone
     * number itself is not checked here.
     */
    private void register() {
        String phone =mPhoneEt.getText().toString();
        String checkcode =mCheckCodeEt.getText().toString();
        String password =mPasswordEt.getText().toString();
        if(!mProtocalCb.isChecked()){
            showToast("请阅读并同意服务条款");
            return;
        }
        if (StringUtil.isBlank(checkcode)) {
            showToast("请输入短信验证码");
            return;
        }

        if (password.length() < 6) {
            showToast("请输入6位及以上的密码");
            return;
        }
        Intent parentIntent=getIntent();
        int type=0;
        if(parentIntent!=null){
            type = parentIntent.getIntExtra("type",0);
        }
        Map<String,Object> params=new HashMap<>();
        // The binding flow copies the oauth fields and unionid from the "params" map passed by the
        // caller. It sends the phone as both the user name and the mobile, with an empty email.
        if(type==TYPE_OAUTH_REGISTER){
            HashMap<String,Object> serializableExtra = (HashMap<String,Object>)parentIntent.getSerializableExtra("params");
            params.put("action","user_oauth_register");
            params.put("oauth_name",serializableExtra.get("oauth_name"));
            params.put("oauth_access_token",serializableExtra.get("oauth_access_token"));
            params.put("oauth_openid",serializableExtra.get("oauth_openid"));
            params.put("txtUserName",phone);
            params.put("txtPassword",password);
            params.put("txtCode",checkcode);
            params.put("txtEmail","");
            params.put("txtMobile",phone);
            params.put("unionid",serializableExtra.get("unionid"));
        }else{
            params.put("action","user_register");
            params.put("check_code",checkcode);
            params.put("user_login_name",phone);
            params.put("user_login_pwd",password);
        }

        // The TypeToken carries the generic type BaseResult<UserInfo> into the parser, which a
        // plain class literal cannot do.
        RequestJavaBean<BaseResult<UserInfo>> javaBean=new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>(){}.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this,0,javaBean,new RequestListener<BaseResult<UserInfo>>(){
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                // Only status 1 continues to login with the phone and password just registered.
                // Other statuses end the flow here with no message from this code.
                if(result.getStatus()==1){
                    loadUserToken(phone,password);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        },true,true);


    }

    private void loadUserToken(String name,String password) {
        // The token is accepted only when it is non-null and both user_id and token are non-empty.
        // In every other case the user is told the registration succeeded but login failed.
        UserManagerUtils.login(this, name, password, new UserManagerUtils.LoginListener() {
            @Override
            public void onSuccess(UserToken userToken) {
                if(userToken!=null && !StringUtil.isEmpty(userToken.getUser_id()) && !StringUtil.isEmpty(userToken.getToken()) ){
                    RegisterActivity.this.loadUserInfo(userToken);
                }else{
                    showToast("注册成功，登入失败");
                }

            }

            @Override
            public void onFail() {

            }
        });



    }

    /**
     * 登录接口调用结束后获取用户信息。
     */
    protected void loadUserInfo(final UserToken userToken) {
        // Second step after login: asks for the user's info with the new user_id and token, and
        // keeps both only if this lookup succeeds.
        Map<String,Object> params=new HashMap<>();
        params.put("action","get_user_info");
        params.put("user_id",userToken.getUser_id());
        params.put("token",userToken.getToken());
        RequestJavaBean<BaseResult<UserInfo>> javaBean=new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>(){}.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                // The token and info are saved together, only after status 1. This activity is
                // registered as a temp page and left open rather than finished.
                if (result.getStatus() == 1){
                    AppApplication.getInstance().saveUserToken(userToken);
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    AppApplication.getInstance().addTempPages(RegisterActivity.this);
                    Intent intent = new Intent(RegisterActivity.this, RegisterSelectQiyeTypeActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        },true,true);
    }

    /**
     * 校验手机号，状态为1代表成功，成功后将验证码发送至手机上。
     */
    private void getCheckCode() {
        final String phone =mPhoneEt.getText().toString();
        String vertifyCode=mVertifyCodeEt.getText().toString();
        if (StringUtil.isBlank(vertifyCode)) {
            showToast("请输入图形验证码");
            return;
        }
        // The button stays unclickable while the two chained requests run, so a second tap cannot
        // start a parallel send. Every failure path below turns it back on.
        mSendSMSBtn.setClickable(false);
        Map<String,Object> params=new HashMap<>();
        params.put("mobile",phone);
        RequestJavaBean<BaseResult> javaBean=new RequestJavaBean<>(UrlConstants.VALIDATE_PHONE_NUMBER_URL2, RequestMethod.POST, BaseResult.class);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if(response.get().getStatus()==1){
                    // Status 1 from the phone check moves on to the SMS request with the same
                    // phone and image code. Any other status, or a failed request, just re-enables
                    // the button.
                    sendSMSCheckCode(phone,vertifyCode);
                }else{
                    mSendSMSBtn.setClickable(true);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                mSendSMSBtn.setClickable(true);
            }
        },true,false);


    }

    /**
     * Asks the server to send the SMS code, passing the image captcha with it. On status 1 the
     * server's message is shown and the countdown starts; the button is not re-enabled here,
     * because the countdown does that when it ends.
     */
    protected void sendSMSCheckCode(String phone,String vertifyCode) {
        Map<String,Object> params=new HashMap<>();
        params.put("action","user_register_smscode");
        params.put("user_login_mobile",phone);
        params.put("imgcode",vertifyCode);
        RequestJavaBean<BaseResult<UserInfo>> javaBean=new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>(){}.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if(result.getStatus()==1){
                    showToast(result.getMsg());
                    setSmsTvTimeClock();
                }else{
                    mSendSMSBtn.setClickable(true);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
                mSendSMSBtn.setClickable(true);
            }
        },true,true);
    }

    private void setSmsTvTimeClock() {
        // The runnable re-posts itself every 1000 ms. On the first tick count becomes 1 and the
        // label shows 59s; at count 60 it shows 0s and schedules once more. At count 61 the check
        // passes, so the label, colour and clickability are restored within that same run, about
        // 61 seconds after the start.
        mSendSMSBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSendSMSBtn.setClickable(false);
                mSendSMSBtn.setBackgroundColor(Color.GRAY);
                count++;
                mSendSMSBtn.setText("重新发送"+" ("+(60 - count)+"s)");
                if (count > 60){
                    // Resetting here lets the next countdown begin again from 60.
                    count = 0;;
                    mSendSMSBtn.setClickable(true);
                    mSendSMSBtn.setBackgroundColor(Color.parseColor("#06BE6A"));
                    mSendSMSBtn.setText("获取验证码");
                }else{
                    mSendSMSBtn.postDelayed(this,1000);
                }
            }
        },1000);

    }

    /**
     * Hands the binding data on to SubmitInfoActivity with activity_type 7 and labels for a
     * phone/password form. This screen is then finished, so back does not return to it.
     */
    private void startBindAccountActivity(){
        Intent intent = new Intent(this, SubmitInfoActivity.class);
        intent.putExtra("title","绑定账号");
        intent.putExtra("hint","请输入手机号码");
        intent.putExtra("hint2","请输入密码");
        intent.putExtra("button_text","立即绑定");
        intent.putExtra("activity_type", 7);
        intent.putExtra("params",getIntent().getSerializableExtra("params"));
        startActivity(intent);
        finish();
    }
    /**
     * The requests in this screen use their own listeners, so these base callbacks have nothing to
     * handle.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
