/*
 * Searches one of two technology lists, chosen by the intent's "type" extra, and shows them in a
 * RecyclerView whose vlayout DelegateAdapter holds a single grid adapter. Results can be fetched
 * by keyword search, pull-to-refresh or paged load-more. The listeners and the response handler
 * share mParams and mCurrentIndex. mCurrentIndex equal to 1 tells the handler to replace the rows,
 * and a failed page rolls the index back. initData reads searchEditText set in initView, and the
 * listeners write into mParams created in initData, so both must run before any user action.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.wiget.ClearSearchEditText;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.TechnologyDemandGridAdapter;
import com.solbevel.youcai.adapter.TechnologySolutionGridAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 技术服务搜索
 */
public class TechnologServiceSearchActivity extends BaseActivity {

    /**
     * Created in initData, not at construction; listeners set up in initView write to it and rely
     * on initData having run first.
     */
    private HashMap<String, Object> mParams;
    private ClearSearchEditText searchEditText;
    private SmartRefreshLayout smartRefreshLayout;
    private int mCurrentIndex;
    private DelegateAdapter delegateAdapter;
    private TechnologySolutionGridAdapter adapter_fangan;//技术需求--->方案
    private ArrayList<TechnologySolution> datas_tech;
    private TechnologyDemandGridAdapter adapter_xunqiu;//技术需求--->寻求

    private int mCurrentPage = 1;//当前页数
    private int searchType;//搜索类型-->方案|需求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technologservice_search);
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.white);
        // A type of 1 selects the solution list and adapter_fangan; any other value selects the
        // demand list and adapter_xunqiu. Only the chosen adapter is ever created.
        searchType = getIntent().getIntExtra("type", 1);
        String title = (searchType==1)? "技术方案":"技术需求";
        setTitleText(title);
        searchEditText = findViewById(R.id.clearSearch);
        searchEditText.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                // A new keyword restarts at page 1, so the response handler clears the old rows
                // before adding.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                mParams.put("keyword", content);
                requestInvestmentProject();
            }
        });

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                requestInvestmentProject();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the page fails, the response
                // handlers step it back.
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex);
                requestInvestmentProject();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        delegateAdapter = new DelegateAdapter(manager);
        if (searchType==1) {
            adapter_fangan = new TechnologySolutionGridAdapter(mContext, new LinearLayoutHelper(2));
            adapter_fangan.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<TechnologySolution>() {
                @Override
                public void onItemClick(View view, TechnologySolution technologySolution) {
                    // Opening a solution first goes through LoginUtils.checkLogin; the demand
                    // branch below opens its detail screen without that check.
                    if (LoginUtils.checkLogin(mContext)){
                        mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class)
                                .putExtra("title", "方案详细")
                                .putExtra("KEY_ID", technologySolution.getId()));
                    }
                }
            });
            delegateAdapter.addAdapter(adapter_fangan);
        }else {
            adapter_xunqiu = new TechnologyDemandGridAdapter(mContext, new LinearLayoutHelper(2));
            adapter_xunqiu.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<TechnologySolution>() {
                @Override
                public void onClick(View view, BaseViewHolder holder, TechnologySolution data) {
                    startActivity(new Intent(mContext,CommonWebViewActivity.class)
                            .putExtra("title", "技术需求详情")
                            .putExtra("KEY_ID", data.getId()));
                }
            });
            delegateAdapter.addAdapter(adapter_xunqiu);
        }
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        String value = getIntent().getStringExtra("value");
        // A missing extra becomes an empty string, so setText and the "keyword" parameter always
        // get a non-null value.
        if (value == null) value = "";

        searchEditText.setText(value);
        mCurrentIndex = 1;
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentIndex);
        // The page size of 40 must match the 40 used in the response handler to decide whether
        // more pages exist.
        mParams.put("pagesize", 40);
        mParams.put("keyword", value);

        requestInvestmentProject();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    private void requestInvestmentProject() {
        String url = (searchType==1)? UrlConstants.SOLUTION_LIST_URL: UrlConstants.DEMAND_LIST_URL;
        final RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                BaseResult<ArrayList<TechnologySolution>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<TechnologySolution> datas = baseResult.getDs();
                    // A null "ds" counts as an empty page: nothing is added and, because 0 < 40,
                    // load-more is switched off.
                    if (datas == null) datas = new ArrayList<>();
                    if (searchType==1) {
                        // mCurrentIndex 1 means a refresh or a new search. For example, after
                        // pages 1 and 2 (80 rows), a refresh clears the list and then shows the 40
                        // new rows.
                        if (mCurrentIndex==1) adapter_fangan.clear();
                        adapter_fangan.addData(datas);
                    }else {
                        if (mCurrentIndex==1) adapter_xunqiu.clear();
                        adapter_xunqiu.addData(datas);
                    }
                    // A short page marks the end. 40 rows keep load-more on, and 17 rows turn it
                    // off. If the last page has exactly 40 rows, the next load-more returns fewer
                    // and turns it off then.
                    if (datas.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                // Both finish calls run on every response, so whichever of refresh or
                // load-more started the request stops its indicator.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                // Same rollback as above, so a failed page is retried and never skipped.
                if (mCurrentIndex > 1) mCurrentIndex--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    public void finish() {
        // Overriding finish itself makes every close that goes through finish(), including the
        // default back handling, use this exit animation.
        super.finish();
        overridePendingTransition(R.anim.alpha_in,R.anim.out_to_bottom);
    }

}
