/*
 * Shows a paged list of CaigouXinxiBean items for the enterprise id passed in the arguments, and
 * switches to a search view when the user types a keyword. The normal view stacks a top adapter,
 * an optional banner and the list. The search view stacks a MeetingBean grid filtered by keyword
 * and month above a second list. Both lists use the same request endpoint and share one parameter
 * map and one page counter. adapterType records which view is showing, so refresh and load-more
 * know which loader to call.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.MeetingActivity;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.adapter.MeetingTopAdapter;
import cn.valnenia.youcai.adapter.RiliAdapter;
import cn.valnenia.youcai.bean.CommonItem;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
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
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * Fragment whose views are built in initView and whose first request is sent from initData; both
 * are overrides of BaseFragment hooks.
 */
public class XuqiuzhongduanFragment extends BaseFragment{
    /**
     * Banner image address read from the "keyUrl" argument; if it is empty, the banner adapter is
     * left out and the normal list's empty check no longer depends on it.
     */
    private String bannerUrl;
    private CommonItem commonItem;

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Month (1 to 12) and year sent with the MeetingBean request; the month is replaced whenever
     * the RiliAdapter reports a month change.
     */
    int currentMoth;
    int year;

    /**
     * Builds both adapter stacks and wires refresh, load-more and search. The listeners write into
     * mParams, which initData creates, so they rely on initData having run before any user action.
     */
    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // The loading state stays until the first loadList response sets the default, empty or
        // network-error state.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always goes back to page 1, and the loader clears the current
                // list when it sees page 1.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                if (adapterType==0) {
                    loadList();
                }else{
                    loadSearchList();
                }
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If that request fails, the loader steps the
                // counter back so the same page is asked for again.
                mCurrentPageindex = mCurrentPageindex+1;
                mParams.put("pageindex", mCurrentPageindex);
                if (adapterType==0) {
                    loadList();
                }else{
                    loadSearchList();
                }
            }
        });
        // Two separate adapter lists. Switching views swaps which list the RecyclerView's
        // DelegateAdapter shows, and each list keeps its own data.
        normalAdapters = new ArrayList<>();
        searchAdapters = new ArrayList<>();

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        int padingDefault = ScreenUtils.dpToPxInt(mContext, 10);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        linearLayoutHelper.setPadding(padingDefault, padingDefault, padingDefault, padingDefault);
        // The top section holds a single placeholder item, so it renders as exactly one row.
        MeetingTopAdapter actionTopAdapter = new MeetingTopAdapter(mContext, linearLayoutHelper);
        actionTopAdapter.setCategoryId(1084);
        actionTopAdapter.addData(new Object());
        normalAdapters.add(actionTopAdapter);

        int defaultPadding = ScreenUtil.dpToPxInt(mContext, 15);
        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        linearLayoutHelper2.setBgColor(Color.WHITE);
        linearLayoutHelper2.setPaddingLeft(defaultPadding);
        linearLayoutHelper2.setPaddingTop(defaultPadding);
        linearLayoutHelper2.setPaddingRight(defaultPadding);
        linearLayoutHelper2.setPaddingBottom(defaultPadding);
        bannerTopAdapter = new BannerDelegateAdapter(mContext, linearLayoutHelper2);
        bannerTopAdapter.setRate(345, 100);
        // The banner's link carries the KEY_ID argument. Bundle.getInt returns 0 when that key is
        // missing.
        HomeBanner homeBanner = new HomeBanner(19,0, "/app/youcaiapp/demand/terminal_detail.aspx?id=" + getArguments().getInt("KEY_ID"));
        bannerUrl = getArguments().getString("keyUrl");
        homeBanner.setImg_url(bannerUrl);
        BannerContainerBean bannerContainerBean = new BannerContainerBean(Collections.singletonList(homeBanner));
        bannerTopAdapter.addData(bannerContainerBean);
        // With no banner address the banner is never added, so the normal stack is top section
        // plus list.
        if (!StringUtil.isEmpty(bannerUrl)){
            normalAdapters.add(bannerTopAdapter);
        }

        // The int constructor argument sets a 10dp divider between list rows.
        LinearLayoutHelper linearLayoutHelper4 = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        linearLayoutHelper4.setMarginTop(padingDefault);
        mAdapter = new CaigouXinxiAdapter(mContext,linearLayoutHelper4);
        // Only the submitTv child opens the submit screen, passing keyType 0 and the item id.
        // Other child clicks are ignored.
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View view, CaigouXinxiBean caigouXinxiBean) {
                if (view.getId()==R.id.submitTv){
                    startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType",0).putExtra("KEY_ID",caigouXinxiBean.getId()));
                }
            }
        });
        // Tapping anywhere else on a row opens the detail web page for that item id, titled with
        // the detail string resource.
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean caigouXinxiBean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title",getString(R.string.youcai_caigou_detail)).putExtra("KEY_ID",caigouXinxiBean.getId()));
            }
        });
        normalAdapters.add(mAdapter);
        ClearSearchEditText mSearchEt = (ClearSearchEditText)mView.findViewById(R.id.searchEt);
        mSearchEt.setMode(ClearSearchEditText.MODE_SEARCH);
        // A search empties or fills the keyword. An empty keyword returns to the normal view, and
        // any other text switches to, or restarts, the search view.
        mSearchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String search) {
                currentKeyword = search;
                // Load-more is turned back on because the previous mode's last short page may have
                // turned it off.
                smartRefreshLayout.setEnableLoadmore(true);
                // A new DelegateAdapter is built for each search and set on the RecyclerView at
                // the end, replacing whatever stack was showing.
                DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
                if(StringUtil.isEmpty(search)){
                    // Going back from search restores the page the normal list had reached. For
                    // example, normal at page 3, search, then clear: the counter returns to 3, so
                    // the next load-more asks for page 4. No reload is sent; the normal adapter
                    // still holds its rows.
                    if (adapterType==1) {
                        mCurrentPageindex = normalPageindex;
                        mParams.put("pageindex", mCurrentPageindex);
                    }
                    adapterType=0;
                    mParams.put("keyword", "");
                    actionTopAdapter.setInit(false);
                    delegateAdapter.setAdapters(normalAdapters);
                }else{
                    // The normal page is saved only when leaving the normal view. A second search
                    // in a row must not overwrite it with the search page.
                    if (adapterType==0) {
                        normalPageindex = mCurrentPageindex;
                    }
                    adapterType=1;
                    mParams.put("keyword", search);
                    // a new search starts again from the first page
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    delegateAdapter.setAdapters(searchAdapters);
                    // Two requests go out together: the MeetingBean grid for the keyword and the
                    // first page of the keyword-filtered list.
                    getMeetingList();
                    loadSearchList();
                }
                recyclerView.setAdapter(delegateAdapter);
            }
        });
        // The search adapters are built once, here, and reused for every later search.
        createSearchAdapter();

        delegateAdapter.setAdapters(normalAdapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Fills searchAdapters in display order: activity title, month picker, meeting grid, list
     * title, list. It also sets the starting year and month for getMeetingList.
     */
    private void createSearchAdapter(){
        int defaultPadding = ScreenUtil.dpToPxInt(mContext, 15);
        titleHuodongAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        titleHuodongAdapter.addData(new HomeCailiaoduanTitleBean(0, "活动计划","","查看全部"));
        // Only the title's right-hand text opens MeetingActivity; clicks on the rest of the title
        // do nothing.
        titleHuodongAdapter.setOnChildViewClickLisenter(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnChildViewClickLisenter<Object>(){
            @Override
            public void onChildViewClick(View view, Object o) {
                if (view.getId()==R.id.rightTextTv){
                    startActivity(new Intent(mContext, MeetingActivity.class).putExtra("title","活动"));
                }
            }
        });
        searchAdapters.add(titleHuodongAdapter);

        // Calendar.MONTH is zero-based, so one is added. For example, March gives 2, which becomes
        // 3. The year is read once and never changes afterwards.
        currentMoth = Calendar.getInstance().get(Calendar.MONTH)+1;
        year = Calendar.getInstance().get(Calendar.YEAR);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        riliAdapter = new RiliAdapter(mContext,linearLayoutHelper);
        riliAdapter.addData(new Object());
        // A month change reloads only the MeetingBean grid, using the new month and the keyword
        // current at that moment.
        riliAdapter.setOnMonthChangeLisenter(new RiliAdapter.OnMonthChangeLisenter() {
            @Override
            public void monthChanged(int currentMonth) {
                currentMoth = currentMonth;
                getMeetingList();
            }
        });
        searchAdapters.add(riliAdapter);
        // Two-column grid. With auto-expand off, a lone item in the last row keeps its
        // single-column width instead of being stretched.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setGap(defaultPadding);
        gridLayoutHelper.setPadding(defaultPadding, 0, defaultPadding, defaultPadding);
        homeMeetingAdapter = new HomeMeetingAdapter(mContext,gridLayoutHelper);
        homeMeetingAdapter.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener<MeetingBean>(){
            @Override
            public void onItemClick(View view, MeetingBean meetingBean) {
                // Meeting items open the web view from the cn.valnenia package, titled with a
                // fixed string and passing the meeting id.
                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class).putExtra("title","活动详情").putExtra("KEY_ID",meetingBean.getId()));
            }
        });
        searchAdapters.add(homeMeetingAdapter);

        // Title row with no right-hand text, so it offers no "view all" action.
        titleXuqiuAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        titleXuqiuAdapter.addData(new HomeCailiaoduanTitleBean(0, "需求列表","",""));
        searchAdapters.add(titleXuqiuAdapter);

        LinearLayoutHelper linearLayoutHelper4 = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        // Search-mode list. It has the same click handling as mAdapter but no top margin, and it
        // is filled only by loadSearchList.
        xuqiuListAdapter = new CaigouXinxiAdapter(mContext,linearLayoutHelper4);
        xuqiuListAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View view, CaigouXinxiBean caigouXinxiBean) {
                if (view.getId()==R.id.submitTv){
                    startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType",0).putExtra("KEY_ID",caigouXinxiBean.getId()));
                }
            }
        });
        xuqiuListAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean caigouXinxiBean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title",getString(R.string.youcai_caigou_detail)).putExtra("KEY_ID",caigouXinxiBean.getId()));
            }
        });
        searchAdapters.add(xuqiuListAdapter);
    }

    private VirtualLayoutManager virtualLayoutManager;
    private ArrayList<DelegateAdapter.Adapter> normalAdapters,searchAdapters;
    private CaigouXinxiAdapter mAdapter,xuqiuListAdapter;
    private HomeCailiaoduanTitleAdapter titleHuodongAdapter,titleXuqiuAdapter;
    private HomeMeetingAdapter homeMeetingAdapter;
    private BannerDelegateAdapter bannerTopAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    /**
     * One page counter shared by both views. It is bumped by load-more, reset by refresh and
     * search, and stepped back by failed loads.
     */
    private int mCurrentPageindex = 1;
    /**
     * Normal-view page saved while the search view is showing, so it can be restored when the
     * keyword is cleared.
     */
    private int normalPageindex = 1;
    /**
     * Request parameters shared by loadList and loadSearchList. The search listener writes the
     * "keyword" entry and the page listeners write "pageindex" before each load.
     */
    private HashMap<String, Object> mParams;
    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size is 40, and both loaders treat fewer than 40 returned rows as the last
        // page.
        mParams.put("pagesize", 40);
        mParams.put("type", 1);
        // The enterprise id from the arguments filters every list request.
        mParams.put("qiye_tag_id", getArguments().getInt("KEY_ID"));
        loadList();
    }

    String currentKeyword;
    private RiliAdapter riliAdapter;

    /**
     * Loads one page into mAdapter. Page 1 replaces the rows and any later page appends to them. A
     * status other than 1 or a failure steps the page back, and both paths end the refresh and
     * load-more animations.
     */
    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType());
        // Sends the current mParams, so its page and keyword entries must be set before this call.
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance()
                .addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                        BaseResult<ArrayList<CaigouXinxiBean>> baseResult = response.get();
                        if (baseResult.getStatus()==1){
                            ArrayList<CaigouXinxiBean> datas = baseResult.getDs();
                            // The empty state appears only when page 1 has no rows and there is no
                            // banner. With a banner present the page still has content to show.
                            if (mCurrentPageindex==1){
                                if (datas.size()== 0 && StringUtil.isEmpty(bannerUrl)){
                                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                                }else{
                                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                                }
                                // Clearing happens only on page 1, so load-more pages add to the
                                // rows already there.
                                mAdapter.clear();
                            }
                            mAdapter.addData(datas);
                            // A short page means the server has nothing more. For example, 40 rows
                            // keeps load-more on and 12 rows turns it off.
                            if (datas.size() < 40) {
                                // 不能加载更多
                                smartRefreshLayout.setEnableLoadmore(false);
                            } else {
                                // 可以加载更多
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                        } else if (mCurrentPageindex > 1) {
                            // A rejected load-more undoes its page bump. For example, page 3
                            // rejected goes back to 2, and the next load-more asks for 3 again.
                            mCurrentPageindex = mCurrentPageindex-1;
                        }
                        // Both finish calls run whatever the outcome, so neither spinner stays
                        // visible.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        // Page 1 is never stepped back, so the counter never drops below 1.
                        if (mCurrentPageindex > 1) {
                            mCurrentPageindex = mCurrentPageindex-1;
                        }
                        stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                    }
                }, true, false);
    }

    /**
     * 0 while the normal view is showing and 1 while the search view is showing. Refresh,
     * load-more and the search listener all branch on it.
     */
    int adapterType;
    /**
     * Same request and paging rules as loadList, but the rows go into xuqiuListAdapter.
     */
    private void loadSearchList() {
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance()
                .addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                        BaseResult<ArrayList<CaigouXinxiBean>> baseResult = response.get();
                        if (baseResult.getStatus()==1){
                            ArrayList<CaigouXinxiBean> datas = baseResult.getDs();
                            if (mCurrentPageindex==1){
                                // Unlike loadList, page 1 always shows the default state, even
                                // with no rows, because the search view still has its title, month
                                // picker and grid.
                                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                                xuqiuListAdapter.clear();
                            }
                            // Rows are appended after page 1's clear, in the order the server
                            // returned them.
                            xuqiuListAdapter.addData(datas);
                            if (datas.size() < 40) {
                                // 不能加载更多
                                smartRefreshLayout.setEnableLoadmore(false);
                            } else {
                                // 可以加载更多
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                        } else if (mCurrentPageindex > 1) {
                            // A rejected later page is stepped back so the next load-more retries
                            // it.
                            mCurrentPageindex = mCurrentPageindex-1;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                        if (mCurrentPageindex > 1) {
                            mCurrentPageindex = mCurrentPageindex-1;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                    }
                }, true, false);
    }

    /**
     * Loads the first four MeetingBean items for the enterprise id, current keyword, year and
     * month. On status 1 they replace the grid's contents; nothing is paged here.
     */
    private void getMeetingList() {
        cn.valnenia.youcai.http.RequestJavaBean<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> requestJavaBean = new cn.valnenia.youcai.http.RequestJavaBean<>("http://m.service.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {

        }.getType());
        HashMap<String, Object> resultMap = new HashMap<>();
        // Always page 1 with a size of 4, so the grid shows at most four meetings per month and
        // keyword.
        resultMap.put("pageindex", 1);
        resultMap.put("pagesize", 4);
        resultMap.put("qiye_tag_id", getArguments().getInt("KEY_ID"));
        // currentKeyword is the last text passed to onSearch. It may be null if no search has
        // happened yet.
        resultMap.put("keyword", currentKeyword);
        resultMap.put("year", year);
        resultMap.put("month",currentMoth);
        // These parameters are added with addParams, unlike the list loaders, which use
        // addEncryptMap.
        requestJavaBean.addParams(resultMap);
        cn.valnenia.youcai.http.HttpServer.getInstance()
                .addRequest(mContext, 0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {
                        cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>> baseResult = response.get();
                        if (baseResult.getStatus()==1){
                            ArrayList<MeetingBean> datas = baseResult.getDs();
                            // Clearing before adding means each month or keyword change replaces
                            // the grid instead of extending it.
                            homeMeetingAdapter.clear();
                            homeMeetingAdapter.addData(datas);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<MeetingBean>>> response) {

                    }
                }, true, false);
    }


    /**
     * Layout that must contain the stateLayout, smartRefreshLayout, recyclerView and searchEt ids
     * looked up in initView.
     */
    @Override
    protected int setContentResId() {
        return R.layout.fragment_xuqiu_zhongduan;
    }

}
