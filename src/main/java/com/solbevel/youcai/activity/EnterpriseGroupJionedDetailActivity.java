/*
 * Shows an enterprise directory and the companies in it. initData loads the directory from
 * CONTACT_COMPANY_DETAIL by the "KEY_ID" extra, fills the title and remark, and then showMembers
 * places a CompanyMemberFragment in containerFl with the same id and the directory's company tags
 * as "keyContent". When "keyType" is 0 a "加入" button appears, and tapping it posts the id to
 * JOIN_ENTERPRISE_CONTACT through the inherited submit. The company list appears only after the
 * detail returns status 1.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupDetailBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.fragment.CompanyMemberFragment;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 企业通讯录：企业名录 "KEY_ID" 的详情和其中的企业（CompanyMemberFragment，按名录的标签筛选）
 */
public class EnterpriseGroupJionedDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_group_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("企业通讯录");
        // keyType 为 join_status：未加入的名录可在此加入
        if (getIntent().getIntExtra("keyType", 1) == 0) {
            // With "keyType" missing, the default of 1 keeps the button hidden.
            setRightButtonText("加入");
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean<BaseResult<ContactGroupDetailBean>> request = new RequestJavaBean<>(UrlConstants.CONTACT_COMPANY_DETAIL, RequestMethod.POST, new TypeToken<BaseResult<ContactGroupDetailBean>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<ContactGroupDetailBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {
                // The object is read before the status is checked; a null object is covered by the
                // bean != null test below.
                ContactGroupDetailBean bean = response.get().getObj();
                if (response.get().getStatus() == 1 && bean != null) {
                    ((TextView) findViewById(R.id.titleTv)).setText(bean.getTitle());
                    ((TextView) findViewById(R.id.tv_remark)).setText(bean.getRemark());
                    showMembers(bean);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ContactGroupDetailBean>> response) {

            }
        }, true, true);
    }

    /** Lists the directory's companies, filtered by its tags. */
    protected void showMembers(ContactGroupDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", getIntent().getStringExtra("KEY_ID"));
        // The directory's tags reach the fragment as "keyContent" and may be null if the detail
        // has none.
        bundle.putString("keyContent", bean.getCompany_tags());
        CompanyMemberFragment fragment = new CompanyMemberFragment();
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction run when the reply arrives after the
        // activity has saved its state, where commit() would throw IllegalStateException; replace
        // swaps out any fragment from an earlier load.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, fragment).commitAllowingStateLoss();
    }

    private void join() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        // Only the directory id is sent; the inherited submit handles the reply, and this screen
        // changes nothing afterwards.
        submit(UrlConstants.JOIN_ENTERPRISE_CONTACT, params);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nav_right_text:
                join();
                break;
        }
    }
}
