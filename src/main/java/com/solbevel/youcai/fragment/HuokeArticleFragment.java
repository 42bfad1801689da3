/*
 * Lists articles from GET_HUOKE_ARTICLE_LIST in pages of 40, with a keyword search box and two
 * drop-down filters whose choices are fetched from GET_FIELD. All list requests share one map,
 * mParams: search, menu clicks, refresh and load-more each change a few keys and then call
 * loadDatas. Earlier keyword and filter values therefore stay in force until they are overwritten.
 * initData first asks PermissionCheckUtil about "newslist"; only the needVip and next outcomes
 * load the menus and the list, while needFeipei shows the no-permission state. The StateLayout
 * then moves from loading to empty, default or network-error, driven by the list callbacks.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.HuokeArticleAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HuokeArticleBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 活客文章
 */

public class HuokeArticleFragment extends BaseFragment {

    /**
     * Created only in initData. "keyword", "first_tags" and "second_tags" are added later and
     * never removed, so the filters combine. Example: pick a value in the first menu, then search,
     * and both are sent.
     */
    private HashMap<String, Object> mParams;
    /**
     * 1-based page of the last request. It is incremented before a load-more and decremented on a
     * failed or non-1 response when above 1.
     */
    private int mCurrentPageindex = 1;
    private SmartRefreshLayout smartRefresh;
    private PopMenuView popLayout;
    private HuokeArticleAdapter huokeArticleAdapter;
    private StateLayout stateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_huoke_article,container,false);
    }

    @Override
    protected void initView(View mView) {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // The layout shows loading until the first list response, or no-permission if needFeipei
        // fires. It stays in loading if the first response has a status other than 1, because that
        // branch does not touch the layout.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // Item spacing and top margin are given in dp and converted to pixels, so they scale with
        // screen density.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext,2));
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        huokeArticleAdapter = new HuokeArticleAdapter(mContext, linearLayoutHelper);
        huokeArticleAdapter.setBtnText("立即分享");
        delegateAdapter.addAdapter(huokeArticleAdapter);
        recyclerView.setAdapter(delegateAdapter);

        smartRefresh = (SmartRefreshLayout) mView.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadDatas();
            }
        });

        ClearSearchEditText searchEt = (ClearSearchEditText) this.mView.findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // A new keyword restarts at page 1, so onSucceed clears the old rows instead of
                // appending the matches to them.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", text);
                loadDatas();
            }
        });

        popLayout = (PopMenuView) mView.findViewById(R.id.popLayout);
        // The titles set here are the keys later used by setMenuItemStyle, setMenuItemData and the
        // click listener. All these places must use the same strings.
        popLayout.setMenuItemTitle("行业","标签");
        popLayout.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("标签", PopMenuView.MenuItemStyle.LIST);
        popLayout.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String menuItem, SortItem bean) {
                // The clicked menu's title decides which key receives the item value: the first
                // title writes "first_tags", the second writes "second_tags", and any other title
                // does nothing. Each choice restarts at page 1.
                if("行业".equals(menuItem)){
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("first_tags", bean.getValue());
                    loadDatas();
                }else if("标签".equals(menuItem)){
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("second_tags", bean.getValue());
                    loadDatas();
                }
            }
        });
    }

    @Override
    protected void bindEvent(View mView) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("list_type", 0);

        PermissionCheckUtil.checkPermission("newslist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                // needVip and next run the same three loads. These are independent requests, so
                // the list can arrive before the menus are filled.
                loadHangyePop();
                loadBiaoqianPop();
                loadDatas();
            }
            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadHangyePop();
                loadBiaoqianPop();
                loadDatas();
            }
        });
    }

    private void loadDatas() {
        RequestJavaBean bean = new RequestJavaBean(UrlConstants.GET_HUOKE_ARTICLE_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HuokeArticleBean>>>() {
        }.getType());
        bean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<HuokeArticleBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HuokeArticleBean>>> response) {
                BaseResult<ArrayList<HuokeArticleBean>> baseResult = response.get();
                if(baseResult.getStatus() == 1){
                    ArrayList<HuokeArticleBean> ds = baseResult.getDs();
                    if(mCurrentPageindex == 1){
                        huokeArticleAdapter.clear();
                        // Only page 1 chooses between the empty and default states. A later page
                        // with zero rows leaves the state as it is and just turns load-more off.
                        if(ds.size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    huokeArticleAdapter.addData(ds);
                    // Example: 40 rows keep load-more enabled; 0 to 39 rows disable it until a
                    // refresh, search or filter change returns a full page.
                    if(ds.size() < 40){
                        smartRefresh.setEnableLoadmore(false);
                    }else{
                        smartRefresh.setEnableLoadmore(true);
                    }
                }else if(mCurrentPageindex > 1){
                    mCurrentPageindex--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HuokeArticleBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // Any failure, including a load-more, switches the layout to the network-error
                // state, and the page step is then undone.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                if(mCurrentPageindex > 1){
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }

    /**
     * Fetches the first menu's choices by posting name "first_tags". Entries come from getItems,
     * not getDs as for the list. On failure, or a status other than 1, the menu gets no data.
     */
    private void loadHangyePop() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "first_tags");
        RequestJavaBean bean2 = new RequestJavaBean(UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        bean2.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, bean2, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<SortItem> items = baseResult.getItems();
                    if (items != null) {
                        // An extra entry with an empty value is put at index 0. Choosing it writes
                        // that empty value into "first_tags" in mParams.
                        items.add(0,new SortItem("全部",""));
                        popLayout.setMenuItemData("行业", items);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, false);
    }

    /**
     * Works like loadHangyePop, but posts "second_tags" and fills the second menu title.
     */
    private void loadBiaoqianPop() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "second_tags");
        RequestJavaBean bean2 = new RequestJavaBean(UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        bean2.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, bean2, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<SortItem> items = baseResult.getItems();
                    if (items != null) {
                        // Index 0 gets the same empty-valued entry; when chosen, its value goes
                        // into "second_tags".
                        items.add(0,new SortItem("全部",""));
                        popLayout.setMenuItemData("标签", items);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
            }
        }, true, false);
    }
}
