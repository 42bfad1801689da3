/*
 * Runs the first step of password recovery: the user enters a phone number and an SMS code, can
 * request that code, and then moves on to the new-password screen. initView fills the phone field
 * from AppTool, initData registers an SMS broadcast receiver that is given the code field, and
 * onDestroy unregisters it. Tapping the code label checks the number's format, starts a countdown
 * driven by the shared count field, and posts the request. The next button checks only that both
 * fields are non-empty before launching SubmitInfoActivity with the entered values.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.AppTool;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.receiver.SmsReciver;
import com.solbevel.youcai.utils.RegexUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 找回密码 Step 1
 *
 */
public class FindPasswordFirstActivity extends BaseActivity {


    private EditText et_phone,et_code;
    private TextView tv_code;

    /**
     * Ticks elapsed in the resend countdown; set back to 0 when the countdown ends, so the next
     * request counts down from 60 again.
     */
    private int count = 0;

    private SmsReciver smsReciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_first);
    }

    @Override
    protected void initView() {
        setTitleText("找回密码 (1/2)");

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        findViewById(R.id.findpwd_ns_btn).setOnClickListener(this);
        tv_code.setOnClickListener(this);
        et_phone.setText(AppTool.getNativePhoneNumber(this));
    }

    @Override
    protected void initData() {
        //动态注册广播接收者来监听短信验证码广播
        smsReciver = new SmsReciver(et_code);
        // Listens for incoming SMS broadcasts; priority 1000 places this receiver ahead of
        // lower-priority receivers of the ordered SMS broadcast.
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentfilter.setPriority(1000);
        registerReceiver(smsReciver,intentfilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // reference is nulled after the one unregister.
        if (smsReciver!=null){
            unregisterReceiver(smsReciver);
            smsReciver =null;
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.findpwd_ns_btn:
                String phone = et_phone.getText().toString();
                String code = et_code.getText().toString();
                // Only emptiness is checked here; the phone format is checked only when a code is
                // requested.
                if (StringUtil.isEmpty(phone)){
                    showToast("请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(code)){
                    showToast("请输入验证码");
                    return;
                }
                startSetNewPwdActivity();
                break;
            case R.id.tv_code://获取短信验证码
                getCheckCode();
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void bindEvent() {

    }

    /**
     * 获取验证码
     */
    private void getCheckCode() {
        String phone = et_phone.getText().toString();
        if (!RegexUtils.isPhoneNumber(phone)){
            showToast("请输入正确的手机号码");
            return;
        }
        //刷新倒计时
        tv_code.setClickable(false);
        tv_code.setBackgroundColor(Color.GRAY);
        // The first tick comes after 600 ms and each tick then reposts itself every second: count
        // 1 shows 59s and count 60 shows 0s. The tick that raises count to 61 restores the label
        // text, background and clickability.
        tv_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                count++;
                tv_code.setText("重新发送 ("+(60-count)+"s)");
                if (count>60){
                    count=0;
                    tv_code.setClickable(true);
                    tv_code.setBackgroundColor(Color.parseColor("#06BE6A"));
                    tv_code.setText("获取验证码");
                }else {
                    tv_code.postDelayed(this,1000);
                }
            }
        },600);

        //请求获取短信验证码接口
        HashMap<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("user_login_mobile",phone);
        RequestJavaBean<BaseResult> rjb = new RequestJavaBean<BaseResult>(UrlConstants.SMS_FIND_PWD,RequestMethod.POST,BaseResult.class);
        rjb.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(FindPasswordFirstActivity.this, 0, rjb, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus()==1){//成功
                    showToast(baseResult.getMsg());
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        },true,true);
    }

    /**
     * 启动到设置新密码的页面
     */
    private void startSetNewPwdActivity() {
        Intent intent = new Intent(this, SubmitInfoActivity.class);
        intent.putExtra("title","找回密码 (2/2)");
        intent.putExtra("hint","请输入您的新密码");
        intent.putExtra("hint2","请再次输入新密码");
        intent.putExtra("button_text","登入");
        // These values are passed to SubmitInfoActivity as extras; code and phone are trimmed
        // here, unlike in the emptiness check.
        intent.putExtra("activity_type", 6);
        intent.putExtra("code",et_code.getText().toString().trim());
        intent.putExtra("phone",et_phone.getText().toString().trim());
        // Registers this page in the application's temporary page list before leaving it.
        AppApplication.getInstance().addTempPages(this);
        startActivity(intent);
    }
}
