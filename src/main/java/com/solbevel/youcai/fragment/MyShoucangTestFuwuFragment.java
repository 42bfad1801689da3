/*
 * Shows a paged list of ShebeiOrXuqiuBean items fetched from GET_XIANGMU_OR_XUQIU_LIST, with
 * pull-to-refresh and load-more. initView builds the list, its adapter and the refresh listeners.
 * initData builds the shared request map mParams and, after a permission check on "yffavourite",
 * starts the first load. Every load goes through loadDatas, which sends mParams as it stands, so
 * callers set pageindex in the map before calling it. The page counter moves forward before a
 * load-more and steps back if that page fails, while the StateLayout switches between loading,
 * empty, content, network-error and no-permission states.
 */
package com.solbevel.youcai.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.DeviceDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyShoucangTestFuwuFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    /**
     * 1-based page number sent as pageindex; loadDatas uses it to tell a first page (replace rows,
     * set state) from a later one (append).
     */
    private int mCurrentPageindex = 1;
    /**
     * Request parameters shared by every list load; the map is created in initData, so the refresh
     * and load-more listeners rely on initData having run first.
     */
    private HashMap<String, Object> mParams;
    private DeviceDelegateAdapter deviceDelegateAdapter;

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

        deviceDelegateAdapter = new DeviceDelegateAdapter(mContext);
        recyclerView.setAdapter(deviceDelegateAdapter);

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
                // Advanced before the request; the callbacks step it back on failure, so a failed
                // load of page 3 returns the counter to 2 and the next load-more asks for 3 again.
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
        mParams.put("list_type",1);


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
        // holding an ArrayList.
        RequestJavaBean<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> javabean = new RequestJavaBean<>(UrlConstants.GET_XIANGMU_OR_XUQIU_LIST , RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>(){}.getType());
        javabean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javabean, new RequestListener<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
                BaseResult<ArrayList<ShebeiOrXuqiuBean>> baseResult = response.get();
                // Any status other than 1 keeps the rows already shown and only rolls back the
                // counter when a later page was requested.
                if(baseResult.getStatus() == 1){
                    if(mCurrentPageindex == 1){
                        if(baseResult.getDs().size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        deviceDelegateAdapter.clear();
                    }

                    deviceDelegateAdapter.addData(baseResult.getDs());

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
            public void onFailed(int what, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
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
     * reloads from page 1 so the list reflects the removal, and a failed request changes nothing.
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
