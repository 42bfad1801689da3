/*
 * Builds a report home page as one RecyclerView, using a vlayout DelegateAdapter that stacks
 * sub-adapters in the order they are added. initView adds three fixed blocks: a top banner, a
 * four-column category grid and a middle banner. initData then starts four independent network
 * requests. Three of them fill those blocks through changeData. getList appends a title row and a
 * two-column grid for each non-empty section returned by the server. Pull-to-refresh repeats only
 * the banner and category requests. The loading overlay and the refresh spinner are both cleared
 * only by the middle-banner request's callbacks.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.ModuleSortItemAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.bean.YanbaoHomeItem;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.YcYanbaoActivity;
import com.solbevel.youcai.adapter.YanbaoyoucaiAdapter;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe:研报fragment
 */
public class YcBaikeFragment extends BaseFragment {

    /**
     * Its refresh is ended only in getMiddleBanner's callbacks, whichever of the refreshed
     * requests finishes first.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts in the loading state and is switched back to default only by getMiddleBanner, so the
     * loading view stays up until that request answers.
     */
    private StateLayout stateLayout;
    /**
     * The order of addAdapter calls is the order on screen: the three fixed blocks come first, and
     * section adapters from getList are appended after them.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Filled by getTopBanner with place 23; getMiddleBanner fills the middle banner with place 24.
     */
    private BannerDelegateAdapter bannerTopAdapter;
    /**
     * Filled by getReportType with at most eight category items.
     */
    private ModuleSortItemAdapter moduleAdapter;
    private BannerDelegateAdapter bannerMiddleAdapter;


    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Set before any request is sent, so the first frame shows the loading view rather than an
        // empty list.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getList is not called here, so refreshing does not reload the report sections
                // below the fixed blocks.
                getTopBanner();
                getMiddleBanner();
                getReportType();
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Bound to the same layout manager as the RecyclerView; each sub-adapter carries its own
        // layout helper, which decides how its rows are placed.
        delegateAdapter = new DelegateAdapter(layoutManager);

        //添加顶部轮播图adapter
        int margin = ScreenUtil.dpToPxInt(mContext, 15);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setPaddingLeft(margin);
        layoutHelper.setPaddingRight(margin);
        bannerTopAdapter = new BannerDelegateAdapter(mContext, layoutHelper);
        // The two banners get different ratio pairs: 354:138 here and 354:84 for the middle one.
        bannerTopAdapter.setRate(354, 138);
        delegateAdapter.addAdapter(bannerTopAdapter);

        //添加分块adapter
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setVGap(margin);
        // With auto-expand off, a short last row keeps the normal column width instead of
        // stretching its cells across the row.
        helper.setAutoExpand(false);
        helper.setBgColor(android.graphics.Color.WHITE);
        helper.setPadding(margin, margin, margin, margin);
        moduleAdapter = new ModuleSortItemAdapter(mContext, helper);
        moduleAdapter.setIconSize(30);
        moduleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View view, SortItem item) {
                // The 商学院 item is appended locally by getReportType and is recognised by its
                // title. It goes through doPageJump; every other category opens the report list
                // with its id and title.
                if (item.getTitle().equals("商学院")) {
                    AppUtils.doPageJump(mContext, new HomeBanner(1021, 0, ""));
                } else {
                    startActivity(new Intent(mContext, YcYanbaoActivity.class).putExtra("category", item.getId()).putExtra("title", item.getTitle()));
                }
            }
        });
        delegateAdapter.addAdapter(moduleAdapter);

        // 10dp, used for the middle banner's vertical padding and top margin; the other blocks use
        // the 15dp margin.
        int smallMargin = ScreenUtil.dpToPxInt(mContext, 10);
        //添加中部轮播图adapter
        LinearLayoutHelper bannerHelper = new LinearLayoutHelper();
        bannerHelper.setBgColor(Color.WHITE);
        bannerHelper.setPaddingLeft(margin);
        bannerHelper.setPaddingRight(margin);
        bannerHelper.setPaddingTop(smallMargin);
        bannerHelper.setPaddingBottom(smallMargin);
        bannerHelper.setMarginTop(smallMargin);
        bannerMiddleAdapter = new BannerDelegateAdapter(mContext, bannerHelper);
        bannerMiddleAdapter.setRate(354, 84);
        delegateAdapter.addAdapter(bannerMiddleAdapter);

        // Set after the three fixed sub-adapters are in place; later additions come from getList.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        // The fragment itself is the listener, so the click is dispatched to onClickEvent.
        mView.findViewById(R.id.backCurrentIv).setOnClickListener(this);
        ClearSearchEditText clearSearch = mView.findViewById(R.id.clearSearch);
        // In click mode the box works as a button: the jump listener below opens the report list
        // with no category or title extras.
        clearSearch.setMode(ClearSearchEditText.MODE_CLICK);
        clearSearch.setOnclickJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, YcYanbaoActivity.class));
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.backCurrentIv:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_yc_baike;
    }


    @Override
    protected void initData() {
        // The four requests are independent and may finish in any order; only the middle banner's
        // callbacks touch the loading and refresh state.
        getTopBanner();
        getMiddleBanner();
        getReportType();
        getList();
    }

    private void getTopBanner() {
        HashMap<String, Object> maps = new HashMap<>();
        // Banner position 23 is the top slot; getMiddleBanner asks for 24.
        maps.put("place", 23);
        CommonApi.getBanner(mContext, maps, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                // Only status 1 counts as success. An empty or null list leaves the banner's
                // earlier data in place.
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> homeBanners = result.getDs();
                    if (homeBanners != null && homeBanners.size() > 0) {
                        bannerTopAdapter.changeData(new BannerContainerBean(homeBanners));
                    }
                }
            }

            // Failures are ignored and the top banner keeps whatever it showed before.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    private void getMiddleBanner() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("place", 24);
        CommonApi.getBanner(mContext, maps, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                // Refresh ends and the loading view is hidden as soon as a response arrives, even
                // if its status is not 1.
                smartRefreshLayout.finishRefresh();
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> homeBanners = result.getDs();
                    if (homeBanners != null && homeBanners.size() > 0) {
                        bannerMiddleAdapter.changeData(new BannerContainerBean(homeBanners));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                // Also cleared on failure, so the spinner and overlay do not stay on screen when
                // the request fails.
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                smartRefreshLayout.finishRefresh();
            }
        }, true, false);
    }

    private void getReportType() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("name", "yc_report_type");
        // POSTs the field name yc_report_type to GET_FIELD. The TypeToken carries the full generic
        // type so the response can be parsed into a list of SortItem.
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        // Parameters go through addEncryptMap instead of being added as plain fields.
        request.addEncryptMap(maps);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    // Categories are read from getItems, while the other responses here use getDs.
                    List<SortItem> items = result.getItems();
                    // Caps the list at 7 so the appended entry makes at most 8. For example, 10
                    // items become the first 7, then 商学院 is added as the eighth. subList returns a
                    // view, so the add below works on that view.
                    if (items != null && items.size() > 7) {
                        items = items.subList(0, 7);
                    }
                    // A null list becomes an empty one, so the grid then shows only 商学院.
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    // This entry uses a local drawable instead of a server icon; the click handler
                    // in initView matches it by title.
                    items.add(new SortItem("商学院").setResourceId(R.drawable.icon_sxy).setChecked(true));
                    // changeData is given the final list, replacing any earlier categories, for
                    // example on refresh.
                    moduleAdapter.changeData(items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Sends no parameters. Each section's adapters are appended to delegateAdapter, so this
     * request is made only from initData.
     */
    private void getList() {
        RequestJavaBean<BaseResult<ArrayList<YanbaoHomeItem>>> request = new RequestJavaBean<BaseResult<ArrayList<YanbaoHomeItem>>>(UrlConstants.GET_REPORT_HOME_DATA, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YanbaoHomeItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<YanbaoHomeItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YanbaoHomeItem>>> response) {
                BaseResult<ArrayList<YanbaoHomeItem>> result = response.get();
                // Requires both status 1 and a non-null list; anything else leaves only the fixed
                // blocks.
                if (result.getStatus() == 1 && result.getDs() != null) {
                    ArrayList<YanbaoHomeItem> ds = result.getDs();
                    for (YanbaoHomeItem item : ds) {
                        // Sections with a null or empty list are skipped completely, with no title
                        // row.
                        if (item.getList() != null && item.getList().size() > 0) {
                            // Each section's title row and grid get their own new helper, because
                            // every sub-adapter is given its own layout helper.
                            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                            layoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
                            layoutHelper.setBgColor(Color.WHITE);
                            TitleDelegeterAdapter adapter = new TitleDelegeterAdapter(mContext, layoutHelper);
                            adapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean>() {
                                @Override
                                public void onChildViewClick(View view, TitleBean titleBean) {
                                    switch (view.getId()) {
                                        case R.id.moreLl:
                                            // A positive section id opens the report list filtered
                                            // to that category with the section title. Otherwise
                                            // the unfiltered list is opened.
                                            if (titleBean.getId() > 0) {
                                                startActivity(new Intent(mContext, YcYanbaoActivity.class).putExtra("category", titleBean.getId()).putExtra("title", titleBean.getLeftTitle()));
                                            } else {
                                                startActivity(new Intent(mContext, YcYanbaoActivity.class));
                                            }

                                            break;
                                    }
                                }
                            });
                            // One title row per section: the section title, an empty middle text,
                            // a "查看全部" label, and the section id, which the more-click handler
                            // reads.
                            adapter.addData(new TitleBean(item.getTitle(), "", "查看全部", true).setId(item.getId()));
                            delegateAdapter.addAdapter(adapter);

                            int margin = ScreenUtil.dpToPxInt(mContext, 10);
                            int left = ScreenUtil.dpToPxInt(mContext, 8);
                            // Two columns, with 10dp padding around the grid and an 8dp gap
                            // between cells.
                            GridLayoutHelper helper = new GridLayoutHelper(2);
                            helper.setPadding(margin, margin, margin, margin);
                            helper.setGap(left);
                            helper.setAutoExpand(false);
                            helper.setBgColor(android.graphics.Color.WHITE);
                            YanbaoyoucaiAdapter yanbaoAdapter = new YanbaoyoucaiAdapter(mContext, helper);
                            yanbaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
                                @Override
                                public void onItemClick(View view, YanbaoyoucaiBean yanbaoyoucaiBean) {
                                    // The detail page opens only when isLogin returns true for
                                    // this context.
                                    if (AppApplication.getInstance().isLogin(mContext)) {
                                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_yanbao_detail)).putExtra("KEY_ID", yanbaoyoucaiBean.getId()));
                                    }
                                }
                            });
                            // The grid is appended right after its title adapter, so each title
                            // and its grid stay next to each other on screen.
                            yanbaoAdapter.addData(item.getList());
                            delegateAdapter.addAdapter(yanbaoAdapter);

                        }
                    }
                }
            }

            // Failures are ignored, and the page then shows only the fixed blocks.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YanbaoHomeItem>>> response) {

            }
        }, true, false);
    }
}
