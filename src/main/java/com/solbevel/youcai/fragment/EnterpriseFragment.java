/*
 * Lists subscription-style accounts from DINGYUEHAO beneath a banner header loaded from GET_AD.
 * initData builds the shared request params, then loads the list and the banner. onResume reloads
 * the list whenever the fragment resumes, rewriting the login fields first. An id stored in
 * preferences under qiYetoTopId moves the matching entry to the top before the adapter receives
 * the list. searchEnterprise writes a keyword into the same params, so later reloads keep using
 * it.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.adapter.AutoBannerAdapter;
import com.solbevel.youcai.adapter.MeitiQiyeHaoAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.view.swipeview.AutoViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class EnterpriseFragment extends BaseFragment implements View.OnClickListener {
    private ListView mListView;
    private MeitiQiyeHaoAdapter adapter;
    /**
     * Read once by initData and sent as pageindex.
     */
    private int currentPageIndex = 0;
    /**
     * Shared by loadDatas and searchEnterprise; initData must build it before either runs,
     * including the reload triggered by onResume.
     */
    private HashMap<String, Object> params;
    private ArrayList<DingYueHaoBean> SourceDateList;
    private TextView tv_category;
    private TextView tv_create;
    private int beanQiyePosition = -1;
    private AutoViewPager mBannerViewPager;
    private View mBannerHeader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        adapter = new MeitiQiyeHaoAdapter(mContext);
        // The banner lives in a separately inflated header and is added before setAdapter, which
        // ListView required on older platform versions.
        mBannerHeader = LayoutInflater.from(mContext).inflate(R.layout.banner_common, null);
        mBannerViewPager = (AutoViewPager) mBannerHeader.findViewById(R.id.bannerView);
        mListView = (ListView) view.findViewById(R.id.listView);
        mListView.addHeaderView(mBannerHeader);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up a change in login state and in the stored pinned id
        // since the last load.
        loadDatas();
    }

    private void loadBannerData() {
        // 加载轮播
        HashMap<String, Object> data = new HashMap<>();
        data.put("place", "15");
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> request = new RequestJavaBean(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        request.addEncryptMap(data);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> adList = result.getDs();
                    // Null or empty ad lists never reach fetchBannerData, so in that case the
                    // banner pager is not initialised.
                    if (adList != null && !adList.isEmpty()) {
                        fetchBannerData(adList);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Auto-scrolling starts only when there are at least two ads; a single ad is shown without
     * being started.
     */
    public void fetchBannerData(final ArrayList<HomeBanner> mAdList) {
        mBannerViewPager.setRate(750, 150);
        mBannerViewPager.init(new AutoBannerAdapter(mContext, mAdList, 0), 5000);
        if (mAdList.size() > 1) {
            mBannerViewPager.start();
        }
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        // All values are strings except pageindex, which goes in as the int field.
        params = new HashMap<>();
        params.put("gettype", "0");
        params.put("type", "2");
        params.put("pagesize", "0");
        params.put("pageindex", currentPageIndex);
        params.put("keyword", "");
        loadDatas();
        loadBannerData();
    }

    private void loadDatas() {
        // Both keys are written on every load, so after logout the reused map does not keep
        // sending the previous user's id and token.
        if (AppApplication.getInstance().isLogin()) {
            params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            params.put("token", AppApplication.getInstance().getUserToken().getToken());
        } else {
            params.put("user_id", "");
            params.put("token", "");
        }
        RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>> request = new RequestJavaBean(UrlConstants.DINGYUEHAO, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<DingYueHaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
                BaseResult<ArrayList<DingYueHaoBean>> result = response.get();
                if (result.getStatus() == 1) {
                    // The server's list is kept in this field and reordered in place before being
                    // handed to the adapter.
                    SourceDateList = result.getDs();
                    // 置顶操作
                    if (SourceDateList != null) {
                        // The probe bean carries only the stored id; indexOf finds the match
                        // through DingYueHaoBean.equals.
                        DingYueHaoBean toTopBean = new DingYueHaoBean();
                        String qiYetoTopId = PreferencesUtils.getString(mContext, "qiYetoTopId");
                        if(qiYetoTopId!=null) {
                            toTopBean.setId(qiYetoTopId);
                            // Example: for a list [A, B, C] where C matches the stored id, index
                            // is 2, C is removed and reinserted at 0, giving [C, A, B]. With no
                            // match, the order is untouched.
                            int index = SourceDateList.indexOf(toTopBean);
                            if (index != -1) {// 找到
                                DingYueHaoBean contact = SourceDateList.get(index);
                                SourceDateList.remove(contact);
                                SourceDateList.add(0, contact);// 放在第一个位置
                            }
                        }
                    }
                    // Runs for any status-1 result, so a null ds is passed to the adapter as is.
                    adapter.changeDataSet(SourceDateList);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {

            }
        }, true, false);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_iv:
                // Creating an item requires login; the activity is started with request code 0 and
                // the given item and title extras.
                if (LoginUtils.checkLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), FabuActivity.class);
                    intent.putExtra("item", 16062801);
                    intent.putExtra("title", "企业号");
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    /**
     * Only the keyword changes; pageindex and the other params stay as they were, and later
     * onResume reloads keep sending this keyword.
     */
    public void searchEnterprise(String keyword) {
        params.put("keyword", keyword);
        loadDatas();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
