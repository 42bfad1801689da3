/*
 * Shows a company-confirmation screen in one of three modes, chosen by the "keyType" intent extra.
 * Mode 0 shows a "no company found" panel with the passed title. Mode 1 fills a company card from
 * a serialized CompanyQiyeBean extra. Mode 2 requests the company list for the "KEY_ID" extra and
 * fills the same card from the first entry. The bean that is shown is kept in mCompanySelfBean;
 * the detail and join clicks read it and do nothing while it is null, while the create click does
 * not depend on it.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加入公司
 */
public class ComfirmCompanyNameActivity extends BaseActivity {
    /**
     * Company on the card: set in mode 1 from the intent, or in mode 2 from the first server
     * result. It stays null in mode 0, when the extra is missing, or when the list comes back
     * empty.
     */
    private CompanyQiyeBean mCompanySelfBean;
    /**
     * Display mode read from "keyType" in initData; 0, 1 and 2 are handled, and any other value
     * leaves every panel in its layout default.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_comfirm);
    }

    @Override
    protected void initView() {
        setTitleText("确认公司信息");
        setStatusAndNavBarColor(R.color.white);
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the listener for all three views; onClickEvent below switches on
        // these same ids.
        findViewById(R.id.companyCreateTv).setOnClickListener(this);
        findViewById(R.id.companyDetailRl).setOnClickListener(this);
        findViewById(R.id.joinTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, so an intent without "keyType" opens the no-company panel.
        mType = getIntent().getIntExtra("keyType", 0);
        if (mType == 0) {//显示未查询到公司
            findViewById(R.id.noCompanyLl).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.titleCurrentTv)).setText(getIntent().getStringExtra("title"));
        } else if (mType == 1) {//显示公司信息
            findViewById(R.id.companyLl).setVisibility(View.VISIBLE);
            // If the extra is absent the bean is null, and the card stays visible but unfilled.
            mCompanySelfBean = (CompanyQiyeBean) getIntent().getSerializableExtra("keyBean");
            if (null != mCompanySelfBean) {
                // Logo, name, industry and two badge images are bound here and again in the mode-2
                // success callback, so any change to the card must be made in both places.
                Glide.with(mContext).load(StringUtil.addPrestrIf(mCompanySelfBean.getMain_pic())).into((ImageView) findViewById(R.id.logoIv));
                ((TextView)findViewById(R.id.companyNameTv)).setText(mCompanySelfBean.getCompany_name());
                ((TextView)findViewById(R.id.hangyeTv)).setText(mCompanySelfBean.getCompany_type());
                Glide.with(mContext).load(StringUtil.addPrestrIf(mCompanySelfBean.getRuzhu_type_image())).into((ImageView) findViewById(R.id.qiyeLeixingIv));
                Glide.with(mContext).load(StringUtil.addPrestrIf(mCompanySelfBean.getRenzheng_img())).into((ImageView) findViewById(R.id.renzhengIv));
            }
        } else if (mType == 2) {
            HashMap<String, Object> params = new HashMap<>();
            // A missing "KEY_ID" sends company_id 0.
            params.put("company_id", getIntent().getIntExtra("KEY_ID", 0));
            getSelfCompanyList(params);
        }
    }

    private void getSelfCompanyList(HashMap<String, Object> params) {
        // The TypeToken makes the response parse into a BaseResult wrapping a list of companies,
        // which is the type onSucceed reads.
        RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>> requestJavaBean = new RequestJavaBean(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>(){}.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> baseResult = response.get();
                // Any status other than 1 is ignored without a message, and the card stays hidden.
                if (baseResult.getStatus() == 1) {
                    ArrayList<CompanyQiyeBean> list = baseResult.getDs();
                    // Only the first company is used. A null or empty list shows the "company does
                    // not exist" toast instead of the card.
                    if (null != list && list.size() > 0) {
                        findViewById(R.id.companyLl).setVisibility(View.VISIBLE);
                        mCompanySelfBean = list.get(0);
                        if (null != mCompanySelfBean) {
                            Glide.with(mContext).load(StringUtil.addPrestrIf(mCompanySelfBean.getMain_pic())).into((ImageView) findViewById(R.id.logoIv));
                            ((TextView)findViewById(R.id.companyNameTv)).setText(mCompanySelfBean.getCompany_name());
                            ((TextView)findViewById(R.id.hangyeTv)).setText(mCompanySelfBean.getCompany_type());
                            Glide.with(mContext).load(StringUtil.addPrestrIf(mCompanySelfBean.getRuzhu_type_image())).into((ImageView) findViewById(R.id.qiyeLeixingIv));
                            Glide.with(mContext).load(StringUtil.addPrestrIf(mCompanySelfBean.getRenzheng_img())).into((ImageView) findViewById(R.id.renzhengIv));
                        }
                    } else {
                        showToast("公司不存在!");
                    }
                }
            }

            // A failed request leaves the screen as it is and shows nothing.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {

            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.companyCreateTv:
                // Opens creation in keyType 1 and forwards the title this screen itself received.
                startActivity(new Intent(mContext, CreateCompanyActivity.class).putExtra("keyType", 1).putExtra("title", getIntent().getStringExtra("title")));
                break;
            case R.id.companyDetailRl:
                if (null != mCompanySelfBean) {
                    // The numeric id is turned into a string by concatenation, so 42 is sent as
                    // "42".
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "材料馆企业详情").putExtra("KEY_ID", mCompanySelfBean.getCompany_id()+""));
                }
                break;
            case R.id.joinTv:
                if (null != mCompanySelfBean) {
                    // The bean goes out under "keyBean", the same key that mode 1 reads here.
                    startActivity(new Intent(mContext, JiaruCompanyActivity.class).putExtra("keyBean", mCompanySelfBean));
                }
                break;
        }
    }
}
