/*
 * Searches industrial parks by keyword through the shared paged-list base class, which loads from
 * INDUSTRIAL_PARK_URL and fills mAdapter through clearDatas and addDatas. Results sit in a single
 * LinearLayoutHelper section of a vlayout DelegateAdapter. A tap on a park runs the
 * "chanyeyuanlist" permission check. If it passes, the park's detail web page opens with its id;
 * if VIP is needed, logged-in users get the member page; needFeipei does nothing.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.IndustrialParkAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.IndustrialPark;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 产业园搜索
 */
public class IndustrialSearchActivity extends BaseRefreshListActivity<IndustrialPark> {
    private IndustrialParkAdapter mAdapter;

    public IndustrialSearchActivity() {
        super(R.layout.activity_search_list, UrlConstants.INDUSTRIAL_PARK_URL, new TypeToken<BaseResult<ArrayList<IndustrialPark>>>() {
        }.getType(), 12);
    }

    @Override
    protected void initView() {
        setTitleText("搜索产业园");
        // super.initView runs after the title is set and before the list views are looked up.
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mAdapter = new IndustrialParkAdapter(mContext, new LinearLayoutHelper());
        // mAdapter is the only section of the DelegateAdapter, so list positions map straight to
        // parks.
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<IndustrialPark>() {
            @Override
            public void onItemClick(View view, final IndustrialPark bean) {
                // 与产业园列表相同的权限检查
                PermissionCheckUtil.checkPermission("chanyeyuanlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // Only logged-in users are sent to the 大数据会员页; otherwise the tap has no
                        // further effect here.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "大数据会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        // The id is turned into a string with "" + id, because the web page reads
                        // "id" as a string extra.
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("id", "" + bean.getId())
                                .putExtra("title", "产业园详情"));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        ClearSearchEditText searchEt = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A new search resets to page 1 in both the field and mParams. For example, after
                // paging to page 3, searching again sends pageindex 1.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                // The keyword stays in mParams, so later loads that use mParams keep searching for
                // the last keyword.
                mParams.put("keyword", keyword);
                loadDatas();
            }
        });
    }

    @Override
    protected void clearDatas() {
        // Called by the base class before a fresh first page is shown.
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<IndustrialPark> datas) {
        // Called by the base class with each page of parsed results, which are added after the
        // current ones.
        mAdapter.addData(datas);
    }
}
