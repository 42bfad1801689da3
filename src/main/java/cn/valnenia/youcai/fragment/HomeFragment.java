/*
 * Builds the app's home screen as a single RecyclerView driven by a VirtualLayoutManager and one
 * DelegateAdapter that stacks many section adapters in a fixed order. initView creates every
 * section once, wires its click routing and keeps a field for each section that is filled later.
 * initData fires independent network requests, and each success callback pushes its data into its
 * own section through changeData. Only getAd ends the pull-to-refresh animation, and only
 * getMeeting moves the page out of its loading state. The stored permission bean decides whether
 * the "营销助手" tile opens its page or shows a company-status dialog. The callbacks dereference
 * adapter fields, so they assume initView has already run.
 */
package cn.valnenia.youcai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CmfZixunActivity;
import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.GongyinglianHuodongActivity;
import cn.valnenia.youcai.activity.MainBigDataActivity;
import cn.valnenia.youcai.activity.MainCaigouguanjiaActivity;
import cn.valnenia.youcai.activity.MainXuqiuDingyueActivity;
import cn.valnenia.youcai.activity.MainYanfazhushouActivity;
import cn.valnenia.youcai.activity.MainYingxiaozhushouActivity;
import cn.valnenia.youcai.activity.MainYunketangActivity;
import cn.valnenia.youcai.activity.MeetingActivity;
import cn.valnenia.youcai.activity.PeixunHuodongActivity;
import cn.valnenia.youcai.activity.YoucaiDataActivity;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.CarouselDelegeterAdapter;
import cn.valnenia.youcai.adapter.HomeAdapterZhanhuiContaner;
import cn.valnenia.youcai.adapter.HomeAnliAdapter;
import cn.valnenia.youcai.adapter.HomeCMFAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanJxAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.adapter.HomeZixunAdapter;
import cn.valnenia.youcai.adapter.MeetingTopAdapter;
import cn.valnenia.youcai.adapter.ModuleSortItemAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.adapter.YuekanAdapter;
import cn.valnenia.youcai.bean.AnliBean;
import cn.valnenia.youcai.bean.BannerListBean;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.bean.CMFMeetingCompanyBean;
import cn.valnenia.youcai.bean.CMFZhanhuiContanerBean;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.NewBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.bean.YuekanBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.ClgActivity;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.FullStackSearchActivity;
import com.solbevel.youcai.activity.MainActivity;
import com.solbevel.youcai.adapter.ChangeAdapter;
import com.solbevel.youcai.adapter.HomeAdapterOne;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Page-level state view. It starts in loading state in initView and changes only in
     * getMeeting: to default on success, or to network error when the failure carries response
     * code 0.
     */
    private StateLayout stateLayout;
    /**
     * Pull-to-refresh container. Its refresh listener reruns initData, and getAd is the only
     * request that calls finishRefresh on it.
     */
    private SmartRefreshLayout smartRefresh;
    /**
     * Top carousel section. getAd fills it with the banners whose place is 101.
     */
    private CarouselDelegeterAdapter adapterCarouselTop;
    /**
     * Exhibition section. getCMFZhanhui fills it with a CMFZhanhuiContanerBean that wraps the
     * company list.
     */
    private HomeAdapterZhanhuiContaner adapterZhanhui;
    /**
     * Carousel under the "创新材料馆" header. getAd fills it with the banners whose place is 102.
     */
    private CarouselDelegeterAdapter adapterCarouselClg;
    private HomeCMFAdapter homeCMFAdapter;
    /**
     * Meeting grid under the "会议活动" header. getMeeting fills it with the unfiltered first page of
     * four activities.
     */
    private HomeMeetingAdapter homeMeetingAdapter;
    private HomeZixunAdapter homeZixunAdapter;
    private HomeAnliAdapter homeAnliAdapter;
    private HomeCailiaoAdapter homeCailiaoAdapter;
    /**
     * Kept as a field so getMeeting can scroll back to the first position after a successful load.
     */
    private RecyclerView recyclerView;
    /**
     * Banner row in the "供应链服务" section. getGongyinglianBanner fills it from place 140.
     */
    private BannerDelegateAdapter gongyinglianBannerAdapter;
    /**
     * Two-column activity grid under the supply-chain banner. getGongyinglianMeeting fills it
     * using list_type 5.
     */
    private HomeMeetingAdapter homeMeetingGongyinglianAdapter;
    /**
     * Two-column activity grid under the training banner. getPeixunMeeting fills it using
     * list_type 4.
     */
    private HomeMeetingAdapter homeMeetingPeixunAdapter;
    /**
     * Banner row in the "培训活动" section. getPeixunBanner fills it from place 136.
     */
    private BannerDelegateAdapter peixuhuodongBannerAdapter;
    /**
     * Section under the "精选" header. getOnePlusNBanner fills it with at most one banner for each
     * of places 125, 126, 127 and 129.
     */
    private HomeCailiaoduanJxAdapter jxAdapter;
    /**
     * homeBanner1, homeBanner2 and homeBanner3 show the banners of places 143, 144 and 145
     * respectively, which getThreeBanner groups for them.
     */
    private HomeAdapterOne homeBanner1;
    private HomeAdapterOne homeBanner2;
    private HomeAdapterOne homeBanner3;
    private YuekanAdapter yuekanAdapter;
    /**
     * Both dialogs are built the first time they are needed and then reused, so their views and
     * listeners are created only once per fragment instance.
     */
    private Dialog dialogRenzhenging;
    private Dialog dialogWeirenzheng;
    /**
     * Null until loadYcUserPermission succeeds. Until then, a tap on the "营销助手" tile does nothing.
     */
    private YoucaiUserPermissionBean permissionBean;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        setPaddingSmart();
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state covers the whole list until the meetings request answers, even if
        // other sections have already received their data.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefresh = mView.findViewById(R.id.smartRefresh);
        // A pull re-sends every request in initData. Sections whose request fails keep the content
        // they already had.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });


        // padding and padding1 are the pixel sizes that ScreenUtil.dpToPxInt returns for 10 and
        // 15. They are reused below for margins, paddings and grid gaps.
        final int padding = ScreenUtil.dpToPxInt(mContext, 10);
        final int padding1 = ScreenUtil.dpToPxInt(mContext, 15);
        recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // Passing false tells vlayout's DelegateAdapter that the sub-adapters' item view types are
        // not consistent. It then maps each adapter's types separately, so two sections that
        // return the same type id do not share view holders.
        final DelegateAdapter adapter = new DelegateAdapter(manager, false);

        // The order of adds into this list is the order in which sections appear on screen.
        // Inserting a section means adding it at the matching point in the sequence below.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

        //轮播图
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(padding1, 0, padding1, 0);
        // The numeric arguments are handed to CarouselDelegeterAdapter as given. The same
        // constructor is used again for the "创新材料馆" carousel with different values.
        adapterCarouselTop = new CarouselDelegeterAdapter(mContext, 8, linearLayoutHelper, 345, 150, 5, 4000);
        adapters.add(adapterCarouselTop);


        //9宫格
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        // setVGap spaces the rows by padding1. The padding sets horizontal insets of padding and a
        // top inset of padding1 around the whole grid.
        gridLayoutHelper.setVGap(padding1);
        // With auto-expand off, vlayout keeps each cell at one span even when the last row is not
        // full, so a short row does not stretch its items.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setPadding(padding, padding1, padding, 0);
        ModuleSortItemAdapter moduleSortItemAdapter1 = new ModuleSortItemAdapter(mContext, gridLayoutHelper);
        moduleSortItemAdapter1.setIconSize(40);

        // Ten tiles in a five-column grid give two full rows. setChecked returns the item, which
        // is what lets it be created and added in one expression.
        ArrayList<SortItem> dataList = new ArrayList<>();
        dataList.add(new SortItem("需求广场", R.drawable.module_xqdy).setChecked(true));
        dataList.add(new SortItem("云展会", R.drawable.module_yzh));
        dataList.add(new SortItem("云展馆", R.drawable.module_yzg));
        dataList.add(new SortItem("云课堂", R.drawable.module_ykt).setChecked(true));
        dataList.add(new SortItem("营销助手", R.drawable.module_yxzs));
        dataList.add(new SortItem("采购管家", R.drawable.module_cggj));
        dataList.add(new SortItem("研发助手", R.drawable.module_yfzs));
        dataList.add(new SortItem("有材百科", R.drawable.i_ycbk).setChecked(true));
        dataList.add(new SortItem("有材数据", R.drawable.i_yczl));
        dataList.add(new SortItem("有材指数", R.drawable.module_yczs).setChecked(true));

        moduleSortItemAdapter1.addData(dataList);
        // Routing keys off the title text, so each case label must match the SortItem title
        // exactly. Renaming a tile without renaming its case leaves the tap with no action.
        moduleSortItemAdapter1.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View itemView, SortItem item) {
                switch (item.getTitle()) {
                    case "需求广场":
                        // For tiles guarded this way, the activity starts only when isLogin
                        // returns true.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainXuqiuDingyueActivity.class));
                        }
                        break;
                    case "云展会":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            // The web page to load is selected by the "title" extra alone. The
                            // other CommonWebViewActivity launches in this file follow the same
                            // pattern, sometimes adding a KEY_ID.
                            startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "云展会主页"));
                        }
                        break;
                    case "云展馆":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, ClgActivity.class));
                        }
                        break;
                    case "研发助手":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainYanfazhushouActivity.class));
                        }
                        break;
                    case "云课堂":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainYunketangActivity.class));
                        }
                        break;
                    case "采购管家":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainCaigouguanjiaActivity.class));
                        }
                        break;
                    case "营销助手":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            // If loadYcUserPermission has not succeeded yet, permissionBean is
                            // still null and the tap is silently ignored.
                            if (permissionBean != null) {
                                int company_status = permissionBean.getCompany_status();
                                // Company status 0 or 2 shows the dialog that leads to company
                                // setup, 1 opens the assistant, and 3 shows the in-progress
                                // dialog. Any other value does nothing.
                                switch (company_status) {
                                    case 0:
                                    case 2:
                                        showWeirenzhengDialog();
                                        break;
                                    case 1:
                                        startActivity(new Intent(mContext, MainYingxiaozhushouActivity.class));
                                        break;
                                    case 3:
                                        showRenzhengingDialog();
                                        break;
                                }
                            }
                        }
                        break;
                    case "寻源询价":
                        ((MainActivity) getActivity()).changeToXunyuan();
                        break;
                    // Two titles share one branch and open the same activity.
                    case "有材百科":
                    case "大数据+":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainBigDataActivity.class));
                        }
                        break;
                    case "有材数据":
                        // Unlike most tiles in this grid, this tile and "有材指数" launch without a
                        // login check.
                        startActivity(new Intent(mContext, YoucaiDataActivity.class));
                        break;
                    case "有材指数":
                        // This tile goes through AppUtils.doPageJump with a HomeBanner instead of
                        // starting an activity itself, so its destination is decided there.
                        AppUtils.doPageJump(mContext, new HomeBanner(1025));
                        break;
                    case "企业服务":
                        startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "有材服务"));
                        break;
                }
            }

        });

        adapters.add(moduleSortItemAdapter1);

        // A single-image row between the two grids, set 20 dp below the first grid.
        LinearLayoutHelper yccmtHelper = new LinearLayoutHelper();
        yccmtHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 20));
        ChangeAdapter changeAdapter1 = new ChangeAdapter(mContext, yccmtHelper);
        changeAdapter1.addData(new HomeBanner().setResourceId(R.drawable.e_zzd));
        // The listener uses the raw OnItemClickListener type, so item arrives as Object. It is
        // ignored because the row has only one item and always jumps to the same place.
        changeAdapter1.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item) {
                AppUtils.jumpToYoucaiQiyeBan(getActivity());
            }
        });
        adapters.add(changeAdapter1);


        //9宫格2
        GridLayoutHelper gridLayoutHelper12 = new GridLayoutHelper(5);
        // Same geometry as the first grid: five columns, padding1 row gap and no auto-expand, so
        // its ten tiles also form two rows of five.
        gridLayoutHelper12.setVGap(padding1);
        gridLayoutHelper12.setAutoExpand(false);
        gridLayoutHelper12.setPadding(padding, padding1, padding, 0);
        ModuleSortItemAdapter moduleSortItemAdapter = new ModuleSortItemAdapter(mContext, gridLayoutHelper12);
        moduleSortItemAdapter.setIconSize(40);

        ArrayList<SortItem> dataList2 = new ArrayList<>();
        dataList2.add(new SortItem("CMF库", R.drawable.j_cmf));
        dataList2.add(new SortItem("材料库", R.drawable.j_clk));
        dataList2.add(new SortItem("工艺库", R.drawable.j_gyk));
        dataList2.add(new SortItem("案例库", R.drawable.j_alk));
        dataList2.add(new SortItem("CMF实验室", R.drawable.j_cmfsys));
        dataList2.add(new SortItem("可持续材料", R.drawable.icon_kcxcl));
        dataList2.add(new SortItem("趋势报告", R.drawable.icon_qsbg));
        dataList2.add(new SortItem("样品采购", R.drawable.j_ypcg));
        dataList2.add(new SortItem("走进终端", R.drawable.j_zjzd));
        dataList2.add(new SortItem("CMF研修班", R.drawable.j_cmfyxb));
        moduleSortItemAdapter.addData(dataList2);
        moduleSortItemAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View itemView, SortItem item) {
                // The CMF tiles open CmfMainFragment inside CommonFragmentActivity, with
                // keyPosition selecting the starting position: "CMF库" 0, "可持续材料" 1, "材料库" 2, "工艺库"
                // 3, "案例库" 4. The section headers further down reuse 0, 4 and 2, so changing an
                // index here means changing it there too.
                switch (item.getTitle()) {
                    case "CMF库":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", CmfMainFragment.class).putExtra("keyPosition", 0));
                        }
                        break;

                    case "工艺库":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", CmfMainFragment.class).putExtra("keyPosition", 3));
                        }
                        break;
                    case "可持续材料":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", CmfMainFragment.class).putExtra("keyPosition", 1));
                        }
                        break;
                    case "材料库":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", CmfMainFragment.class).putExtra("keyPosition", 2));
                        }
                        break;
                    case "案例库":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", CmfMainFragment.class).putExtra("keyPosition", 4));
                        }
                        break;
                    // These web entries need no login and differ only in the title extra they
                    // pass.
                    case "CMF实验室":
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "CMF实验室"));
                        break;
                    case "CMF研修班":
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "CMF研修班"));
                        break;
                    case "样品采购":
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "样品采购"));
                        break;
                    case "趋势报告":
                        // This entry uses the CommonWebViewActivity from the other package and
                        // passes a fixed KEY_ID together with a title taken from a string
                        // resource.
                        startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("KEY_ID", "636198").putExtra("title", getString(R.string.youcai_yanbao_detail)));
                        break;
                    case "走进终端":
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "走进终端"));
                        break;

                }
            }

        });
        adapters.add(moduleSortItemAdapter);

        //Title1
        LinearLayoutHelper helper5 = new LinearLayoutHelper();
        // A header without a "more" link. Its TitleBean is built with false as the last argument,
        // and no child click listener is set.
        TitleDelegeterAdapter titleAdapter5 = new TitleDelegeterAdapter(mContext, 2, helper5);
        TitleBean titleBean5 = new TitleBean("精选", "", "", false);
        titleBean5.setDrawableResId(R.drawable.icon_zdjx);
        titleAdapter5.addData(titleBean5);
        adapters.add(titleAdapter5);

        //精选
        LinearLayoutHelper jxHelper = new LinearLayoutHelper();
        jxAdapter = new HomeCailiaoduanJxAdapter(mContext, jxHelper);
        adapters.add(jxAdapter);

        // The three single-banner sections get null as their second constructor argument and are
        // placed one after another below the "精选" content.
        homeBanner1 = new HomeAdapterOne(mContext, null);
        adapters.add(homeBanner1);

        homeBanner2 = new HomeAdapterOne(mContext, null);
        adapters.add(homeBanner2);

        homeBanner3 = new HomeAdapterOne(mContext, null);
        adapters.add(homeBanner3);

        //Title2
        LinearLayoutHelper helper12 = new LinearLayoutHelper();
        TitleDelegeterAdapter titleAdapter = new TitleDelegeterAdapter(mContext, 2, helper12);
        // Header clicks arrive as child-view clicks, and only the moreLl view is handled. Clicks
        // on other parts of the header do nothing.
        titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.moreLl:
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "当年云展会"));
                        break;
                }
            }
        });
        TitleBean titleBean = new TitleBean("国际新材料展", "这些企业正在参展", "去看看", true);
        titleBean.setDrawableResId(R.drawable.icon_cmfzh);
        titleAdapter.addData(titleBean);
        adapters.add(titleAdapter);

        //最美会展
        LinearLayoutHelper helper2 = new LinearLayoutHelper();
        helper2.setMargin(padding, 0, padding, 0);
        // The exhibition section is inset horizontally by padding and gets its content in
        // getCMFZhanhui.
        adapterZhanhui = new HomeAdapterZhanhuiContaner(mContext, 3, helper2);
        adapters.add(adapterZhanhui);

        //Title1
        LinearLayoutHelper helper3 = new LinearLayoutHelper();
        helper3.setMarginTop(padding1);
        TitleDelegeterAdapter titleAdapter3 = new TitleDelegeterAdapter(mContext, 2, helper3);
        titleAdapter3.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.moreLl:
                        startActivity(new Intent(mContext, MeetingActivity.class));
                        break;
                }
            }
        });
        TitleBean titleBean3 = new TitleBean("会议活动", "", "更多", true);
        titleBean3.setDrawableResId(R.drawable.z_hd);
        titleAdapter3.addData(titleBean3);
        adapters.add(titleAdapter3);


        // A white block with padding1 on the left, right and bottom that sits between the meeting
        // header and the meeting grid.
        LinearLayoutHelper helperMeetingTop = new LinearLayoutHelper();
        helperMeetingTop.setBgColor(Color.WHITE);
        helperMeetingTop.setPadding(padding1, 0, padding1, padding1);
        MeetingTopAdapter meetingTopAdapter = new MeetingTopAdapter(mContext, helperMeetingTop);
        // The section is given one plain Object as its only data item. Its content therefore does
        // not depend on any request.
        meetingTopAdapter.addData(new Object());
        adapters.add(meetingTopAdapter);

        // Two-column grid with a padding gap in both directions and padding1 side margins. The
        // CMF, news, case and monthly grids below use the same layout.
        GridLayoutHelper helper4 = new GridLayoutHelper(2);
        helper4.setGap(padding);
        helper4.setMarginLeft(padding1);
        helper4.setMarginRight(padding1);

        //会议
        homeMeetingAdapter = new HomeMeetingAdapter(mContext, 7, helper4);
        // Each activity card opens the shared web detail page, passing the bean's id as KEY_ID.
        homeMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View itemView, MeetingBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", bean.getId()));
            }
        });
        adapters.add(homeMeetingAdapter);

        //Title1
        HomeCailiaoduanTitleAdapter titleAdapter34 = new HomeCailiaoduanTitleAdapter(mContext);
        titleAdapter34.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.rightTextTv:
                        startActivity(new Intent(mContext, PeixunHuodongActivity.class));
                        break;
                }
            }
        });
        titleAdapter34.addData(new HomeCailiaoduanTitleBean(R.drawable.i_pxhd, "培训活动", "", "更多"));
        adapters.add(titleAdapter34);

        //培训广告
        LinearLayoutHelper helper12334 = new LinearLayoutHelper();
        helper12334.setBgColor(Color.WHITE);
        helper12334.setPadding(padding1, 0, padding1, padding1);
        peixuhuodongBannerAdapter = new BannerDelegateAdapter(mContext, helper12334);
        // setRate receives 345 and 100. The supply-chain banner below uses the same values.
        peixuhuodongBannerAdapter.setRate(345, 100);
        adapters.add(peixuhuodongBannerAdapter);

        //会议
        GridLayoutHelper helper43 = new GridLayoutHelper(2);
        // White background and bottom padding continue the white block that begins with the
        // training banner above. Auto-expand is off so that a single activity keeps half width.
        helper43.setAutoExpand(false);
        helper43.setBgColor(Color.WHITE);
        helper43.setGap(padding);
        helper43.setPadding(padding1, 0, padding1, padding1);
        // This grid uses the constructor without a count argument, unlike homeMeetingAdapter
        // above.
        homeMeetingPeixunAdapter = new HomeMeetingAdapter(mContext, helper43);
        homeMeetingPeixunAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View itemView, MeetingBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", bean.getId()));
            }
        });
        adapters.add(homeMeetingPeixunAdapter);

        //Title1
        HomeCailiaoduanTitleAdapter titleAdapter34567 = new HomeCailiaoduanTitleAdapter(mContext);
        titleAdapter34567.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.rightTextTv:
                        startActivity(new Intent(mContext, GongyinglianHuodongActivity.class));
                        break;
                }
            }
        });
        // Same layout as the training section: header, banner, then a two-column activity grid.
        // The only differences are the activity opened from "更多", the banner place and the
        // list_type.
        titleAdapter34567.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_gongyinglianfuwu, "供应链服务", "", "更多"));
        adapters.add(titleAdapter34567);

        //供应链广告
        LinearLayoutHelper helper123345 = new LinearLayoutHelper();
        helper123345.setBgColor(Color.WHITE);
        helper123345.setPadding(padding1, 0, padding1, padding1);
        gongyinglianBannerAdapter = new BannerDelegateAdapter(mContext, helper123345);
        gongyinglianBannerAdapter.setRate(345, 100);
        adapters.add(gongyinglianBannerAdapter);

        //会议
        GridLayoutHelper helper433 = new GridLayoutHelper(2);
        helper433.setAutoExpand(false);
        helper433.setBgColor(Color.WHITE);
        helper433.setGap(padding);
        helper433.setPadding(padding1, 0, padding1, padding1);
        homeMeetingGongyinglianAdapter = new HomeMeetingAdapter(mContext, helper433);
        homeMeetingGongyinglianAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View itemView, MeetingBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", bean.getId()));
            }
        });
        adapters.add(homeMeetingGongyinglianAdapter);

        //Title2
        LinearLayoutHelper helper1 = new LinearLayoutHelper();
        helper1.setMarginTop(padding1);
        TitleDelegeterAdapter titleAdapter2 = new TitleDelegeterAdapter(mContext, 2, helper1);
        titleAdapter2.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.moreLl:
                        // Opens the CMF pages at keyPosition 0, the same index used by the "CMF库"
                        // tile in the second grid.
                        startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", CmfMainFragment.class).putExtra("keyPosition", 0));
                        break;
                }
            }
        });
        TitleBean titleBean2 = new TitleBean("CMF库", "", "更多", true);
        titleBean2.setDrawableResId(R.drawable.z_cmf);
        titleAdapter2.addData(titleBean2);
        adapters.add(titleAdapter2);

        //CMF
        GridLayoutHelper helper42 = new GridLayoutHelper(2);
        helper42.setGap(padding);
        helper42.setMarginLeft(padding1);
        helper42.setMarginRight(padding1);
        homeCMFAdapter = new HomeCMFAdapter(mContext, 4, helper42);
        homeCMFAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
            @Override
            public void onItemClick(View itemView, CMFBean bean) {
                // The key "t_cmflingyu" is checked before a card opens. needVip sends a logged-in
                // user to the member web page, next opens the material detail with the bean's id,
                // and needFeipei does nothing.
                PermissionCheckUtil.checkPermission("t_cmflingyu", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "材料详情").putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        adapters.add(homeCMFAdapter);

        //Title1
        LinearLayoutHelper helper6 = new LinearLayoutHelper();
        helper6.setMarginTop(padding1);
        TitleDelegeterAdapter titleAdapter6 = new TitleDelegeterAdapter(mContext, 2, helper6);
        titleAdapter6.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.moreLl:
                        startActivity(new Intent(mContext, CmfZixunActivity.class));
                        break;
                }
            }
        });
        TitleBean titleBean6 = new TitleBean("CMF资讯", "", "更多", true);
        titleBean6.setDrawableResId(R.drawable.z_zx);
        titleAdapter6.addData(titleBean6);
        adapters.add(titleAdapter6);

        //资讯
        GridLayoutHelper helper7 = new GridLayoutHelper(2);

        helper7.setGap(padding);
        helper7.setMarginLeft(padding1);
        helper7.setMarginRight(padding1);
        // News cards are checked against "t_cmfnewslist". Detail opens only through the next
        // callback.
        homeZixunAdapter = new HomeZixunAdapter(mContext, 9, helper7);
        homeZixunAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<NewBean>() {
            @Override
            public void onItemClick(View itemView, NewBean bean) {
                PermissionCheckUtil.checkPermission("t_cmfnewslist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "资讯详情").putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        adapters.add(homeZixunAdapter);

        //Title4
        LinearLayoutHelper helper8 = new LinearLayoutHelper();
        helper8.setMarginTop(padding1);
        TitleDelegeterAdapter titleAdapter8 = new TitleDelegeterAdapter(mContext, 2, helper8);
        titleAdapter8.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.moreLl:
                        // Opens the CMF pages at keyPosition 4, the same index as the "案例库" tile.
                        startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", CmfMainFragment.class).putExtra("keyPosition", 4));
                        break;
                }
            }
        });
        TitleBean titleBean8 = new TitleBean("案例库", "", "更多", true);
        titleBean8.setDrawableResId(R.drawable.z_al);
        titleAdapter8.addData(titleBean8);
        adapters.add(titleAdapter8);

        //案例
        GridLayoutHelper helper9 = new GridLayoutHelper(2);
        helper9.setGap(padding);
        helper9.setMarginLeft(padding1);
        helper9.setMarginRight(padding1);
        homeAnliAdapter = new HomeAnliAdapter(mContext, 10, helper9);
        homeAnliAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<AnliBean>() {
            @Override
            public void onItemClick(View itemView, AnliBean bean) {
                // Case cards are checked against "t_anlilist". A user who needs membership and is
                // logged in lands on the member web page instead of the detail.
                PermissionCheckUtil.checkPermission("t_anlilist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "案例详情").putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        adapters.add(homeAnliAdapter);

        //Title1
        LinearLayoutHelper helper10 = new LinearLayoutHelper();
        helper10.setMarginTop(padding1);
        TitleDelegeterAdapter titleAdapter10 = new TitleDelegeterAdapter(mContext, 2, helper10);
        titleAdapter10.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.moreLl:
                        // Opens the CMF pages at keyPosition 2, the same index as the "材料库" tile.
                        startActivity(new Intent(mContext, CommonFragmentActivity.class).putExtra("KEY_CLASS_PATH", CmfMainFragment.class).putExtra("keyPosition", 2));
                        break;
                }
            }
        });
        TitleBean titleBean10 = new TitleBean("材料库", "", "更多", true);
        titleBean10.setDrawableResId(R.drawable.z_clk);
        titleAdapter10.addData(titleBean10);
        adapters.add(titleAdapter10);

        //材料
        StaggeredGridLayoutHelper helper11 = new StaggeredGridLayoutHelper(2);
        helper11.setGap(padding);
        helper11.setMarginLeft(padding1);
        helper11.setMarginRight(padding1);
        homeCailiaoAdapter = new HomeCailiaoAdapter(mContext, 5, helper11);
        homeCailiaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
            @Override
            public void onItemClick(View itemView, CMFBean bean) {
                // Material cards are checked against "t_materiallist" and open the same "材料详情"
                // page as the CMF cards.
                PermissionCheckUtil.checkPermission("t_materiallist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "材料详情").putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }
                });
            }
        });
        adapters.add(homeCailiaoAdapter);

        //Title1
        LinearLayoutHelper helper14 = new LinearLayoutHelper();
        helper14.setMarginTop(padding1);
        TitleDelegeterAdapter titleAdapter13 = new TitleDelegeterAdapter(mContext, 2, helper14);
        TitleBean titleBean14 = new TitleBean("创新材料馆", "", "", false);
        titleBean14.setDrawableResId(R.drawable.z_clg);
        titleAdapter13.addData(titleBean14);
        adapters.add(titleAdapter13);

        //创新材料馆
        LinearLayoutHelper linearLayoutHelper13 = new LinearLayoutHelper();
        linearLayoutHelper13.setMargin(padding1, 0, padding1, 0);
        // The second carousel is fed by getAd from place 102, in the same response as the top
        // carousel.
        adapterCarouselClg = new CarouselDelegeterAdapter(mContext, 6, linearLayoutHelper13, 345, 100, 5, 4000);
        adapters.add(adapterCarouselClg);

        //月刊
        LinearLayoutHelper helper15 = new LinearLayoutHelper();
        helper15.setMarginTop(padding1);
        TitleDelegeterAdapter titleAdapter12 = new TitleDelegeterAdapter(mContext, 2, helper15);
        titleAdapter12.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object holder) {
                switch (childView.getId()) {
                    case R.id.moreLl:
                        // The "category" extra opens the news list on "CMF月刊" instead of its
                        // default.
                        startActivity(new Intent(mContext, CmfZixunActivity.class).putExtra("category", "CMF月刊"));
                        break;
                }
            }
        });
        TitleBean titleBean12 = new TitleBean("CMF月刊", "", "更多", true);
        titleBean12.setDrawableResId(R.drawable.icon_yuekan_title);
        titleAdapter12.addData(titleBean12);
        adapters.add(titleAdapter12);

        //月刊
        GridLayoutHelper helper13 = new GridLayoutHelper(2);
        helper13.setGap(padding);
        helper13.setMarginLeft(padding1);
        helper13.setMarginRight(padding1);
        // The last section gets three times padding1 as bottom margin. For example, if padding1 is
        // 45 px the list ends 135 px below the last row.
        helper13.setMarginBottom(padding1 * 3);
        helper13.setAutoExpand(false);
        yuekanAdapter = new YuekanAdapter(mContext, helper13);
        yuekanAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YuekanBean>() {
            @Override
            public void onItemClick(View itemView, YuekanBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "月刊详情").putExtra("KEY_ID", bean.getId()));
            }
        });
        adapters.add(yuekanAdapter);

        // 将所有adapter传入
        adapter.addAdapters(adapters);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // The fragment registers itself as the click listener for the search bar and the VIP
        // button. Both ids are handled in onClickEvent.
        mView.findViewById(R.id.searchLl).setOnClickListener(this);

        mView.findViewById(R.id.vipBtn).setOnClickListener(this);

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.searchLl:
                startActivity(new Intent(mContext, FullStackSearchActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case R.id.vipBtn:
                // Goes through AppUtils.doPageJump with a HomeBanner built from 35 and 1, so the
                // destination is decided there.
                AppUtils.doPageJump(mContext, new HomeBanner(35, 1));
                break;
        }
    }

    @Override
    protected void initData() {
        // Every request is queued at once without waiting for the others, so callbacks can arrive
        // in any order. Each callback writes only its own section, so that order does not matter,
        // except that refresh ends with getAd and the loading state ends with getMeeting.
        getAd();//广告
        getThreeBanner();//3个广告
        getPeixunBanner();//培训
        getGongyinglianBanner();//供应链
        getOnePlusNBanner();//一加n
        getCMFZhanhui();//最美会展
        getCMF();//CMF
        getZixun();//CMF资讯
        getAnli();//案例
        getCailiao();//材料库
        getMeeting();//会议
        getYuekan();//月刊

        getPeixunMeeting();//培训
        getGongyinglianMeeting();//供应链

        // The permission request runs on each load and refresh, so a company status that changes
        // on the server is picked up on the next pull.
        loadYcUserPermission();
    }

    /**
     * Shown when the company status is 3. Its confirm button only dismisses it.
     */
    private void showRenzhengingDialog() {
        if (dialogRenzhenging == null) {
            dialogRenzhenging = new Dialog(mContext, R.style.CustomDialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_renzhenging, null);
            view.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogRenzhenging.dismiss();
                }
            });
            dialogRenzhenging.setContentView(view);
            // Touching outside the dialog also dismisses it, besides the confirm button.
            dialogRenzhenging.setCanceledOnTouchOutside(true);
            Window window = dialogRenzhenging.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is four fifths of the screen width, multiplied before dividing to keep
            // precision. For example, 1080 × 4 = 4320, then / 5 = 864 px; for 1079 the integer
            // result is 4316 / 5 = 863.
            lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialogRenzhenging.show();
    }

    /**
     * Shown when the company status is 0 or 2. Its button dismisses the dialog before starting
     * CompanySelftActivity.
     */
    private void showWeirenzhengDialog() {
        if (dialogWeirenzheng == null) {
            dialogWeirenzheng = new Dialog(mContext, R.style.CustomDialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wei_renzheng, null);
            view.findViewById(R.id.goRenzhengTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogWeirenzheng.dismiss();
                    startActivity(new Intent(mContext, CompanySelftActivity.class));
                }
            });
            dialogWeirenzheng.setContentView(view);
            dialogWeirenzheng.setCanceledOnTouchOutside(true);
            Window window = dialogWeirenzheng.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialogWeirenzheng.show();
    }

    /**
     * Stores the user's permission bean for the "营销助手" tile and hands it to
     * AppApplication.setVipType. A non-1 status or a failure leaves the previous permissionBean in
     * place, which is null the first time.
     */
    private void loadYcUserPermission() {
        Type type = new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {
        }.getType();
        RequestJavaBean<BaseResult<YoucaiUserPermissionBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST, type);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
                BaseResult<YoucaiUserPermissionBean> result = response.get();
                if (result.getStatus() == 1) {
                    permissionBean = result.getDs();
                    AppApplication.getInstance().setVipType(permissionBean);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {

            }
        }, false, true);
    }


    /**
     * Asks for places 143, 144 and 145 in a single call, then splits the result into one
     * AutoBannerBean per place.
     */
    private void getThreeBanner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("places", "143,144,145");
        CommonApi.getBanner(mContext, map, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    AutoBannerBean autoBannerBean = new AutoBannerBean();
                    AutoBannerBean autoBannerBean2 = new AutoBannerBean();
                    AutoBannerBean autoBannerBean3 = new AutoBannerBean();
                    // Banners are grouped by place. A banner whose place is not one of the three
                    // is dropped.
                    for (HomeBanner homeBanner : data) {
                        if (homeBanner.getPlace() == 143) {
                            autoBannerBean.addBanner(homeBanner);
                        } else if (homeBanner.getPlace() == 144) {
                            autoBannerBean2.addBanner(homeBanner);
                        } else if (homeBanner.getPlace() == 145) {
                            autoBannerBean3.addBanner(homeBanner);
                        }
                    }
                    // A group with no banners does not replace its section, so after a refresh
                    // that section keeps what it showed before.
                    if (autoBannerBean.size() > 0) {
                        homeBanner1.changeData(autoBannerBean);
                    }
                    if (autoBannerBean2.size() > 0) {
                        homeBanner2.changeData(autoBannerBean2);
                    }
                    if (autoBannerBean3.size() > 0) {
                        homeBanner3.changeData(autoBannerBean3);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    /**
     * Fetches page 1 with four activities of list_type 5. The endpoint is the same one getMeeting
     * and getPeixunMeeting use; only list_type differs.
     */
    private void getGongyinglianMeeting() {
        Type type = new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, type);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("pageindex", 1);
        map3.put("pagesize", 4);
        map3.put("list_type", 5);
        requestJavaBean.addParams(map3);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> data = result.getDs();
                    // The list replaces the grid's content as returned, including an empty list.
                    homeMeetingGongyinglianAdapter.changeData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Fetches page 1 with four activities of list_type 4 for the training grid.
     */
    private void getPeixunMeeting() {
        Type type = new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, type);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("pageindex", 1);
        map3.put("pagesize", 4);
        map3.put("list_type", 4);
        requestJavaBean.addParams(map3);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> data = result.getDs();
                    homeMeetingPeixunAdapter.changeData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
            }
        }, true, false);
    }

    private void getGongyinglianBanner() {
        HashMap<String, Object> map = new HashMap<>();
        // The place is sent as an Integer here, while the multi-place calls send a comma-separated
        // String.
        map.put("places", 140);
        CommonApi.getBanner(mContext, map, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    // The whole list is wrapped and applied even when it is empty, so the banner
                    // section is replaced on every successful response.
                    BannerContainerBean bannerBean = new BannerContainerBean(data);
                    gongyinglianBannerAdapter.changeData(bannerBean);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    private void getPeixunBanner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("places", 136);
        CommonApi.getBanner(mContext, map, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    BannerContainerBean bannerBean = new BannerContainerBean(data);
                    peixuhuodongBannerAdapter.changeData(bannerBean);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    /**
     * Fetches page 1 with four items for the monthly grid, replacing its content on success.
     */
    private void getYuekan() {
        Type type = new TypeToken<BaseResult<ArrayList<YuekanBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<YuekanBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/api.ashx?action=get_cmf_file_list", RequestMethod.POST, type);
        requestJavaBean.addParams("pageindex", 1);
        requestJavaBean.addParams("pagesize", 4);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<YuekanBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<YuekanBean>>> response) {
                BaseResult<ArrayList<YuekanBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<YuekanBean> data = result.getDs();
                    yuekanAdapter.changeData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<YuekanBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Requests places 101 and 102 together and splits them between the top carousel and the
     * "创新材料馆" carousel.
     */
    private void getAd() {
        Type type = new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/api.ashx?action=get_yccomapp_ad", RequestMethod.POST, type);
        requestJavaBean.addParams("places", "101,102");
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    ArrayList<HomeBanner> zuoRight = new ArrayList<>();//顶部轮播
                    ArrayList<HomeBanner> certer = new ArrayList<>();//创新材料馆轮播
                    // Banners keep their server order inside each list. A banner whose place is
                    // neither 101 nor 102 is dropped.
                    for (HomeBanner bean : data) {
                        if (bean.getPlace() == 101) {
                            zuoRight.add(bean);
                        } else if (bean.getPlace() == 102) {
                            certer.add(bean);
                        }
                    }
                    // Both carousels are replaced even when their list is empty. This differs from
                    // getThreeBanner, which skips empty groups.
                    adapterCarouselTop.changeData(new BannerListBean(zuoRight));
                    adapterCarouselClg.changeData(new BannerListBean(certer));
                }
                // Refresh finishes here on both success and non-1 status, and also in onFailed.
                // The animation therefore stops when this request ends, whatever the state of the
                // other requests.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                smartRefresh.finishRefresh();
            }
        }, true, false);
    }

    /**
     * Fetches page 1 with five companies and list_type 3, wrapping them in one container bean for
     * the exhibition section.
     */
    private void getCMFZhanhui() {
        Type type = new TypeToken<BaseResult<ArrayList<CMFMeetingCompanyBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<CMFMeetingCompanyBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/api.ashx?action=get_cmf_company_list", RequestMethod.POST, type);
        requestJavaBean.addParams("pageindex", 1);
        requestJavaBean.addParams("pagesize", 5);
        requestJavaBean.addParams("list_type", 3);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CMFMeetingCompanyBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CMFMeetingCompanyBean>>> response) {
                BaseResult<ArrayList<CMFMeetingCompanyBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CMFMeetingCompanyBean> data = result.getDs();
                    CMFZhanhuiContanerBean cmfZhanhuiContanerBean = new CMFZhanhuiContanerBean(data);
                    adapterZhanhui.changeData(cmfZhanhuiContanerBean);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CMFMeetingCompanyBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Uses the same endpoint as getCailiao but adds mat_category 1. The two sections can therefore
     * show different material lists.
     */
    private void getCMF() {
        Type type = new TypeToken<BaseResult<ArrayList<CMFBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<CMFBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/api.ashx?action=get_clg_materials_list", RequestMethod.POST, type);
        requestJavaBean.addParams("pageindex", 1);
        requestJavaBean.addParams("pagesize", 4);
        requestJavaBean.addParams("mat_category", 1);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CMFBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
                BaseResult<ArrayList<CMFBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CMFBean> data = result.getDs();
                    homeCMFAdapter.changeData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Fetches page 1 with four materials and no category filter for the staggered material grid.
     */
    private void getCailiao() {
        Type type = new TypeToken<BaseResult<ArrayList<CMFBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<CMFBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/api.ashx?action=get_clg_materials_list", RequestMethod.POST, type);
        requestJavaBean.addParams("pageindex", 1);
        requestJavaBean.addParams("pagesize", 4);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CMFBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
                BaseResult<ArrayList<CMFBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CMFBean> data = result.getDs();
                    homeCailiaoAdapter.changeData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Fetches page 1 with four news items, filtered by type 132.
     */
    private void getZixun() {
        Type type = new TypeToken<BaseResult<ArrayList<NewBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<NewBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/newsApi.ashx?action=news_list_ByPage2", RequestMethod.POST, type);
        requestJavaBean.addParams("pageindex", 1);
        requestJavaBean.addParams("pagesize", 4);
        requestJavaBean.addParams("type", 132);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<NewBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<NewBean>>> response) {
                BaseResult<ArrayList<NewBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<NewBean> data = result.getDs();
                    homeZixunAdapter.changeData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<NewBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Fetches page 1 with four cases for the case grid.
     */
    private void getAnli() {
        Type type = new TypeToken<BaseResult<ArrayList<AnliBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<AnliBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/api.ashx?action=get_anli_list", RequestMethod.POST, type);
        requestJavaBean.addParams("pageindex", 1);
        requestJavaBean.addParams("pagesize", 4);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<AnliBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<AnliBean>>> response) {
                BaseResult<ArrayList<AnliBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<AnliBean> data = result.getDs();
                    homeAnliAdapter.changeData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<AnliBean>>> response) {
            }
        }, true, false);
    }

    /**
     * Fetches page 1 with four activities and no list_type. This is the only request that controls
     * the page's state view.
     */
    private void getMeeting() {
        Type type = new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> requestJavaBean = new RequestJavaBean<>("https://m.api-host.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, type);
        requestJavaBean.addParams("pageindex", 1);
        requestJavaBean.addParams("pagesize", 4);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    // A successful meeting load is what lifts the loading view for the whole page.
                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    ArrayList<MeetingBean> data = result.getDs();
                    homeMeetingAdapter.changeData(data);
                    // Scrolling to position 0 after each successful load brings the list back to
                    // the top on every refresh.
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                // Only response code 0, which is not a real HTTP status, switches to the network
                // error view. A failure carrying a server status leaves the state view as it was.
                if (response.responseCode() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }


    /**
     * Keeps the first banner found for each of places 125, 126, 127 and 129. The order is always
     * that fixed place order, whatever order the server returns.
     */
    private void getOnePlusNBanner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("places", "125,126,127,129");
        CommonApi.getBanner(mContext, map, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> data = result.getDs();
                    HomeBanner jingxuan1 = null;
                    HomeBanner jingxuan2 = null;
                    HomeBanner jingxuan3 = null;
                    HomeBanner jingxuan4 = null;
                    // A later banner with an already-filled place is ignored. For example, places
                    // [126, 125, 126] yield the 125 banner, then the first 126 banner.
                    for (HomeBanner homeBanner : data) {
                        if (homeBanner.getPlace() == 125 && jingxuan1 == null) {
                            jingxuan1 = homeBanner;
                        }
                        if (homeBanner.getPlace() == 126 && jingxuan2 == null) {
                            jingxuan2 = homeBanner;
                        }
                        if (homeBanner.getPlace() == 127 && jingxuan3 == null) {
                            jingxuan3 = homeBanner;
                        }
                        if (homeBanner.getPlace() == 129 && jingxuan4 == null) {
                            jingxuan4 = homeBanner;
                        }
                    }
                    // Missing places are skipped rather than left as null, so the list holds
                    // between zero and four banners.
                    ArrayList<HomeBanner> jingxuans = new ArrayList<>();
                    if (jingxuan1 != null) {
                        jingxuans.add(jingxuan1);
                    }
                    if (jingxuan2 != null) {
                        jingxuans.add(jingxuan2);
                    }
                    if (jingxuan3 != null) {
                        jingxuans.add(jingxuan3);
                    }
                    if (jingxuan4 != null) {
                        jingxuans.add(jingxuan4);
                    }
                    // The container is applied even when it is empty, so the "精选" section is
                    // replaced on every successful response.
                    jxAdapter.changeData(new BannerContainerBean(jingxuans));
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

}
