/*
 * Shows a vertically scrolling, paged list of GroupMessage entries from the CONTACT_MESSAGE_LIST
 * endpoint, filtered by the integer handed to create. initData builds the shared request map once
 * and loads page 1. After that, pull-to-refresh, load-more and any Integer posted on RxBus only
 * rewrite "pageindex" in that map and call loadShengqingList again. Its callbacks clear or append
 * adapter rows, switch load-more on or off, and roll the page counter back when a page could not
 * be fetched.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.GroupShengqingAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMessage;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.NewPauseOnScrollListener;
import com.solbevel.youcai.utils.RxBus;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupShengqingFramgnt extends BaseFragment {

    private RecyclerView recyclerView;
    public GroupShengqingAdapter groupShengqingAdapter;
    private SmartRefreshLayout smartRefresh;
    /**
     * Request body shared by every load. It is created in initData, so the listeners registered in
     * initView and bindEvent need initData to have run before they fire.
     */
    private HashMap<String,Object> params;
    private int mType;
    /**
     * 1-based page of the last request. It is raised before a load-more and lowered again if that
     * page fails, so a failed page is asked for again on the next load-more.
     */
    private int currentPageIndex = 1;

    /**
     * The type goes into the arguments under "keyType" and is read back in initData, where it
     * becomes "is_handled" (0 when absent).
     */
    public static GroupShengqingFramgnt create(int type){
        GroupShengqingFramgnt fragment = new GroupShengqingFramgnt();
        Bundle data = new Bundle();
        data.putInt("keyType",type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_shengqing,container,false);
    }

    @Override
    protected void initView(View mView) {
        recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // 设置分割线
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, R.drawable.divider_gray_10);
        recyclerView.addItemDecoration(recycleViewDivider);

        groupShengqingAdapter = new GroupShengqingAdapter(mContext);
        recyclerView.setAdapter(groupShengqingAdapter);
        recyclerView.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(),true,true));

        smartRefresh = (SmartRefreshLayout) mView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so the success callback clears the adapter before
                // adding the new rows.
                currentPageIndex = 1;
                params.put("pageindex", currentPageIndex);
                loadShengqingList();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the request. Example: on page 2, load-more asks for
                // 3; if that fails, the counter returns to 2.
                currentPageIndex++;
                params.put("pageindex", currentPageIndex);
                loadShengqingList();
            }
        });
    }

    @Override
    protected void bindEvent(View mView) {
        // Any Integer posted on the bus reloads from page 1, whatever its value. The subscription
        // is passed to add.
        add(RxBus.getDefault().register(Integer.class,new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                currentPageIndex = 1;
                params.put("pageindex",currentPageIndex);
                loadShengqingList();
            }
        }));
    }

    @Override
    protected void initData() {
        Bundle data = getArguments();
        if(data!=null){
            mType = data.getInt("keyType",0);
        }

        params = new HashMap<>();
        // This must match the 40 checked in onSucceed, because a page shorter than this is taken
        // as the last one.
        params.put("pagesize",40);
        params.put("pageindex",currentPageIndex);
        params.put("list_type",1);
        params.put("is_handled",mType);
        loadShengqingList();
    }

    private void loadShengqingList() {
        RequestJavaBean bean = new RequestJavaBean(UrlConstants.CONTACT_MESSAGE_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<GroupMessage>>>() {
        }.getType());
        bean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<GroupMessage>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<GroupMessage>>> response) {
                BaseResult<ArrayList<GroupMessage>> baseResult = response.get();
                // Status 1 is the only success value. For any other status the rows stay as they
                // are and only a load-more's page step is undone.
                if(baseResult.getStatus() == 1){
                    ArrayList<GroupMessage> ds = baseResult.getDs();
                    if(currentPageIndex == 1){
                        groupShengqingAdapter.clear();
                    }
                    groupShengqingAdapter.addData(ds);
                    // A short page ends paging. Example: 40 rows keep load-more on; 12 rows turn
                    // it off until a refresh returns a full page.
                    if(ds.size() < 40){
                        smartRefresh.setEnableLoadmore(false);
                    }else{
                        smartRefresh.setEnableLoadmore(true);
                    }
                }else if(currentPageIndex > 1){
                    currentPageIndex--;
                }
                // Both finish calls run whichever gesture started the load, so either indicator
                // stops in every outcome.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<GroupMessage>>> response) {
                // Page 1 is never lowered, so a failed refresh leaves the counter at 1 and the
                // existing rows in place.
                if(currentPageIndex > 1){
                    currentPageIndex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
        },true,false);
    }
}
