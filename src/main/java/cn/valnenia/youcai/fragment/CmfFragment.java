/*
 * Shows a paged, filterable list of material items under a short list of hot events, in one
 * RecyclerView built from stacked sub-adapters. initView builds the layout and wires refresh,
 * load-more, search and item clicks, and initData seeds the filter menus and the shared query map
 * before the first loads. Every list reload goes through getCMF, which reads the shared mParams
 * map and mCurrentPageindex, so each trigger (pull, load more, search, menu pick, advanced-filter
 * result) first edits those two and then calls it. Opening item details and changing filters are
 * gated by PermissionCheckUtil for the "t_cmflingyu" key.
 */
package cn.valnenia.youcai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.GaojisaixuanActivity;
import cn.valnenia.youcai.activity.MeetingHotActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingHotAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.api.CMFApi;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.dialog.CmfPermissionDialog;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ClearEditText;
import cn.valnenia.youcai.wiget.PopMenuView;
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
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CmfFragment extends BaseFragment {
    private StateLayout stateLayout;
    private PopMenuView popMenuView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private HomeCailiaoAdapter homeCailiaoAdapter;
    private HomeMeetingHotAdapter meetingAdapter;
    private ClearEditText searchEt;

    /**
     * Query sent on every getCMF call; filters, keyword, sort and page accumulate here across
     * actions, so changing one filter keeps the others.
     */
    private HashMap<String, Object> mParams;
    /**
     * Page number starting at 1; getCMF reads it in its callback to tell a fresh first page from
     * an appended one.
     */
    private int mCurrentPageindex = 1;
    /**
     * Set by a search so the next first page marks all its items as needing a permission check;
     * getCMF clears it once used.
     */
    boolean fromSearch;

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Shows the loading state until the first getCMF result or failure replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        popMenuView = mView.findViewById(R.id.popLayout);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging and reloads both the materials and the hot
                // events.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getCMF();
                getMeeting();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load more only advances the materials page; the hot-event block is not paged.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getCMF();
            }
        });

        recyclerView = mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets up to 20 recycled views of type 0 be kept in the shared pool.
        viewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, false);
        // The banner adapter is appended only if the check reports a url for this key, and only
        // when that callback runs.
        PermissionCheckUtil.checkBanner("t_cmflingyu", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String url) {
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, url, 1));
            }
        });

        // 10dp converted to pixels, used as the common gap, padding and margin unit for the
        // sections below.
        int padding = ScreenUtil.dpToPxInt(mContext, 10);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(0xFFFFFFFF);
        layoutHelper.setMarginTop(padding);
        TitleDelegeterAdapter titleDelegeterAdapter = new TitleDelegeterAdapter(mContext, layoutHelper);
        titleDelegeterAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object itemData) {
                // Only the "查看更多" element in the title row reacts; it opens the full hot-event
                // list.
                switch (childView.getId()) {
                    case R.id.moreLl:
                        startActivity(new Intent(mContext, MeetingHotActivity.class));
                        break;
                }
            }
        });
        titleDelegeterAdapter.addData(new TitleBean("热门活动", "", "查看更多", true).setDrawableResId(0));
        delegateAdapter.addAdapter(titleDelegeterAdapter);


        // Two-column grid for the hot events; auto expand is off so a single item keeps half the
        // width instead of stretching across the row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(padding);
        gridLayoutHelper.setBgColor(0xFFFFFFFF);
        gridLayoutHelper.setPaddingLeft(padding);
        gridLayoutHelper.setPaddingRight(padding);
        gridLayoutHelper.setPaddingBottom(padding);
        gridLayoutHelper.setAutoExpand(false);
        // The count of 2 matches the pagesize of 2 that getMeeting requests, one row of two cards.
        meetingAdapter = new HomeMeetingHotAdapter(mContext, 2, gridLayoutHelper);
        meetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View itemView, MeetingBean itemData) {
                // The detail page receives the event id under "KEY_ID" together with a fixed
                // title.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情")
                        .putExtra("KEY_ID", itemData.getId()));
            }
        });
        delegateAdapter.addAdapter(meetingAdapter);

        GridLayoutHelper gridLayoutHelper02 = new GridLayoutHelper(2);
        gridLayoutHelper02.setGap(padding);
        gridLayoutHelper02.setMarginTop(padding);
        gridLayoutHelper02.setMarginLeft(padding);
        gridLayoutHelper02.setMarginRight(padding);
        // The bottom margin is three units (30dp) so the end of the grid sits clear of the screen
        // edge.
        gridLayoutHelper02.setMarginBottom(padding * 3);
        gridLayoutHelper02.setAutoExpand(false);
        homeCailiaoAdapter = new HomeCailiaoAdapter(mContext, gridLayoutHelper02);
        homeCailiaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
            @Override
            public void onItemClick(View itemView, final CMFBean itemData) {
                //权限验证
                if (!itemData.isNeedPermission()) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "材料详情")
                            .putExtra("KEY_ID", itemData.getId()));
                    return;
                }
                PermissionCheckUtil.checkPermission("t_cmflingyu", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "材料详情")
                                .putExtra("KEY_ID", itemData.getId()));
                    }

                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        delegateAdapter.addAdapter(homeCailiaoAdapter);

        recyclerView.setAdapter(delegateAdapter);

        searchEt = mView.findViewById(R.id.searchEt);
        searchEt.setOnSearchAction(new ClearEditText.OnSearchAction() {
            @Override
            public void onSearch(String keyword) {
                // Search resets paging and loads only the materials; the keyword comes from the
                // field's trimmed text and stays in mParams for later pages and filters.
                fromSearch = true;
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", searchEt.getText().toString().trim());
                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                getCMF();
            }
        });
    }

    @Override
    protected void initData() {
        ArrayList<String> thumbDatas = new ArrayList<>();
        thumbDatas.add("领域");
        thumbDatas.add("排序");
        thumbDatas.add("高级筛选");
        // Clears any advanced-filter selections left in preferences, so onActivityResult starts
        // from empty values in each new session of this screen.
        SharedPreferencedUtils.setString(mContext, "gongyiSelect", "");
        SharedPreferencedUtils.setString(mContext, "gongnengSelect", "");
        popMenuView.setMenuItemTitle(thumbDatas);
        popMenuView.setMenuItemStyle("领域", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("排序", PopMenuView.MenuItemStyle.LIST);
        ArrayList<SortItem> sortItems = new ArrayList<>();
        // Sort ids sent as "sort_type" when an entry in the "排序" menu is picked; 0 is the
        // unrestricted choice.
        sortItems.add(new SortItem(0, "不限"));
        sortItems.add(new SortItem(1, "浏览最多"));
        sortItems.add(new SortItem(3, "最新发布"));
        sortItems.add(new SortItem(4, "点赞最多"));
        sortItems.add(new SortItem(5, "评论最多"));
        popMenuView.setMenuItemData("排序", sortItems);

        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 20; getCMF compares each result against 20 to decide whether more pages may
        // exist.
        mParams.put("pagesize", 20);
        // Fixed category that stays in every materials request.
        mParams.put("mat_category", 1);
        // Fills the "领域" menu asynchronously; until it returns, that menu has no entries.
        getLingyu();

        // The first materials load happens for both full access and VIP-required results; only the
        // needFeipei result replaces the list with the no-permission state.
        PermissionCheckUtil.checkPermission("t_cmflingyu", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                getCMF();
            }

            @Override
            public void needVip() {
                getCMF();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }
        });
        // Hot events load regardless of the permission result.
        getMeeting();
    }


    @Override
    protected void bindEvent() {
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(final String title, final SortItem sortItem) {
                // Changing a menu filter requires permission; with VIP needed, the dialog shows
                // and mParams is left unchanged.
                PermissionCheckUtil.checkPermission("t_cmflingyu", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        // The menu title picks the parameter: "领域" sets lingyu_id and "排序" sets
                        // sort_type, both with the chosen item's id; any other title only reloads.
                        if ("领域".equals(title)) {
                            mParams.put("lingyu_id", sortItem.getId());
                        } else if ("排序".equals(title)) {
                            mParams.put("sort_type", sortItem.getId());
                        }
                        // Any filter change restarts from page 1 so getCMF clears the old list
                        // instead of appending.
                        mCurrentPageindex = 1;
                        mParams.put("pageindex", mCurrentPageindex);
                        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                        getCMF();
                    }

                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                    }

                    @Override
                    public void needFeipei() {

                    }
                });

            }
        });

        popMenuView.setOnPopItemDataEmptyClickListener(new PopMenuView.OnPopItemDataEmptyClickListener() {
            @Override
            public void onPopItemDataEmptyClick(View view, final String title) {
                PermissionCheckUtil.checkPermission("t_cmflingyu", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        // "高级筛选" has no item list, so a tap on it opens the advanced filter
                        // screen; 1000 is the request code onActivityResult checks.
                        if ("高级筛选".equals(title)) {
                            startActivityForResult(new Intent(mContext, GaojisaixuanActivity.class), 1000);
                            ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        }
                    }

                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                    }

                    @Override
                    public void needFeipei() {

                    }
                });

            }
        });
    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void getMeeting() {
        // Fetches the hot events posted with fixed paging (first page, two items) and returns them
        // wrapped in BaseResult.
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> javaBean =
                new RequestJavaBean<BaseResult<ArrayList<MeetingBean>>>("http://m.portal.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
                }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 2);
        params.put("list_type", 3);
        params.put("with_baoming_status", 1);
        javaBean.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                // A status of 1 marks success; any other status or a failed request leaves the
                // current event cards as they are.
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> ds = result.getDs();
                    // Replaces the grid's data instead of appending, so repeated refreshes do not
                    // pile up cards.
                    meetingAdapter.changeData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {

            }
        }, true, false);
    }

    /**
     * Loads one page of materials with the current mParams; the result replaces the list on page 1
     * and is appended on later pages.
     */
    private void getCMF() {
        CMFApi.getCMF(mContext, mParams, new RequestListener<BaseResult<ArrayList<CMFBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
                BaseResult<ArrayList<CMFBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CMFBean> ds = result.getDs();
                    // The page is read when the response arrives, so it reflects the value set
                    // just before the call that produced it.
                    if (mCurrentPageindex == 1) {
                        homeCailiaoAdapter.clear();
                        if (fromSearch) {
                            fromSearch = false;
                            // A first page that came from a search has every item marked as
                            // needing permission, and the flag is consumed so later first pages
                            // keep the server's own setting.
                            for (CMFBean cmfBean : ds) {
                                cmfBean.setNeedPermission(true);
                            }
                        }
                        // Empty and content states are only decided on page 1; an empty later page
                        // leaves the list showing the items already loaded.
                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    } else {
                        // Items from page 2 onward are always marked as needing permission, so
                        // only the non-search first page can open without the check.
                        for (CMFBean cmfBean : ds) {
                            cmfBean.setNeedPermission(true);
                        }
                    }
                    homeCailiaoAdapter.addData(ds);
                    // A page shorter than 20 is taken as the last one: with 45 items, pages hold
                    // 20, 20 and 5, and the third load turns load-more off.
                    if (ds.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                // Both indicators are stopped because the same method serves refresh and load
                // more; stopping the inactive one has no visible effect.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
                // Any request failure shows the network error state, even when a later page fails
                // after earlier pages are already visible.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    private void getLingyu() {
        // Fetches the "领域" menu entries (tags of type 4) for the filter bar.
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean =
                new RequestJavaBean<BaseResult<ArrayList<SortItem>>>("http://m.portal.example/service/api.ashx?action=get_article_tags_first", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
                }.getType());
        javaBean.addParams("type", 4);

        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> ds = result.getDs();
                    // An unrestricted entry with id 0 is put first, but only when the server sent
                    // at least one tag; an empty or null list leaves the menu without data.
                    if (ds != null && ds.size() > 0) {
                        ds.add(0, new SortItem(0, "不限"));
                        popMenuView.setMenuItemData("领域", ds);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the advanced filter screen (code 1000) that were confirmed with
        // RESULT_OK change the query.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data != null) {
                // The selected items are joined by comma into an id string, e.g. ids 3 and 7
                // become "3,7" after the trailing comma is cut; titles are joined the same way
                // only for the log.
                ArrayList<SortItem> arrayList = (ArrayList<SortItem>) data.getSerializableExtra(KeyConstants.KEY_LIST_GONGYI);
                if (arrayList != null && arrayList.size() > 0) {
                    String gongyiTitles = "";
                    String gongyiIds = "";
                    for (SortItem item : arrayList) {
                        gongyiIds += item.getId() + ",";
                        gongyiTitles += item.getTitle() + ",";
                    }
                    // The loop appends a comma after every id, so a non-empty list always ends
                    // with one that must be removed.
                    if (gongyiIds.endsWith(",")) {
                        gongyiIds = gongyiIds.substring(0, gongyiIds.length() - 1);
                    }
                    if (gongyiTitles.endsWith(",")) {
                        gongyiTitles = gongyiTitles.substring(0, gongyiTitles.length() - 1);
                    }
                    // A missing or empty list skips this save, so the earlier value stays in
                    // preferences and is still sent below.
                    SharedPreferencedUtils.setString(mContext, "gongyiSelect", gongyiIds);
                    Logger.e("工艺==》" + gongyiTitles);
                }

                arrayList = (ArrayList<SortItem>) data.getSerializableExtra(KeyConstants.KEY_LIST_GONGNENG);
                if (arrayList != null && arrayList.size() > 0) {
                    String gongnengTitles = "";
                    String gongnengIds = "";
                    for (SortItem item : arrayList) {
                        gongnengIds += item.getId() + ",";
                        gongnengTitles += item.getTitle() + ",";
                    }
                    if (gongnengIds.endsWith(",")) {
                        gongnengIds = gongnengIds.substring(0, gongnengIds.length() - 1);
                    }
                    if (gongnengTitles.endsWith(",")) {
                        gongnengTitles = gongnengTitles.substring(0, gongnengTitles.length() - 1);
                    }
                    SharedPreferencedUtils.setString(mContext, "gongnengSelect", gongnengIds);
                    Logger.e("功能==》" + gongnengTitles);
                }
                // Both selections are read back from preferences, which keeps whichever value the
                // result did not replace.
                String gongyiSelected = SharedPreferencedUtils.getString(mContext, "gongyiSelect", "");
                String gongnengSelected = SharedPreferencedUtils.getString(mContext, "gongnengSelect", "");
                // The "高级筛选" entry is highlighted when at least one of the two selections is
                // non-empty.
                if (StringUtil.isEmpty(gongyiSelected) && StringUtil.isEmpty(gongnengSelected)) {
                    popMenuView.setMenuItemSelected("高级筛选", false);
                } else {
                    popMenuView.setMenuItemSelected("高级筛选", true);
                }
                // Both id strings are always written, so an empty selection is sent as an empty
                // value rather than being dropped from mParams.
                mParams.put("craft_ids", gongyiSelected);
                mParams.put("gongneng_ids", gongnengSelected);
                // A new advanced filter restarts from page 1, clearing the list before the reload.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                getCMF();
            }
        }
        // Passed on for every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_cmf;
    }

}
