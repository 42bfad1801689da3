/*
 * Sets a six-digit payment password after two checks: the user types the text from a captcha
 * image, requests an SMS code with it, then enters the SMS code and the password twice. initData
 * loads the captcha image, and tapping the image reloads it. A successful SMS request locks the
 * send button for a 60-second countdown. A valid password is posted; on success the user profile
 * is fetched again and stored before the screen closes.
 */
package com.solbevel.youcai.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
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

/**
 * NOTE:设置支付密码
 */

public class SetPayPassActivity extends BaseActivity {

    private ImageView iv_codeImg;
    private TextView tv_getCode;
    private EditText et_imgCode;
    private EditText et_code;
    private EditText et_pass;
    private EditText et_pass_agan;
    /**
     * Number of one-second ticks so far in the running countdown; it goes back to 0 when the
     * countdown ends.
     */
    private int count = 0;
    /**
     * True while a countdown chain is running, so a second start does not add another chain.
     */
    private boolean counting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_pay_pass);

    }

    @Override
    protected void initView() {
        setTitleText("设置支付密码");
        iv_codeImg = (ImageView) findViewById(R.id.iv_codeImg);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        et_imgCode = (EditText) findViewById(R.id.et_imgCode);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pass = (EditText) findViewById(R.id.et_pass);
        et_pass_agan = (EditText) findViewById(R.id.et_pass_agan);

    }

    @Override
    protected void initData() {
        getVertifyCodeImage();
    }

    @Override
    protected void bindEvent() {
        iv_codeImg.setOnClickListener(this);
        tv_getCode.setOnClickListener(this);
        findViewById(R.id.tv_confirmPass).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_codeImg:
                getVertifyCodeImage();
                break;
            case R.id.tv_getCode:
                getCheckCode();
                break;
            case R.id.tv_confirmPass:
                setPass();
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: SMS code present, both
     * passwords present, the two equal, then six digits. Inputs are trimmed first, so surrounding
     * spaces are ignored.
     */
    private void setPass() {
        String code = et_code.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }
        String pass = et_pass.getText().toString().trim();
        String passAgan = et_pass_agan.getText().toString().trim();
        if (StringUtil.isEmpty(pass) || StringUtil.isEmpty(passAgan)) {
            showToast("请输入密码");
            return;
        }

        if (!pass.equals(passAgan)) {
            showToast("两次密码不一致");
            return;
        }
        // parseInt throws for non-digits, so 12a456 ends in the catch. 123456 parses and passes
        // the length check, and 12345 parses but fails it. A very long digit run such as
        // 9999999999 overflows int and is also caught.
        try {
            // 仅校验是否为数字
            Integer.parseInt(pass);
            if (pass.length() != 6) {
                showToast("请输入6位数字密码");
                return;
            }
        }catch (Exception e){
            showToast("请输入6位数字密码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("check_code", code);
        params.put("pay_pass", pass);
        // The payload carries only check_code and pay_pass, added through addEncryptMap like every
        // HttpServer request here.
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.SET_PAY_PASS, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Any status other than 1 changes nothing on screen, and the form stays as typed;
                // the server message is shown only on success.
                if (result.getStatus() == 1) {
                    showToast(result.getMsg());
                    // The screen does not close here; it closes only after the fresh profile has
                    // been saved in loadUserInfo.
                    loadUserInfo();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * 读取用户信息
     */
    protected void loadUserInfo() {
        // 更新用户信息
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        // Needs a logged-in user, since getUserToken() is used without a null check.
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                if (result.getStatus() == 1) {
                    // The profile is saved before finish, and a caller that started this screen
                    // for a result receives RESULT_CANCELED.
                    AppApplication.getInstance().saveUserInfo(result.getDs());
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);
    }

    private void getCheckCode() {
        // The image code is sent as typed, without trimming.
        String imgCode = et_imgCode.getText().toString();
        if (StringUtil.isBlank(imgCode)) {
            showToast("请输入图形验证码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("imgcode", imgCode);

        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.SET_PAY_PASS_CODE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                if (result.getStatus() == 1) {
                    //开始计时
                    setSmsTvTimeClock();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    /**
     * Runs a once-per-second countdown on the send button. Each tick disables it, greys it and
     * shows 60 minus count. Trace: the tick at 1 s sets count to 1 and shows 59s, and tick 60
     * shows 0s. Tick 61 pushes count past 60, so count and counting are reset, the button is
     * restored and no further tick is posted. A whole run lasts about 61 seconds.
     */
    private void setSmsTvTimeClock() {
        if (counting) {
            return;
        }
        counting = true;
        // The first tick comes after a 1 s delay, and the button keeps its normal look until then.
        tv_getCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_getCode.setClickable(false);
                tv_getCode.setBackgroundColor(Color.GRAY);
                count++;
                tv_getCode.setText("重新发送 (" + (60 - count) + "s)");
                // This branch is the only place where counting goes back to false, so after it
                // ends a new countdown can start.
                if (count > 60) {
                    count = 0;
                    counting = false;
                    tv_getCode.setClickable(true);
                    tv_getCode.setBackgroundColor(Color.parseColor("#06BE6A"));
                    tv_getCode.setText("获取验证码");
                } else {
                    // Reposting the same Runnable keeps the one chain going; counting stops a
                    // second chain from starting.
                    tv_getCode.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * 获取图形验证码
     */
    private void getVertifyCodeImage() {
        // Fetches the captcha bitmap straight through NoHttp's global queue instead of HttpServer,
        // so no params or encryption are added. A failure leaves the previous image in place.
        Request<Bitmap> request = NoHttp.createImageRequest("http://m.materials-app.example/tools/verify_code.ashx");
        NoHttp.getRequestQueueInstance().add(0, request, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                Bitmap bitmap = response.get();
                iv_codeImg.setImageBitmap(bitmap);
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
     * The activity-level callbacks are unused, because each request above brings its own listener.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
