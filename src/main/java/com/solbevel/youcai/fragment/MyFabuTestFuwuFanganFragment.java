/*
 * Shows a paged list of ShebeiOrXuqiuBean items from the GET_XIANGMU_OR_XUQIU_LIST endpoint and
 * deletes an item when it is long-pressed and the "yffavourite" check passes. initData fills the
 * shared map mParams with page index, page size 40 and user id, then calls loadDatas unless the
 * check answers needFeipei. Refresh, load-more and a successful deleteNew rewrite "pageindex" and
 * call loadDatas again. mCurrentPageindex ties these together: loadDatas' callbacks replace rows
 * for page 1, append them for later pages, and roll the index back when a later page fails.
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
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.DeviceDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFabuTestFuwuFanganFragment extends BaseFragment {

    /**
     * Holds whichever of the loading, empty, content, no-permission or network-error screens is
     * current.
     */
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    /**
     * Page counter sent as "pageindex"; a value of 1 tells the success handler to clear the
     * adapter first.
     */
    private int mCurrentPageindex = 1;
    private DeviceDelegateAdapter shoucangJishuFanganAdapter;
    /**
     * Shared request body for all list loads, created in initData. The refresh and load-more
     * listeners write into it, so they depend on initData having run before the first gesture.
     */
    private HashMap<String, Object> mParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoucang_professor, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The screen shows loading until a response or the permission result replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Leaves a 1 dp pixel-converted gap under each row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1);
            }
        });
        shoucangJishuFanganAdapter = new DeviceDelegateAdapter(mContext);
        // The long-press handler runs the "yffavourite" permission check each time. The item is
        // captured as final so the delete callback can read its id later.
        shoucangJishuFanganAdapter.setOnItemLongClickListener(new BaseDelegateAdapter.OnItemLongClickListener<ShebeiOrXuqiuBean>() {
            @Override
            public void onItemLongClick(View itemView, final ShebeiOrXuqiuBean bean) {
                PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // Opens the web-view screen only for a logged-in user, judged by isLogin;
                        // otherwise nothing happens.
                        if (AppApplication.getInstance().isLogin(mContext))
                            mContext.startActivity(new Intent(mContext,
                                    CommonWebViewActivity.class).putExtra("title","研发助手会员页"));
                    }

                    @Override
                    public void next() {
                        // The granted path shows an action sheet with a single red item, which
                        // calls deleteNew with this item's id.
                        new ActionSheetDialog(mContext).builder()
                                .setTitle("请选择操作")
                                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int position) {
                                                deleteNew(bean.getId());
                                            }
                                        })
                                .create().show();
                    }

                    // For a long press this result is ignored and nothing is shown.
                    @Override
                    public void needFeipei() {
                    }
                });
            }
        });
        recyclerView.setAdapter(shoucangJishuFanganAdapter);

        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing resets to page 1 so the list is rebuilt rather than extended.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page number is committed before the request runs. A failure reverts it,
                // so after a failed page 2 the counter is 1 again and the next pull retries page
                // 2.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 pairs with the size check in loadDatas that switches load-more on or off.
        mParams.put("pagesize", 40);
        UserToken userToken = AppApplication.getInstance().getUserToken();
        mParams.put("user_id",userToken.getUser_id());
        // needVip still loads the list, just as next does; only needFeipei skips loading and shows
        // the no-permission screen.
        PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadDatas();
            }

            @Override
            public void next() {
                loadDatas();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }
        });

    }


    /**
     * Sends mParams, encrypted, to GET_XIANGMU_OR_XUQIU_LIST and parses the reply as a BaseResult
     * of ShebeiOrXuqiuBean items. Every load path goes through it, so its callbacks handle both
     * the first page and appended pages.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> requestJavaBean=new RequestJavaBean<>(UrlConstants.GET_XIANGMU_OR_XUQIU_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext,0,requestJavaBean, new RequestListener<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
                BaseResult<ArrayList<ShebeiOrXuqiuBean>> result = response.get();
                if (result.getStatus() == 1) {//请求成功
                    // Only page 1 changes the screen state and clears old rows; later pages are
                    // appended as they arrive.
                    if (mCurrentPageindex == 1) {
                        if (result.getDs().size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        shoucangJishuFanganAdapter.clear();
                    }
                    shoucangJishuFanganAdapter.addData(result.getDs());
                    // With 40 rows returned another page may exist, so load-more stays enabled;
                    // with 25 rows the list is complete and load-more is turned off.
                    if (result.getDs().size() < 40) {//结果小于40
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Stops the refresh and load-more spinners together, whichever one triggered this
                // load.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A failed later page keeps the rows already shown and reverts the counter; a
                // failed first page shows the network-error screen.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        },true,false);


    }

    @Override
    protected void bindEvent(View view) {

    }


    @Override
    public boolean setLazyMode() {
        return true;
    }

    /**
     * Deletes an item by its string id through DEL_DEMAND, sending only that id. On status 1 it
     * reloads from page 1 so the removed item disappears; on failure nothing changes.
     */
    protected void deleteNew(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.DEL_DEMAND, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext,0,request, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                if (response.get().getStatus() == 1) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex+"");
                    loadDatas();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        },true,true);

    }
}
