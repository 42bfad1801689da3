/*
 * Shows a paged list of meetings that can be filtered by industry, time range and search keyword,
 * with pull-to-refresh, load-more and a grid/list toggle. Every filter, search, refresh and
 * load-more action writes into the shared mParams map, sets the page index and calls getMeeting,
 * which posts the whole map and fills whichever adapter is showing. mParams is only created in
 * initData, so the listeners set up in initView dereference it and depend on initData having run
 * first. The first page is requested from the success path of the industry-list request in
 * getHangye. A sequence number lets only the newest getMeeting response change the list.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingHotAdapter;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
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

public class MeetingHotActivity extends BaseActivity {
    private PopMenuView popMenuView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private DelegateAdapter delegateAdapter;
    private HomeMeetingHotAdapter gridMeetingAdapter;
    private MeetingListTypeAdapter listMeetingAdapter;

    /**
     * 1-based page number sent as "pageindex"; reset to 1 by filter, search and refresh, and
     * advanced by load-more.
     */
    private int mCurrentPageindex = 1;
    /**
     * Incremented on each getMeeting call; a response whose captured number no longer matches is
     * stale and is ignored.
     */
    private int mRequestSeq;
    /**
     * Request parameters kept across calls, so filters and keyword accumulate; for example, a
     * search keeps any chosen industry and time range.
     */
    private HashMap<String, Object> mParams;

    private ImageView typeIv;

    private int listType = 0;//0表示网格，1表示列表

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        popMenuView = findViewById(R.id.popLayout);
        popMenuView.setMenuItemTitle("行业", "时间");
        popMenuView.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("时间", PopMenuView.MenuItemStyle.LIST);
        ArrayList<SortItem> timeList = new ArrayList<>();
        // The second argument is the value sent as "time_scale" when this entry is picked.
        timeList.add(new SortItem("全部", "0"));
        timeList.add(new SortItem("最近一个月", "1"));
        timeList.add(new SortItem("最近三个月", "2"));
        timeList.add(new SortItem("三个月以上", "3"));
        timeList.add(new SortItem("往期", "4"));
        popMenuView.setMenuItemData("时间", timeList);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem sortItem) {
                // Each branch stores the picked item under its request key, then the page is reset
                // to 1 so the new filter replaces the list instead of being appended.
                if ("内容分类".equals(title)) {
                    mParams.put("category_id", sortItem.getId());
                } else if ("行业".equals(title)) {
                    mParams.put("hyhy_leixing", sortItem.getValue());
                } else if ("时间".equals(title)) {
                    mParams.put("time_scale", sortItem.getValue());
                }
                mCurrentPageindex = 1;
                // The page must be written into mParams as well as the field, because getMeeting
                // sends only the map.
                mParams.put("pageindex", mCurrentPageindex);
                getMeeting();
            }
        });

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getMeeting();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page before the request; getMeeting steps it back if this page
                // fails, so the next load-more asks for the same page again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getMeeting();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        int dp10 = ScreenUtil.dpToPxInt(mContext, 10);
        int dp8 = ScreenUtil.dpToPxInt(mContext, 8);

        // Two columns with an 8dp gap, 10dp side and top margins, and 30dp (dp10 * 3) below the
        // last row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        //设置行列间距
        gridLayoutHelper.setGap(dp8);
        gridLayoutHelper.setMarginTop(dp10);
        gridLayoutHelper.setMarginLeft(dp10);
        gridLayoutHelper.setMarginRight(dp10);
        gridLayoutHelper.setMarginBottom(dp10 * 3);
        // With auto-expand off, a single item in the last row keeps column width instead of
        // stretching across both columns.
        gridLayoutHelper.setAutoExpand(false);
        gridMeetingAdapter = new HomeMeetingHotAdapter(mContext, gridLayoutHelper);
        gridMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean data) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", data.getId()));
            }
        });

        // The constructor argument is the spacing between rows in pixels, not dp.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        listMeetingAdapter = new MeetingListTypeAdapter(mContext, linearLayoutHelper);
        listMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean data) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", data.getId()));
            }
        });
        // Grid mode is the start state, matching listType 0; the list adapter is kept ready but
        // not attached until the toggle is used.
        delegateAdapter.addAdapter(gridMeetingAdapter);
        recyclerView.setAdapter(delegateAdapter);

        ClearSearchEditText searchEt = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                // The keyword is stored alongside the other filters and stays in mParams until the
                // next search replaces it.
                mParams.put("keyword", key);
                getMeeting();
            }
        });

        typeIv = (ImageView) findViewById(R.id.typeIv);
    }

    @Override
    protected void initEvent() {
        // The activity itself is the click listener for the grid/list toggle icon.
        typeIv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // A new layout manager and DelegateAdapter are created on each toggle, so only the adapter
        // for the new mode is attached. The loaded items are moved from the visible adapter to the
        // other one, and the source is cleared, so exactly one adapter holds data. The icon shows
        // the mode the next tap will switch to.
        if (v.getId() == R.id.typeIv) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            delegateAdapter = new DelegateAdapter(layoutManager);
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
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 20 is also the threshold getMeeting uses to decide whether more pages exist.
        mParams.put("pagesize", 20);
        int list_type = 3;
        mParams.put("list_type", list_type);
        mParams.put("with_baoming_status", 1);
        // The meeting list is not requested here; getHangye starts it after the industry menu is
        // filled, so a preselected industry is already in mParams for the first request.
        getHangye();
    }

    /**
     * 获取行业分类/hyhy_leixing
     */
    private void getHangye() {
        // Fetches the "hyhy_leixing" field options for the industry menu. A status of 1 means
        // success; onFailed is empty, so on failure the menu and the list stay unfilled.
        CommonApi.getField(mContext, "hyhy_leixing", new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> ds = result.getItems();
                    // Prepends an "all" entry with an empty value so selecting it clears the
                    // industry filter sent to the server.
                    SortItem sortItem = new SortItem("全部", "");
                    ds.add(0, sortItem);
                    MeetingHotActivity.this.popMenuView.setMenuItemData("行业", ds);
                    // If the caller passed an industry name that matches the title of any loaded
                    // item, it is shown as the selected menu title and put into mParams before the
                    // first page loads. A name that matches nothing is ignored.
                    String key_hangye = getIntent().getStringExtra("KEY_HANGYE");
                    if (!StringUtil.isEmpty(key_hangye)) {
                        boolean isContain = false;
                        for (SortItem item : ds) {
                            if (item.getTitle().equals(key_hangye)) {
                                isContain = true;
                            }
                        }
                        if (isContain) {
                            MeetingHotActivity.this.popMenuView.setMenuItemDefaultTitle("行业", key_hangye);
                            mParams.put("hyhy_leixing", key_hangye);
                        }
                    }
                    getMeeting();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        });
    }

    private void getMeetngCategory() {
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>("http://m.materials-app.example/service/faxianApi.ashx?action=GetActivityCategory", RequestMethod.POST, new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response) {
                cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> ds = result.getDs();
                    ds.add(0, new SortItem(0, "全部"));
                    popMenuView.setMenuItemData("内容分类", ds);
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void getShangxueyuanCategory() {
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>("http://m.materials-app.example/service/api.ashx?action=get_sxy_tag_list", RequestMethod.POST, new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response) {
                cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> ds = result.getDs();
                    ds.add(0, new SortItem(0, "全部"));
                    popMenuView.setMenuItemData("内容分类", ds);
                    for (SortItem item : ds) {
                        if (item.getId() == getIntent().getIntExtra("SXY_TAG", -1)) {
                            popMenuView.setMenuItemDefaultTitle("内容分类", item.getTitle());
                            break;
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
        // Captures this call's sequence number for the callbacks. Example: a filter click sends
        // request 5, then a search sends request 6. When the response to 5 arrives, mRequestSeq is
        // 6, so it is dropped.
        final int requestSeq = ++mRequestSeq;
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> request = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>("http://m.materials-app.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        request.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                // Both refresh indicators are stopped before the stale check, so a dropped
                // response still ends the spinner.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (requestSeq != mRequestSeq) {
                    return;
                }
                cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> ds = result.getDs();
                    // On page 1 both adapters are cleared, not only the visible one, so switching
                    // modes later cannot bring back rows from an earlier filter.
                    if (mCurrentPageindex == 1) {
                        gridMeetingAdapter.clear();
                        listMeetingAdapter.clear();
                    }
                    if (listType == 0) {
                        gridMeetingAdapter.addData(ds);
                    } else {
                        listMeetingAdapter.addData(ds);
                    }
                    // A page shorter than the page size of 20 is taken as the last one. Example:
                    // 13 items turns load-more off, and 20 items keeps it on. A later refresh or
                    // filter that returns a full page turns it back on.
                    if (ds.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // The page is stepped back only when this is still the latest request, so a stale
                // failure cannot move the page index of a newer request.
                if (requestSeq == mRequestSeq && mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }
        }, true, false);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_meeting_hot;
    }
}
