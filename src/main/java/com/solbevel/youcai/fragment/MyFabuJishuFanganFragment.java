/*
 * Shows a paged list of TechnologySolution items from the solution-list endpoint and lets the user
 * delete one by long-pressing it. initData builds the shared request map mParams (page index, page
 * size 40, user id and token) and, after a "yffavourite" permission check, calls loadDatas.
 * Pull-to-refresh, load-more and a successful deleteNew each rewrite the "pageindex" entry and
 * call loadDatas again. mCurrentPageindex is the state these paths share: loadDatas' callbacks
 * read it to choose between replacing and appending rows, and step it back when a later page
 * fails.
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
import com.solbevel.youcai.adapter.MyShoucangJishuFanganAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.TechnologySolution;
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

public class MyFabuJishuFanganFragment extends BaseFragment {

    /**
     * Moves between the loading, empty, content, no-permission and network-error screens.
     */
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;
    /**
     * One-based page number sent as "pageindex"; 1 makes the next successful response replace the
     * list, and any higher value makes it append.
     */
    private int mCurrentPageindex = 1;
    private MyShoucangJishuFanganAdapter shoucangJishuFanganAdapter;
    /**
     * Request body reused by every list load. It is created in initData, so the refresh and
     * load-more listeners set up in initView need initData to have run first, or they would hit a
     * null map.
     */
    private HashMap<String, Object> mParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoucang_professor, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading screen stays up until the first response or the permission result replaces
        // it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 1 dp gap below every row, converted to pixels for the current screen.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1);
            }
        });
        shoucangJishuFanganAdapter = new MyShoucangJishuFanganAdapter(mContext);
        // A long press checks the "yffavourite" permission again before offering deletion; bean is
        // final so the sheet callback can pass its id to deleteNew.
        shoucangJishuFanganAdapter.setOnItemLongClickListener(new BaseDelegateAdapter.OnItemLongClickListener<TechnologySolution>() {
            @Override
            public void onItemLongClick(View itemView, final TechnologySolution bean) {
                PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        // The web-view screen opens only if isLogin returns true; otherwise this
                        // branch does nothing.
                        if (AppApplication.getInstance().isLogin(mContext))
                            mContext.startActivity(new Intent(mContext,
                                    CommonWebViewActivity.class).putExtra("title","研发助手会员页"));
                    }

                    @Override
                    public void next() {
                        // When permission is granted, a one-item action sheet appears, and its red
                        // item deletes this entry on the server.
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

                    // For a long press this result is ignored, so no sheet and no message appear.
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
                // A refresh always restarts at page 1, so the success handler clears the adapter
                // before adding rows and no item is duplicated.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index advances before the response arrives. If the page fails, loadDatas
                // steps it back: a failed request for page 3 returns it to 2, so the next pull
                // asks for page 3 again.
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
        // This 40 must match the 40 that loadDatas compares against to decide whether more pages
        // exist.
        mParams.put("pagesize", 40);
        UserToken userToken = AppApplication.getInstance().getUserToken();
        mParams.put("user_id",userToken.getUser_id());
        mParams.put("token",userToken.getToken());
        // Both needVip and next load the list. Only needFeipei blocks it and shows the
        // no-permission screen instead.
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
     * Posts mParams as an encrypted map to the solution-list URL and parses the reply into a
     * BaseResult holding an ArrayList of TechnologySolution. The same method serves the first
     * load, refresh, load-more and the reload after a delete.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>> requestJavaBean=new RequestJavaBean<>(UrlConstants.SOLUTION_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext,0,requestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                BaseResult<ArrayList<TechnologySolution>> result = response.get();
                if (result.getStatus() == 1) {//请求成功
                    // Page 1 sets the screen state from its own size and drops the old rows; later
                    // pages only append.
                    if (mCurrentPageindex == 1) {
                        if (result.getDs().size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        shoucangJishuFanganAdapter.clear();
                    }
                    shoucangJishuFanganAdapter.addData(result.getDs());
                    // A short page means the server has nothing more. Exactly 40 rows keeps
                    // load-more on; 12 rows turns it off.
                    if (result.getDs().size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both finish calls run no matter which gesture started the load, so whichever
                // spinner is active stops.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // Page 1 has nothing to fall back to, so the network-error screen replaces it. On
                // later pages the rows already shown stay, and only the index is rolled back.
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
     * Deletes one entry by article_id, using the current user's id and token. On status 1 it
     * reloads from page 1 so the list no longer shows the removed item; a failed request leaves
     * the list unchanged.
     */
    protected void deleteNew(int article_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        map.put("token", AppApplication.getInstance().getUserToken().getToken());
        map.put("article_id", article_id);
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.DELETE_ARTICLE, RequestMethod.POST, BaseResult.class);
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
