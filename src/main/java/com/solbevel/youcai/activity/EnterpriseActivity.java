/*
 * Shows a refreshable list of companies from GET_ENTERPRISE, with BaseRefreshListActivity given
 * the layout, the URL, the list result type and the constant 40. The clearDatas and addDatas
 * overrides forward to an EnterpriseAdapter created in initView. Tapping a row opens
 * CommonWebViewActivity titled "人才企业详细", with the company's qiye value as "keyType".
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.EnterpriseAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EnterpriseBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 企业: the talent companies (GET_ENTERPRISE, as the talent company search lists them); a row opens
 * its 人才企业详细 page by the company name, as the platform's company grid does.
 */
public class EnterpriseActivity extends BaseRefreshListActivity<EnterpriseBean> {
    private EnterpriseAdapter mAdapter;

    public EnterpriseActivity() {
        super(R.layout.activity_refresh_listview, UrlConstants.GET_ENTERPRISE, new TypeToken<BaseResult<ArrayList<EnterpriseBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("企业");
        // The adapter is created only after super.initView returns, so the base class must not
        // call clearDatas or addDatas before then.
        super.initView();
        ListView listView = (ListView) findViewById(R.id.listView);
        mAdapter = new EnterpriseAdapter(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from parent.getAdapter() rather than mAdapter, so the position
                // still matches if the ListView wraps its adapter for header views.
                EnterpriseBean bean = (EnterpriseBean) parent.getAdapter().getItem(position);
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "人才企业详细").putExtra("keyType", bean.getQiye()));
            }
        });
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<EnterpriseBean> datas) {
        mAdapter.addData(datas);
    }
}
