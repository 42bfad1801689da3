/*
 * Searches companies by name and pages through the results. Choosing a result opens the
 * confirm-company screen with keyType 1 and the chosen bean. A search whose first page comes back
 * empty opens the same screen with keyType 0 and the searched name as title. Each search resets
 * the page to 1 and writes pageindex and keyword into the shared mParams before calling loadDatas.
 * addDatas then uses mCurrentPage and mKeyword to decide on the empty-result jump.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.EnterpriseAdapterForClg;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 搜索企业：按名称搜索企业，选中的企业交给确认公司信息页（加入）；搜不到时以所搜名称进入确认页的"未查询到公司"（创建企业）
 */
public class SearchCompanyActivity extends BaseRefreshListActivity<CompanyQiyeBean> {
    private EnterpriseAdapterForClg mAdapter;
    /**
     * Last searched keyword. It stays null until the first search, so an empty initial load never
     * opens the confirm screen.
     */
    private String mKeyword;

    public SearchCompanyActivity() {
        super(R.layout.activity_search_list, UrlConstants.GET_CLG_COMPANY_LIST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("搜索企业");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new EnterpriseAdapterForClg(mContext, new LinearLayoutHelper(1));
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CompanyQiyeBean>() {
            @Override
            public void onItemClick(View view, CompanyQiyeBean bean) {
                startActivity(new Intent(mContext, ComfirmCompanyNameActivity.class).putExtra("keyType", 1).putExtra("keyBean", bean));
            }
        });
        ClearSearchEditText searchEt = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEt.setHint("请输入企业名称");
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                mKeyword = keyword;
                // Resetting to page 1 makes a new keyword start from its first page instead of
                // continuing the previous search's paging.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                // The keyword is written into mParams, so later pages of the same search send it
                // again.
                mParams.put("keyword", keyword);
                loadDatas();
            }
        });
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<CompanyQiyeBean> datas) {
        // Data is appended before the check, so an empty page adds nothing to the list.
        mAdapter.addData(datas);
        // Only an empty first page for a non-empty keyword triggers the jump; an empty later page
        // just means the results ran out. Example: searching "abc" with no matches opens the
        // confirm screen titled "abc", while a search whose second page is empty stays here.
        if (mCurrentPage == 1 && datas.isEmpty() && mKeyword != null && mKeyword.length() > 0) {
            startActivity(new Intent(mContext, ComfirmCompanyNameActivity.class).putExtra("keyType", 0).putExtra("title", mKeyword));
        }
    }
}
