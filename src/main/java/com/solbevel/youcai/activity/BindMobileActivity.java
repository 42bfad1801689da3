/*
 * Screen that requires the user to attach a mobile number before using the app. It loads a captcha
 * image, requests an SMS code for the number and captcha, and posts the number, SMS code and a new
 * password to bind them. Field values are read only when a button is clicked. A Handler-driven
 * countdown locks the code button for about a minute after each request, and the back key needs a
 * second press within four seconds to exit. A successful bind opens RegisterSelectQiyeTypeActivity
 * and finishes this screen.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class BindMobileActivity extends BaseActivity {

    private EditText et_mobile;
    private EditText et_code;
    private TextView tv_getCode;
    private EditText et_imgCode;
    private ImageView iv_imgCode;
    private EditText et_password;
    /**
     * Message codes for mHandler; value_zero is also reused as the request id (what) for every
     * network call on this screen.
     */
    private final int value_time = 1;
    private final int value_zero = 0;
    /**
     * True while a countdown is running; the tick runnable stops as soon as this turns false.
     */
    private boolean isRequestCode = false;
    /**
     * Time of the last back press that only showed the warning toasts; starting at zero makes the
     * first press always warn.
     */
    private long mExitTime = 0;
    // Drives the resend countdown: value_time starts ticking, value_zero re-enables the button
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case value_zero:
                    setEnableGetCode(true);
                    break;
                case value_time:
                    // Clears any tick runnable left from an earlier countdown, so two chains never
                    // decrement currentTime at once.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the current value and then decrements it. Starting at 60, the
                            // label goes 60s, 59s ... 1s over sixty ticks; the next tick finds
                            // currentTime at 0 and hands back to value_zero, about 61 seconds
                            // after the request.
                            if(currentTime > 0&&isRequestCode){
                                tv_getCode.setText("获取验证码("+(currentTime--)+"s)");
                                mHandler.postDelayed(this,1000);
                            }else{
                                mHandler.sendEmptyMessage(value_zero);
                            }
                        }
                    },1000);
                    break;
            }
            return false;
        }
    });
    /**
     * Seconds left in the countdown; every setEnableGetCode call resets it to 60.
     */
    private int currentTime = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
    }

    @Override
    protected void initView() {
        setTitleText("手机号绑定");
        setBackViewVisibility(false);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_code = (EditText) findViewById(R.id.et_code);
        et_imgCode = (EditText) findViewById(R.id.et_imgCode);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        iv_imgCode = (ImageView) findViewById(R.id.iv_imgCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // A press more than four seconds after the last warning only warns and consumes the
            // event. A second press within that window exits the app and still passes the event to
            // the base class.
            if(System.currentTimeMillis()-mExitTime>4000){
                showToast("必须綁定手機號才能使用APP");
                showToast("再按一次返回退出程序");
                mExitTime = System.currentTimeMillis();
                return true;
            }else{
                AppApplication.getInstance().exitAPP();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_bind).setOnClickListener(this);
        tv_getCode.setOnClickListener(this);
        iv_imgCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getImgCode();
    }

    @Override
    protected void onClickEvent(View v) {
        // Dispatches by view id for the three views bound in bindEvent; tapping the captcha image
        // fetches a fresh image.
        switch (v.getId()){
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.tv_bind:
                bindMobile();
                break;
            case R.id.iv_imgCode:
                getImgCode();
                break;
        }
    }

    private void getImgCode() {
        // Only success is handled, so on failure the image view keeps whatever it showed before.
        Request<Bitmap> request = NoHttp.createImageRequest("http://m.shop.example/tools/verify_code.ashx");
        NoHttp.getRequestQueueInstance().add(value_zero,request,new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                Bitmap bitmap = response.get();
                iv_imgCode.setImageBitmap(bitmap);
            }

            @Override
            public void onFailed(int what, Response<Bitmap> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Disabling sets isRequestCode so the tick runnable keeps going. Enabling clears isRequestCode
     * and restores the button label.
     */
    private void setEnableGetCode(boolean enable){
        currentTime = 60;
        if(enable){
            tv_getCode.setEnabled(true);
            tv_getCode.setText("获取验证码");
            isRequestCode = false;
        }else{
            tv_getCode.setEnabled(false);
            isRequestCode = true;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    /**
     * Requires a non-empty mobile number and captcha text before anything is sent.
     */
    private void getCode() {
        String mobile = et_mobile.getText().toString();
        if(StringUtil.isEmpty(mobile)){
            showToast("请输入手机号！");
            return;
        }
        String code = et_imgCode.getText().toString();
        if(StringUtil.isEmpty(code)){
            showToast("请输入图形验证码！");
            return;
        }
        // The button is locked and the countdown started before the request goes out, so repeated
        // taps cannot queue more requests while waiting.
        setEnableGetCode(false);
        mHandler.sendEmptyMessage(value_time);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("imgcode",code);

        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_SMS_CODE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, value_zero, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();

                if (result.getStatus() == 1)
                {
                    showToast("短信发送成功，请注意查收！");
                }
                else
                {
                    // A status other than 1 re-enables the button at once; the pending tick then
                    // finds isRequestCode false and stops counting.
                    mHandler.sendEmptyMessage(value_zero);

                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                // A network failure unlocks the button the same way.
                mHandler.sendEmptyMessage(value_zero);

            }
        },true,false);
    }

    /**
     * All three fields must be non-empty; the SMS code is sent under the key check_code.
     */
    private void bindMobile() {
        String mobile = et_mobile.getText().toString();
        String code = et_code.getText().toString();
        String password = et_password.getText().toString();
        if(StringUtil.isEmpty(mobile)){
            showToast("手机号不能为空！");
            return;
        }
        if(StringUtil.isEmpty(code)){
            showToast("验证码不能为空！");
            return;
        }
        if(StringUtil.isEmpty(password)){
            showToast("请设置手机号登入密码！");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",et_mobile.getText().toString());
        params.put("check_code",code);
        params.put("password",password);
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.BIND_YOUKE_MOBILE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, value_zero, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // The server message is shown whatever the status; only status 1 moves on to
                // RegisterSelectQiyeTypeActivity and closes this screen.
                showToast(result.getMsg());
                if(result.getStatus() == 1){
                    startActivity(new Intent(BindMobileActivity.this,RegisterSelectQiyeTypeActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        },true,true);
    }
}
