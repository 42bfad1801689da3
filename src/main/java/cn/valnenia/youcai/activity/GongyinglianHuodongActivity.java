/*
 * Builds a supply-chain screen as one RecyclerView whose sections are vlayout sub-adapters stacked
 * inside a single DelegateAdapter. initView registers the top banner and a four-column module grid
 * first, so they sit above every section added later. initData then starts two banner requests and
 * the section-list request. Each returned group that has items appends a title row and a
 * two-column grid, and only after that request succeeds is getNewList started, so the news block
 * comes after those groups. The loading state set in initView is cleared by the section-list
 * response, whether it succeeds or fails.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.adapter.ModuleHomeBannerAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.PeixunHuodongBean;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solbevel.youcai.adapter.BannerListAdapter;
import com.solbevel.youcai.adapter.NewsAdapterDelegate;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class GongyinglianHuodongActivity extends com.solbevel.youcai.base.BaseActivity {
    /**
     * Top banner section, filled by getTopBanner through changeData once its request succeeds.
     */
    private BannerDelegateAdapter bannerTopAdapter;
    private TitleDelegeterAdapter tuijianTitleAdapter;
    private BannerListAdapter tuijianBannerAdapter;
    /**
     * Composite adapter for the whole list; the order of addAdapter calls decides the vertical
     * order of the sections.
     */
    private DelegateAdapter delegateAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    /**
     * Four-column icon grid, filled by getModuleBanner.
     */
    private ModuleHomeBannerAdapter moduleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the stateLayout, searchEt, smartRefreshLayout and recyclerView
        // ids that initView looks up.
        setContentView(R.layout.activity_gongyinglian_huodong);
    }


    @Override
    protected void initView() {
        setTitleText("供应链服务");
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // Stays in the loading state until getOrtherList gets an answer, success or failure.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        ClearSearchEditText searchEt = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEt.setMode(ClearSearchEditText.MODE_CLICK);
        // A click on the search field starts MeetingGongyinglianHuodongActivity; no search runs on
        // this screen.
        searchEt.setOnclickJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MeetingGongyinglianHuodongActivity.class));
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Spacing is converted from dp to pixels so that padding scales with screen density.
        int space15 = ScreenUtil.dpToPxInt(mContext, 15f);
        int space8 = ScreenUtil.dpToPxInt(mContext, 8f);
        //banner top
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        linearLayoutHelper.setPaddingLeft(space15);
        // No bottom padding is set here, so the grid's own 15dp top padding separates the banner
        // from the icons.
        linearLayoutHelper.setPaddingTop(space15);

        linearLayoutHelper.setPaddingRight(space15);
        bannerTopAdapter = new BannerDelegateAdapter(mContext, linearLayoutHelper);
        bannerTopAdapter.setRate(350, 140);
        delegateAdapter.addAdapter(bannerTopAdapter);

        //module grid
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setPadding(space15, space15, space15, space15);
        gridLayoutHelper.setVGap(space15);
        // With auto-expand off, items in a short last row keep the normal column width instead of
        // stretching to fill the row.
        gridLayoutHelper.setAutoExpand(false);
        moduleAdapter = new ModuleHomeBannerAdapter(mContext, gridLayoutHelper);
        moduleAdapter.setIconSize(30);
        moduleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<HomeBanner>() {
            @Override
            public void onItemClick(View view, HomeBanner item) {
                // Each icon's HomeBanner decides where AppUtils.doPageJump navigates.
                AppUtils.doPageJump(mContext, item);
            }
        });
        delegateAdapter.addAdapter(moduleAdapter);

        // The adapter is attached after the two fixed sections are registered; the request
        // callbacks append further sections to it later.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // The three requests run independently of one another; only getOrtherList starts a further
        // request, getNewList, after it succeeds.
        getTopBanner("141");
        getModuleBanner("142");
        getOrtherList();

    }

    /**
     * Fetches the grouped activity data and, for each group with items, appends a titled
     * two-column grid, then chains the news request.
     */
    private void getOrtherList() {
        RequestJavaBean requestJavaBean = new RequestJavaBean("http://m.service.example/service/api.ashx?action=get_gyl_home_data", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<PeixunHuodongBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0,
                requestJavaBean,
                new RequestListener<BaseResult<ArrayList<PeixunHuodongBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<PeixunHuodongBean>>> response) {
                        // Refresh and loading state are ended before the status is checked, so the
                        // screen leaves loading even when the status is not 1.
                        smartRefreshLayout.finishRefresh();
                        stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        BaseResult<ArrayList<PeixunHuodongBean>> result = response.get();
                        // Only status 1 adds sections; any other status adds nothing but still
                        // falls through to getNewList.
                        if (result.getStatus() == 1) {
                            ArrayList<PeixunHuodongBean> ds = result.getDs();
                            if (ds != null && ds.size() > 0) {
                                for (PeixunHuodongBean peixunHuodongBean : ds) {
                                    // A group whose list is null or empty is skipped whole, so no
                                    // title appears without items under it.
                                    if (peixunHuodongBean.getList() != null && peixunHuodongBean.getList().size() > 0) {
                                        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                                        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10f));
                                        linearLayoutHelper.setBgColor(Color.WHITE);
                                        TitleDelegeterAdapter titleDelegeterAdapter = new TitleDelegeterAdapter(mContext, linearLayoutHelper);
                                        titleDelegeterAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean<HomeBanner>>() {
                                            @Override
                                            public void onChildViewClick(View childView, TitleBean<HomeBanner> item) {
                                                int id = childView.getId();
                                                if (id == R.id.moreLl) {
                                                    // The HomeBanner attached to this title row,
                                                    // carrying type 1044 and the group id, is what the
                                                    // "more" link passes to doPageJump.
                                                    AppUtils.doPageJump(mContext, item.getObj());
                                                }
                                            }
                                        });
                                        HomeBanner homeBanner = new HomeBanner();
                                        homeBanner.setType(1044);
                                        homeBanner.setArticle_id(peixunHuodongBean.getId());
                                        titleDelegeterAdapter.addData(new TitleBean(peixunHuodongBean.getTitle(), "", "更多", true).setObj(homeBanner));
                                        // The title adapter is added before its grid adapter so
                                        // that each heading sits directly above its own items.
                                        delegateAdapter.addAdapter(titleDelegeterAdapter);
                                        int padding15 = ScreenUtil.dpToPxInt(mContext, 15f);
                                        int space8 = ScreenUtil.dpToPxInt(mContext, 8f);
                                        // Two columns with 8dp gaps; top padding is 0 so the grid
                                        // starts right under its title row.
                                        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                                        gridLayoutHelper.setAutoExpand(false);
                                        gridLayoutHelper.setBgColor(Color.WHITE);
                                        gridLayoutHelper.setGap(space8);
                                        gridLayoutHelper.setPadding(padding15, 0, padding15, padding15);
                                        HomeMeetingAdapter homeMeetingAdapter = new HomeMeetingAdapter(mContext, gridLayoutHelper);
                                        homeMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
                                            @Override
                                            public void onItemClick(View view, MeetingBean item) {
                                                // Opens the web view for one activity, passing the
                                                // item id under "KEY_ID".
                                                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                                        .putExtra("title", "活动详情")
                                                        .putExtra("KEY_ID", item.getId()));
                                            }
                                        });
                                        homeMeetingAdapter.addData(peixunHuodongBean.getList());
                                        delegateAdapter.addAdapter(homeMeetingAdapter);
                                    }
                                }

                            }
                        }
                        // Called after any successful response, whatever its status, so the news
                        // block is appended after the activity groups; the failure path never
                        // calls it.
                        getNewList();

                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<PeixunHuodongBean>>> response) {
                        // On failure only refresh and loading are stopped: no groups are added and
                        // the news request is never sent.
                        smartRefreshLayout.finishRefresh();
                        stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    }
                }, true, false);
    }

    /**
     * Requests page 1 with 4 news items of type 136 and, if any come back, appends a "供应链动态" title
     * and a news list at the bottom.
     */
    private void getNewList() {
        RequestJavaBean<BaseResult<ArrayList<News>>> requestBean = new RequestJavaBean(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageindex", 1);
        map.put("pagesize", 4);
        map.put("type", 136);
        // The paging and type values are sent through addEncryptMap rather than as plain
        // parameters.
        requestBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<News> ds = result.getDs();
                    if (ds != null && ds.size() > 0) {
                        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10f));
                        linearLayoutHelper.setBgColor(Color.WHITE);
                        TitleDelegeterAdapter adapter2 = new TitleDelegeterAdapter(mContext, linearLayoutHelper);
                        adapter2.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean<HomeBanner>>() {
                            @Override
                            public void onChildViewClick(View childView, TitleBean<HomeBanner> item) {
                                int id = childView.getId();
                                if (id == R.id.moreLl) {
                                    // "More" opens the full news list with the same type 136 used
                                    // in the request, so that list shows the same news category.
                                    startActivity(new Intent(mContext, YoucaiNewsListActivity.class).putExtra("title", "供应链动态").putExtra("type", 136));
                                }
                            }
                        });
                        adapter2.addData(new TitleBean("供应链动态", "", "更多", true));
                        delegateAdapter.addAdapter(adapter2);
                        // In vlayout the int argument of LinearLayoutHelper is the divider height
                        // in pixels, here 2px between news rows.
                        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(2);
                        layoutHelper.setMarginBottom(ScreenUtil.dpToPxInt(mContext, 15f));
                        NewsAdapterDelegate newsListNewAdapter = new NewsAdapterDelegate(mContext, layoutHelper);
                        newsListNewAdapter.addData(ds);
                        delegateAdapter.addAdapter(newsListNewAdapter);
                    }
                }
            }

            // A failure is ignored; the page simply has no news section.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {

            }
        }, true, false);
    }

    /**
     * Replaces the module grid's data with the returned list; unlike the section callbacks, there
     * is no null or empty check before changeData.
     */
    private void getModuleBanner(String bannerWeizhi) {
        CommonApi.getBanner(mContext, bannerWeizhi, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = result.getDs();
                    moduleAdapter.changeData(ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    /**
     * When the list is non-empty, adds a "热门推荐" title row and replaces the recommended banner's
     * data.
     */
    private void getTuijianBanner(String bannerWeizhi) {
        CommonApi.getBanner(mContext, bannerWeizhi, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = result.getDs();
                    if (ds != null && ds.size() > 0) {
                        tuijianTitleAdapter.addData(new TitleBean("热门推荐", "", "", false));
                        tuijianBannerAdapter.changeData(ds);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    /**
     * 获取顶部banner
     *
     * @param bannerWeizhi
     */
    private void getTopBanner(String bannerWeizhi) {
        CommonApi.getBanner(mContext, bannerWeizhi, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = result.getDs();
                    // The whole list is wrapped in a single BannerContainerBean before being
                    // handed to the banner adapter.
                    bannerTopAdapter.changeData(new BannerContainerBean(ds));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
