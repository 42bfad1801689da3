/*
 * Shows a paged list of articles under a three-tab pager of QiyeHuokeRankFragment pages. initView
 * builds the tabs and pager, puts a HuokeArticleAdapter inside a vlayout DelegateAdapter, and
 * wires pull-to-refresh and load-more. initData creates the shared request map mParams and,
 * through PermissionCheckUtil, calls loadDatas. loadDatas posts the map and either replaces or
 * appends the list, based on mCurrentPageindex. The refresh and load-more listeners write into
 * mParams, which only initData creates. The same page counter is moved forward by the listeners
 * and moved back by the response callbacks.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import cn.valnenia.youcai.adapter.CommonViewPagerFragmentAdapter;
import com.solbevel.youcai.adapter.HuokeArticleAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HuokeArticleBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class QiyeWenkuFragment extends BaseFragment {
    private StateLayout stateLayout;
    private HuokeArticleAdapter huokeArticleAdapter;

    private SmartRefreshLayout smartRefresh;
    private HashMap<String, Object> mParams;
    /**
     * Page 1 is special: its results replace the list and set the layout state, while later pages
     * append.
     */
    private int mCurrentPageindex = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiye_wenku, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = view.findViewById(R.id.stateLayout);
        // Stays in state 1 until the first page loads. loadDatas switches to state 0 only when
        // page 1 succeeds, and sets state 4 when page 1 fails with no articles shown.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("近7日"));
        tabLayout.addTab(tabLayout.newTab().setText("近15日"));
        tabLayout.addTab(tabLayout.newTab().setText("近30日"));

        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(QiyeHuokeRankFragment.create(1), "近7日");
        adapter.addFragment(QiyeHuokeRankFragment.create(2), "近15日");
        adapter.addFragment(QiyeHuokeRankFragment.create(3), "近30日");
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every rank page alive once created, so switching
        // tabs never rebuilds them.
        viewPager.setOffscreenPageLimit(3);

        // setupWithViewPager rebuilds the tabs from the adapter's page titles. That is why the
        // custom tab views are attached only at the end of initView, after this call.
        tabLayout.setupWithViewPager(viewPager);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        //设置适配器
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Both the item divider height and the top margin are 10dp, converted to pixels for the
        // current screen.
        LinearLayoutHelper linearLayoutHelper7= new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10.0F));
        linearLayoutHelper7.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10.0F));
        huokeArticleAdapter = new HuokeArticleAdapter(mContext, linearLayoutHelper7);
        huokeArticleAdapter.setBtnText("立即分享");
        delegateAdapter.addAdapter(huokeArticleAdapter);

        recyclerView.setAdapter(delegateAdapter);


        //刷新和加载块
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets the counter to 1, so the response takes the page-1 path that
                // clears the adapter.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request is sent. If page 3 fails, the
                // callbacks move it back to 2, so the next load-more asks for page 3 again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        // These lookups rely on setupWithViewPager having created one tab for each of the three
        // fragments added above.
        tabLayout.getTabAt(0).setCustomView(getTabView("近7日"));
        tabLayout.getTabAt(1).setCustomView(getTabView("近15日"));
        tabLayout.getTabAt(2).setCustomView(getTabView("近30日"));
    }

    @Override
    protected void bindEvent(View view) {

    }

    /**
     * Only the first label is pre-selected, matching tab 0, which the TabLayout selects initially.
     */
    private View getTabView(String tabName) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_custom_view_1, null);
        TextView textView = view.findViewById(R.id.tabText);
        textView.setText(tabName);
        if("近7日".equals(tabName)) {
            textView.setSelected(true);
        }
        return view;
    }

    @Override
    protected void initData() {
        // The pagesize of 40 must match the 40 that loadDatas compares against to decide whether
        // more pages exist.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("list_type", 1);
        // needVip and next both load the first page. needFeipei shows the no-permission state and
        // sends no request.
        PermissionCheckUtil.checkPermission("newslist", new PermissionCheckUtil.OnPermissionResult() {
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

    private void loadDatas() {
        RequestJavaBean<BaseResult<ArrayList<HuokeArticleBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_HUOKE_ARTICLE_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HuokeArticleBean>>>() {
        }.getType());
        // The map is read at send time, so it carries whatever pageindex the caller last stored.
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HuokeArticleBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HuokeArticleBean>>> response) {
                BaseResult<ArrayList<HuokeArticleBean>> result = response.get();
                // A status other than 1 on a later page rolls the counter back. On page 1 it
                // leaves the list and the layout state unchanged.
                if (result.getStatus() == 1) {
                    ArrayList<HuokeArticleBean> ds = result.getDs();
                    if(mCurrentPageindex == 1) {
                        stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        huokeArticleAdapter.clear();
                    }
                    huokeArticleAdapter.addData(ds);
                    // A short page means the end of the list. For example, 25 items disables
                    // load-more, while exactly 40 keeps it enabled even if the next page turns out
                    // empty.
                    if(ds.size() < 40) {
                        smartRefresh.setEnableLoadmore(false);
                    } else {
                        smartRefresh.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // Both indicators are finished on every response, so whichever gesture started the
                // request stops animating.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HuokeArticleBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // A failed later page only rolls back the counter. A failed page 1 shows the
                // network-error state only when nothing is listed, so a failed refresh keeps the
                // old articles visible.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else if (huokeArticleAdapter.getItemCount() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }

}
