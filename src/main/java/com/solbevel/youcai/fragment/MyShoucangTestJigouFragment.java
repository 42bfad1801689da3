/*
 * Shows a paged list of CompanyQiyeBean companies from GET_CLG_COMPANY_LIST, with pull-to-refresh,
 * load-more and tap-to-open. initView wires the adapter, its click handler and the refresh
 * listeners. initData builds mParams and, after a permission check on "yffavourite", triggers the
 * first load. loadDatas sends the current mParams and uses mCurrentPageindex to choose between
 * replacing and appending rows, rolling the counter back when a later page fails. A tap checks
 * login and the same permission before starting CommonWebViewActivity, either for the company
 * detail or for the page opened when needVip is reported.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.EnterpriseAdapterForClg;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyShoucangTestJigouFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    /**
     * 1-based page number sent as pageindex; a value of 1 makes onSucceed clear the adapter and
     * set the empty or content state, higher values append.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request parameters shared by every list load; created in initData, so the refresh and
     * load-more listeners rely on initData having run first.
     */
    private HashMap<String, Object> mParams;
    private EnterpriseAdapterForClg enterpriseAdapterForClg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout must contain stateLayout, recyclerView and smartRefresh, which initView looks
        // up.
        return inflater.inflate(R.layout.fragment_my_shoucang_professor, container,false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = (StateLayout)mView.findViewById(R.id.stateLayout);
        // Stays in the loading state until the first response or the permission result replaces
        // it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 1dp gap under every row, converted to pixels for the screen density.
                outRect.bottom = ScreenUtils.dpToPxInt(mContext,1.0F);
            }
        });

        enterpriseAdapterForClg = new EnterpriseAdapterForClg(mContext);
        enterpriseAdapterForClg.setIfRightArrowShow(false);
        enterpriseAdapterForClg.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CompanyQiyeBean>() {
            @Override
            public void onItemClick(View itemView, CompanyQiyeBean bean) {
                // The permission check and any navigation run only when checkLogin returns true.
                if (LoginUtils.checkLogin(mContext)) {
                    PermissionCheckUtil.checkPermission("yffavourite",new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            // Login is checked again before starting the web view with the title
                            // extra.
                            if(AppApplication.getInstance().isLogin(mContext)){
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","研发助手会员页"));
                            }
                        }

                        // Taps do nothing in this case, unlike initData, which shows the
                        // no-permission state for the same result.
                        @Override
                        public void needFeipei() {

                        }

                        @Override
                        public void next() {
                            // Concatenating with "" turns company_id into a String, so KEY_ID is
                            // always passed as a String extra.
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","材料馆企业详情").putExtra("KEY_ID","" + bean.getCompany_id()));

                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(enterpriseAdapterForClg);

        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1; onSucceed then clears the adapter before adding
                // the new rows.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request; a failed load of page 3 steps the counter back to
                // 2, so the next load-more asks for 3 again.
                mCurrentPageindex++;
                mParams.put("pageindex",mCurrentPageindex);
                loadDatas();
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex",mCurrentPageindex);
        // Must match the 40 that onSucceed compares against to decide whether more pages exist.
        mParams.put("pagesize",40);
        mParams.put("my_type",2);


        // Both needVip and next load the list; only needFeipei skips the load and shows the
        // no-permission state.
        PermissionCheckUtil.checkPermission("yffavourite",new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadDatas();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent(View view) {

    }

    private void loadDatas() {
        // The TypeToken keeps the full generic type so the response is parsed into a BaseResult
        // holding an ArrayList of companies.
        RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>> javabean = new RequestJavaBean<>(UrlConstants.GET_CLG_COMPANY_LIST , RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>(){}.getType());
        javabean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javabean, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> baseResult = response.get();
                // Any status other than 1 keeps the rows already shown and only rolls back the
                // counter when a later page was requested.
                if(baseResult.getStatus() == 1){
                    if(mCurrentPageindex == 1){
                        if(baseResult.getDs().size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        enterpriseAdapterForClg.clear();
                    }

                    enterpriseAdapterForClg.addData(baseResult.getDs());

                    // A short page marks the end: 25 rows turn load-more off, while a full 40
                    // leave it on even if the next page comes back empty.
                    if(baseResult.getDs().size() < 40){
                        smartRefresh.setEnableLoadmore(false);
                    }else{
                        smartRefresh.setEnableLoadmore(true);
                    }
                }else if(mCurrentPageindex > 1){
                    mCurrentPageindex--;
                }

                // Both finish calls run whichever gesture started the load, so the refresh or
                // load-more indicator stops in every outcome.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A failed first page has no rows to fall back on, so it shows the network-error
                // state; a failed later page keeps the rows already shown.
                if(mCurrentPageindex > 1){
                    mCurrentPageindex--;
                }else{
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        },true,false);
    }

    /**
     * Deletes a favourite by id through FAVOUR_DEL; on status 1 it shows the server message and
     * reloads from page 1, and a failed request changes nothing.
     */
    private void removeFocuse(String id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        RequestJavaBean<BaseResult> xsJavabean = new RequestJavaBean<>(UrlConstants.FAVOUR_DEL , RequestMethod.POST, BaseResult.class);
        xsJavabean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, xsJavabean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if(baseResult.getStatus() == 1){
                    showToast(baseResult.getMsg());
                    mCurrentPageindex = 1;
                    mParams.put("pageindex",mCurrentPageindex);
                    loadDatas();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        },true,true);
    }

    @Override
    public boolean setLazyMode() {
        return true;
    }
}
