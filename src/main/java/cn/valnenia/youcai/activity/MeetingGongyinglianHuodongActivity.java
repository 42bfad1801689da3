/*
 * Shows a paged, filterable list of supply-chain activities as either a two-column grid or a
 * full-width list. One parameter map, mParams, carries every filter, the search keyword and the
 * page number. Menu picks, search, pull-to-refresh and load-more each update that map and call
 * getMeeting, which posts it and fills whichever adapter matches listType. initData builds the map
 * with fixed paging fields and the category passed in the intent, then fetches both server-side
 * menu option lists and the first page. Responses from superseded requests are dropped by
 * comparing a per-request sequence number, and a failed load-more rolls the page number back.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.PopMenuView;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.MeetingListTypeAdapter;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.bean.BaseResult;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 供应链活动
 */
public class MeetingGongyinglianHuodongActivity extends BaseActivity {

    private PopMenuView popMenuView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private HomeMeetingAdapter gridMeetingAdapter;
    private MeetingListTypeAdapter listMeetingAdapter;
    private ImageView typeIv;
    private DelegateAdapter delegateAdapter;
    /**
     * Page most recently requested; when a response arrives while this is 1, the list is replaced
     * instead of appended to.
     */
    private int mCurrentPageindex = 1;
    /**
     * Incremented by every getMeeting call; a response whose captured value no longer matches
     * belongs to an older request and is ignored.
     */
    private int mRequestSeq;
    /**
     * Request body shared by all getMeeting calls. Each handler overwrites only its own key, so
     * filters and keyword combine. The map is created in initData, and the listeners set up in
     * initView write into it.
     */
    private HashMap<String, Object> mParams;
    /**
     * Read from the intent's "category" extra, 0 when absent; used as the first gyl_tag and to
     * preselect the matching category title.
     */
    int categoryId;
    private int listType = 0;//0 网格样式，1 整条列表样式

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        final TitleBarView titleBarView = findViewById(R.id.titleBarView);
        titleBarView.setTitleText("供应链服务");
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // The titles also serve as keys for setMenuItemData and for the click handler below, so
        // the same strings must be used everywhere.
        popMenuView = findViewById(R.id.popLayout);
        popMenuView.setMenuItemTitle("分类", "行业", "时间");
        popMenuView.setMenuItemStyle("分类", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("时间", PopMenuView.MenuItemStyle.LIST);

        // Time options are fixed here, and their values "0" to "4" are sent as time_scale; the
        // other two menus are filled from server responses.
        ArrayList<SortItem> timeData = new ArrayList<>();
        SortItem sortItem = new SortItem("全部", "0");

        timeData.add(sortItem);
        sortItem = new SortItem("最近一个月", "1");
        timeData.add(sortItem);
        sortItem = new SortItem("最近三个月", "2");
        timeData.add(sortItem);
        sortItem = new SortItem("三个月以上", "3");
        timeData.add(sortItem);
        sortItem = new SortItem("往期", "4");
        timeData.add(sortItem);
        popMenuView.setMenuItemData("时间", timeData);

        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem sortItem) {
                // The category menu sends the item's numeric id, while industry and time send its
                // string value. Every pick resets to page 1 so the new filter replaces the current
                // list.
                if ("分类".equals(title)) {
                    mParams.put("gyl_tag", sortItem.getId());
                } else if ("行业".equals(title)) {
                    mParams.put("hyhy_leixing", sortItem.getValue());
                } else if ("时间".equals(title)) {
                    mParams.put("time_scale", sortItem.getValue());
                }
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getMeeting();
            }
        });

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 but keeps all filters and the keyword.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getMeeting();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, and the next load-more continues
                // from it. It is restored if the request fails.
                mCurrentPageindex += 1;
                mParams.put("pageindex", mCurrentPageindex);
                getMeeting();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        int dp10 = ScreenUtil.dpToPxInt(mContext, 10);
        int dp8 = ScreenUtil.dpToPxInt(mContext, 8);

        // Two columns with an 8dp gap, 10dp top and side margins, and 30dp at the bottom.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(dp8);
        gridLayoutHelper.setMarginTop(dp10);
        gridLayoutHelper.setMarginLeft(dp10);
        gridLayoutHelper.setMarginRight(dp10);
        gridLayoutHelper.setMarginBottom(3 * dp10);
        // With auto-expand off, a lone item in the last row keeps a single column's width.
        gridLayoutHelper.setAutoExpand(false);
        gridMeetingAdapter = new HomeMeetingAdapter(mContext, gridLayoutHelper);
        gridMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean bean) {
                // Both layouts open the same detail page, passing the bean id under KEY_ID.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", bean.getId()));
            }
        });

        // Built once and reused across toggles; attached only while listType is 1.
        listMeetingAdapter = new MeetingListTypeAdapter(mContext, new LinearLayoutHelper(2));
        listMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", bean.getId()));
            }
        });

        // Only the grid adapter starts attached, matching the initial listType of 0.
        delegateAdapter.addAdapter(gridMeetingAdapter);
        recyclerView.setAdapter(delegateAdapter);

        final ClearSearchEditText clearSearchEditText = findViewById(R.id.searchEt);
        clearSearchEditText.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // Search keeps the current filters and only adds or replaces the keyword.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", text);
                getMeeting();
            }
        });

        typeIv = findViewById(R.id.typeIv);
    }

    @Override
    protected void initEvent() {
        typeIv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.typeIv) {
            // Each toggle builds a fresh layout manager and DelegateAdapter. The loaded items move
            // to the adapter about to be shown and the other adapter is cleared, so only the
            // visible adapter holds data. mCurrentPageindex is unchanged, so no reload happens,
            // and the next load-more continues from the same page.
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
            recyclerView.setLayoutManager(virtualLayoutManager);
            delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            if (listType == 0) {
                listType = 1;
                typeIv.setImageResource(R.drawable.grid_type);

                listMeetingAdapter.changeData(gridMeetingAdapter.getDatas());
                gridMeetingAdapter.clear();
                delegateAdapter.addAdapter(listMeetingAdapter);
            } else {
                listType = 0;
                typeIv.setImageResource(R.drawable.list_type);

                gridMeetingAdapter.changeData(listMeetingAdapter.getDatas());
                listMeetingAdapter.clear();
                delegateAdapter.addAdapter(gridMeetingAdapter);
            }
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    @Override
    protected void initData() {
        categoryId = getIntent().getIntExtra("category", 0);
        mParams = new HashMap<>();
        // The pagesize of 20 is also the threshold getMeeting uses to decide whether another page
        // exists.
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 20);
        mParams.put("with_baoming_status", 1);
        mParams.put("list_type", 5);
        // Sent as 0 when no category came in the intent, which matches the "全部" entry added to the
        // category menu.
        mParams.put("gyl_tag", categoryId);
        // The three requests run independently, so the menus may be filled after the first page of
        // results is shown.
        getMeetngCategory();
        getHangye();
        getMeeting();
    }

    private void getHangye() {
        CommonApi.getField(mContext, "hyhy_leixing", new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                // Only status 1 fills the menu; any other status or a failure leaves the industry
                // menu without options.
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> ds = result.getItems();
                    // The prepended entry has an empty value, so picking it sends an empty
                    // hyhy_leixing.
                    SortItem sortItem = new SortItem("全部", "");
                    ds.add(0, sortItem);
                    popMenuView.setMenuItemData("行业", ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        });
    }

    private void getMeetngCategory() {
        String url = "http://m.supplyhub.example/service/api.ashx?action=get_gyl_tag_list";
        // The anonymous TypeToken subclass keeps the full generic type so the response can be
        // parsed into a list of SortItem.
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>(url, RequestMethod.POST, new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response) {
                cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> ds = result.getDs();
                    // Its id 0 is the same as the default categoryId, so choosing it sends gyl_tag
                    // 0.
                    SortItem sortItem = new SortItem(0, "全部");
                    ds.add(0, sortItem);
                    popMenuView.setMenuItemData("分类", ds);
                    // When a category came in through the intent, the menu title shows that
                    // category's name; if no id matches, the title is left unchanged.
                    if (categoryId != 0) {
                        for (SortItem item : ds) {
                            if (item.getId() == categoryId) {
                                popMenuView.setMenuItemDefaultTitle("分类", item.getTitle());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void getMeeting() {
        // The sequence number and page are captured now, so the callbacks can tell whether this is
        // still the latest request and which page it asked for.
        final int requestSeq = ++mRequestSeq;
        final int requestPage = mCurrentPageindex;
        String url = "http://m.supplyhub.example/service/faxianApi.ashx?action=ActivityList_ByPage";
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> requestJavaBean = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>(url, RequestMethod.POST, new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        requestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                // Both spinners stop before the staleness check, so even a dropped response ends
                // the refresh or load-more animation.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (requestSeq != mRequestSeq) {
                    return;
                }
                cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>> result = response.get();
                // Any other status leaves the list unchanged and keeps the already advanced page
                // number.
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> ds = result.getDs();
                    // Page 1 clears both adapters, so results from an earlier filter disappear
                    // whichever layout is active.
                    if (mCurrentPageindex == 1) {
                        gridMeetingAdapter.clear();
                        listMeetingAdapter.clear();
                    }
                    if (listType == 0) {
                        gridMeetingAdapter.addData(ds);
                    } else {
                        listMeetingAdapter.addData(ds);
                    }

                    // A page with fewer than 20 items is taken as the last one. For example, 13
                    // items disables load-more, while exactly 20 keeps it on even if the next page
                    // turns out to be empty.
                    if (ds.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Only the latest request rolls back, and only for pages above 1. A failed load of
                // page 3 sets the counter back to 2, so the next load-more asks for page 3 again.
                // A failed page-1 load keeps the counter and the list already shown.
                if (requestSeq == mRequestSeq && requestPage > 1) {
                    mCurrentPageindex = requestPage - 1;
                }
            }
        }, true, false);
    }

    @Override
    protected int setContentResId() {
        // The layout must provide the titleBarView, popLayout, smartRefreshLayout, recyclerView,
        // searchEt and typeIv ids looked up in initView.
        return R.layout.activity_meeting_gongyinglian;
    }
}
