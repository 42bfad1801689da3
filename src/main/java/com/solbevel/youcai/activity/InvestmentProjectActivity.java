/*
 * A contact form that sends a meeting request for a project, or a consultation about a scheme or a
 * demand. The "from" intent extra picks the mode. The mode sets the title, the remark label and
 * hint, the tips type fetched from GET_TIPS, and on submit the extra fields and the endpoint.
 * initView fills the contact fields from the logged-in user when one exists. Submitting requires
 * login and the four contact fields. On status 1 the activity shows the server message, returns
 * RESULT_OK and closes.
 */
package com.solbevel.youcai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TipsBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 约见项目/咨询留言提交
 */
public class InvestmentProjectActivity extends BaseActivity {
    private EditText mNameEt;
    private EditText mPhoneEt;
    private EditText mEmailEt;
    private EditText mCompanyEt;
    private EditText mRemarkEt;
    /**
     * Compared against three labels. Any other value, null included, keeps the default title,
     * fetches no tips, and submits to SIGNUP_API_URL_XIAOMU without an article id.
     */
    private String from;
    private TextView tipsTv;
    private TextView telTv;
    private TextView mailTv;
    private TextView weixinTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_project);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        from = getIntent().getStringExtra("from");
        tipsTv = (TextView) findViewById(R.id.tipsTv);
        telTv = (TextView) findViewById(R.id.telTv);
        mailTv = (TextView) findViewById(R.id.mailTv);
        weixinTv = (TextView) findViewById(R.id.weixinTv);
        mRemarkEt = (EditText) findViewById(R.id.investment_remark_et);
        mNameEt = (EditText) findViewById(R.id.contract_name_et);
        mPhoneEt = (EditText) findViewById(R.id.contract_phone_et);
        mEmailEt = (EditText) findViewById(R.id.contract_email_et);
        mCompanyEt = (EditText) findViewById(R.id.contract_company_et);
        findViewById(R.id.submit_investment_btn).setOnClickListener(this);
        // With no user info the four fields start empty.
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            mNameEt.setText(userInfo.getNick_name());
            mPhoneEt.setText(userInfo.getMobile());
            mEmailEt.setText(userInfo.getEmail());
            mCompanyEt.setText(userInfo.getCompany_name());
        }
        // Calling equals on the literal means a null `from` simply matches no branch.
        if ("项目详情".equals(from)) {
            setTitleText("约见项目");
            ((TextView) findViewById(R.id.tv_remark_tip)).setText("约见理由");
            ((EditText) findViewById(R.id.investment_remark_et)).setHint("请填写约见留言信息，需描述清楚项目信息...");
            // Type 5 is the tips type for project meetings; scheme and demand use 12 and 14 below.
            getWengxintishi(5);
        } else if ("方案详情".equals(from)) {
            setTitleText("我要咨询");
            ((TextView) findViewById(R.id.tv_remark_tip)).setText("咨询内容");
            ((EditText) findViewById(R.id.investment_remark_et)).setHint("请填写咨询留言信息，需描述清楚咨询内容信息...");
            getWengxintishi(12);
        } else if ("需求详情".equals(from)) {
            setTitleText("我要咨询");
            ((TextView) findViewById(R.id.tv_remark_tip)).setText("咨询内容");
            ((EditText) findViewById(R.id.investment_remark_et)).setHint("请填写咨询留言信息，需描述清楚咨询内容信息...");
            getWengxintishi(14);
        }
    }

    /**
     * Posts the tips type and, on status 1, fills the info text, phone and email. The WeChat row
     * is shown only when the server gives a value.
     */
    private void getWengxintishi(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        RequestJavaBean<BaseResult<TipsBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_TIPS, RequestMethod.POST, new TypeToken<BaseResult<TipsBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<TipsBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<TipsBean>> response) {
                BaseResult<TipsBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    TipsBean data = baseResult.getDs();
                    tipsTv.setText(data.getInfo());
                    telTv.setText(data.getTel());
                    mailTv.setText(data.getEmail());
                    // An empty WeChat value hides the whole weixinLl row instead of showing an
                    // empty label.
                    if (StringUtil.isEmpty(data.getWeixin())) {
                        findViewById(R.id.weixinLl).setVisibility(View.GONE);
                    } else {
                        weixinTv.setText(data.getWeixin());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<TipsBean>> response) {

            }
        }, true, false);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.submit_investment_btn:
                // The form is validated and sent only when checkLogin returns true.
                if (LoginUtils.checkLogin(this)) {
                    submitInvestmentInfo();
                }
                break;
        }
    }

    private void submitInvestmentInfo() {
        String mName = mNameEt.getText().toString();
        String mPhone = mPhoneEt.getText().toString();
        String mEmail = mEmailEt.getText().toString();
        String mCompany = mCompanyEt.getText().toString();
        String remark = mRemarkEt.getText().toString();
        // Fields are checked in order: name, phone, email, company. The first empty one shows its
        // toast and stops the submit. The remark is never checked, and whitespace-only text
        // passes, since TextUtils.isEmpty only rejects null or "".
        if (TextUtils.isEmpty(mName)) {
            showToast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(mPhone)) {
            showToast("请填写您的电话");
            return;
        }
        if (TextUtils.isEmpty(mEmail)) {
            showToast("请填写您的邮箱");
            return;
        }
        if (TextUtils.isEmpty(mCompany)) {
            showToast("请填写您的公司");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("contact", mName);
        params.put("mobile", mPhone);
        params.put("email", mEmail);
        params.put("company_name", mCompany);
        params.put("content", remark);
        // zhiwei is sent as an empty string in every mode.
        params.put("zhiwei", "");
        // The default endpoint, kept when `from` matches none of the branches.
        String Url = UrlConstants.SIGNUP_API_URL_XIAOMU;
        if ("项目详情".equals(from)) {
            // Project mode reads the KEY_ID and meetingId extras, while the scheme and demand
            // modes read id and title. A missing extra puts a null value in the map.
            params.put("article_id", getIntent().getStringExtra("KEY_ID"));
            params.put("activity_id", getIntent().getStringExtra("meetingId"));
            Url = UrlConstants.SIGNUP_API_URL_XIAOMU;
        } else if ("方案详情".equals(from)) {
            params.put("article_id", getIntent().getStringExtra("id"));
            params.put("title", getIntent().getStringExtra("title"));
            Url = UrlConstants.SIGNUP_API_URL_FANGAN;
        } else if ("需求详情".equals(from)) {
            params.put("article_id", getIntent().getStringExtra("id"));
            params.put("title", getIntent().getStringExtra("title"));
            Url = UrlConstants.SIGNUP_API_URL_FANGAN;
        }
        // Parsed as a plain BaseResult, since only the status and message are read.
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(Url, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult result = response.get();
                // Only status 1 closes the form. Another status shows nothing and keeps what was
                // entered.
                if (result.getStatus() == 1) {
                    showToast(result.getMsg());
                    // RESULT_OK tells a caller that started this with startActivityForResult that
                    // the submit succeeded.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }
}
