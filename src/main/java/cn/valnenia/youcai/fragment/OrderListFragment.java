/*
 * Shows one tab of orders as a paged, pull-to-refresh list filtered by the "keyType" argument, and
 * also fires two permission requests whose results are stored on the application object. initView
 * wires the refresh layout and a RecyclerView using the vlayout delegate adapter. initData builds
 * the shared mParams map that the refresh and load-more listeners later change. Refresh resets
 * mCurrentPageindex to 1 and load-more increments it. getOrderList's callback uses that index to
 * decide whether to clear the adapter, and on failure it steps the index back.
 */
package cn.valnenia.youcai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.OrderAdapter;
import cn.valnenia.youcai.api.OrderApi;
import cn.valnenia.youcai.bean.ModulePermissionBean;
import cn.valnenia.youcai.bean.OrderBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单
 */

public class OrderListFragment extends BaseFragment {
    /**
     * Owns timers that onDestroyView cancels when the view is torn down.
     */
    private OrderAdapter mAdapter;
    /**
     * One-based page number; it is written into mParams before every list request.
     */
    private int mCurrentPageindex = 1;
    /**
     * A single map reused by every list request; only "pageindex" changes after initData creates
     * it.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;

    /**
     * The same type becomes both the adapter's display type and the "order_status" filter of each
     * request.
     */
    public static OrderListFragment create(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // Stays in the loading state until the first response replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success callback clear the adapter before adding
                // rows.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getOrderList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; onFailed decrements it again, so a failed page
                // is requested again on the next load-more.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getOrderList();
            }
        });

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The DelegateAdapter wraps OrderAdapter as its only sub-adapter, working with the
        // VirtualLayoutManager above.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        mAdapter = new OrderAdapter(mContext, getInt("keyType"));
        delegateAdapter.addAdapter(mAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the adapter's timers stop once the list view is gone.
        mAdapter.cancelAllTimers();
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("type", 21);
        // Filter taken from the argument; OrderFragment passes 1 for the first tab and 2 for the
        // second.
        mParams.put("order_status", getInt("keyType"));


        // All three requests are sent together with no ordering between their callbacks.
        getOrderList();
        loadYcZhizaoduanPermission();
        loadYcCailiaoduanPermission();
    }


    @Override
    protected void bindEvent() {
    }

    private void getOrderList() {
        OrderApi.getOrderList(mContext, mParams, new RequestListener<BaseResult<ArrayList<OrderBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<OrderBean>>> response) {
                // Any successful response leaves the loading state first; for status 1 on page 1
                // the result then chooses between the empty and default layouts.
                stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                BaseResult<ArrayList<OrderBean>> body = response.get();
                if (body.getStatus() == 1) {//成功
                    ArrayList<OrderBean> list = body.getOrderList();
                    // Only page 1 clears existing rows; later pages are appended to what is
                    // already there.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(list);
                    // A short page means no more data: 39 rows turn load-more off, and 40 rows
                    // keep it on, so an exact multiple of 40 costs one extra request that returns
                    // fewer rows.
                    if (list.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                // Both are finished because the same callback serves refresh and load-more, and
                // either animation may be running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<OrderBean>>> response) {
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                // Rolls back a failed load-more, for example page 3 failing resets the index to 2,
                // so the next pull asks for page 3 again; page 1 is never lowered.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);

    }

    @Override
    protected void onClickEvent(View view) {

    }


    /**
     * 获取优才制造端权限
     */
    private void loadYcZhizaoduanPermission() {
        // Sends an empty encrypted POST; on status 1 with a non-null body it maps each module by
        // its path name, where a later duplicate name replaces an earlier one, and stores the map
        // and the app-type flag (default true) on the application object.
        HashMap<String, Object> optionsBase = new HashMap<>();
        RequestJavaBean<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_YC_ZD_PERMISSION, RequestMethod.POST, new TypeToken<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(optionsBase);
        HttpServer.getInstance().addRequest(mContext, 0,
                requestJavaBean, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>>() {
                    @Override
                    public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>> response) {
                        com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean> body = response.get();
                        if (body.getStatus() == 1) {
                            YoucaiUserPermissionBean permissionBean = body.getDs();
                            if (permissionBean != null) {
                                Map<String, ModulePermissionBean> pr = new HashMap<>();
                                for (ModulePermissionBean module : permissionBean.getList_permission()) {
                                    pr.put(module.getPath_name(), module);
                                }
                                AppApplication.getInstance().setPermissionList(pr);
                                boolean isYoucai = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
                                AppApplication.getInstance().setVipType(isYoucai, permissionBean);

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>> response) {

                    }
                }, true, false);
    }

    /**
     * 获取优才材料端权限
     */
    private void loadYcCailiaoduanPermission() {
        // Same flow as the loader above but with a different URL; both write setPermissionList and
        // setVipType, so whichever response arrives last decides the stored values.
        HashMap<String, Object> optionsBase = new HashMap<>();
        RequestJavaBean<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST, new TypeToken<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(optionsBase);
        HttpServer.getInstance().addRequest(mContext, 0,
                requestJavaBean, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>>() {
                    @Override
                    public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>> response) {
                        com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean> body = response.get();
                        if (body.getStatus() == 1) {
                            YoucaiUserPermissionBean permissionBean = body.getDs();
                            if (permissionBean != null) {
                                Map<String, ModulePermissionBean> pr = new HashMap<>();
                                for (ModulePermissionBean module : permissionBean.getList_permission()) {
                                    pr.put(module.getPath_name(), module);
                                }
                                AppApplication.getInstance().setPermissionList(pr);
                                boolean isYoucai = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
                                AppApplication.getInstance().setVipType(isYoucai, permissionBean);

                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<YoucaiUserPermissionBean>> response) {

                    }
                }, true, false);
    }

}
