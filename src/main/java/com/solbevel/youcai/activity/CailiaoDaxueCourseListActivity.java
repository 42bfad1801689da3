/*
 * Shows a paged, filterable list of courses in one RecyclerView, with an optional block of recent
 * activities stacked above it as separate section adapters. initData seeds the course and activity
 * request maps and the pop-up filter menu, then loads the menu options, and loadCategory's reply
 * starts the first course load. Each filter pick, search, refresh or load-more edits the shared
 * mParams, with pageindex reset to 1 except on load-more, and calls loadCourseList, which replaces
 * the list on page 1 and appends on later pages. The activity block is filled by getMeeting only
 * after an industry is chosen or a search is run, and a toggle swaps the course section between a
 * two-column grid and a list while keeping the loaded items.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.CourseAdapter;
import cn.valnenia.youcai.adapter.CourseListTypeAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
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
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.api.YunketangApi;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DaxueCourseBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CailiaoDaxueCourseListActivity extends BaseActivity{

    private SmartRefreshLayout smartRefresh;
    private PopMenuView popLayout;
    private ImageView typeIv;
    private StateLayout stateLayout;
    RecyclerView recyclerView;
    DelegateAdapter delegateAdapter;

    /**
     * Two course adapters share the same items in turn: only the one matching listType is attached
     * to delegateAdapter and receives data, while the other is kept cleared.
     */
    private CourseAdapter courseGridAdapter;
    private CourseListTypeAdapter courseListAdapter;

    /**
     * Request body for the course list, shared by all listeners, so a filter or keyword set once
     * stays in force for later pages and refreshes until it is overwritten.
     */
    private HashMap<String, Object> mParams;
    /**
     * Page number starting at 1; loadCourseList treats 1 as "replace the list" and any higher
     * value as "append".
     */
    private int mCurrentIndex = 1;
    //列表类型(0: 2列，1:列表)
    private int listType = 0;

    //活动列表
    private HomeMeetingAdapter homeMeetingAdapter;
    /**
     * Request body for the activity block, always page 1 with size 4; hyhy_leixing holds the
     * chosen industry and is read back when the "view all" link is clicked.
     */
    private Map<String, Object> meetingParams;

    /**
     * Both title adapters are filled only by getMeeting when activities come back, so the course
     * header shows only when the activity block is shown.
     */
    private HomeCailiaoduanTitleAdapter titleMeetingAdapter;
    private HomeCailiaoduanTitleAdapter titleCourseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cailiao_daxue_course_search);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("全部课程");
        stateLayout = findViewById(R.id.stateLayout);
        // Stays in the loading state until the first course reply switches it to empty, default or
        // network error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        popLayout = findViewById(R.id.popLayout);
        popLayout.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem item) {
                // Any filter change restarts at page 1 so that the reply replaces the current
                // items instead of being appended to them.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                if("行业".equals(title)){
                    mParams.put("hangye", item.getValue());

                    // The industry choice also filters activities; the "全部" entry added in
                    // loadHangye has an empty value, so picking it hides the activity block
                    // instead of requesting it.
                    meetingParams.put("hyhy_leixing", item.getValue());
                    if(!StringUtil.isEmpty(item.getValue())){
                        getMeeting();
                    }else{
                        emptyMeetingAdapters();
                    }
                }else if("热门搜索".equals(title)){
                    mParams.put("course_hot_search", item.getValue());
                }else if("内容类型".equals(title)){
                    // Content type is sent by the item's id, while the other filters send the
                    // item's value string.
                    mParams.put("category_id", item.getId());
                }else if("排序".equals(title)){
                    mParams.put("sort_type", item.getValue());
                }
                loadCourseList();
            }
        });

        smartRefresh = findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                loadCourseList();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves to the next page; the reply is appended to the attached course adapter.
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex);
                loadCourseList();
            }
        });

        //1. VirtualLayoutManager
        recyclerView = findViewById(R.id.recyclerView);
        // Sections are laid out in the order their adapters are added: activity title, activity
        // grid, course title, then the course grid or list.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        //2. DelegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);


        // 15dp converted to pixels, used as both the gap between cells and the padding around the
        // grids.
        int padding = ScreenUtil.dpToPxInt(mContext, 15);

        //活动
        titleMeetingAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        titleMeetingAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object itemData) {
                int id = childView.getId();
                if(id == R.id.rightTextTv){
                    // Passes the industry the activities were filtered by; if only a search has
                    // filled the block and no industry was picked, the key is absent and the extra
                    // is null.
                    String type = (String) meetingParams.get("hyhy_leixing");
                    startActivity(new Intent(mContext, cn.valnenia.youcai.activity.MeetingActivity.class).putExtra("KEY_HANGYE", type));
                }
            }
        });
        delegateAdapter.addAdapter(titleMeetingAdapter);

        // Two-column activity grid with no top padding, so it sits directly under its title row.
        GridLayoutHelper meetingHelper = new GridLayoutHelper(2);
        meetingHelper.setAutoExpand(false);
        meetingHelper.setBgColor(0xffffffff);
        meetingHelper.setGap(padding);
        meetingHelper.setPadding(padding, 0, padding, padding);
        homeMeetingAdapter = new HomeMeetingAdapter(mContext, meetingHelper);
        homeMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View itemView, MeetingBean bean) {
                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", bean.getId()));
            }
        });
        delegateAdapter.addAdapter(homeMeetingAdapter);

        titleCourseAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        delegateAdapter.addAdapter(titleCourseAdapter);

        // Two-column course grid used while listType is 0.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setBgColor(0xffffffff);
        gridLayoutHelper.setPadding(padding, padding, padding, padding);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setGap(padding);

        courseGridAdapter = new CourseAdapter(mContext, gridLayoutHelper);
        courseGridAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<DaxueCourseBean>() {
            @Override
            public void onItemClick(View itemView, DaxueCourseBean bean) {
                startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class).putExtra("KEY_ID", bean.getId()));
            }
        });

        // List layout for the course section; it is not attached until the first toggle in
        // onClickEvent.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        courseListAdapter = new CourseListTypeAdapter(mContext, linearLayoutHelper);
        courseListAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<DaxueCourseBean>() {
            @Override
            public void onItemClick(View itemView, DaxueCourseBean bean) {
                startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class).putExtra("KEY_ID", bean.getId()));
            }
        });

        // The grid is attached first, matching the initial listType of 0.
        delegateAdapter.addAdapter(courseGridAdapter);

        typeIv = findViewById(R.id.typeIv);
    }

    /**
     * Clears the course header too, because that header is only meant to separate courses from a
     * visible activity block.
     */
    private void emptyMeetingAdapters(){
        titleMeetingAdapter.empty();
        homeMeetingAdapter.empty();
        titleCourseAdapter.empty();
    }

    @Override
    protected void bindEvent() {
        ClearSearchEditText searchEt = findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {

            @Override
            public void onSearch(String content) {
                // A search resets to page 1 and writes the keyword into both request maps, so the
                // next course and activity requests are filtered by it.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                mParams.put("keyword", content);

                meetingParams.put("keyword", content);

                loadCourseList();

                // Unlike an industry pick, a search always requests activities, even when the
                // keyword is empty.
                getMeeting();
            }
        });
        typeIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("list_type", 0);
        mParams.put("category_id", 0);
        mParams.put("pageindex", mCurrentIndex);
        // Page size 40 must match the 40 used in loadCourseList to decide whether more pages
        // exist.
        mParams.put("pagesize", 40);

        meetingParams = new HashMap<>();
        meetingParams.put("pageindex", 1);
        meetingParams.put("pagesize", 4);

        popLayout.setMenuItemTitle("行业", "热门搜索", "内容类型", "排序");
        popLayout.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("热门搜索", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("内容类型", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("排序", PopMenuView.MenuItemStyle.LIST);
        // Fixed sort options; the chosen item's value string is sent as sort_type.
        ArrayList<SortItem> items = new ArrayList<>();
        items.add(new SortItem("全部", "0"));
        items.add(new SortItem("最新发布", "1"));
        items.add(new SortItem("最多观看", "2"));
        items.add(new SortItem("最多点赞", "3"));
        items.add(new SortItem("最多分享", "4"));
        popLayout.setMenuItemData("排序", items);

        // The keyType extra, defaulting to 0, is always sent as course_category; only 1 and 2 also
        // set a default menu title.
        int category = getIntent().getIntExtra("keyType", 0);
        mParams.put("course_category", category);
        if(category == 1){
            popLayout.setMenuItemDefaultTitle("资费类型", "免费课程");
        }else if(category == 2){
            popLayout.setMenuItemDefaultTitle("资费类型", "付费课程");
        }

        // loadCategory is the only one of these three that triggers the first course load, from
        // both of its callbacks, so an incoming category is applied before page 1 is requested;
        // the other two only fill menus.
        loadCategory();
        loadHangye();
        loadHotSearch();
    }

    @Override
    protected void onClickEvent(View v) {
        // Switching views builds a fresh layout manager and DelegateAdapter that holds the activity
        // section and the course adapter for the new mode. The current adapter's items are handed to the other
        // adapter before the current one is cleared, so the loaded pages carry over without
        // another request.
        if(v.getId() == R.id.typeIv){
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);

            delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.addAdapter(titleMeetingAdapter);
            delegateAdapter.addAdapter(homeMeetingAdapter);
            delegateAdapter.addAdapter(titleCourseAdapter);

            if(listType == 0) {
                listType = 1;
                typeIv.setImageResource(R.drawable.grid_type);

                // Items move to the newly attached adapter before the old one is cleared, so later
                // load-more pages continue from the same list.
                courseListAdapter.changeData(courseGridAdapter.getDatas());

                courseGridAdapter.clear();
                delegateAdapter.addAdapter(courseListAdapter);
            }else{
                listType = 0;
                typeIv.setImageResource(R.drawable.list_type);

                courseGridAdapter.changeData(courseListAdapter.getDatas());

                courseListAdapter.clear();
                delegateAdapter.addAdapter(courseGridAdapter);
            }
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    private void loadHangye(){
        CommonApi.getField2(mContext, 1892, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                // On a non-1 status or a failure the industry menu is left without options.
                if(result.getStatus() == 1){
                    ArrayList<SortItem> list = result.getDs();
                    // Prepends an "all" entry with an empty value, which clears the hangye filter
                    // and hides the activity block when chosen.
                    list.add(0, new SortItem("全部", ""));
                    popLayout.setMenuItemData("行业", list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        });
    }

    private void loadHotSearch(){
        CommonApi.getField(mContext, "course_hot_search", new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if(result.getStatus() == 1){
                    ArrayList<SortItem> list = result.getItems();
                    // Same "all" entry as for industries: an empty value sent as
                    // course_hot_search.
                    list.add(0, new SortItem("全部", ""));
                    popLayout.setMenuItemData("热门搜索", list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        });
    }

    private void loadCategory(){
        YunketangApi.getCategory(mContext, 4, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if(result.getStatus() == 1){
                    ArrayList<SortItem> list = result.getDs();
                    // The menu is filled only for a non-empty list, but the course list is still
                    // loaded below in every case.
                    if(list != null && list.size() > 0){
                        list.add(0, new SortItem("全部"));
                        popLayout.setMenuItemData("内容类型", list);


                        // The category extra is separate from keyType; it is matched against item
                        // ids and, for example, an extra of 5 that matches an item with id 5 sets
                        // category_id to 5 and shows that item's title. With no match, category_id
                        // keeps the 0 set in initData.
                        int category = getIntent().getIntExtra("category", 0);
                        for (SortItem item : list) {
                            if(item.getId() == category){
                                mParams.put("category_id", category);
                                popLayout.setMenuItemDefaultTitle("内容类型", item.getTitle());
                                break;
                            }
                        }
                    }
                }
                // Runs after the menu and the preselected category are in place, whatever the
                // status.
                loadCourseList();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                loadCourseList();
            }
        });
    }

    private void loadCourseList(){
        // TypeToken keeps the generic element type so the reply can be parsed into a list of
        // course beans.
        Type type = new TypeToken<BaseResult<ArrayList<DaxueCourseBean>>>() {}.getType();
        RequestJavaBean<BaseResult<ArrayList<DaxueCourseBean>>> javaBean = new RequestJavaBean<>(UrlConstants.CALIAODAXUE_COURSE_LIST, RequestMethod.POST, type);
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<DaxueCourseBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DaxueCourseBean>>> response) {
                BaseResult<ArrayList<DaxueCourseBean>> result = response.get();
                if(result.getStatus() == 1){
                    ArrayList<DaxueCourseBean> list = result.getDs();

                    // Only page 1 decides between the empty and default states, and it clears both
                    // adapters so a refresh or a new filter never mixes old rows with new ones.
                    if(mCurrentIndex == 1){
                        if(list.size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        //重新加载则全部清理，避免添加无效数据
                        courseGridAdapter.clear();
                        courseListAdapter.clear();
                    }
                    // New rows go only to the adapter currently attached for the chosen layout.
                    if(listType == 0){
                        courseGridAdapter.addData(list);
                    }else{
                        courseListAdapter.addData(list);
                    }

                    // A short page means the last page: 12 rows disables load-more, while 40 rows
                    // keeps it on. A last page of exactly 40 allows one more request, which
                    // returns 0 rows and then disables it.
                    if(list.size() < 40){
                        smartRefresh.setEnableLoadmore(false);
                    }else{
                        smartRefresh.setEnableLoadmore(true);
                    }
                }
                // Both finish calls run because this listener does not know whether a refresh or a
                // load-more started it; they also run on a non-1 status so the spinner never stays
                // up.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DaxueCourseBean>>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                // Any failure, including one on a later page, switches the whole view to the
                // network-error state.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    private void getMeeting(){
        String url = "https://m.materials-service.example/service/faxianApi.ashx?action=ActivityList_ByPage";
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> bean = new RequestJavaBean<BaseResult<ArrayList<MeetingBean>>>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>(){}.getType());
        bean.addEncryptMap(meetingParams);
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int i, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                if(result.getStatus() == 1){
                    ArrayList<MeetingBean> list = result.getDs();
                    // Clearing before adding keeps repeated searches or industry picks from
                    // stacking several activity blocks; a non-1 status leaves the previous block
                    // as it was.
                    emptyMeetingAdapters();
                    if(list != null && list.size() > 0){
                        // Activity title row labelled "近期活动" with "查看全部" as its right-hand text.
                        titleMeetingAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_jqhd, "近期活动","", "查看全部"));
                        homeMeetingAdapter.changeData(list);

                        // The course header is added only together with a non-empty activity
                        // block.
                        titleCourseAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_jqkc, "课程","", ""));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                response.getException();
            }
        }, true, false);
    }
}
