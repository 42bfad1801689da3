/*
 * Shows a paged list of YixiangBeanForCMF items fetched from GET_COMPANY_ZIXUN, inside a
 * pull-to-refresh layout, with a StateLayout that switches between loading, empty, content,
 * no-permission and network-error views. Every load goes through loadDatas, which posts the shared
 * mParams map. Refresh, load-more and the login event only change the pageindex entry and then
 * call it. initData builds mParams and puts the first load behind a permission check, so it must
 * run before any of those listeners fire. When a later page fails, the page index is stepped back
 * so it stays in line with what the adapter holds.
 */
package com.solbevel.youcai.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.classic.common.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.QiyeInfoAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.YixiangBeanForCMF;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyeInfoFragment extends BaseFragment {

    private SmartRefreshLayout smartRefresh;

    private QiyeInfoAdapter huokeArticleAdapter;


    /**
     * Page last requested, starting at 1. It is also written into mParams before each load,
     * because the request reads the map and not this field.
     */
    private int mCurrentPageindex = 1;

    /**
     * Request parameters reused by every load. The map is created only in initData, so the refresh
     * and load-more listeners would hit a null map if they fired before it ran.
     */
    private HashMap<String, Object> mParams;
    private StateLayout stateLayout;
    private MultipleStatusView multipleStatusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiye_info, container, false);
    }

    @Override
    protected void initView(View mView) {
        stateLayout=(StateLayout)mView.findViewById(R.id.stateLayout);
        // Starts in the loading state. loadDatas later moves it to empty, default or network
        // error, and initData may set no-permission.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        multipleStatusView=(MultipleStatusView)this.mView.findViewById(R.id.multipleStatusView);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 10dp gap under every row, the last one included.
                outRect.bottom = ScreenUtils.dpToPxInt(mContext, 10);
            }
        });
        huokeArticleAdapter = new QiyeInfoAdapter(mContext);
        recyclerView.setAdapter(huokeArticleAdapter);
        smartRefresh = mView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes loadDatas clear the adapter
                // before it adds the results.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The index moves forward before the request. loadDatas steps it back if the page
                // fails, so a failed page 3 leaves the index at 2 and the next load-more asks for
                // page 3 again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
    }

    @Override
    protected void bindEvent(View mView) {
        initData();
        // Listens for login-status events on the main thread and passes the subscription to add
        // from BaseFragment. Only status 1 reloads from page 1; other statuses are ignored.
        add(RxBus.getDefault().register(LoginStatusEvent.class, new Consumer<LoginStatusEvent>() {
            @Override
            public void accept(LoginStatusEvent loginStatusEvent) throws Exception {
                if (loginStatusEvent.getStatus() == 1) {
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    loadDatas();
                }
            }
        }, AndroidSchedulers.mainThread()));
    }


    @Override
    protected void initData() {
        mParams=new HashMap<String, Object>();
        mParams.put("pageindex", mCurrentPageindex);
        // This page size of 40 must match the 40 checked in loadDatas, where a shorter page turns
        // load-more off.
        mParams.put("pagesize", 40);
        mParams.put("category_id",-1);
        // Both needVip and next start the first load. Only the needFeipei outcome blocks it,
        // showing the no-permission state instead of data.
        PermissionCheckUtil.checkPermission("companydata", new PermissionCheckUtil.OnPermissionResult() {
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



    /**
     * Posts mParams as an encrypted map and merges the reply into the adapter. The same callbacks
     * serve the first load, refresh and load-more, and they tell these apart only by
     * mCurrentPageindex.
     */
    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<YixiangBeanForCMF>>> request = new RequestJavaBean(UrlConstants.GET_COMPANY_ZIXUN, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YixiangBeanForCMF>>>() {
        }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<YixiangBeanForCMF>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YixiangBeanForCMF>>> response) {
                BaseResult<ArrayList<YixiangBeanForCMF>> result = response.get();
                if (result.getStatus() == 1) {
                    // Only page 1 decides between empty and content and clears the old rows. Later
                    // pages just append, so an empty later page keeps the existing list on screen.
                    if (mCurrentPageindex == 1) {
                        if (result.getDs().size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        huokeArticleAdapter.clear();
                    }
                    // Appends after any clear, then the size check decides load-more. With 40 per
                    // page, a reply of 40 keeps it on, while a reply of 12 turns it off until a
                    // refresh returns a full page.
                    huokeArticleAdapter.addData(result.getDs());
                    // a short page means there is nothing more to load
                    if (result.getDs().size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both finish calls run because this callback cannot tell whether a refresh or a
                // load-more started it.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YixiangBeanForCMF>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A failed later page only rolls the index back and keeps the loaded rows. Only a
                // failed first page switches to the network-error view.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }

}
