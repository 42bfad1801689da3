/*
 * Collects a question and contact details and posts them to UrlConstants.ZHIXUN_ZHUANJIA. initView
 * fills the contact fields from the stored UserInfo when one exists, and bindEvent sends
 * submit-button taps to onClickEvent. submit checks the four contact fields in turn and then sends
 * them together with the user id and token. The screen closes only when the server answers with
 * status 1.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.http.RequestListener;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 智能推荐专家: the user's question and contact details go to the server, which picks the expert.
 */
public class ZhinengTuijianProfessorActivity extends BaseActivity {
    /**
     * Contact fields; submit requires each one, checking them in the order name, phone, email,
     * company.
     */
    private EditText mNameEt;
    private EditText mPhoneEt;
    private EditText mEmailEt;
    private EditText mCompanyEt;
    /**
     * Free-text question sent as content; submit never checks it, so it may be empty.
     */
    private EditText mRemarkEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EditTexts that initView looks up by id all come from this layout.
        setContentView(R.layout.activity_zhineng_tuijian_professor);
    }

    @Override
    protected void initView() {
        setTitleText("智能推荐");
        mRemarkEt = (EditText) findViewById(R.id.contentEt);
        mNameEt = (EditText) findViewById(R.id.contract_name_et);
        mPhoneEt = (EditText) findViewById(R.id.contract_phone_et);
        mEmailEt = (EditText) findViewById(R.id.contract_email_et);
        mCompanyEt = (EditText) findViewById(R.id.contract_company_et);
        // Null when no user info is stored; the fields then stay blank for the user to type.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            mNameEt.setText(userInfo.getNick_name());
            mPhoneEt.setText(userInfo.getMobile());
            mEmailEt.setText(userInfo.getEmail());
            mCompanyEt.setText(userInfo.getCompany_name());
        }
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the listener, so taps arrive in onClickEvent.
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                submit();
                break;
        }
    }

    private void submit() {
        String name = mNameEt.getText().toString();
        String phone = mPhoneEt.getText().toString();
        String email = mEmailEt.getText().toString();
        String company = mCompanyEt.getText().toString();
        // TextUtils.isEmpty treats only null or length 0 as empty, so a value of spaces passes.
        // The first empty field shows its toast and stops the submit.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写您的电话");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            showToast("请填写您的邮箱");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            showToast("请填写您的公司");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Needs a stored user token, because getUserToken() is dereferenced without a null check.
        map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        map.put("token", AppApplication.getInstance().getUserToken().getToken());
        map.put("contact", name);
        map.put("mobile", phone);
        map.put("email", email);
        map.put("company_name", company);
        map.put("content", mRemarkEt.getText().toString());
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.ZHIXUN_ZHUANJIA, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(map);
        // The 0 is the request code handed back as what in both callbacks.
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Only status 1 shows the server's message and closes the screen; any other status
                // leaves the form open with its input.
                if (result.getStatus() == 1) {
                    showToast(result.getMsg());
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
