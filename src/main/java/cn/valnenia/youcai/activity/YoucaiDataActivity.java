/*
 * Builds a single scrolling screen out of stacked sub-adapters, each placed by its own layout
 * helper, and fills every section from a separate asynchronous request. initView creates the
 * adapters and registers them with one DelegateAdapter in display order. initData starts six
 * requests, and each success callback pushes its result into the adapter it owns. Pull-to-refresh
 * repeats only the three banner requests, while the report and meeting lists load once. The
 * loading state and the refresh indicator are ended only by the module banner request, regardless
 * of when the other five finish.
 */
package cn.valnenia.youcai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.adapter.ModuleHomeBannerAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.ModulePermissionBean;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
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
import com.solbevel.youcai.activity.FullStackSearchActivity;
import com.solbevel.youcai.activity.YcYanbaoActivity;
import com.solbevel.youcai.adapter.YanbaoyoucaiAdapter;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields hold only the adapters whose content changes after a response; the title adapters stay
 * local to initView because their single TitleBean is set there once.
 */
public class YoucaiDataActivity extends BaseActivity {

    /**
     * Stopped only in getMoudleBanner's callbacks, so a pull-to-refresh waits on that one response
     * no matter how the other banner requests end.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set to loading in initView and switched to default only when the module banner request
     * succeeds or fails.
     */
    private StateLayout stateLayout;
    /**
     * The top adapter shows banners fetched in getTopBanner; the middle adapter holds at most the
     * one membership banner built locally in getMiddleBanner.
     */
    private BannerDelegateAdapter bannerTopAdapter, bannerMiddleAdapter;
    private ModuleHomeBannerAdapter moduleAdapter;
    /**
     * Parent adapter that concatenates the sections; the order of the addAdapter calls in initView
     * is the order on screen.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Same adapter type used twice, told apart only by the request that fills it: report type 9
     * for the first, 10 for the second.
     */
    private YanbaoyoucaiAdapter sanfangYanbaoAdapter, xuqiuYanbaoAdapter;
    private HomeMeetingAdapter gridMeetingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youcai_data);
    }

    @Override
    protected void initView() {
        setTitleText("有材数据");
        stateLayout = findViewById(R.id.stateLayout);
        // Loading is shown before any request starts and cleared in getMoudleBanner's callbacks.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the banner requests rerun on refresh; the two report grids and the meeting
                // grid keep the data from their first load.
                getTopBanner();
                getMiddleBanner();
                getMoudleBanner();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // The DelegateAdapter is built from the same VirtualLayoutManager the RecyclerView uses,
        // since that manager lays out every child adapter's items through their helpers.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);

        // Shared spacing: 15 dp for outer section padding and the module grid's row gap, 8 dp for
        // the gap between cards in the two-column grids, both converted to pixels by ScreenUtil.
        int marginLeftRight = ScreenUtil.dpToPxInt(mContext, 15);
        int linePadding = ScreenUtil.dpToPxInt(mContext, 8);
        //轮播图
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        linearLayoutHelper.setPaddingLeft(marginLeftRight);
        linearLayoutHelper.setPaddingTop(marginLeftRight);
        linearLayoutHelper.setPaddingRight(marginLeftRight);
        bannerTopAdapter = new BannerDelegateAdapter(mContext, linearLayoutHelper);
        // The middle banner passes its own pair (354, 84) to the same setter, so the two banner
        // sections can differ in shape.
        bannerTopAdapter.setRate(350, 140);
        delegateAdapter.addAdapter(bannerTopAdapter);

        // Four-column grid for the module icons that getMoudleBanner fills.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setPadding(marginLeftRight, marginLeftRight, marginLeftRight, marginLeftRight);
        gridLayoutHelper.setVGap(marginLeftRight);
        // Auto expand is off so a short last row keeps normal cell widths instead of stretching
        // across the row.
        gridLayoutHelper.setAutoExpand(false);
        moduleAdapter = new ModuleHomeBannerAdapter(mContext, gridLayoutHelper);
        moduleAdapter.setIconSize(30);
        moduleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<HomeBanner>() {
            @Override
            public void onItemClick(View view, HomeBanner homeBanner) {
                // The tapped banner decides the destination; the routing itself lives in
                // AppUtils.doPageJump.
                AppUtils.doPageJump(mContext, homeBanner);
            }
        });
        delegateAdapter.addAdapter(moduleAdapter);

        // 10 dp, used for the middle banner's vertical padding and top margin and for the side
        // padding of the three two-column grids.
        int bannerMarginLeftRight = ScreenUtil.dpToPxInt(mContext, 10);
        LinearLayoutHelper bannerLayoutHelper = new LinearLayoutHelper();
        bannerLayoutHelper.setBgColor(Color.WHITE);
        bannerLayoutHelper.setPaddingLeft(marginLeftRight);//轮播图片的偏移量
        bannerLayoutHelper.setPaddingRight(marginLeftRight);//轮播图片的偏移量
        bannerLayoutHelper.setPaddingTop(bannerMarginLeftRight);
        bannerLayoutHelper.setPaddingBottom(bannerMarginLeftRight);
        bannerLayoutHelper.setMarginTop(bannerMarginLeftRight);

        bannerMiddleAdapter = new BannerDelegateAdapter(mContext, bannerLayoutHelper);
        bannerMiddleAdapter.setRate(354, 84);
        delegateAdapter.addAdapter(bannerMiddleAdapter);

        //找研报
        LinearLayoutHelper fyhTitleLayoutHelper = new LinearLayoutHelper();
        fyhTitleLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        fyhTitleLayoutHelper.setBgColor(Color.WHITE);
        TitleDelegeterAdapter sanfangAdapter = new TitleDelegeterAdapter(mContext, fyhTitleLayoutHelper);
        // Only a click on moreLl reacts; any other child id falls through the switch and does
        // nothing.
        sanfangAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean>() {
            @Override
            public void onChildViewClick(View view, TitleBean extra) {
                switch (view.getId()) {
                    case R.id.moreLl:
                        // Category 9 matches the yc_report_type that getSanfangYanbao sends, so
                        // "more" leads to the full list of the kind previewed here.
                        startActivity(new Intent(mContext, YcYanbaoActivity.class).putExtra("category", 9));
                        break;
                }
            }
        });
        // One title row per section, added once here and never refreshed by any request.
        TitleBean titleBean = new TitleBean("三方数据合作", "", "更多", true);
        sanfangAdapter.addData(titleBean);
        delegateAdapter.addAdapter(sanfangAdapter);

        // Two-column grid of report cards; top padding is 0 so the cards sit directly under the
        // title row.
        GridLayoutHelper fyhHelper = new GridLayoutHelper(2);
        fyhHelper.setPadding(bannerMarginLeftRight, 0, bannerMarginLeftRight, bannerMarginLeftRight);
        fyhHelper.setGap(linePadding);
        fyhHelper.setAutoExpand(false);
        fyhHelper.setBgColor(Color.WHITE);
        sanfangYanbaoAdapter = new YanbaoyoucaiAdapter(mContext, fyhHelper);
        sanfangYanbaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
            @Override
            public void onItemClick(View view, YanbaoyoucaiBean youcaiBean) {
                // Opens the detail only when isLogin returns true; otherwise this handler does
                // nothing further.
                if (AppApplication.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", getString(R.string.youcai_yanbao_detail))
                            .putExtra("KEY_ID", youcaiBean.getId()));
                }
            }
        });
        delegateAdapter.addAdapter(sanfangYanbaoAdapter);


        //需求趋势
        LinearLayoutHelper fyhTitleLayoutHelper2 = new LinearLayoutHelper();
        fyhTitleLayoutHelper2.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        fyhTitleLayoutHelper2.setBgColor(Color.WHITE);
        TitleDelegeterAdapter xuqiuAdapter = new TitleDelegeterAdapter(mContext, fyhTitleLayoutHelper2);
        xuqiuAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean>() {
            @Override
            public void onChildViewClick(View view, TitleBean extra) {
                switch (view.getId()) {
                    case R.id.moreLl:
                        // Category 10 pairs with the yc_report_type 10 that getXuqiuYanbao sends
                        // for this preview.
                        startActivity(new Intent(mContext, YcYanbaoActivity.class).putExtra("category", 10));
                        break;
                }
            }
        });
        TitleBean titleBean2 = new TitleBean("需求趋势", "", "更多", true);
        xuqiuAdapter.addData(titleBean2);
        delegateAdapter.addAdapter(xuqiuAdapter);

        GridLayoutHelper fyhHelper2 = new GridLayoutHelper(2);
        fyhHelper2.setPadding(bannerMarginLeftRight, 0, bannerMarginLeftRight, bannerMarginLeftRight);
        fyhHelper2.setGap(linePadding);
        fyhHelper2.setAutoExpand(false);
        fyhHelper2.setBgColor(Color.WHITE);
        xuqiuYanbaoAdapter = new YanbaoyoucaiAdapter(mContext, fyhHelper2);
        xuqiuYanbaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
            @Override
            public void onItemClick(View view, YanbaoyoucaiBean youcaiBean) {
                if (AppApplication.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", getString(R.string.youcai_yanbao_detail))
                            .putExtra("KEY_ID", youcaiBean.getId()));
                }
            }
        });
        delegateAdapter.addAdapter(xuqiuYanbaoAdapter);


        //产业调研
        LinearLayoutHelper fyhTitleLayoutHelper3 = new LinearLayoutHelper();
        fyhTitleLayoutHelper3.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        fyhTitleLayoutHelper3.setBgColor(Color.WHITE);
        TitleDelegeterAdapter cydyAdapter = new TitleDelegeterAdapter(mContext, fyhTitleLayoutHelper3);
        cydyAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TitleBean>() {
            @Override
            public void onChildViewClick(View view, TitleBean extra) {
                switch (view.getId()) {
                    case R.id.moreLl:
                        // 2758 is the same value getMeeting sends as category_id, so "more" opens
                        // the full list behind this four-item preview.
                        startActivity(new Intent(mContext, MeetingActivity.class).putExtra("category", 2758));
                        break;
                }
            }
        });
        TitleBean titleBean3 = new TitleBean("产业调研", "", "更多", true);
        cydyAdapter.addData(titleBean3);
        delegateAdapter.addAdapter(cydyAdapter);

        GridLayoutHelper fyhHelper3 = new GridLayoutHelper(2);
        fyhHelper3.setPadding(bannerMarginLeftRight, 0, bannerMarginLeftRight, bannerMarginLeftRight);
        fyhHelper3.setGap(linePadding);
        fyhHelper3.setAutoExpand(false);
        fyhHelper3.setBgColor(Color.WHITE);
        gridMeetingAdapter = new HomeMeetingAdapter(mContext, fyhHelper3);
        // Unlike the report cards, meeting cards open their detail page without a login check.
        gridMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean youcaiBean) {
                // Fully qualified because the imported CommonWebViewActivity is the com.solbevel
                // class; this is a different class with the same simple name.
                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "活动详情")
                        .putExtra("KEY_ID", youcaiBean.getId()));
            }
        });
        delegateAdapter.addAdapter(gridMeetingAdapter);
        // Attached only after every section is added, so the first layout already holds all
        // sections in their final order.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void bindEvent() {
        ClearSearchEditText etSearch = findViewById(R.id.searchEt);
        // The field only forwards taps; the query is typed on the search screen, which opens with
        // the category "找研报" and a fade transition.
        etSearch.setMode(ClearSearchEditText.MODE_CLICK);//点击模式，点击后进入搜索界面
        etSearch.setOnclickJumpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FullStackSearchActivity.class).putExtra("category", "找研报"));
                ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
    }

    @Override
    protected void initData() {
        // Six independent requests whose callbacks may arrive in any order; each touches only its
        // own adapter, except getMoudleBanner, which also ends the loading state.
        getTopBanner();//有材banner
        getMiddleBanner();//vip权限
        getMoudleBanner();//模块banner
        getSanfangYanbao();//三方研报
        getXuqiuYanbao();//需求趋势
        getMeeting();//产业调研
    }

    @Override
    protected void onClickEvent(View v) {

    }

    //有材首页顶部banner
    private void getTopBanner() {
        // place picks which banner set the server returns: 149 here, 150 in getMoudleBanner.
        HashMap<String, Object> map = new HashMap<>();
        map.put("place", 149);
        CommonApi.getBanner(mContext, map, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                // Status 1 is the only handled success; on another status, a null or empty list,
                // or a failure, the adapter keeps what it showed before, so a refresh that returns
                // nothing leaves the old banners.
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> list = baseResult.getDs();
                    if (list != null && list.size() > 0) {
                        // The whole list is wrapped in one BannerContainerBean, so this section
                        // gets a single item holding every banner.
                        bannerTopAdapter.changeData(new BannerContainerBean(list));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    //获取权限
    private void getMiddleBanner() {
        // No parameters are added, unlike the list requests, which attach an encrypted map.
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST, new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
                BaseResult<YoucaiUserPermissionBean> result = response.get();
                if (result.getStatus() == 1) {
                    YoucaiUserPermissionBean permissionBean = result.getDs();
                    if (permissionBean != null) {
                        // Level 0 shows the locally built membership banner; any other level
                        // empties the middle adapter, e.g. level 2 clears it and the section shows
                        // no banner.
                        int vip_level = permissionBean.getYc_vip_level();
                        if (vip_level == 0) {
                            HomeBanner homeBanner = new HomeBanner();
                            // Built locally instead of fetched: type 35 with a bundled drawable in
                            // place of a server image.
                            homeBanner.setType(35);
                            homeBanner.setImg_src(R.drawable.zhisuvip);
                            bannerMiddleAdapter.changeData(new BannerContainerBean().add(homeBanner));
                        } else {
                            // notifyDataSetChanged follows clear so the section is redrawn without
                            // the banner.
                            bannerMiddleAdapter.clear();
                            bannerMiddleAdapter.notifyDataSetChanged();
                        }
                        //进行权限缓存
                        Map<String, ModulePermissionBean> permissionMap = new HashMap<>();
                        for (ModulePermissionBean permissionBean1 : permissionBean.getList_permission()) {
                            permissionMap.put(permissionBean1.getPath_name(), permissionBean1);
                        }
                        AppApplication.getInstance().setPermissionList(permissionMap);
                        // Defaults to true when the key was never stored; the flag and the whole
                        // permission bean go to setVipType.
                        boolean isYoucaiWebsit = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
                        AppApplication.getInstance().setVipType(isYoucaiWebsit, permissionBean);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
            }
        }, true, false);
    }

    //获取首页模块
    private void getMoudleBanner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("place", 150);
        CommonApi.getBanner(mContext, map, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                // Runs before the status check, so the refresh spinner and loading state end even
                // when status is not 1 or the list is empty.
                smartRefreshLayout.finishRefresh();
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> list = baseResult.getDs();
                    if (list != null && list.size() > 0) {
                        // Module icons are replaced only by a non-empty list; otherwise the
                        // previous icons stay.
                        moduleAdapter.changeData(list);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                // Failure also ends loading and refresh, so the screen never stays in the loading
                // state once this request returns either way.
                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                smartRefreshLayout.finishRefresh();
            }
        }, true, false);
    }


    //三方研报
    public void getSanfangYanbao() {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.YOUCAI_YANBAO_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        // Page 1 with size 4 fetches just four reports, which fill two rows of the two-column
        // grid.
        map.put("pageindex", 1);
        map.put("pagesize", 4);
        map.put("yc_report_type", 9);
        // Parameters go through addEncryptMap; the other two list requests send theirs the same
        // way.
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                BaseResult<ArrayList<YanbaoyoucaiBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<YanbaoyoucaiBean> list = baseResult.getDs();
                    // Unlike the banner callbacks, the list from getDs goes to changeData without
                    // a null or empty check.
                    sanfangYanbaoAdapter.changeData(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
            }
        }, true, false);
    }

    //需求趋势
    public void getXuqiuYanbao() {
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.YOUCAI_YANBAO_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageindex", 1);
        map.put("pagesize", 4);
        // Only yc_report_type differs from getSanfangYanbao; page and size are the same.
        map.put("yc_report_type", 10);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                BaseResult<ArrayList<YanbaoyoucaiBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<YanbaoyoucaiBean> list = baseResult.getDs();
                    xuqiuYanbaoAdapter.changeData(list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
            }
        }, true, false);
    }


    //获取会议活动动态
    private void getMeeting() {
        // The address is a string literal here, while the other requests take theirs from
        // UrlConstants or CommonApi.
        RequestJavaBean requestJavaBean = new RequestJavaBean("http://m.portal.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageindex", 1);
        map.put("pagesize", 4);
        // Same 2758 the "more" link in initView passes as category.
        map.put("category_id", 2758);
        requestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<MeetingBean> list = baseResult.getDs();
                    // Replaces the meeting cards with the returned page of at most four items.
                    gridMeetingAdapter.changeData(list);
                }
            }

            // A failure leaves whatever meeting cards were shown before.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {

            }
        }, true, false);
    }
}
