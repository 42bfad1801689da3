/*
 * Collects a phone number and an SMS code for password recovery, requests that code from the
 * server and hands both values to ResetPasswdActivity. Two text watchers keep the next button
 * enabled only while both fields hold text. When a code request returns status 1, an RxJava
 * interval drives a 60-second resend countdown on the code label. Its Disposable is kept in
 * mDisposable, so onError, onComplete and onDestroy can stop it. The activity is added to the
 * application's temporary page list as soon as it is created.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ForgetPasswdActivity extends BaseActivity {

    private TextView codeTv ,nextTv;
    private EditText codeEt ,mobileEt;
    /**
     * Handle of the running resend countdown; null until the first successful code request, and
     * set again by each new subscription.
     */
    private Disposable mDisposable ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        AppApplication.getInstance().addTempPages(this);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("找回密码");
        codeTv= (TextView) findViewById(R.id.codeTv);
        nextTv= (TextView) findViewById(R.id.nextTv);
        codeEt= (EditText) findViewById(R.id.codeEt);
        mobileEt= (EditText) findViewById(R.id.mobileEt);
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void bindEvent() {
        codeTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables next only when this field and the mobile field are both non-empty. The
                // text is not trimmed here, so spaces alone enable the button, while the click
                // handler trims them and then rejects the input.
                if(!StringUtil.isEmpty(editable.toString())&&!StringUtil.isEmpty(mobileEt.getText().toString())){
                    nextTv.setEnabled(true);
                }else {
                    nextTv.setEnabled(false);
                }
            }
        });
        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirror of the code field's watcher, so the button state is correct whichever
                // field was edited last.
                if(!StringUtil.isEmpty(editable.toString())&&!StringUtil.isEmpty(codeEt.getText().toString())){
                    nextTv.setEnabled(true);
                }else {
                    nextTv.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.codeTv:
                String mobile = mobileEt.getText().toString().trim();
                // Only emptiness is checked before requesting; no phone-format check is applied
                // here.
                if(!StringUtil.isEmpty(mobile)) {
                    requestSmsCode(mobile);
                }else {
                    showToast("请输入手机号!");
                }
                break;
            case R.id.nextTv:
                String mobile2 = mobileEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                // Checked again on click because the trimmed values can be empty even when the
                // watchers enabled the button.
                if(StringUtil.isEmpty(mobile2)){
                    showToast("请输入手机号!");
                    return;
                }
                if(StringUtil.isEmpty(code)){
                    showToast("请输入短信验证码!");
                    return;
                }
                // Both trimmed values travel as the "code" and "phone" extras.
                Intent intent = new Intent(this, ResetPasswdActivity.class);
                intent.putExtra("code",code);
                intent.putExtra("phone",mobile2);
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode(String mobile) {
        // The mobile number is put in a map and added through addEncryptMap before HttpServer
        // queues the POST.
        RequestJavaBean<BaseResult> rjb = new RequestJavaBean<BaseResult>(UrlConstants.REQUEST_SMS_CODE,RequestMethod.POST,BaseResult.class);
        HashMap<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile",mobile);
        rjb.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(mContext, 0, rjb, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // The server message is shown whatever the status; only status 1 disables the
                // label and starts the countdown.
                showToast(baseResult.getMsg());
                if (baseResult.getStatus()==1){
                    codeTv.setEnabled(false);
                    // interval emits 0, 1, 2, ... starting one second after subscribing. take(60)
                    // keeps 0 through 59, and map turns each n into 60 - n - 1, so the label reads
                    // 59, 58 ... 0, one value per second.
                    Observable.interval(1, 1, TimeUnit.SECONDS)
                            .take(60)
                            .map(new Function<Long, Long>() {
                                @Override
                                public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                                    return (60 - aLong - 1);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                    // Kept so the countdown can be disposed later; the label shows
                                    // 60 at once, a second before the first tick.
                                    mDisposable = d;
                                    codeTv.setText("60 秒后重发");
                                }

                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                                    // Runs on the main thread because of observeOn, which this
                                    // TextView update requires.
                                    codeTv.setText(aLong + " 秒后重发");


                                }

                                @Override
                                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                    if (mDisposable != null && !mDisposable.isDisposed()) {
                                        mDisposable.dispose();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    // Re-enables the label after the last value (0), so a new code
                                    // can be requested.
                                    if (mDisposable != null && !mDisposable.isDisposed()) {
                                        mDisposable.dispose();
                                    }
                                    codeTv.setEnabled(true);
                                    codeTv.setText("获取验证码");
                                }
                            });
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        },true,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval if the screen closes during the countdown, so no further ticks reach
        // the destroyed view.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
