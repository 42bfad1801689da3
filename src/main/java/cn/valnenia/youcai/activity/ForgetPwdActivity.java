/*
 * Collects a phone number and SMS code for setting a new password. Requesting a code posts the
 * number to the SMS endpoint and starts a one-minute resend countdown on the button. The next
 * button passes the number, code and mode on to SetPwdActivity. The countdown ticks through
 * mHandler, and the request callbacks stop it early through the shared cancle flag. In mode 0,
 * leaving reopens LoginPwdActivity; mode 1 only changes the heading.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity {

    private Handler mHandler = new Handler();
    /**
     * Remaining countdown in milliseconds. Each tick subtracts 1000, and it is restored to 60000
     * whenever a countdown ends.
     */
    private int time = 60 * 1000;
    /**
     * Set by the request callbacks when no code was sent. The next tick reads it, resets the
     * button and clears it again.
     */
    private boolean cancle = false;

    private EditText mobileEt;
    private EditText smsCodeEt;
    private TextView smsCodeTv;

    /**
     * 0 unless the intent supplies keyType; it is also forwarded to SetPwdActivity.
     */
    private int type;

    @Override
    protected int setContentResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        TextView tipTitleTv = (TextView) findViewById(R.id.tipTitleTv);
        type = getIntent().getIntExtra("keyType", 0);
        if (type == 1) {
            tipTitleTv.setText("重置密码");
        }

        mobileEt = (EditText) findViewById(R.id.mobileEt);
        smsCodeEt = (EditText) findViewById(R.id.smsCodeEt);
        smsCodeTv = (TextView) findViewById(R.id.smsCodeTv);
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = ((TitleBarView) findViewById(R.id.titleBarView));
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                // In mode 0 the login page is opened before this screen closes; other modes just
                // finish.
                if (type == 0) {
                    startActivity(new Intent(mContext, LoginPwdActivity.class));
                }
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        smsCodeTv.setOnClickListener(this);
        findViewById(R.id.nextTv).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nextTv:
                String mobile = mobileEt.getText().toString();
                String smsCode = smsCodeEt.getText().toString();

                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.showShort(mContext, "请输入手机号");
                    break;
                }
                if (StringUtil.isEmpty(smsCode)) {
                    ToastUtil.showShort(mContext, "请输入验证码");
                    break;
                }

                // Both fields are only checked for being non-empty, and the code is passed along
                // as typed.
                startActivity(new Intent(mContext, SetPwdActivity.class)
                        .putExtra("KEY_MOBILE", mobile)
                        .putExtra("KEY_CODE", smsCode)
                        .putExtra("keyType", type));
                break;
            case R.id.smsCodeTv:
                // The button stays disabled until the countdown ends, so the countdown starts only
                // for a number; an empty number leaves the button enabled.
                if (!StringUtil.isEmpty(mobileEt.getText().toString())) {
                    smsCodeTv.setEnabled(false);
                    cclockTime();
                }
                // Also runs for an empty number, where it shows the prompt toast and sends
                // nothing.
                getSmsCode();
                break;

        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onBackPressed() {
        if (type == 0) {
            startActivity(new Intent(mContext, LoginPwdActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so that none updates the views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 获取验证码
     */
    private void getSmsCode() {
        String mobileString = mobileEt.getText().toString();

        if (StringUtil.isEmpty(mobileString)) {
            ToastUtil.showShort(mContext, "请输入手机号");
            return;
        }

        RequestJavaBean<BaseResult> smsCodeRequest = new RequestJavaBean<>("https://m.sample-host.example/service/userApi.ashx?action=app_common_smscode", RequestMethod.POST, BaseResult.class);
        smsCodeRequest.addParams("mobile", mobileString);
        HttpServer.getInstance().addRequest(mContext, 0, smsCodeRequest, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // A toast is shown for every status; other statuses also end the countdown.
                if (baseResult.getStatus() == 1) {
                    ToastUtil.showShort(mContext, baseResult.getMsg());
                } else {
                    ToastUtil.showShort(mContext, baseResult.getMsg());
                    ForgetPwdActivity.this.cancle = true;
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                // A failed request shows no message; it only ends the countdown at the next tick.
                ForgetPwdActivity.this.cancle = true;
            }
        }, true, false);
    }


    /**
     * 倒计时
     */
    private void cclockTime() {
        // The first tick runs one second later. The label starts at 60 s and each tick subtracts 1
        // s, so after 60 ticks it reads 0 s. The 61st tick takes the else branch and re-enables
        // the button, about 61 seconds after the tap.
        smsCodeTv.setText("重发（" + (time / 1000) + "秒）");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time > 0) {
                    time -= 1000;
                    smsCodeTv.setText("重发（" + time / 1000 + "秒）");
                    // The flag is read after the decrement, so a stop takes effect at the next
                    // tick, up to a second after the callback set it.
                    if (!cancle) {
                        mHandler.postDelayed(this, 1000);
                    } else {
                        cancle = false;
                        mHandler.removeCallbacks(this);
                        smsCodeTv.setText("获取验证码");
                        smsCodeTv.setEnabled(true);
                        time = 60 * 1000;
                    }
                } else {
                    smsCodeTv.setText("获取验证码");
                    smsCodeTv.setEnabled(true);
                    time = 60 * 1000;
                }
            }
        }, 1000);
    }

}
