/*
 * Shows a searchable, paged list of training activities that can be filtered through three pop-up
 * menus and viewed as a grid or a list. Every trigger (menu pick, search, pull-to-refresh,
 * load-more) writes its field into the shared query map mParams and then calls getMeeting, which
 * posts the whole map. Each request is numbered through mRequestSeq, so only the newest reply
 * changes the adapters or the page index. Exactly one of the two adapters is attached to the
 * DelegateAdapter at a time, and listType decides which one receives new pages. The listeners
 * write into mParams, which initData creates, so they rely on initData having run before any of
 * them fires.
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

public class MeetingPeixunHuodongActivity extends BaseActivity {
    private PopMenuView popMenuView;
    private HashMap<String, Object> mParams;
    /**
     * Page 1 means the next successful reply replaces the shown items; any higher page is
     * appended.
     */
    private int mCurrentPageindex = 1;
    /**
     * Raised once per getMeeting call; a reply whose captured number differs from this value is
     * ignored.
     */
    private int mRequestSeq;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private HomeMeetingAdapter gridMeetingAdapter;
    private MeetingListTypeAdapter listMeetingAdapter;
    private ImageView typeIv;
    /**
     * Selects the attached adapter and the adapter that getMeeting feeds.
     */
    private int listType = 0;//0-grid 1-list


    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setTitleText("培训活动");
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
        // These three titles are also the keys in the later setMenuItemStyle, setMenuItemData and
        // click checks, so the strings must match exactly.
        popMenuView.setMenuItemTitle("分类", "行业", "时间");
        popMenuView.setMenuItemStyle("分类", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("时间", PopMenuView.MenuItemStyle.LIST);
        ArrayList<SortItem> sortItems = new ArrayList<>();
        sortItems.add(new SortItem("全部", "0"));
        sortItems.add(new SortItem("最近一个月", "1"));
        sortItems.add(new SortItem("最近三个月", "2"));
        sortItems.add(new SortItem("三个月以上", "3"));
        sortItems.add(new SortItem("往期", "4"));
        // Only the time menu has fixed options; the category and industry menus are filled by
        // getMeetngCategory and getHangye once their requests succeed.
        popMenuView.setMenuItemData("时间", sortItems);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String menuTitle, SortItem sortItem) {
                // The category menu sends the item's id, while the industry and time menus send
                // the item's value.
                if ("分类".equals(menuTitle)) {
                    mParams.put("training_tag", sortItem.getId());
                } else if ("行业".equals(menuTitle)) {
                    mParams.put("hyhy_leixing", sortItem.getValue());
                } else if ("时间".equals(menuTitle)) {
                    mParams.put("time_scale", sortItem.getValue());
                }
                // Resetting to page 1 makes the success handler clear both adapters, so a new
                // filter never mixes with rows from the old one.
                mCurrentPageindex = 1;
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
                // The page is raised before the request is sent; onFailed moves it back if this is
                // still the newest request.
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
        // Two columns with an 8dp gap between cells and 10dp margins at the top and sides.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(dp8);
        gridLayoutHelper.setMarginTop(dp10);
        gridLayoutHelper.setMarginLeft(dp10);
        gridLayoutHelper.setMarginRight(dp10);
        // The bottom margin is three times dp10. With dp10 at 10dp, that gives 30dp below
        // the grid.
        gridLayoutHelper.setMarginBottom(dp10 * 3);
        gridLayoutHelper.setAutoExpand(false);
        gridMeetingAdapter = new HomeMeetingAdapter(mContext, gridLayoutHelper);
        gridMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean bean) {
                //会议
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", bean.getId()));
            }
        });
        listMeetingAdapter = new MeetingListTypeAdapter(mContext, new LinearLayoutHelper(2));
        listMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", bean.getId()));
            }
        });
        // The grid adapter is attached first to match the initial listType of 0.
        delegateAdapter.addAdapter(gridMeetingAdapter);
        recyclerView.setAdapter(delegateAdapter);
        ClearSearchEditText searchEditText = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEditText.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                // A new keyword restarts paging at 1 and keeps the current menu filters, which
                // remain in mParams.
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
        // The activity itself is the click listener, so taps on typeIv reach onClickEvent.
        typeIv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.typeIv:
                // a fresh layout manager is needed so the previous layout does not remain
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
                recyclerView.setLayoutManager(layoutManager);
                // A new DelegateAdapter is needed because it is bound to the layout manager
                // created just above.
                delegateAdapter = new DelegateAdapter(layoutManager);
                if (listType == 0) {
                    listType = 1;
                    typeIv.setImageResource(R.drawable.grid_type);
                    // Items are handed to the list adapter before the grid is cleared, so only the
                    // adapter about to be shown holds data and later pages append after them.
                    listMeetingAdapter.changeData(gridMeetingAdapter.getDatas());
                    gridMeetingAdapter.clear();
                    delegateAdapter.addAdapter(listMeetingAdapter);
                } else {
                    listType = 0;
                    typeIv.setImageResource(R.drawable.list_type);
                    // This mirrors the branch above: the list's items move back to the grid before
                    // the list is cleared.
                    gridMeetingAdapter.changeData(listMeetingAdapter.getDatas());
                    listMeetingAdapter.clear();
                    delegateAdapter.addAdapter(gridMeetingAdapter);
                }
                recyclerView.setAdapter(delegateAdapter);
                break;
        }
    }

    int categoryId;//会议分类
    @Override
    protected void initData() {
        // Without the extra, the category defaults to 0, the same id as the "全部" item that
        // getMeetngCategory adds.
        categoryId = getIntent().getIntExtra("category", 0);
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size of 20 is the threshold that getMeeting uses to decide whether more pages
        // remain.
        mParams.put("pagesize", 20);
        mParams.put("with_baoming_status", 1);
        mParams.put("list_type", 4);
        mParams.put("training_tag", categoryId);
        // The three requests are sent together and their replies can arrive in any order; only the
        // meeting request changes the list.
        getMeetngCategory();
        getHangye();
        getMeeting();
    }

    /**
     * Loads the industry options through CommonApi with the field key hyhy_leixing, reading them
     * from getItems of that API's BaseResult type.
     */
    private void getHangye() {
        CommonApi.getField(mContext, "hyhy_leixing", new RequestListener<BaseResult<ArrayList<SortItem>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> list = result.getItems();
                    // The "all" option is put first, with an empty value, so choosing it sends an
                    // empty hyhy_leixing filter.
                    list.add(0, new SortItem("全部", ""));
                    popMenuView.setMenuItemData("行业", list);
                }
            }

            // On failure the industry menu is left without data.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        });
    }

    /**
     * Loads the category options from the training-tag endpoint and, when the activity was opened
     * with a category, shows that category's title on the menu.
     */
    private void getMeetngCategory() {
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>("http://m.service.example/service/api.ashx?action=get_training_tag_list", RequestMethod.POST, new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>>() {

            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>>> response) {
                cn.valnenia.youcai.http.BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> list = result.getDs();
                    // Id 0 matches the default categoryId, so "全部" stands for no specific
                    // category.
                    list.add(0, new SortItem(0, "全部"));
                    popMenuView.setMenuItemData("分类", list);
                    if (categoryId != 0) {
                        // The loop does not stop at the first match, so if several items share the
                        // id, the last title wins.
                        for (SortItem sortItem : list) {
                            if (sortItem.getId() == categoryId) {
                                popMenuView.setMenuItemDefaultTitle("分类", sortItem.getTitle());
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

    /*会议*/
    private void getMeeting() {
        // The pre-increment gives this call its own number. For example, a refresh sent as request
        // 3 followed by a filter change sent as request 4: when reply 3 arrives, 3 != 4, so it is
        // dropped.
        final int requestSeq = ++mRequestSeq;
        RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> request = new RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>("http://m.service.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        request.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {

            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                // The spinners are stopped before the staleness check so that a superseded reply
                // still ends a pending refresh or load-more animation.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (requestSeq != mRequestSeq) {
                    return;
                }
                cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> list = result.getDs();
                    // On page 1 both adapters are cleared, so the hidden one does not keep old
                    // rows to bring back on the next layout toggle.
                    if (mCurrentPageindex == 1) {
                        gridMeetingAdapter.clear();
                        listMeetingAdapter.clear();
                    }
                    if (listType == 0) {
                        gridMeetingAdapter.addData(list);
                    } else {
                        listMeetingAdapter.addData(list);
                    }
                    // A short page is read as the last one. For example, 13 items turn load-more
                    // off, while exactly 20 keep it on; in that case the next page may come back
                    // empty, and that reply then turns it off.
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                // Failure stops the spinners and moves a load-more page index back, so the next
                // load-more asks for the same page again.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A stale failure leaves the index alone because a newer request has already set
                // it, and page 1 is never moved below 1.
                if (requestSeq == mRequestSeq && mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
            }
        }, true, false);
    }

    @Override
    protected int setContentResId() {
        // The layout must provide every view id that initView looks up.
        return R.layout.activity_meeting_peixun;
    }
}
