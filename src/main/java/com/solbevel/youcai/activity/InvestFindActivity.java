/*
 * Builds the "find investment" screen from three stacked lists: a two-column banner grid, up to
 * five investors and up to five investment institutions. initData starts three separate POST
 * requests through HttpServer. Each callback checks for status 1 and pushes the returned list into
 * its adapter with changeData. Pull-to-refresh reloads only the banner request, whose callbacks
 * also end the refresh animation. Tapping an investor or institution opens CommonWebViewActivity
 * with a title and the item's id. The header links open investor verification, after a login
 * check, or InvestMainActivity on the matching tab.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.InstitutionListNewAdapter;
import com.solbevel.youcai.adapter.InvestFindBannerAdapter;
import com.solbevel.youcai.adapter.InvestorAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.InvestmentInstitution;
import com.solbevel.youcai.bean.Investor;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InvestFindActivity extends BaseActivity {
    private RecyclerView recyclerViewBanner,recyclerViewInvestor,recyclerViewInvestInstitution;
    private InvestFindBannerAdapter bannerAdapter;
    private InvestorAdapter investorAdapter;
    private InstitutionListNewAdapter institutionListAdapter;
    private SmartRefreshLayout smartRefresh;
    /**
     * Page number sent with the institution request. Nothing in this class changes it, so the
     * first page is always requested.
     */
    private int mCurrentIndex=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_find);

    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("找投资");
        findViewById(R.id.tvRenzhengInvestor).setOnClickListener(this);
        findViewById(R.id.tvInstitutionMore).setOnClickListener(this);
        findViewById(R.id.tvInvestorMore).setOnClickListener(this);
        smartRefresh=(SmartRefreshLayout)findViewById(R.id.smartRefresh);
        recyclerViewBanner=(RecyclerView)findViewById(R.id.recyclerViewBanner);
        recyclerViewInvestor=(RecyclerView)findViewById(R.id.recyclerViewInvestor);
        recyclerViewInvestInstitution=(RecyclerView)findViewById(R.id.recyclerViewInvestInstitution);
        // A refresh repeats only the banner load; the investor and institution lists keep what
        // they already show.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initGuangGao();
            }
        });
        bannerAdapter=new InvestFindBannerAdapter(mContext);
        // Banners are laid out two per row.
        recyclerViewBanner.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerViewBanner.setAdapter(bannerAdapter);
        // Its items are supplied later, by getInvestor through changeData.
        investorAdapter=new InvestorAdapter(mContext,0,null);
        investorAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<Investor>() {
            @Override
            public void onItemClick(View view, Investor investor) {
                // The detail screen is a generic web view activity. The id goes in as a string
                // under KEY_ID, along with the istransbar and title extras.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("istransbar", true)
                        .putExtra("title", "投资人详情")
                        .putExtra("KEY_ID", investor.getId()+""));
            }
        });
        // This layout manager is replaced by setRecyclerView further down.
        recyclerViewInvestor.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewInvestor.setAdapter(investorAdapter);
        institutionListAdapter=new InstitutionListNewAdapter(mContext);
        recyclerViewInvestInstitution.setLayoutManager(new LinearLayoutManager(mContext));
        institutionListAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<InvestmentInstitution>() {
            @Override
            public void onItemClick(View view, InvestmentInstitution item) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("istransbar", true)
                        .putExtra("title", "投资机构详情")
                        .putExtra("KEY_ID", item.getId()+""));
            }
        });
        recyclerViewInvestInstitution.setAdapter(institutionListAdapter);
        // Called after the adapters are attached, replacing the earlier layout managers with ones
        // that refuse vertical scrolling.
        setRecyclerView(recyclerViewInvestInstitution);
        setRecyclerView(recyclerViewInvestor);

    }

    /**
     * Turns a list into a static block: its layout manager reports that it cannot scroll
     * vertically and nested scrolling is off, so drag gestures are left to the surrounding layout.
     * Fixed size tells RecyclerView that adapter changes don't change its own size, and the list
     * is kept from taking focus.
     */
    private void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // The three requests are independent, so their responses may arrive and fill the lists in
        // any order.
        initGuangGao();
        loadInstitutionData();
        getInvestor();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.tvRenzhengInvestor:
                if (LoginUtils.checkLogin(mContext)){
                    startActivity(new Intent(mContext,InvestorVertificateActivity.class));
                }
                break;
            case R.id.tvInstitutionMore:
                // The category extra picks the starting tab in InvestMainActivity:
                // "invest_institution" opens the second tab and "investor" the first.
                mContext.startActivity(new Intent(mContext,InvestMainActivity.class)
                        .putExtra("category","invest_institution"));
                break;
            case R.id.tvInvestorMore:
                mContext.startActivity(new Intent(mContext,InvestMainActivity.class)
                        .putExtra("category","investor"));
                break;
        }

    }

    private void initGuangGao() {
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> javaBean = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {}.getType());
        Map<String, Object> params = new HashMap<String, Object>();
        // Only a non-empty list replaces the banners, so an empty or failed response keeps the
        // ones already shown.
        params.put("place","99");
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, javaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int requestCode, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                // finishRefresh runs in both the success and the failure callback, so the
                // pull-to-refresh indicator stops even when no new banners arrive.
                smartRefresh.finishRefresh();
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> list = baseResult.getDs();
                    if (list != null && list.size() > 0) {
                        bannerAdapter.changeData(list);
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                smartRefresh.finishRefresh();
            }
        }, true, false);
    }
    /**
     * 投资机构列表数据
     */
    private void loadInstitutionData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The paging values are sent as strings here but as integers in getInvestor; each goes to
        // addEncryptMap as given.
        params.put("pagesize", 5+"");
        params.put("pageindex", mCurrentIndex+"");
        RequestJavaBean<BaseResult<ArrayList<InvestmentInstitution>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<InvestmentInstitution>>>(UrlConstants.INSTITUTION_LIST_URL
                , RequestMethod.POST, new TypeToken<BaseResult<ArrayList<InvestmentInstitution>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<InvestmentInstitution>>>() {
            @Override
            public void onSucceed(int requestCode, Response<BaseResult<ArrayList<InvestmentInstitution>>> response) {
                BaseResult<ArrayList<InvestmentInstitution>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<InvestmentInstitution> list = baseResult.getDs();
                    // As with the banners, the institution list is replaced only by a non-empty
                    // result.
                    if (list != null && list.size() > 0) {
                        institutionListAdapter.changeData(list);
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, Response<BaseResult<ArrayList<InvestmentInstitution>>> response) {

            }
        }, true, false);
    }
    private void getInvestor(){
        RequestJavaBean<BaseResult<ArrayList<Investor>>> javaBean = new RequestJavaBean<BaseResult<ArrayList<Investor>>>(UrlConstants.INVESTOR_LIST_URL, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<Investor>>>() {}.getType());
        Map<String, Object> mapParams = new HashMap<String, Object>();
        // This always requests the first five investors. Unlike the other two loads, the result
        // goes to changeData even when it is null or empty.
        mapParams.put("pageindex",1);
        mapParams.put("pagesize",5);
        javaBean.addEncryptMap(mapParams);
        HttpServer.getInstance().addRequest(InvestFindActivity.this, 0, javaBean, new RequestListener<BaseResult<ArrayList<Investor>>>() {
            @Override
            public void onSucceed(int requestCode, Response<BaseResult<ArrayList<Investor>>> response) {
                BaseResult<ArrayList<Investor>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<Investor> list=result.getDs();
                    investorAdapter.changeData(list);
                }
            }

            @Override
            public void onFailed(int requestCode, Response<BaseResult<ArrayList<Investor>>> response) {

            }
        },true,false);
    }
}
