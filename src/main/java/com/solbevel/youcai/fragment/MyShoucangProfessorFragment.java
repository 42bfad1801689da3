/*
 * Lists the user's favourited professors in a plain LinearLayoutManager list, paged 40 at a time
 * with pull-to-refresh and load-more sharing one page counter. The first load is gated by a
 * "yffavourite" permission check. needVip and next both load the list, while needFeipei shows the
 * no-permission state without making a request. A long press, after the same check, opens an
 * action sheet whose single item calls removeFocuse. On a successful removal, removeFocuse shows
 * the server message and reloads from page 1. setLazyMode returns true to BaseFragment.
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
import com.solbevel.youcai.adapter.ProfessorRcAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Professor;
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

/**
 * 我的收藏中 专家学者
 */
public class MyShoucangProfessorFragment extends BaseFragment {

    private SmartRefreshLayout smartRefresh;
    private StateLayout stateLayout;
    private ProfessorRcAdapter professorRcAdapter;
    /**
     * Page to request, starting at 1. Load-more increments it, refresh and a successful removal
     * reset it to 1, and a failed later page decrements it.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request body for the list calls. It is created in initData, so the refresh listeners and
     * removeFocuse depend on initData having run first.
     */
    private HashMap<String, Object> mParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_shoucang_professor, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout =mView.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 1 dp bottom offset, converted to pixels for the current
                // screen. Nothing is drawn into the offset, so it shows as a gap between rows.
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 1.0F);
            }
        });
        professorRcAdapter = new ProfessorRcAdapter(mContext);
        // This is the same permission key that initData and the long-press handler check.
        professorRcAdapter.setPermissionStr("yffavourite");
        professorRcAdapter.setOnItemLongClickListener(new BaseDelegateAdapter.OnItemLongClickListener<Professor>() {
            @Override
            public void onItemLongClick(View v, final Professor bean) {

                // needVip opens the membership page, but only when the user is logged in. next
                // offers the remove action. needFeipei does nothing, so the long press is ignored.
                PermissionCheckUtil.checkPermission("yffavourite", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","研发助手会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        new ActionSheetDialog(mContext).builder().setTitle("请选择操作")
                                .addSheetItem("取消收藏", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // The removal uses the id of the pressed item, and a
                                        // successful removal reloads the list.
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
        recyclerView.setAdapter(professorRcAdapter);
        smartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSucceed clear the adapter before adding, so the
                // refreshed list replaces the old one.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter advances before the request. onFailed rolls it back, so the next
                // load-more asks for the same page again.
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
        mParams.put("pagesize", 40);

        // Only needFeipei skips the request. The refresh listeners do not check permission, so
        // pulling to refresh from the no-permission state still calls loadDatas.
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
    protected void bindEvent(View view) {

    }

    /**
     * Posts mParams to GET_FOCUSE_ZHUANJIA_FAVOR and merges the returned page into
     * professorRcAdapter.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<Professor>>> requestJavaBean = new RequestJavaBean<>(
                UrlConstants.GET_FOCUSE_ZHUANJIA_FAVOR, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Professor>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().
                addRequest(mContext, 0,
                        requestJavaBean, new RequestListener<BaseResult<ArrayList<Professor>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                        BaseResult<ArrayList<Professor>> result=response.get();
                        if(result.getStatus()==1){
                            // Page 1 chooses between the empty and default states and clears
                            // existing rows, so a reload after a removal drops the removed
                            // professor.
                            if (mCurrentPageindex == 1) {
                                if (result.getDs().size() == 0) {
                                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                                }else{
                                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                                }
                                professorRcAdapter.clear();
                            }
                            professorRcAdapter.addData(result.getDs());
                            // A page with fewer than 40 items is treated as the last one. For
                            // example, 40 items keep load-more on and 12 turn it off.
                            if(result.getDs().size() < 40){
                                smartRefresh.setEnableLoadmore(false);
                            }else{
                                smartRefresh.setEnableLoadmore(true);
                            }
                        }
                        // Both indicators are stopped after the result is handled, whatever the
                        // status, so neither spinner is left running.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadmore();
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                        // If page 3 fails, the counter returns to 2 and the rows already shown
                        // stay. On page 1 the network-error state replaces the list.
                        if (mCurrentPageindex > 1) {
                            mCurrentPageindex--;
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                        }
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadmore();
                    }
                }, true, false);
    }

    /**
     * 取消收藏
     *
     * @param id
     */
    private void removeFocuse(String id) {
        // A separate map holding only the id, so the list's paging parameters are not touched.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        // The response is parsed as a raw BaseResult, because only the status and message are
        // read.
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(
                UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().
                addRequest(mContext, 0,
                        requestJavaBean, new RequestListener<BaseResult>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult> response) {
                        BaseResult result = response.get();
                        if (result.getStatus() == 1) {
                            showToast(result.getMsg());
                            // Reloading from page 1 replaces the whole list rather than removing
                            // the row locally.
                            mCurrentPageindex = 1;
                            mParams.put("pageindex", mCurrentPageindex);
                            loadDatas();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult> response) {

                    }
                }, true, true);
    }

    @Override
    public boolean setLazyMode() {
        return true;
    }
}
