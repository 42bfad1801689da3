/*
 * Shows a paged list of activities that can be filtered through a popup menu (content category,
 * industry, time), searched by keyword, refreshed, paged further and switched between a grid and a
 * list layout. initView builds the widgets and listeners, initData fills the shared mParams map
 * from intent extras and fetches the menu options, and the industry fetch then starts the first
 * page load. Each filter pick, search, refresh or load-more writes into mParams, sets pageindex
 * and calls getMeeting, which posts the whole map, so earlier filters carry over to every later
 * request. Responses are tagged with a sequence number so that only the newest one updates the
 * rows. The is_sxy flag chooses the category source, the parameter name for the category, and
 * whether the top header row is shown.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.adapter.MeetingTopAdapter;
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
import java.util.Iterator;

public class MeetingActivity extends BaseActivity
{

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView recyclerView;

    /**
     * Current page, starting at 1. It is always copied into mParams as "pageindex" before a
     * request, because getMeeting sends only what the map holds.
     */
    private int mCurrentPageindex = 1;
    /**
     * Bumped by each getMeeting call. A response is applied only if its captured value still
     * equals this field, so an older in-flight request cannot overwrite newer results.
     */
    private int mRequestSeq;

    private DelegateAdapter delegateAdapter;

    private MeetingTopAdapter meetingTopAdapter;
    private HomeMeetingAdapter gridMeetingAdapter;
    private MeetingListTypeAdapter listMeetingAdapter;
    /**
     * Request parameters shared by every list request. Filters and the keyword stay in it until
     * they are replaced, so paging keeps the active filters. It is created in initData, and the
     * listeners set up in initView write into it.
     */
    private HashMap<String, Object> mParams;
    private PopMenuView popMenuView;
    private int categoryId;
    /**
     * 1 selects the mode that uses sxy_tag and is_sxy; any other value, including the default 0
     * when the extra is absent, uses category_id.
     */
    private int is_sxy;
    private ImageView typeIv;

    /**
     * Reads IS_SXY here, and initData later branches on that value, so initData depends on this
     * method having run first.
     */
    @Override
    protected void initView()
    {
        setWindowStyle(true, true, true);
        is_sxy = getIntent().getIntExtra("IS_SXY", 0);
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        String nameTitle = getIntent().getStringExtra("title");
        if (!StringUtil.isEmpty(nameTitle)){
            titleBarView.setTitleText(nameTitle);
        }else{
            titleBarView.setTitleText("活动");
        }
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener()
        {
            @Override
            public void onLeftClick()
            {
                finish();
            }

            @Override
            public void onRightClick()
            {

            }
        });



        popMenuView = (PopMenuView) findViewById(R.id.popLayout);
        popMenuView.setMenuItemTitle("内容分类", "行业", "时间");
        popMenuView.setMenuItemStyle("内容分类", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("时间", PopMenuView.MenuItemStyle.LIST);


        // Fixed options for the time menu. The string value of the chosen item ("0" to "4") is
        // sent as time_scale.
        ArrayList<SortItem> timeData = new ArrayList<SortItem>();
        timeData.add(new SortItem("全部", "0"));
        timeData.add(new SortItem("最近一个月", "1"));
        timeData.add(new SortItem("最近三个月", "2"));
        timeData.add(new SortItem("三个月以上", "3"));
        timeData.add(new SortItem("往期", "4"));
        popMenuView.setMenuItemData("时间", timeData);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener()
        {
            @Override
            public void onPopItemClick(String menuName, SortItem sortItem)
            {
                // The category pick sends the item's id, while industry and time send its value.
                // In sxy mode the id goes under sxy_tag, otherwise under category_id.
                if("内容分类".equals(menuName))
                {
                    if(is_sxy == 1)
                    {
                        mParams.put("sxy_tag",sortItem.getId());
                    }else {
                        mParams.put("category_id", sortItem.getId());
                    }
                }else if("行业".equals(menuName)){
                    mParams.put("hyhy_leixing", sortItem.getValue());
                }
                else if("时间".equals(menuName)){
                    mParams.put("time_scale", sortItem.getValue());
                }
                // Any filter change starts again from page 1, so getMeeting's page-1 branch
                // replaces the rows instead of appending.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                getMeeting();
            }
        });

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                getMeeting();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                // The page is advanced before the request. If the request fails and is still the
                // newest, onFailed steps it back, so from page 2 a failure returns to page 1.
                mCurrentPageindex++;
                mParams.put("pageindex",mCurrentPageindex);
                getMeeting();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        int padding10 = ScreenUtil.dpToPxInt(mContext, 10);
        int padding8 = ScreenUtil.dpToPxInt(mContext, 8);

        // The header row is only built in the non-sxy mode. onClickEvent checks the same flag
        // before touching meetingTopAdapter, which stays null otherwise.
        if(is_sxy==0) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(Color.WHITE);
            linearLayoutHelper.setPadding(padding10, padding10, padding10, padding10);
            meetingTopAdapter = new MeetingTopAdapter(mContext, linearLayoutHelper);
            // One placeholder item is added so the header adapter has a single row to render.
            meetingTopAdapter.addData(new Object());
            delegateAdapter.addAdapter(meetingTopAdapter);
        }

        // Two-column grid with an 8dp gap, 10dp margins on the top and sides, and a 30dp bottom
        // margin.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(padding8);
        gridLayoutHelper.setMarginTop(padding10);
        gridLayoutHelper.setMarginLeft(padding10);
        gridLayoutHelper.setMarginRight(padding10);
        gridLayoutHelper.setMarginBottom(padding10 * 3);
        gridLayoutHelper.setAutoExpand(false);
        gridMeetingAdapter = new HomeMeetingAdapter(mContext, gridLayoutHelper);
        // Tapping a card opens the web view screen with the activity id under KEY_ID. The list
        // adapter below uses the same handler.
        gridMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>()
        {
            @Override
            public void onItemClick(View v, MeetingBean data)
            {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                startActivity(intent.putExtra("title", "活动详情").putExtra("KEY_ID", data.getId()));
            }
        });

        // The list adapter is built now but is only attached to the RecyclerView when the layout
        // toggle is used.
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper(2);
        listMeetingAdapter = new MeetingListTypeAdapter(mContext, linearLayoutHelper1);
        listMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View v, MeetingBean data) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                startActivity(intent.putExtra("title", "活动详情").putExtra("KEY_ID", data.getId()));
            }
        });

        // The grid is the starting layout, which matches listType 0.
        delegateAdapter.addAdapter(gridMeetingAdapter);
        recyclerView.setAdapter(delegateAdapter);

        ClearSearchEditText searchEt = findViewById(R.id.searchEt);
        // A search resets to page 1 and stores the keyword in mParams, so it also applies to later
        // pages and filter changes.
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", content);
                getMeeting();
            }
        });

        typeIv = findViewById(R.id.typeIv);
    }

    @Override
    protected void initEvent() {
        typeIv.setOnClickListener(this);
    }

    /**
     * 0 means the grid adapter holds the rows, 1 means the list adapter does. getMeeting uses it
     * to choose which adapter receives new data.
     */
    private int listType = 0;

    @Override
    protected void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.typeIv) {
            // A new layout manager and DelegateAdapter are built on every toggle, so only the
            // header and the active adapter are attached.
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            delegateAdapter = new DelegateAdapter(layoutManager);
            if(is_sxy == 0) {
                meetingTopAdapter.setInit(false);
                delegateAdapter.addAdapter(meetingTopAdapter);
            }
            if (listType == 0) {
                listType = 1;
                typeIv.setImageResource(R.drawable.grid_type);
                // The loaded rows move to the adapter that is about to be shown, and the old one
                // is emptied. This keeps exactly one adapter holding data, which getMeeting's
                // append relies on.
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
    protected int setContentResId()
    {
        return R.layout.activity_meeting;
    }

    @Override
    protected void initData()
    {
        mParams = new HashMap<String, Object>();
        // Page size 20 here must match the threshold in getMeeting that turns off load-more.
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 20);
        mParams.put("with_baoming_status", 1);//需要查询是否已经报名
        // In sxy mode the SXY_TAG extra defaults to 0 for the request. In the other mode, the
        // category extra defaults to 0 and is also kept in categoryId for preselecting the menu.
        if(is_sxy==1)
        {
            mParams.put("is_sxy",is_sxy);
            mParams.put("sxy_tag",getIntent().getIntExtra("SXY_TAG", 0));
        }else {
            categoryId = getIntent().getIntExtra("category", 0);
            mParams.put("category_id", categoryId);
        }
        if(is_sxy==1) {
            getShangxueyuanCategory();
        }else {
            getMeetngCategory();
        }
        // The first list request is sent from this call's success handler, after any passed-in
        // industry has been placed in mParams.
        getHangye();
    }
    //行业
    private void getHangye()
    {
        // Loads the industry options for the popup. On status 1 it also applies the KEY_HANGYE
        // extra and then requests the first page.
        CommonApi.getField(mContext, "hyhy_leixing", new RequestListener<BaseResult<ArrayList<SortItem>>>()
        {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<BaseResult<ArrayList<SortItem>>> response)
            {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1)
                {
                    ArrayList<SortItem> datas = baseResult.getItems();
                    // The leading all-items entry has an empty value, so picking it sends an empty
                    // hyhy_leixing.
                    SortItem cusSort = new SortItem("全部","");
                    datas.add(0, cusSort);
                    popMenuView.setMenuItemData("行业", datas);
                    String hangye = getIntent().getStringExtra("KEY_HANGYE");

                    // A passed-in industry is preselected only when it matches an item title. The
                    // matching item's value is then sent as hyhy_leixing.
                    if(!StringUtil.isEmpty(hangye)) {
                        boolean isFind = false;
                        String hangyeValue = null;
                        // The loop does not stop at the first match, so if several items share the
                        // title, the value of the last one is used.
                        for (SortItem sortItem : datas) {
                            if (sortItem.getTitle().equals(hangye)) {
                                isFind = true;
                                hangyeValue = sortItem.getValue();
                            }
                        }
                        if (isFind) {
                            popMenuView.setMenuItemDefaultTitle("行业", hangye);
                            mParams.put("hyhy_leixing", hangyeValue);
                        }
                    }
                    // Runs on every status-1 reply, whether or not an industry matched. On any
                    // other status or a failure, nothing here requests the list.
                    getMeeting();
                }
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<BaseResult<ArrayList<SortItem>>> response)
            {

            }
        });
    }

    //内容分类
    private void getMeetngCategory()
    {
        // Fetches the content categories for the non-sxy mode and labels the menu with the
        // category passed in, if it is found.
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>("http://m.portal.example/service/faxianApi.ashx?action=GetActivityCategory", RequestMethod.POST, new com.google.gson.reflect.TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>()
        {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>()
        {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response)
            {
                cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1)
                {
                    ArrayList<SortItem> nodes = baseResult.getDs();
                    // The leading all-items entry has id 0, which is also the category_id sent
                    // when no category extra was given.
                    nodes.add(0,new SortItem(0,"全部"));
                    popMenuView.setMenuItemData("内容分类", nodes);
                    // Only a positive id is looked up. For 0 the menu keeps its default title, and
                    // the first matching id wins.
                    if (categoryId > 0)
                    {
                        for (SortItem sortItem : nodes)
                        {
                            if (sortItem.getId() == categoryId)
                            {
                                popMenuView.setMenuItemDefaultTitle("内容分类", sortItem.getTitle());
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response)
            {

            }
        }, true, false);

    }
    /**
     * Sxy-mode counterpart of getMeetngCategory. It fills the same menu from a different endpoint
     * and preselects using the SXY_TAG extra.
     */
    private void getShangxueyuanCategory()
    {
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>("http://m.portal.example/service/api.ashx?action=get_sxy_tag_list", RequestMethod.POST, new com.google.gson.reflect.TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>()
        {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>()
        {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response)
            {
                cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1)
                {
                    ArrayList<SortItem> nodes = baseResult.getDs();
                    nodes.add(0,new SortItem(0,"全部"));
                    popMenuView.setMenuItemData("内容分类", nodes);

                        for (SortItem sortItem : nodes)
                        {
                            // The extra is read with default -1 here. With no SXY_TAG extra no
                            // item matches, not even the leading entry with id 0, so the title is
                            // left unchanged.
                            if (sortItem.getId() == getIntent().getIntExtra("SXY_TAG", -1))
                            {
                                popMenuView.setMenuItemDefaultTitle("内容分类", sortItem.getTitle());
                                break;
                            }
                        }

                }
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response)
            {

            }
        }, true, false);

    }
    /**
     * Posts the current mParams as one page request. Page 1 clears both adapters and then fills
     * the active one, and any later page is appended.
     */
    private void getMeeting(){
        // The value is captured for this request's callbacks. If refresh issues 3 and a filter
        // pick then issues 4, the reply to 3 only stops the indicators and is then discarded.
        final int requestSeq = ++mRequestSeq;
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> requestJavaBean=new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>("http://m.portal.example/service/faxianApi.ashx?action=ActivityList_ByPage",RequestMethod.POST,new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>(){}.getType());
        // The map is attached when the request is built, so the pageindex put just before each
        // call is what gets sent.
        requestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext,0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                // The indicators are stopped before the staleness check, so even a discarded reply
                // ends the spinner.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (requestSeq != mRequestSeq) {
                    return;
                }
                cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<MeetingBean> datas = baseResult.getDs();
                    // The field is read when the reply arrives, not captured. Only the newest
                    // request gets this far, and every page change before it is followed by a new
                    // request, so the value matches the page that was asked for.
                    if(mCurrentPageindex == 1)
                    {
                        gridMeetingAdapter.clear();
                        listMeetingAdapter.clear();
                    }
                    if (listType == 0) {
                        gridMeetingAdapter.addData(datas);
                    } else {
                        listMeetingAdapter.addData(datas);
                    }
                    // A short page means there are no more rows. For example, 15 rows turns
                    // load-more off, while a full 20 keeps it on.
                    if(datas.size()<20)
                    {
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else
                    {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                // On failure the indicators are stopped, a load-more page is stepped back, and the
                // rows already shown stay as they are.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed refresh or page-1 request leaves the page at 1. Only the newest request
                // may roll the page back, so a stale failure cannot undo a newer page change.
                if (requestSeq == mRequestSeq && mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
            }
        },true,false);

    }
}
