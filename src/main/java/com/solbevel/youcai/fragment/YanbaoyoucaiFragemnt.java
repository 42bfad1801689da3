/*
 * Shows a paged, filterable list of research reports that can be displayed as a two-column grid or
 * as a single list. initData builds one shared request map from the fragment arguments, then loads
 * page 1 and fetches the option lists for the pop-up filter menu. Search, menu picks and
 * pull-to-refresh reset the map to page 1 and call loadList; load-more moves to the next page.
 * loadList posts the map and appends results to whichever adapter matches listType, ignoring
 * replies for a page that is no longer current. Tapping an item opens a web view with the item's
 * id, but only when the user is logged in.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.YanbaoListTypeyoucaiAdapter;
import com.solbevel.youcai.adapter.YanbaoyoucaiAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 研报列表
 */
public class YanbaoyoucaiFragemnt extends BaseFragment {
    RecyclerView recyclerView;
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    DelegateAdapter delegateAdapter;
    private YanbaoyoucaiAdapter gridYanbaoAdapter;
    private YanbaoListTypeyoucaiAdapter listYanbaoAdapter;
    /**
     * One-based index of the most recently requested page, shared by every listener and by
     * loadList's callbacks to detect stale replies and roll back failed load-more attempts.
     */
    private int mCurrentPageindex = 1;
    private ImageView typeIv; //列表或表格切换
    private int listType = 0; // 0 表格， 1 列表
    private PopMenuView popMenuView;
    private FrameLayout vipBannerIv;
    /**
     * Request parameters sent with every list request; filters stay in the map until overwritten,
     * so a new search keeps earlier menu choices. It is created in initData, so the listeners set
     * up in initView depend on initData having run before any of them fires.
     */
    private HashMap<String, Object> mParams;

    /**
     * Builds an instance whose "keyType" argument becomes the "list_type" request parameter in
     * initData; "category" is absent here, so Bundle.getInt gives 0.
     */
    public static Fragment create(int keyType) {
        YanbaoyoucaiFragemnt fragment = new YanbaoyoucaiFragemnt();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", keyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds an instance preset to a content category; getReportType later matches this number
     * against the fetched category ids to preselect the menu title and possibly show the VIP
     * banner.
     */
    public static Fragment create(int category, String title) {
        YanbaoyoucaiFragemnt fragment = new YanbaoyoucaiFragemnt();
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yanbao_youcai, container, false);
    }

    @Override
    protected void initView(View view) {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // Starts in the loading state; loadList switches it to default, empty or network-error
        // once page 1 answers.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        vipBannerIv = (FrameLayout) mView.findViewById(R.id.vipBannerIv);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always goes back to the first page, which makes loadList clear both
                // adapters before adding results.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request; if that page fails or returns a
                // non-success status, loadList's callbacks decrement it again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // Ten dp is used below as the grid's top margin, padding on all sides and gap between
        // cells.
        int padding = ScreenUtil.dpToPxInt(mContext, 10);

        // grid列表
        GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper(2);
        mGridLayoutHelper.setMarginTop(padding);
        mGridLayoutHelper.setPadding(padding, padding, padding, padding);
        mGridLayoutHelper.setGap(padding);
        // Auto-expand is off, so a last row with one item keeps half width instead of stretching
        // across both columns.
        mGridLayoutHelper.setAutoExpand(false);
        gridYanbaoAdapter = new YanbaoyoucaiAdapter(mContext, mGridLayoutHelper);
        gridYanbaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
            @Override
            public void onItemClick(View view, YanbaoyoucaiBean yanbaoyoucaiBean) {
                if(AppApplication.getInstance().isLogin(mContext)){
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_yanbao_detail)).putExtra("KEY_ID", yanbaoyoucaiBean.getId()));
                }
            }
        });

        // 列表列表
        listYanbaoAdapter = new YanbaoListTypeyoucaiAdapter(mContext, new LinearLayoutHelper(2));
        listYanbaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
            @Override
            public void onItemClick(View view, YanbaoyoucaiBean yanbaoyoucaiBean) {
                if(AppApplication.getInstance().isLogin(mContext)){
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_yanbao_detail)).putExtra("KEY_ID", yanbaoyoucaiBean.getId()));
                }
            }
        });

        // Grid mode (listType 0) is the initial layout, so only the grid adapter is attached at
        // first; the list adapter is attached when the toggle is pressed.
        delegateAdapter.addAdapter(gridYanbaoAdapter);
        recyclerView.setAdapter(delegateAdapter);
        ClearSearchEditText searchEt = (ClearSearchEditText) view.findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A new keyword restarts paging at 1; other filters already in mParams stay in
                // effect.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", keyword);
                loadList();
            }
        });

        popMenuView = (PopMenuView) view.findViewById(R.id.popLayout);
        // The four titles set here are also the keys used by the click handler below and by
        // setMenuItemData calls elsewhere, so they must match exactly.
        popMenuView.setMenuItemTitle("行业", "热门搜索", "内容分类", "排序");
        popMenuView.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("热门搜索", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("内容分类", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("排序", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String curSelItem, SortItem sortItem) {
                // Any filter change restarts at page 1. Each menu title maps to one request
                // parameter, and a title not in this chain only resets the page before reloading.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                if ("行业".equals(curSelItem)) {
                    mParams.put("hangye", sortItem.getValue());
                } else if ("热门搜索".equals(curSelItem)){
                    mParams.put("report_hot_search", sortItem.getValue());
                } else if ("内容分类".equals(curSelItem)){
                    mParams.put("yc_report_type", sortItem.getValue());
                    // Only the content-category menu can change the VIP banner's visibility.
                    showVipBanner(sortItem.getTitle());
                } else if ("排序".equals(curSelItem)){
                    mParams.put("sort_type", sortItem.getValue());
                }
                loadList();
            }
        });

        typeIv = (ImageView) mView.findViewById(R.id.typeIv);
    }

    /**
     * Shows the banner only when the chosen category title is "需求趋势" and the user's VIP level is 0
     * or less; any other title, including "全部", hides it.
     */
    private void showVipBanner(String title){
        if("需求趋势".equals(title)){
            if(AppApplication.getInstance().getVipType().getYc_dvip_level() > 0){
                vipBannerIv.setVisibility(View.GONE);
            } else{
                vipBannerIv.setVisibility(View.VISIBLE);
            }
        } else{
            vipBannerIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvent(View view) {
        typeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle builds a fresh layout manager and DelegateAdapter, because the grid
                // and list use different layout helpers and only one adapter is attached at a
                // time.
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                recyclerView.setLayoutManager(layoutManager);
                delegateAdapter = new DelegateAdapter(layoutManager);
                if (listType == 0) {
                    listType = 1;
                    typeIv.setImageResource(R.drawable.grid_type);
                    // The items move from the active adapter to the other and the source is
                    // cleared, so only the displayed adapter holds data and loadList can keep
                    // appending to it according to listType.
                    listYanbaoAdapter.changeData(gridYanbaoAdapter.getDatas());
                    gridYanbaoAdapter.clear();
                    delegateAdapter.addAdapter(listYanbaoAdapter);
                } else {
                    listType = 0;
                    typeIv.setImageResource(R.drawable.list_type);
                    gridYanbaoAdapter.changeData(listYanbaoAdapter.getDatas());
                    listYanbaoAdapter.clear();
                    delegateAdapter.addAdapter(gridYanbaoAdapter);
                }

                recyclerView.setAdapter(delegateAdapter);
            }
        });

        vipBannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.doPageJump(mContext, new HomeBanner(35, 2));
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 is also the threshold in loadList: a page with fewer than 40 items disables
        // load-more.
        mParams.put("pagesize", 40);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without "category" in the arguments Bundle.getInt returns 0, so yc_report_type is
            // sent as 0; without "KEY_HANGYE" the hangye value is null.
            mParams.put("list_type", bundle.getInt("keyType", 0));
            mParams.put("yc_report_type", bundle.getInt("category"));
            mParams.put("hangye", bundle.getString("KEY_HANGYE"));
        }
        // The list request and the three option requests are independent, so the menu may fill in
        // after the first page has already appeared.
        loadList();
        getHangye();

        ArrayList<SortItem> sortItems = new ArrayList<>();
        sortItems.add(new SortItem("默认", "0"));
        sortItems.add(new SortItem("最新发布", "1"));
        sortItems.add(new SortItem("查看最多", "2"));
        sortItems.add(new SortItem("下载最多", "3"));
        sortItems.add(new SortItem("阅读最多", "4"));
        // Sort options are fixed locally; each value string is sent unchanged as sort_type.
        popMenuView.setMenuItemData("排序", sortItems);
        getHotTag();
        getReportType();
    }

    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<YanbaoyoucaiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.YOUCAI_YANBAO_LIST, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
                }.getType());
        javaBean.addEncryptMap(mParams);
        // Captures the page this request was made for. If the counter has moved by the time the
        // reply arrives (for example, a refresh resets it to 1 while page 3 is loading), the reply
        // is stale.
        final int pageindex = mCurrentPageindex;
        HttpServer.getInstance().addRequest(mContext, 0, javaBean,
                new RequestListener<BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                        BaseResult<ArrayList<YanbaoyoucaiBean>> result = response.get();
                        // Stale replies are discarded before any state changes, so the list cannot
                        // mix pages from different filter sets.
                        if (pageindex != mCurrentPageindex) {
                            return;
                        }
                        if (result.getStatus() == 1) {
                            ArrayList<YanbaoyoucaiBean> list = result.getDs();
                            // Only page 1 decides between empty and content state and wipes both
                            // adapters; later pages only append.
                            if (mCurrentPageindex == 1) {
                                if (list.size() == 0) {
                                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                                } else {
                                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                                }
                                gridYanbaoAdapter.clear();
                                listYanbaoAdapter.clear();
                            }
                            if (listType == 0)
                                gridYanbaoAdapter.addData(list);
                            else
                                listYanbaoAdapter.addData(list);
                            // A short page means the server has nothing more. For example, 25
                            // items on page 2 disables load-more, while exactly 40 leaves it on
                            // even if page 3 turns out to be empty.
                            if (list.size() < 40) {
                                smartRefreshLayout.setEnableLoadmore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                        } else if (pageindex == 1) {
                            stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                        } else {
                            mCurrentPageindex--;
                        }
                        // Both indicators are finished whichever gesture started the request,
                        // since this listener cannot tell refresh from load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                        // The counter is rolled back only for a later page that is still current;
                        // page 1 never drops to 0, and a stale failure leaves a newer request's
                        // counter alone.
                        if (pageindex > 1 && pageindex == mCurrentPageindex) {
                            mCurrentPageindex--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        // The error layout is shown on any failure, including a failed load-more.
                        stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                    }
                }, true, false);
    }

    private void getHangye() {
        HashMap<String, Object> params = new HashMap<>();
        // The same field endpoint serves every option list; the "name" value selects which list
        // comes back and matches the request parameter the chosen value is later sent as.
        params.put("name", "hangye");
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<SortItem>>>() {
                }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean,
                new RequestListener<BaseResult<ArrayList<SortItem>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                        BaseResult<ArrayList<SortItem>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<SortItem> arrayList = result.getItems();
                            // A leading "全部" entry with an empty value lets the user clear the
                            // filter; choosing it sends an empty hangye string.
                            arrayList.add(0, new SortItem("全部", ""));
                            popMenuView.setMenuItemData("行业", arrayList);
                            Bundle bundle = getArguments();
                            if (bundle != null) {
                                String hangye = bundle.getString("KEY_HANGYE", "");
                                // The menu title is preset only for a non-empty "KEY_HANGYE"
                                // argument, which initData has already put into the request
                                // parameters.
                                if(hangye.length() > 0){
                                    popMenuView.setMenuItemDefaultTitle("行业", hangye);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

                    }
                }, true, false);
    }


    private void getReportType() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "yc_report_type");
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<SortItem>>>() {
                }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean,
                new RequestListener<BaseResult<ArrayList<SortItem>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                        BaseResult<ArrayList<SortItem>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<SortItem> arrayList = result.getItems();
                            arrayList.add(0, new SortItem("全部", ""));
                            popMenuView.setMenuItemData("内容分类", arrayList);
                            Bundle bundle = getArguments();
                            if (bundle != null) {
                                // Bundle.getInt gives 0 when no category was passed, so the
                                // preselection loop is skipped for instances built with
                                // create(int).
                                int category = bundle.getInt("category");
                                if(category > 0){
                                    for(SortItem sortItem : arrayList){
                                        // Ids are compared as strings, so category 5 matches an
                                        // item whose id is "5". Every match updates the title and
                                        // banner, and the last match in the list wins.
                                        if((""+category).equals(sortItem.getId())){
                                            popMenuView.setMenuItemDefaultTitle("内容分类", sortItem.getTitle());
                                            showVipBanner(sortItem.getTitle());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

                    }
                }, true, false);
    }

    private void getHotTag() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "report_hot_search");
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<SortItem>>>() {
                }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean,
                new RequestListener<BaseResult<ArrayList<SortItem>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                        BaseResult<ArrayList<SortItem>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<SortItem> arrayList = result.getItems();
                            // Same leading "全部" entry as the other option lists; this list has no
                            // preselection from the arguments.
                            arrayList.add(0, new SortItem("全部", ""));
                            popMenuView.setMenuItemData("热门搜索", arrayList);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

                    }
                }, true, false);
    }
}
