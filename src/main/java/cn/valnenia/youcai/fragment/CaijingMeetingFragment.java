/*
 * Shows a financial-events screen: a seven-column calendar built once at the top, and below it a
 * main list that is rebuilt from scratch on each date change, category change or refresh. Startup
 * fetches the hot categories, inserts a synthetic vote entry and then calls loadDatas. loadDatas
 * creates a new DelegateAdapter and new category, banner, meeting and vote adapters, uses the
 * selected category to choose between the vote list and the meeting list, and requests page one.
 * Both list requests send the shared mParams map, whose pageindex has to be kept equal to
 * mCurrentPage. Load more increments the page, and the failure paths roll it back.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.CalendarAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.adapter.MeetingCategoryAdapter;
import cn.valnenia.youcai.adapter.ToupiaoAdapter;
import cn.valnenia.youcai.bean.CalendarBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.ToupiaoBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.CalendarUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.StateDelegeteAdapterUtil;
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
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * 财经活动
 */
public class CaijingMeetingFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * 1-based page counter. Each change is copied into mParams under "pageindex", because the
     * requests read the map, not this field.
     */
    private int mCurrentPage = 1;
    private HomeMeetingAdapter homeMeetingAdapter;
    private CalendarAdapter calendarAdapter;
    /**
     * Request body shared by both list endpoints: pageindex, pagesize 40, year, month, day and
     * category_id. It is created in initData, so the listeners set up in initView depend on
     * initData having run before they fire.
     */
    private HashMap<String, Object> mParams;
    /**
     * Adapter of the main list. resetRecyclerView replaces it on every loadDatas, so anything
     * added to an older instance is dropped.
     */
    private DelegateAdapter delegateAdapter;
    private MeetingCategoryAdapter categoryAdapter;
    private BannerDelegateAdapter bannerDelegateAdapter;
    /**
     * Server categories with the synthetic vote entry (id -100) already inserted. Kept across
     * rebuilds and handed to each new category adapter.
     */
    private ArrayList<SortItem> categoryList;
    private ToupiaoAdapter toupiaoAdapter;
    /**
     * Switches the current list section between the loading, empty and default views. Recreated
     * for whichever list adapter loadDatas attaches.
     */
    private StateDelegeteAdapterUtil stateDelegeteAdapterUtil;

    public static CaijingMeetingFragment create() {
        CaijingMeetingFragment caijingMeetingFragment = new CaijingMeetingFragment();
        return caijingMeetingFragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_caijing_meeting;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh restarts from page one and rebuilds every adapter, not only the
                // list.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        // Load more keeps the current adapters and only requests the next page of the current
        // list.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mCurrentPage++;
                mParams.put("pageindex", mCurrentPage);
                // toupiao still holds what the last loadDatas decided, so the next page comes from
                // the same endpoint as page one.
                if (toupiao) {
                    loadToupiaoList();
                } else {
                    loadMeetingList();
                }
            }
        });
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);

        // The calendar has its own RecyclerView, set up once here, unlike the main list, which
        // loadDatas rebuilds.
        RecyclerView calendarRecyclerView = (RecyclerView) mView.findViewById(R.id.calendarRecyclerView);
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        calendarRecyclerView.setLayoutManager(manager);
        // This local adapter shadows the field of the same name and holds only the calendar grid.
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);

        int p10 = ScreenUtil.dpToPxInt(mContext, 10);
        // Seven columns, one per weekday.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(7);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setGap(p10);
        gridLayoutHelper.setAutoExpand(false);
        calendarAdapter = new CalendarAdapter(mContext, gridLayoutHelper);
        calendarAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<CalendarBean>() {
            @Override
            public void onClick(View view, BaseViewHolder holder, CalendarBean data) {
                // Disabled days are ignored entirely: no selection change and no reload.
                if (data.isDisable()) {
                    return;
                }
                // The previous day is unchecked and redrawn before the new one is checked, so only
                // one day shows as selected. This step depends on a current day already being set.
                calendarAdapter.getCurrentCalendarBean().setChecked(false);
                calendarAdapter.update(calendarAdapter.getCurrentCalendarBean());
                data.setChecked(true);
                calendarAdapter.update(data);
                calendarAdapter.setCurrentCalendarBean(data);

                // resetAdapter writes the same three values again from the current bean, so both
                // paths leave the request dated to the tapped day.
                mParams.put("year", calendarAdapter.getCurrentCalendarBean().getYear());
                mParams.put("month", calendarAdapter.getCurrentCalendarBean().getMonth());
                mParams.put("day", calendarAdapter.getCurrentCalendarBean().getDay());
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });

        // Preselects today. toogleCalendar puts its month argument into the request unchanged, so
        // callers should pass months in the same numbering that this toogle call receives.
        Calendar now = Calendar.getInstance();
        int year = CalendarUtil.getYear(now);
        int month = CalendarUtil.getMonth(now) + 1;
        int day = CalendarUtil.getDay(now);
        calendarAdapter.toogle(year, month, day);
        delegateAdapter.addAdapter(calendarAdapter);
        calendarRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // pagesize 40 is also the threshold the list callbacks compare against: a page shorter
        // than 40 turns load more off.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pagesize", 40);

        // Nothing in the main list is built until the category request succeeds with a non-empty
        // list, because only that success path calls loadDatas.
        getMeetngCategory();
    }

    /**
     * Uses the selected category to decide what the banner shows, whether the vote list replaces
     * the meeting list, and which category_id is sent. Only a checked category with a non-empty
     * image URL produces a banner; every other case clears the banner and sends category_id 0.
     * Example: a checked item with id 7 and an image gives a 10001 banner and category_id 7. The
     * vote item (id -100) gives a 10002 banner with a local drawable, toupiao true and category_id
     * 0.
     */
    private void doChangeCategory(SortItem data) {
        int cid = 0;
        // Reset on every call, so leaving the vote category switches back to the meeting list.
        toupiao = false;
        if (data != null && data.isChecked() && !StringUtil.isEmpty(data.getImg_url())) {
            if (data.getId() == -100) {
                HomeBanner homeBanner = new HomeBanner(10002, cid, calendarAdapter.getCurrentCalendarBean().getYear() + "");
                homeBanner.setImg_src(R.drawable.img_toupiao_qn);
                bannerDelegateAdapter.changeData(new BannerContainerBean(Collections.singletonList(homeBanner)));
                toupiao = true;
            } else {
                cid = data.isChecked() ? data.getId() : 0;
                HomeBanner homeBanner = new HomeBanner(10001, cid, calendarAdapter.getCurrentCalendarBean().getYear() + "");
                homeBanner.setImg_url(data.getImg_url());
                bannerDelegateAdapter.changeData(new BannerContainerBean(Collections.singletonList(homeBanner)));
            }
        } else {
            bannerDelegateAdapter.empty();
        }
        mParams.put("category_id", cid);
        // Load more is re-enabled for the new list; the size of its first page then decides
        // whether it stays on.
        smartRefreshLayout.setEnableLoadmore(true);
    }


    /**
     * Rebuilds the whole main list and requests the list's first page. The order matters. The
     * recycler is replaced first. resetAdapter reads the selection from the old category adapter
     * before replacing it. doChangeCategory must run before the adapters are added, because it
     * sets toupiao and fills the banner. Adapters are added top to bottom: categories, banner,
     * then the chosen list.
     */
    private void loadDatas() {
        resetRecyclerView();
        resetAdapter();
        SortItem data = categoryAdapter.getCategory();
        doChangeCategory(data);
        delegateAdapter.addAdapter(categoryAdapter);
        delegateAdapter.addAdapter(bannerDelegateAdapter);
        if (toupiao) {
            delegateAdapter.addAdapter(toupiaoAdapter);
            stateDelegeteAdapterUtil = StateDelegeteAdapterUtil.newInstace(mContext, delegateAdapter, toupiaoAdapter);
            loadToupiaoList();
        } else {
            delegateAdapter.addAdapter(homeMeetingAdapter);
            stateDelegeteAdapterUtil = StateDelegeteAdapterUtil.newInstace(mContext, delegateAdapter, homeMeetingAdapter);
            loadMeetingList();
        }
        // Every caller resets mCurrentPage to 1 first, so this shows the loading view for the
        // first-page request.
        if (mCurrentPage == 1) {
            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_LOADDING);
        }
    }

    private void getMeetngCategory() {
        String url = "http://m.appserver.example/service/faxianApi.ashx?action=GetActivityCategory";
        final RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        // Asks only for categories flagged hot.
        request.add("is_hot", 1);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                // Only status 1 counts as success. Any other status, an empty list or a failed
                // request leaves the screen without a main list.
                if (result.getStatus() == 1) {
                    categoryList = result.getDs();
                    if (categoryList != null && categoryList.size() > 0) {
                        SortItem sortItem = new SortItem();
                        sortItem.setTitle("投票评选");
                        sortItem.setId(-100);
                        // The image URL must be non-empty for doChangeCategory to accept the item;
                        // its banner uses a local drawable instead of this value.
                        sortItem.setImg_url("投票评选img_url");
                        // With more than two categories the vote entry goes third; otherwise it is
                        // appended. Example: with five categories it lands at index 2; with one
                        // category it lands at index 1.
                        if (categoryList.size() > 2) {
                            categoryList.add(2, sortItem);
                        } else {
                            categoryList.add(sortItem);
                        }

                        loadDatas();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Builds fresh category, banner, meeting and vote adapters for one rebuild and copies the
     * calendar's current date into mParams. The selected category is read from the old adapter
     * before that adapter is replaced, so the choice survives the rebuild. On the first call there
     * is no old adapter, and the category stays null.
     */
    private void resetAdapter() {
        int p10 = ScreenUtil.dpToPxInt(mContext, 10);

        mParams.put("year", calendarAdapter.getCurrentCalendarBean().getYear());
        mParams.put("month", calendarAdapter.getCurrentCalendarBean().getMonth());
        mParams.put("day", calendarAdapter.getCurrentCalendarBean().getDay());
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setPaddingLeft(p10);
        layoutHelper.setPaddingRight(p10);
        SortItem category = null;
        if (categoryAdapter != null) {
            category = categoryAdapter.getCategory();
        }
        categoryAdapter = new MeetingCategoryAdapter(mContext, layoutHelper);
        categoryAdapter.setOnCategoryChangeLisenter(new MeetingCategoryAdapter.OnCategoryChangeLisenter() {
            @Override
            public void categoryChange(SortItem category) {
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });

        // Without a category list the adapter is left empty and the restored selection is not
        // applied.
        if (categoryList != null && categoryList.size() > 0) {
            categoryAdapter.setCategory(category);
            categoryAdapter.setInnerData(categoryList);
            // The categories go in through setInnerData; a single placeholder object is added as
            // the adapter's own data.
            categoryAdapter.addData(new Object());
        }

        LinearLayoutHelper bannerLayoutHelper = new LinearLayoutHelper();
        bannerLayoutHelper.setPadding(p10, 0, p10, 0);
        bannerDelegateAdapter = new BannerDelegateAdapter(mContext, bannerLayoutHelper);
        bannerDelegateAdapter.setRate(345, 60);

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setGap(p10);
        gridLayoutHelper.setPaddingTop(p10);
        gridLayoutHelper.setPaddingLeft(p10);
        gridLayoutHelper.setPaddingRight(p10);
        gridLayoutHelper.setMarginBottom(p10 * 3);
        gridLayoutHelper.setAutoExpand(false);
        homeMeetingAdapter = new HomeMeetingAdapter(mContext, gridLayoutHelper);
        homeMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean data) {
                // Opens the event detail page and passes the meeting id under KEY_ID.
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", data.getId()));
            }
        });
        // The constructor argument sets a 10dp gap between vote entries.
        LinearLayoutHelper statusLayoutHelper = new LinearLayoutHelper(p10);
        statusLayoutHelper.setMarginTop(p10);
        statusLayoutHelper.setPadding(p10, p10, p10, p10);
        statusLayoutHelper.setBgColor(Color.WHITE);
        toupiaoAdapter = new ToupiaoAdapter(mContext, statusLayoutHelper);
    }

    /**
     * A new layout manager and DelegateAdapter on each call remove all previously added adapters
     * from the list.
     */
    private void resetRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * True while the vote category is selected. Only doChangeCategory sets it; loadDatas and load
     * more read it.
     */
    boolean toupiao = false;

    /**
     * Requests one page of vote entries with the shared mParams, so the page, date and category_id
     * set elsewhere are sent with it.
     */
    private void loadToupiaoList() {
        RequestJavaBean<BaseResult<ArrayList<ToupiaoBean>>> request = new RequestJavaBean("http://m.appserver.example/service/api.ashx?action=get_vote_entry", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ToupiaoBean>>>() {
        }.getType());
        request.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<ToupiaoBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ToupiaoBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<ToupiaoBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<ToupiaoBean> productBeans = baseResult.getDs();
                    // On page one the state view is chosen and the old rows are cleared before
                    // appending; later pages only append.
                    if (mCurrentPage == 1) {
                        if (productBeans.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        toupiaoAdapter.clear();
                    }
                    toupiaoAdapter.addData(productBeans);
                    // A page with fewer rows than the 40 sent as pagesize is treated as the last
                    // one. Example: 40 rows keep load more on; 12 rows turn it off.
                    if (productBeans.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ToupiaoBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Load more incremented the page before sending, so a failed later page is rolled
                // back. Example: if page 3 fails, the counter returns to 2 and the next load more
                // asks for page 3 again.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    mParams.put("pageindex", mCurrentPage);
                }
            }
        }, true, false);
    }

    /**
     * Same paging flow as loadToupiaoList, sent to the meeting endpoint and filling
     * homeMeetingAdapter.
     */
    private void loadMeetingList() {
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> request = new RequestJavaBean("http://m.appserver.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        request.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<MeetingBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<MeetingBean> productBeans = baseResult.getDs();
                    if (mCurrentPage == 1) {
                        if (productBeans.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        homeMeetingAdapter.clear();
                    }
                    homeMeetingAdapter.addData(productBeans);
                    if (productBeans.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    mParams.put("pageindex", mCurrentPage);
                } else {
                    // A failed first page shows the empty view instead of leaving the loading view
                    // up.
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                }
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * Lets the host move the calendar to a given date and reload from page one. The date is put
     * into mParams here and written again from the calendar's current day in resetAdapter.
     */
    public void toogleCalendar(int year, int month, int day) {

        calendarAdapter.toogle(year, month, day);
        mParams.put("year", year);
        mParams.put("month", month);
        mParams.put("day", day);
        mCurrentPage = 1;
        mParams.put("pageindex", mCurrentPage);
        loadDatas();
    }

}
