/*
 * Shows a paged list of YixiangBeanForCMF rows for one category inside a pull-to-refresh layout,
 * or a single placeholder row when the cached user's getHas_ruzhu() is not 1. initView reads the
 * category, wires the refresh and load-more listeners and sets up the adapter. initData builds the
 * shared mParams map and page size and makes the first request. getYixiangList posts mParams and
 * fills the adapter, clearing it first when mCurentPageindex is 1. onResume reloads the user info
 * each time, and a VipBuySuccessEvent raises the page size and re-enables load-more.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.HuiyuanBuyActivity;
import com.solbevel.youcai.activity.YixiangDetailActivity;
import com.solbevel.youcai.adapter.YixiangAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseNewFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.VipBuySuccessEvent;
import com.solbevel.youcai.bean.YixiangBeanForCMF;
import com.solbevel.youcai.bean.YixiangStateBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class YixiangFragment extends BaseNewFragment {

    private RecyclerView recyclerView;
    private YixiangAdapter mAdapter;
    /**
     * Page counter sent as "pageindex": refresh resets it to 1, load-more increments it, and the
     * success handler reads it to decide whether to clear old rows.
     */
    private int mCurentPageindex=1;
    private int mType;
    /**
     * Shared request parameters, created only in initData's has_ruzhu == 1 branch; the refresh and
     * load-more listeners write "pageindex" into this same map before each request.
     */
    private HashMap<String, Object> mParams;
    /**
     * When false, a load-more gesture fetches nothing: it ends the loading indicator and, if the
     * user is logged in, opens HuiyuanBuyActivity.
     */
    private boolean canLoadMore;
    /**
     * Rows asked for per page, and also the threshold in getYixiangList: a response shorter than
     * this turns load-more off.
     */
    private int pagesize;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_yixiang;
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void bindEvent() {
        add(RxBus.getDefault().register(VipBuySuccessEvent.class, new Consumer<VipBuySuccessEvent>() {
            @Override
            public void accept(VipBuySuccessEvent vipBuySuccessEvent) throws Exception {
                // Matches initData's setting for group_id > 1, so a purchase unlocks 40-row paging
                // without rebuilding the fragment.
                pagesize=40;
                canLoadMore=true;
                smartRefreshLayout.setEnableLoadmore(true);
            }
        }));
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to category 0 when the fragment was created without a "keyType" argument.
            mType = arguments.getInt("keyType",0);
        }
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        // Read from cached user info when the view is built; a value of 1 enables refresh,
        // load-more, auto load-more and row clicks, any other value disables all of them.
        int hasRuzhu = AppApplication.getInstance().getUserInfo().getHas_ruzhu();
        if (hasRuzhu == 1) {/**已经认证*/
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadmore(true);
            smartRefreshLayout.setEnableAutoLoadmore(true);//启用是否加载更多
        } else {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableAutoLoadmore(false);//启用是否加载更多
        }
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success handler clear the adapter before adding
                // rows, so refreshed data replaces the list instead of being appended.
                mCurentPageindex = 1;
                mParams.put("pageindex", mCurentPageindex);
                getYixiangList(mParams);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, a user with group_id 1 has canLoadMore false; reaching the end then
                // shows the purchase screen instead of requesting page 2.
                if (canLoadMore) {
                    mCurentPageindex++;
                    mParams.put("pageindex", mCurentPageindex);
                    getYixiangList(mParams);
                } else {
                    smartRefreshLayout.finishLoadmore();
                    if (LoginUtils.checkLogin(mContext)) {
                        mContext.startActivity(new Intent(mContext, HuiyuanBuyActivity.class));
                    }
                }
            }
        });
        recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager viewLayout = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(viewLayout);
        // A dedicated pool keeps up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool poll = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(poll);
        poll.setMaxRecycledViews(0, 10);
        DelegateAdapter  delegateAdapter=new DelegateAdapter(viewLayout,true);

        // Rows are laid out linearly with a 10-unit gap, and every edge gets a margin of 10 dp
        // converted to pixels.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(10);
        int space = ScreenUtils.dpToPxInt(mContext, 10);
        linearLayoutHelper.setMargin(space, space, space, space);
        mAdapter = new YixiangAdapter(mContext, linearLayoutHelper);
        // Verified users open the detail screen with the tapped bean as the "keyBean" extra; for
        // other users only a click on the ruzhuTv child view reacts, opening a web page titled
        // with page_ruzhu_clg.
        if (hasRuzhu == 1) {/**已经认证*/
            mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YixiangBeanForCMF>() {
                @Override
                public void onItemClick(View view, YixiangBeanForCMF bean) {
                    startActivity(new Intent(mContext, YixiangDetailActivity.class).putExtra("keyBean", bean));
                }
            });
        } else {
            mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<YixiangBeanForCMF>() {
                @Override
                public void onChildViewClick(View view, YixiangBeanForCMF bean) {
                    if(view.getId()==R.id.ruzhuTv){
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title",getString(R.string.page_ruzhu_clg)));
                    }
                }
            });

        }
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        int hasRuzhu = AppApplication.getInstance().getUserInfo().getHas_ruzhu();
        if(hasRuzhu==1){//认证用户
            /**加载意向订单数据*/
            mParams = new HashMap<>();
            mParams.put("pageindex", mCurentPageindex);
            // group_id above 1 gets 40 rows per page with load-more allowed; otherwise pages hold
            // 10 rows and load-more leads to the purchase screen.
            if(AppApplication.getInstance().getUserInfo().getGroup_id()>1){
                pagesize=40;//一页显示40条
                canLoadMore=true;
            }else {
                pagesize=10;//一页显示10条
                canLoadMore=false;
            }
            Bundle arguments = getArguments();
            if (arguments!=null){
                int keyCount = arguments.getInt("keyCount", 0);
                // A positive "keyCount" overrides both cases; with create(type, 5), five rows are
                // requested and a five-row reply keeps load-more enabled.
                if(keyCount>0){
                    pagesize=keyCount;
                }
            }
            mParams.put("pagesize", pagesize);
            mParams.put("category_id", mType);

            getYixiangList(mParams);
            // The listener is told the category and whether the placeholder is shown (false here,
            // true in the branch below).
            if(onUpdateListener!=null){
                onUpdateListener.update(new YixiangStateBean(mType,false));
            }
        }else {//未认证，提醒用户
            // An empty bean gives the list exactly one row, whose ruzhuTv clicks are handled by
            // the listener set up in initView.
            mAdapter.addData(new YixiangBeanForCMF());
            if(onUpdateListener!=null){
                onUpdateListener.update(new YixiangStateBean(mType,true));
                // Nested scrolling is turned off only when an update listener is attached.
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }



    /**
     * Posts the parameter map as an encrypted body to GET_COMPANY_ZIXUN and parses the reply as
     * BaseResult wrapping a list of YixiangBeanForCMF.
     */
    private void getYixiangList(HashMap<String, Object> params) {
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.GET_COMPANY_ZIXUN, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YixiangBeanForCMF>>>() {
        }.getType());
        requestBean.addEncryptMap(params);

        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<ArrayList<YixiangBeanForCMF>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YixiangBeanForCMF>>> response) {
                BaseResult<ArrayList<YixiangBeanForCMF>> result = response.get();
                // A status other than 1 returns before finishRefresh and finishLoadmore, so the
                // pull indicators are not closed by this handler.
                if (result.getStatus() != 1) return;
                ArrayList<YixiangBeanForCMF> ds = result.getDs();
                if(mCurentPageindex==1){
                    mAdapter.clear();
                }
                mAdapter.addData(ds);
                // For example, with pagesize 10 a reply of 7 rows marks the last page and disables
                // load-more, while exactly 10 rows keeps it on.
                if(ds.size()<pagesize){
                    smartRefreshLayout.setEnableLoadmore(false);
                }else {
                    smartRefreshLayout.setEnableLoadmore(true);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            // Failure is ignored, and the refresh or load-more indicator is not finished here.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YixiangBeanForCMF>>> response) {
            }
        }, true, false);
    }

    /**
     * Factory storing only the category under "keyType", so initData uses the group-based page
     * size.
     */
    public static YixiangFragment create(int type) {
        Bundle args = new Bundle();
        args.putInt("keyType", type);
        YixiangFragment fragment = new YixiangFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Factory that also stores "keyCount"; a count of 0 or less leaves the group-based page size
     * in place.
     */
    public static YixiangFragment create(int type,int count) {
        Bundle args = new Bundle();
        args.putInt("keyType", type);
        args.putInt("keyCount", count);
        YixiangFragment fragment = new YixiangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("--------onresume");
        // User info is fetched again on every resume, for example after returning from the
        // purchase screen.
        loadUserInfo();
    }
    /**
     * Requests "get_user_info" for the stored user id and token, and on status 1 saves the result
     * and posts LoginStatusEvent(1).
     */
    protected void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean requestBean = new RequestJavaBean(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {}.getType());
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                int status = result.getStatus();
                if (status == 1) {
                    UserInfo userInfo = result.getDs();
                    // initView and initData read has_ruzhu only when they run, so the saved value
                    // changes this fragment's mode only the next time they execute.
                    AppApplication.getInstance().saveUserInfo(userInfo);
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
                /**获取用户信息失败*/
            }
        }, true, false);
    }
}
