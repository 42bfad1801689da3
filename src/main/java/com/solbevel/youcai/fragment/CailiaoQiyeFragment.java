/*
 * Shows one paged list of companies, chosen by the list_type argument, with an optional banner
 * image above it. create() stores list_type in the fragment arguments, and initData copies it into
 * the shared request map mParams, asks for the banner that matches types 7, 8 or 9, and loads page
 * 1. Each load-more pull raises mCurrentPage and writes it into mParams before calling
 * loadRecommendQiye again. The callbacks of that call either append the results or roll the page
 * number back. Tapping a company opens its detail screen with the company id.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.StringUtil;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;
import com.solbevel.youcai.adapter.EnterpriseAdapterForClg;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CailiaoQiyeFragment extends BaseFragment {
    /**
     * Holds every page loaded so far; it is cleared only when a request for page 1 succeeds.
     */
    private EnterpriseAdapterForClg mQiyeAdapter;
    /**
     * Page index starting at 1 and sent as pageindex; it is raised before each load-more request
     * and lowered again when that request fails, so the failed page is asked for again on the next
     * pull.
     */
    private int mCurrentPage = 1;
    /**
     * Request body shared by every list request; it is created in initData, so the load-more
     * listener depends on initData having run first.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Passes list_type through the arguments Bundle, which the framework keeps when it recreates
     * the fragment, so initData can read the value back.
     */
    public static CailiaoQiyeFragment create(int list_type){
        CailiaoQiyeFragment cailiaoQiyeFragment = new CailiaoQiyeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("list_type", list_type);
        cailiaoQiyeFragment.setArguments(bundle);
        return cailiaoQiyeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cailiao_qiye,  null);
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,1, R.color.frame_bg_color));
        mQiyeAdapter = new EnterpriseAdapterForClg(mContext);
        mQiyeAdapter.setIfRightArrowShow(true);
        mQiyeAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CompanyQiyeBean>() {
            @Override
            public void onItemClick(View view, CompanyQiyeBean item) {
                // The detail screen receives the company id under KEY_ID.
                startActivity(new Intent(mContext, EnterpriseDetailActivityForClg.class).putExtra("KEY_ID", item.getCompany_id()));
            }
        });
        recyclerView.setAdapter(mQiyeAdapter);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advance the page and write it into the shared map; without the put, the request
                // would ask for the previous page again.
                mCurrentPage++;
                mParams.put("pageindex", mCurrentPage);
                loadRecommendQiye();
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        // This pagesize of 40 must match the 40 in onSucceed that decides whether more pages
        // exist.
        mParams.put("pagesize", 40);
        Bundle arguments = getArguments();
        if(arguments != null){
            // If the arguments exist but lack list_type, 7 is used; with no arguments at all,
            // neither list_type nor a banner request is sent.
            int list_type = arguments.getInt("list_type", 7);
            mParams.put("list_type", list_type);
            // Types 8, 9 and 7 map to banner places 146, 147 and 148; any other value loads no
            // banner but is still sent as list_type.
            if(list_type == 8){
                getBanner(146);
            }else if(list_type == 9){
                getBanner(147);
            }else if(list_type == 7){
                getBanner(148);
            }
        }
        loadRecommendQiye();
    }

    /**
     * Posts mParams as it stands at call time, so callers set pageindex first; the handling of the
     * response relies on mCurrentPage still naming that page.
     */
    private void loadRecommendQiye() {
        RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>(){}.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<CompanyQiyeBean> ds = result.getDs();
                    // A successful page 1 replaces the list, so a reload does not append
                    // duplicates; later pages are appended.
                    if (mCurrentPage == 1){
                        mQiyeAdapter.clear();
                    }
                    mQiyeAdapter.addData(ds);
                    // A short page ends paging: with pagesize 40, a page of 25 items turns
                    // load-more off, while a full page of 40 keeps it on.
                    if(ds.size() < 40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPage > 1) {
                    // A rejected status rolls back the increment made in onLoadmore; for example,
                    // a failed page 3 sets mCurrentPage back to 2, so the next pull asks for page
                    // 3 again, and page 1 is never lowered.
                    mCurrentPage--;
                }
                // Both indicators are stopped because this one callback serves both the first load
                // and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                // Same rollback as for a rejected status, so a network failure also lets the next
                // pull retry the page.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }
    // 获取Banner
    private void getBanner(int places){
        // Separate request map, so the banner call never touches the paging parameters in mParams.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("places", places);
        CommonApi.getBanner(mContext, parmas, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<HomeBanner> ds = result.getDs();
                    if(ds != null && ds.size() > 0){
                        // Only the first banner returned for the place is used; an empty or null
                        // list leaves the image untouched.
                        HomeBanner homeBanner = ds.get(0);
                        ImageView iv = mView.findViewById(R.id.shengqingRuzhuLl);
                        Glide.with(mContext).load(StringUtil.addPrestrIf(homeBanner.getImg_url())).into(iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap opens the shared web view screen with a fixed title and
                                // KEY_ID 1, whichever banner was loaded.
                                startActivity(
                                        new Intent(mContext, CommonWebViewActivity.class)
                                                .putExtra("title", "入驻商城")
                                                .putExtra("KEY_ID", 1));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    @Override
    protected void bindEvent(View view) {

    }
}
