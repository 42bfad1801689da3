/*
 * Builds a training-activity home screen as one RecyclerView, where a VirtualLayoutManager stacks
 * delegate adapters into sections. initView creates the fixed sections: top banner, four-column
 * module grid, and a recommended title with its banner list. initView must run before initData,
 * because the request callbacks write into those adapters. When the home-data request succeeds, it
 * appends a title and a two-column grid for each non-empty group, then calls getNewList, which
 * appends the news section below them; on failure it only ends the refresh and loading state.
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

public class PeixunHuodongActivity extends com.solbevel.youcai.base.BaseActivity {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The order of addAdapter calls fixes the on-screen order: the four adapters from initView
     * come first, then the sections appended by getOrtherList, then the news section from
     * getNewList.
     */
    private DelegateAdapter delegateAdapter;
    private BannerDelegateAdapter bannerTopAdapter;
    private ModuleHomeBannerAdapter moduleAdapter;
    private TitleDelegeterAdapter tuijianTitleAdapter;
    private BannerListAdapter tuijianBannerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the stateLayout, searchEt, smartRefreshLayout and recyclerView
        // ids that initView looks up.
        setContentView(R.layout.activity_peixun_huodong);
    }

    @Override
    protected void initView() {
        setTitleText("培训活动");
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // The loading state is cleared only in the home-data callbacks, on success and on failure,
        // so banner responses alone never reveal the content.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        ClearSearchEditText searchEditText = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEditText.setMode(ClearSearchEditText.MODE_CLICK);
        // The search field is set to click mode and only opens MeetingPeixunHuodongActivity; no
        // query is read here.
        searchEditText.setOnclickJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MeetingPeixunHuodongActivity.class));
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Both dp values are converted to pixels once, so every layout helper built here shares
        // the same 15dp padding and 8dp image gap.
        int defaultMargin = ScreenUtil.dpToPxInt(mContext, 15f);
        int imgMargin = ScreenUtil.dpToPxInt(mContext, 8f);

        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        linearLayoutHelper1.setBgColor(Color.WHITE);
        linearLayoutHelper1.setPaddingLeft(defaultMargin);
        linearLayoutHelper1.setPaddingTop(defaultMargin);
        linearLayoutHelper1.setPaddingRight(defaultMargin);
        bannerTopAdapter = new BannerDelegateAdapter(mContext, linearLayoutHelper1);
        bannerTopAdapter.setRate(350, 140);
        delegateAdapter.addAdapter(bannerTopAdapter);

        // Four columns with autoExpand off, so a last row with fewer items keeps the normal cell
        // width instead of stretching to fill the row.
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setBgColor(Color.WHITE);
        helper.setPadding(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
        helper.setVGap(defaultMargin);
        helper.setAutoExpand(false);
        moduleAdapter = new ModuleHomeBannerAdapter(mContext, helper);
        moduleAdapter.setIconSize(30);
        moduleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<HomeBanner>() {
            @Override
            public void onItemClick(View view, HomeBanner data) {
                // Navigation for a module item is delegated to AppUtils.doPageJump, which receives
                // the tapped HomeBanner as is.
                AppUtils.doPageJump(mContext, data);
            }
        });

        delegateAdapter.addAdapter(moduleAdapter);

        LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper();
        layoutHelper2.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10f));
        layoutHelper2.setBgColor(Color.WHITE);
        // The title adapter is added empty; getTuijianBanner adds its title only when the
        // recommended list is non-empty, so otherwise this section shows nothing.
        tuijianTitleAdapter = new TitleDelegeterAdapter(mContext, layoutHelper2);
        delegateAdapter.addAdapter(tuijianTitleAdapter);

        // The constructor argument spaces list items 8dp apart, and the top padding of 0 keeps the
        // list tight under its title.
        LinearLayoutHelper layoutHelper3 = new LinearLayoutHelper(imgMargin);
        layoutHelper3.setBgColor(Color.WHITE);
        layoutHelper3.setPadding(defaultMargin, 0, defaultMargin, defaultMargin);
        tuijianBannerAdapter = new BannerListAdapter(mContext, layoutHelper3);

        delegateAdapter.addAdapter(tuijianBannerAdapter);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void initData() {
        // Each banner callback fills an adapter created in initView, so that section's position
        // does not depend on when its response arrives.
        getTopBanner("137");
        getModuleBanner("139");
        getTuijianBanner("138");
        getOrtherList();
    }

    private void getOrtherList() {
        // The anonymous TypeToken subclass keeps the full generic type so the response can be
        // parsed into a list of groups.
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<PeixunHuodongBean>>>("http://app.example/service/api.ashx?action=get_training_home_data", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<PeixunHuodongBean>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<PeixunHuodongBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<PeixunHuodongBean>>> response) {
                // Refresh and loading state end before the status check, so a response with any
                // status still leaves the loading view.
                smartRefreshLayout.finishRefresh();
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                BaseResult<ArrayList<PeixunHuodongBean>> rSing = response.get();
                // Only status 1 builds group sections; other statuses skip them but still fall
                // through to getNewList below.
                if (rSing.getStatus() == 1) {
                    ArrayList<PeixunHuodongBean> ds = rSing.getDs();
                    if (ds != null && ds.size() > 0) {
                        for (PeixunHuodongBean peixunHuodongBean : ds) {
                            // A group whose list is null or empty gets neither a title nor a grid.
                            if (peixunHuodongBean.getList() != null && peixunHuodongBean.getList().size() > 0) {
                                // A fresh helper and adapter are built for each group, because
                                // each appended section needs its own layout settings.
                                LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper();
                                layoutHelper2.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10f));
                                layoutHelper2.setBgColor(Color.WHITE);
                                TitleDelegeterAdapter titleDelegeterAdapter = new TitleDelegeterAdapter(mContext, layoutHelper2);
                                titleDelegeterAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean<HomeBanner>>() {
                                    @Override
                                    public void onChildViewClick(View childView, TitleBean<HomeBanner> action) {
                                        // Only taps on the moreLl child act; other child clicks in
                                        // the title row are ignored.
                                        if (childView.getId() == R.id.moreLl) {
                                            AppUtils.doPageJump(mContext, action.getObj());
                                        }
                                    }
                                });
                                // A HomeBanner of type 1040 carrying the group id as article_id is
                                // attached as the title's obj, so tapping "更多" hands it to
                                // doPageJump.
                                HomeBanner homeBanner = new HomeBanner();
                                homeBanner.setType(1040);
                                homeBanner.setArticle_id(peixunHuodongBean.getId());
                                titleDelegeterAdapter.addData(new TitleBean<HomeBanner>(peixunHuodongBean.getTitle(), "", "更多", true).setObj(homeBanner));
                                delegateAdapter.addAdapter(titleDelegeterAdapter);
                                int defaultMargin = ScreenUtil.dpToPxInt(mContext, 15f);
                                int imgMargin = ScreenUtil.dpToPxInt(mContext, 8f);
                                // Two columns with an 8dp gap in both directions; the top padding
                                // of 0 keeps the grid under its title.
                                GridLayoutHelper helper = new GridLayoutHelper(2);
                                helper.setAutoExpand(false);
                                helper.setBgColor(Color.WHITE);
                                helper.setGap(imgMargin);
                                helper.setPadding(defaultMargin, 0, defaultMargin, defaultMargin);
                                HomeMeetingAdapter homeMeetingAdapter = new HomeMeetingAdapter(mContext, helper);
                                homeMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
                                    @Override
                                    public void onItemClick(View view, MeetingBean data) {
                                        // Each meeting opens in CommonWebViewActivity, with a
                                        // fixed page title and the meeting id passed under KEY_ID.
                                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", data.getId()));
                                    }
                                });
                                homeMeetingAdapter.addData(peixunHuodongBean.getList());
                                delegateAdapter.addAdapter(homeMeetingAdapter);


                            }
                        }
                    }

                }
                // getNewList runs after the groups are appended, whatever the status, so the news
                // section always lands below them; the failure path never calls it.
                getNewList();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<PeixunHuodongBean>>> response) {
                smartRefreshLayout.finishRefresh();
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
            }
        }, true, false);
    }

    /**
     * Requests page 1 with 4 items of news type 135, with parameters passed through addEncryptMap,
     * and appends a title plus list only for a status-1, non-empty result; failures add nothing.
     */
    private void getNewList() {
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<News>>>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageindex", 1);
        map.put("pagesize", 4);
        map.put("type", 135);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> rSing = response.get();
                if (rSing.getStatus() == 1) {
                    ArrayList<News> ds = rSing.getDs();
                    if (ds != null && ds.size() > 0) {
                        LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper();
                        layoutHelper2.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10f));
                        layoutHelper2.setBgColor(Color.WHITE);
                        TitleDelegeterAdapter titleDelegeterAdapter = new TitleDelegeterAdapter(mContext, layoutHelper2);
                        titleDelegeterAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean<HomeBanner>>() {
                            @Override
                            public void onChildViewClick(View childView, TitleBean<HomeBanner> action) {
                                if (childView.getId() == R.id.moreLl) {
                                    // "更多" opens YoucaiNewsListActivity with the same type 135, so
                                    // the full list matches the four items shown.
                                    startActivity(new Intent(mContext, YoucaiNewsListActivity.class).putExtra("title", "培训动态").putExtra("type", 135));
                                }
                            }
                        });
                        titleDelegeterAdapter.addData(new TitleBean("培训动态", "", "更多", true));
                        delegateAdapter.addAdapter(titleDelegeterAdapter);

                        // The constructor argument of 2 sets the pixel spacing between news rows,
                        // and the bottom margin leaves room at the end of the screen.
                        LinearLayoutHelper helper2 = new LinearLayoutHelper(2);
                        helper2.setMarginBottom(ScreenUtil.dpToPxInt(mContext, 15f));
                        NewsAdapterDelegate newsadapter = new NewsAdapterDelegate(mContext, helper2);
                        newsadapter.addData(ds);
                        delegateAdapter.addAdapter(newsadapter);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {

            }
        }, true, false);

    }

    /**
     * On status 1, changeData replaces the module grid's items with the returned list; other
     * statuses and failures leave the grid as it was.
     */
    private void getModuleBanner(String id) {
        CommonApi.getBanner(mContext, id, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> rSing = response.get();
                if (rSing.getStatus() == 1) {
                    ArrayList<HomeBanner> list = rSing.getDs();
                    moduleAdapter.changeData(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });

    }

    /**
     * The "热门推荐" title is added only together with a non-empty list, so an empty response leaves
     * the whole recommended section blank.
     */
    private void getTuijianBanner(String id) {
        CommonApi.getBanner(mContext, id, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> rSing = response.get();
                if (rSing.getStatus() == 1) {
                    ArrayList<HomeBanner> list = rSing.getDs();
                    if (list != null && list.size() > 0) {
                        tuijianTitleAdapter.addData(new TitleBean("热门推荐", "", "", false));
                        tuijianBannerAdapter.changeData(list);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    /**
     * The whole list is wrapped in one BannerContainerBean, so the top banner adapter receives a
     * single item that carries every banner.
     */
    private void getTopBanner(String id) {
        CommonApi.getBanner(mContext, id, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> rSing = response.get();
                if (rSing.getStatus() == 1) {
                    ArrayList<HomeBanner> list = rSing.getDs();
                    bannerTopAdapter.changeData(new BannerContainerBean(list));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        });
    }

    /**
     * Left empty; the click handlers are wired inside initView.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
