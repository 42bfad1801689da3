/*
 * Shows a paged list of TechnologySolution rows loaded from SOLUTION_LIST_URL with list_type 1,
 * inside a pull-to-refresh layout, with a StateLayout for loading, empty, content, no-permission
 * and error views. Loading is gated by the permission key "yffavourite". Long-pressing a row runs
 * the same check and then offers an action sheet with one entry; that entry calls removeFocuse,
 * which posts the row's id to FAVOUR_DEL and reloads from page 1 on success. mCurrentPageindex and
 * mParams are shared by the gesture listeners, loadDatas and removeFocuse, and each of them stores
 * the page in mParams before loading.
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

public class MyShoucangJishuFanganFragment extends BaseFragment {
    private MyShoucangJishuFanganAdapter shoucangJishuFanganAdapter;
    private HashMap<String, Object> mParams;
    /**
     * Page sent as "pageindex", starting at 1; onFailed lowers it again after a failed load-more.
     */
    private int mCurrentPageindex = 1;
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoucang_professor, container, false);
    }

    @Override
    protected void initView(View contentView) {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading view stays up until the first response or failure replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 1dp gap below each row, which works as a thin separator.
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1f);
            }
        });
        shoucangJishuFanganAdapter = new MyShoucangJishuFanganAdapter(mContext);
        // The adapter gets the same key the fragment uses for its own permission checks.
        shoucangJishuFanganAdapter.setPermissionStr("yffavourite");
        shoucangJishuFanganAdapter.setOnItemLongClickListener(new BaseDelegateAdapter.OnItemLongClickListener<TechnologySolution>() {
            @Override
            public void onItemLongClick(View view, TechnologySolution bean) {
                // On pass, an action sheet opens; needVip sends a logged-in user to the membership
                // web page; needFeipei does nothing.
                PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        new ActionSheetDialog(mContext).builder().setTitle("请选择操作")
                                .addSheetItem("取消收藏", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Uses the id of the row that was long-pressed, which the
                                        // callback captures.
                                        removeFocuse(bean.getId());
                                    }
                                }).create().show();
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        recyclerView.setAdapter(shoucangJishuFanganAdapter);
        smartRefresh = contentView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so onSucceed clears the adapter before adding the fresh rows.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after page 1 this asks for page 2, and a failure brings the index back
                // to 1.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }

    @Override
    public boolean setLazyMode() {
        // Opts this fragment into BaseFragment's lazy mode.
        return true;
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // pagesize 40 must stay equal to the 40 compared in onSucceed to detect the last page.
        mParams.put("pagesize", 40);
        mParams.put("list_type", 1);
        // needVip and next both load the list; only needFeipei blocks loading and shows the
        // no-permission view.
        PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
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
    protected void bindEvent(View contentView) {

    }

    private void loadDatas() {
        // The TypeToken subclass keeps the generic type, so the body is parsed into BaseResult of
        // ArrayList<TechnologySolution>.
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.SOLUTION_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                BaseResult<ArrayList<TechnologySolution>> baseResult = response.get();
                // On page 1, a status other than 1 shows the network-error view; on later pages it
                // leaves the rows as they are.
                if (baseResult.getStatus() == 1) {
                    // Only the first page chooses between the empty view and the content view and
                    // clears old rows; later pages append.
                    if (mCurrentPageindex == 1) {
                        if (baseResult.getDs().size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        shoucangJishuFanganAdapter.clear();
                    }
                    shoucangJishuFanganAdapter.addData(baseResult.getDs());
                    // Example: 40 rows keep load-more on, and 12 rows turn it off because the page
                    // was short.
                    if (baseResult.getDs().size() < 40)
                        smartRefresh.setEnableLoadmore(false);
                    else
                        smartRefresh.setEnableLoadmore(true);
                } else if (mCurrentPageindex == 1) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                // Both are finished because the handler cannot tell which gesture started the
                // request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A failed later page steps the index back, so a retry asks for the same page; a
                // failed first page shows the error view.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }

    /**
     * 取消收藏
     */
    protected void removeFocuse(int id) {
        HashMap<String, Object> params = new HashMap<>();
        // Identifies the user by the id and token from AppApplication's stored user token, plus
        // the id of the favourite to remove.
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        params.put("id", id);
        // Parsed into the raw BaseResult class, since only the status and the message are read.
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                // On success, the server message is shown and the list reloads from page 1, so the
                // removed row drops out of the rebuilt list.
                if (baseResult.getStatus() == 1) {
                    showToast(baseResult.getMsg());
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", "" + mCurrentPageindex);
                    loadDatas();
                }
            }

            // On failure, no message is shown and the list is not reloaded.
            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }
}
