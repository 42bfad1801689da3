/*
 * Shows the company passed as the serializable "keyBean" extra, with its logo and name. On the
 * join button it posts the company's company_id to JOIN_COMPANY. The server message is always
 * shown. Status 1 closes the screen; any other status keeps it open so the user can try again.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 加入企业：确认公司信息页传来的企业（"keyBean"），申请加入
 */
public class JiaruCompanyActivity extends BaseActivity {
    /**
     * Set in initData and read by the join click, so "keyBean" must be present; a missing extra
     * fails at getMain_pic.
     */
    private CompanyQiyeBean mCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_jiaru);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("加入企业");
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.joinTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mCompany = (CompanyQiyeBean) getIntent().getSerializableExtra("keyBean");
        // StringUtil.addPrestrIf is applied to the logo path before Glide loads it.
        Glide.with(mContext).load(StringUtil.addPrestrIf(mCompany.getMain_pic())).into((ImageView) findViewById(R.id.logoIv));
        ((TextView) findViewById(R.id.companyNameTv)).setText(mCompany.getCompany_name());
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.joinTv) {
            HashMap<String, Object> params = new HashMap<>();
            // Only company_id is put in the map; no user_id or token is added here.
            params.put("company_id", mCompany.getCompany_id());
            RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.JOIN_COMPANY, RequestMethod.POST, BaseResult.class);
            requestJavaBean.addEncryptMap(params);
            HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
                @Override
                public void onSucceed(int what, Response<BaseResult> response) {
                    BaseResult baseResult = response.get();
                    // Adding "" turns a null message into the text "null" rather than passing null
                    // to the toast.
                    showToast(baseResult.getMsg() + "");
                    if (baseResult.getStatus() == 1) {
                        finish();
                    }
                }

                // A failed request leaves the screen open.
                @Override
                public void onFailed(int what, Response<BaseResult> response) {

                }
            }, true, true);
        }
    }
}
