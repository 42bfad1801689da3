/*
 * Builds a scrolling home page from many stacked sections and fills them from network requests.
 * initView creates one vlayout DelegateAdapter whose child adapters, in the order they are added,
 * form the page from top to bottom: a sticky header, a top banner, two five-column tile grids, and
 * titled sections for banners, meetings, reports, courses and exhibition materials. initData and
 * onRefresh both call getList, which starts one request per remote section; each listener hands
 * its result to the adapter field that owns that section. loadYcUserPermission stores
 * permissionBean, which the 营销助手 tile reads, so that tile reacts only after the permission request
 * has succeeded. Taps open other activities, many only for a logged-in user and some only after a
 * permission check.
 */
package cn.valnenia.youcai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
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
import cn.valnenia.youcai.activity.PingpaiActivity;
import cn.valnenia.youcai.activity.ShangpingListActivity;
import cn.valnenia.youcai.activity.YoucaiDataActivity;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanHeaderAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanJxAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanPingpaiAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTitleAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanTopBannerAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanYanbaoAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoduanYunkechengAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.adapter.HomeXinpingTuijianAdapter;
import cn.valnenia.youcai.adapter.MeetingTopAdapter;
import cn.valnenia.youcai.adapter.ModuleSortItemAdapter;
import cn.valnenia.youcai.adapter.YunMeetingChanpingAdapter;
import cn.valnenia.youcai.bean.HomeCailiaoduanTitleBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.activity.ClgActivity;
import com.solbevel.youcai.activity.CompanySelftActivity;
import com.solbevel.youcai.activity.FullStackSearchActivity;
import com.solbevel.youcai.activity.MainActivity;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import com.solbevel.youcai.adapter.ChangeAdapter;
import com.solbevel.youcai.adapter.HomeAdapterOne;
import com.solbevel.youcai.api.CaigouApi;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.api.YanbaoApi;
import com.solbevel.youcai.api.YunketangApi;
import com.solbevel.youcai.api.ZanhuiApi;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.DaxueCourseBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.MaterialBean;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.listener.OnRefreshListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Relies on the base class lifecycle hooks: onCreateView inflates the layout, and initView,
 * initData and bindEvent are the overridden steps. initView reads mView and mContext from the base
 * class, so both must already be set when it is called.
 */
public class HomeFragmentCailiaoduan extends com.solbevel.youcai.base.BaseFragment {
    /**
     * Adapters kept as fields are the ones a network listener fills later; section adapters whose
     * content is fixed in initView (tile grids, titles, the change row) stay local variables
     * there.
     */
    private HomeCailiaoduanTopBannerAdapter topBannerAdapter;
    /**
     * homeBanner1, homeBanner2 and homeBanner3 receive the banners for places 143, 144 and 145
     * respectively from getThreeBanner, and appear on the page in that order.
     */
    private HomeAdapterOne homeBanner1;
    private HomeAdapterOne homeBanner2;
    private HomeAdapterOne homeBanner3;
    /**
     * Both banner strips are fed from CommonApi.getBanner: peixuhuodongBannerAdapter with places
     * 136 and gongyinglianBannerAdapter with places 140, each wrapped in a BannerContainerBean
     * before changeData.
     */
    private BannerDelegateAdapter peixuhuodongBannerAdapter;
    private BannerDelegateAdapter gongyinglianBannerAdapter;
    /**
     * ppzxAdapter and xinPingTuijianAdapter get the raw banner lists for places 10 and 11, passed
     * to changeData without a container.
     */
    private HomeCailiaoduanPingpaiAdapter ppzxAdapter;
    private HomeXinpingTuijianAdapter xinPingTuijianAdapter;
    /**
     * The three meeting grids come from one shared endpoint and differ only in list_type: none for
     * homeMeetingAdapter, 4 for homeMeetingPeixunAdapter and 5 for homeMeetingGongyinglianAdapter.
     */
    private HomeMeetingAdapter homeMeetingAdapter;
    private HomeMeetingAdapter homeMeetingPeixunAdapter;
    private HomeMeetingAdapter homeMeetingGongyinglianAdapter;
    private HomeCailiaoduanYanbaoAdapter yanbaoAdapter;
    private HomeCailiaoduanYunkechengAdapter yunkechengAdapter;
    /**
     * jxAdapter receives at most four banners, one per place 7, 8, 9 and 129, assembled in that
     * order by getOnePlusNBanner.
     */
    private HomeCailiaoduanJxAdapter jxAdapter;
    /**
     * Header row holding the search entry and the vipBtn; it is laid out with a
     * StickyLayoutHelper.
     */
    private HomeCailiaoduanHeaderAdapter headerAdapter;
    private CaigouXinxiAdapter caigouXinxiAdapter;

    /**
     * Set by onRefresh and never cleared in this class. Only getYunZanhuiTuijian calls it back, so
     * a refresh is reported as finished when that one request answers or fails, whatever state the
     * other requests are in. During the first load from initData it is still null, so nothing is
     * reported.
     */
    private OnRefreshListener onRefreshListener;
    public static final String TAG = "HomeFragmentCailiaoduan";
    /**
     * Null until loadYcUserPermission receives a status of 1. While it is null, tapping 营销助手 does
     * nothing at all, even for a logged-in user.
     */
    private YoucaiUserPermissionBean permissionBean;
    /**
     * Both dialogs are built on their first show and reused afterwards, so their content views,
     * click listeners and window sizes are set up exactly once.
     */
    private Dialog dialogRenzhenging;
    private Dialog dialogWeirenzheng;
    private YunMeetingChanpingAdapter yunMeetingChanpingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_cailiaoduan, null);
    }

    /**
     * Assembles the whole page. Each section is a child adapter with its own LayoutHelper; the
     * order of the addAdapter calls below is the order of the sections on screen, so moving a call
     * moves that section.
     */
    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        // VirtualLayoutManager lets every child adapter bring its own LayoutHelper, which is how
        // one RecyclerView mixes a sticky header, linear rows and grids.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext, LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The sticky helper keeps the header pinned to the top of the list while the sections
        // below it scroll.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();

        headerAdapter = new HomeCailiaoduanHeaderAdapter(mContext, stickyLayoutHelper);
        headerAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                // Dispatches on the id of the tapped child view; ids other than searchLl and
                // vipBtn fall through and are ignored.
                switch (childView.getId()) {
                    case R.id.searchLl:
                        // overridePendingTransition has to follow startActivity directly to apply
                        // to this transition. mContext is cast to Activity, so this fragment must
                        // run with an Activity as its context.
                        startActivity(new Intent(mContext, FullStackSearchActivity.class));
                        ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);//后一个Activity的渐变效果
                        break;
                    case R.id.vipBtn:
                        // Goes through AppUtils.doPageJump with a HomeBanner built from fixed
                        // values instead of starting an activity directly.
                        AppUtils.doPageJump(mContext, new HomeBanner(35,1));
                        break;
                }
            }
        });
        // The header is given one placeholder object as its only data item so that the section has
        // an item to show; its content does not come from a request.
        headerAdapter.addData(new Object());
        delegateAdapter.addAdapter(headerAdapter);

        topBannerAdapter = new HomeCailiaoduanTopBannerAdapter(mContext);
        delegateAdapter.addAdapter(topBannerAdapter);

        // padding and gap are converted once from 15 and 8 with ScreenUtil.dpToPxInt and reused by
        // nearly every helper below. marginTop, converted from 10, is also reused as the gap of
        // the gongyinglian grid.
        int padding = ScreenUtil.dpToPxInt(mContext, 15);
        int gap = ScreenUtil.dpToPxInt(mContext, 8);
        // Five columns with autoExpand off: the ten tiles fill exactly two rows, and if a row were
        // short its cells would keep one-fifth width instead of stretching. Padding applies on all
        // four sides, and setVGap reuses the same padding value between rows.
        GridLayoutHelper cailiaoduanSortHelper = new GridLayoutHelper(5);
        cailiaoduanSortHelper.setVGap(padding);
        cailiaoduanSortHelper.setAutoExpand(false);
        cailiaoduanSortHelper.setBgColor(Color.WHITE);
        cailiaoduanSortHelper.setPadding(padding, padding, padding, padding);
        ModuleSortItemAdapter cailiaoduanSortAdapter = new ModuleSortItemAdapter(mContext, cailiaoduanSortHelper);
        cailiaoduanSortAdapter.setIconSize(40);
        ArrayList<SortItem> cailiaoduanSortItems = new ArrayList<>();
        // Four of the ten tiles are created with setChecked(true); the rest keep the SortItem
        // default.
        cailiaoduanSortItems.add(new SortItem("需求广场", R.drawable.module_xqdy).setChecked(true));
        cailiaoduanSortItems.add(new SortItem("云展会", R.drawable.module_yzh));
        cailiaoduanSortItems.add(new SortItem("云展馆", R.drawable.module_yzg));
        cailiaoduanSortItems.add(new SortItem("云课堂", R.drawable.module_ykt).setChecked(true));
        cailiaoduanSortItems.add(new SortItem("营销助手", R.drawable.module_yxzs));
        cailiaoduanSortItems.add(new SortItem("采购管家", R.drawable.module_cggj));
        cailiaoduanSortItems.add(new SortItem("研发助手", R.drawable.module_yfzs));
        cailiaoduanSortItems.add(new SortItem("有材百科", R.drawable.i_ycbk).setChecked(true));
        cailiaoduanSortItems.add(new SortItem("有材数据", R.drawable.i_yczl));
        cailiaoduanSortItems.add(new SortItem("有材指数", R.drawable.module_yczs).setChecked(true));
        cailiaoduanSortAdapter.addData(cailiaoduanSortItems);
        cailiaoduanSortAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View itemView, SortItem data) {
                // Routes by the tile's title text, so a tile's title here and its case label must
                // match exactly; changing one without the other makes that tile do nothing. A
                // title with no case is ignored.
                switch (data.getTitle()) {
                    case "企业服务":
                        startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                                .putExtra("title", "有材服务"));
                        break;
                    case "有材指数":
                        AppUtils.doPageJump(mContext, new HomeBanner(1025));
                        break;
                    case "有材数据":
                        startActivity(new Intent(mContext, YoucaiDataActivity.class));
                        break;
                    case "大数据+":
                    case "有材百科":
                        // Login gate: the activity starts only when isLogin returns true for
                        // mContext; otherwise this tap does nothing more here.
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainBigDataActivity.class));
                        }
                        break;
                    case "云展馆":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, ClgActivity.class));
                        }
                        break;
                    case "营销助手":
                        // Needs both a login and a loaded permissionBean. Company status 0 or 2
                        // shows showWeirenzhengDialog, 1 opens MainYingxiaozhushouActivity, 3
                        // shows showRenzhengingDialog, and any other value does nothing. Example:
                        // status 2 shows the same dialog as status 0.
                        if (AppApplication.getInstance().isLogin(mContext) && permissionBean != null) {
                            int companyStatus = permissionBean.getCompany_status();
                            switch (companyStatus) {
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
                                default:
                                    break;
                            }
                        }
                        break;
                    case "研发助手":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainYanfazhushouActivity.class));
                        }
                        break;
                    case "采购管家":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainCaigouguanjiaActivity.class));
                        }
                        break;
                    case "寻源询价":
                        ((MainActivity) getActivity()).changeToXunyuan();
                        break;
                    case "云课堂":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainYunketangActivity.class));
                        }
                        break;
                    case "云展会":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            // Opens the web view with only a title extra; the title is the sole
                            // piece of data this tap passes along.
                            startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title", "云展会主页"));
                        }
                        break;
                    case "需求广场":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, MainXuqiuDingyueActivity.class));
                        }
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(cailiaoduanSortAdapter);

        // A single image row under the first grid, pushed down by the 10 margin; its only item
        // carries a local drawable, so it needs no request.
        LinearLayoutHelper changeHelper = new LinearLayoutHelper();
        int marginTop = ScreenUtil.dpToPxInt(mContext, 10);
        changeHelper.setMarginTop(marginTop);
        ChangeAdapter changeAdapter = new ChangeAdapter(mContext, changeHelper);
        changeAdapter.addData(new HomeBanner().setResourceId(R.drawable.e_cld));
        // This listener is the raw OnItemClickListener from
        // cn.valnenia.youcai.adapter.BaseDelegateAdapter, so data arrives as a plain Object.
        changeAdapter.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data) {
                // Ignores which item was tapped and hands the hosting activity to
                // AppUtils.jumpToYoucaiZhongduan.
                AppUtils.jumpToYoucaiZhongduan(getActivity());
            }
        });
        delegateAdapter.addAdapter(changeAdapter);

        // Second five-column grid with the same spacing, colour and icon size as the first; its
        // ten tiles also route by title text in the listener below.
        GridLayoutHelper cmfSortHelper = new GridLayoutHelper(5);
        cmfSortHelper.setVGap(padding);
        cmfSortHelper.setAutoExpand(false);
        cmfSortHelper.setBgColor(Color.WHITE);
        cmfSortHelper.setPadding(padding, padding, padding, padding);
        ModuleSortItemAdapter cmfSortAdapter = new ModuleSortItemAdapter(mContext, cmfSortHelper);
        cmfSortAdapter.setIconSize(40);
        ArrayList<SortItem> cmfSortItems = new ArrayList<>();
        cmfSortItems.add(new SortItem("CMF库", R.drawable.j_cmf));
        cmfSortItems.add(new SortItem("材料库", R.drawable.j_clk));
        cmfSortItems.add(new SortItem("工艺库", R.drawable.j_gyk));
        cmfSortItems.add(new SortItem("案例库", R.drawable.j_alk));
        cmfSortItems.add(new SortItem("CMF实验室", R.drawable.j_cmfsys));
        cmfSortItems.add(new SortItem("可持续材料", R.drawable.icon_kcxcl));
        cmfSortItems.add(new SortItem("趋势报告", R.drawable.icon_qsbg));
        cmfSortItems.add(new SortItem("样品采购", R.drawable.j_ypcg));
        cmfSortItems.add(new SortItem("走进终端", R.drawable.j_zjzd));
        cmfSortItems.add(new SortItem("CMF研修班", R.drawable.j_cmfyxb));
        cmfSortAdapter.addData(cmfSortItems);
        cmfSortAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(View itemView, SortItem data) {
                // Title-based dispatch again; a tile renamed above must be renamed in its case as
                // well.
                switch (data.getTitle()) {
                    // Five titles open the same CmfMainFragment inside CommonFragmentActivity and
                    // differ only in keyPosition. The positions do not follow tile order: CMF库 0,
                    // 可持续材料 1, 材料库 2, 工艺库 3, 案例库 4, so 可持续材料, the sixth tile, passes 1 while 材料库,
                    // the second, passes 2.
                    case "CMF库":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            // The fragment class itself travels as the KEY_CLASS_PATH extra; a
                            // Class object is Serializable, so putExtra accepts it.
                            startActivity(new Intent(mContext, CommonFragmentActivity.class)
                                    .putExtra("KEY_CLASS_PATH", CmfMainFragment.class)
                                    .putExtra("keyPosition", 0));
                        }
                        break;
                    case "可持续材料":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class)
                                    .putExtra("KEY_CLASS_PATH", CmfMainFragment.class)
                                    .putExtra("keyPosition", 1));
                        }
                        break;
                    case "材料库":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class)
                                    .putExtra("KEY_CLASS_PATH", CmfMainFragment.class)
                                    .putExtra("keyPosition", 2));
                        }
                        break;
                    case "工艺库":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class)
                                    .putExtra("KEY_CLASS_PATH", CmfMainFragment.class)
                                    .putExtra("keyPosition", 3));
                        }
                        break;
                    case "案例库":
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, CommonFragmentActivity.class)
                                    .putExtra("KEY_CLASS_PATH", CmfMainFragment.class)
                                    .putExtra("keyPosition", 4));
                        }
                        break;
                    // The four web-view tiles from here on pass only a title and start without the
                    // isLogin check used by the CMF library tiles.
                    case "CMF实验室":
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "CMF实验室"));
                        break;
                    case "走进终端":
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "走进终端"));
                        break;
                    case "CMF研修班":
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "CMF研修班"));
                        break;
                    case "样品采购":
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "样品采购"));
                        break;
                    // Unlike the tiles above, this uses the CommonWebViewActivity from the
                    // com.solbevel package, with a fixed KEY_ID and a title read from string
                    // resources.
                    case "趋势报告":
                        startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                                .putExtra("KEY_ID", "636198")
                                .putExtra("title", getString(R.string.youcai_yanbao_detail)));
                        break;
                }
            }
        });
        delegateAdapter.addAdapter(cmfSortAdapter);

        // Title row for the 精选 section: no subtitle, no right-hand text and no click listener,
        // unlike the titled sections further down.
        HomeCailiaoduanTitleAdapter jingxuanTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        jingxuanTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.home_t_jx, "精选", "", ""));
        delegateAdapter.addAdapter(jingxuanTitleAdapter);

        // White linear section whose content arrives later from getOnePlusNBanner.
        LinearLayoutHelper jxHelper = new LinearLayoutHelper();
        jxHelper.setBgColor(Color.WHITE);
        jxAdapter = new HomeCailiaoduanJxAdapter(mContext, jxHelper);
        delegateAdapter.addAdapter(jxAdapter);

        // Three banner slots added back to back. getThreeBanner fills each one independently, and
        // a slot with no matching banners in a reply keeps what it had.
        homeBanner1 = new HomeAdapterOne(mContext);
        delegateAdapter.addAdapter(homeBanner1);

        homeBanner2 = new HomeAdapterOne(mContext);
        delegateAdapter.addAdapter(homeBanner2);

        homeBanner3 = new HomeAdapterOne(mContext);
        delegateAdapter.addAdapter(homeBanner3);

        // Titled sections that pass a right-hand text ("更多") as the fourth field also register a
        // listener that reacts only when the tapped child is rightTextTv.
        HomeCailiaoduanTitleAdapter ppzxTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        ppzxTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_h_ppzx, "品牌中心", "", "更多"));
        ppzxTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                int id = childView.getId();
                if (id == R.id.rightTextTv) {
                    startActivity(new Intent(mContext, PingpaiActivity.class));
                }
            }
        });
        delegateAdapter.addAdapter(ppzxTitleAdapter);

        // Filled with the places 10 banners by getPingpaiZxBanner.
        ppzxAdapter = new HomeCailiaoduanPingpaiAdapter(mContext);
        delegateAdapter.addAdapter(ppzxAdapter);

        HomeCailiaoduanTitleAdapter xptjTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        xptjTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                int id = childView.getId();
                if (id == R.id.rightTextTv) {
                    // The "more" link opens ShangpingListActivity with KEY_LIST_TYPE set to 3.
                    startActivity(new Intent(mContext, ShangpingListActivity.class)
                            .putExtra("KEY_LIST_TYPE", 3));
                }
            }
        });
        xptjTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_h_xptj, "新品推荐", "", "更多"));
        delegateAdapter.addAdapter(xptjTitleAdapter);

        // Filled with the places 11 banners by getXinpingTuijianBanner.
        xinPingTuijianAdapter = new HomeXinpingTuijianAdapter(mContext);
        delegateAdapter.addAdapter(xinPingTuijianAdapter);


        HomeCailiaoduanTitleAdapter meetingTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        meetingTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                int id = childView.getId();
                if (id == R.id.rightTextTv) {
                    startActivity(new Intent(mContext, MeetingActivity.class));
                }
            }
        });
        meetingTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.h_hd_icon, "会议活动", "", "更多"));
        delegateAdapter.addAdapter(meetingTitleAdapter);

        // A fixed row between the meeting title and its grid, with one placeholder item; its top
        // padding is 0 while the sides and bottom use padding.
        LinearLayoutHelper meetingTopHelper = new LinearLayoutHelper();
        meetingTopHelper.setBgColor(Color.WHITE);
        meetingTopHelper.setPadding(padding, 0, padding, padding);
        MeetingTopAdapter meetingTopAdapter = new MeetingTopAdapter(mContext, meetingTopHelper);
        meetingTopAdapter.addData(new Object());
        delegateAdapter.addAdapter(meetingTopAdapter);
        // Two columns with the 8 gap. The matching request asks for pagesize 4, so a full reply
        // fills two rows; a reply of three leaves one half-empty second row because autoExpand is
        // off.
        GridLayoutHelper meetingHelper = new GridLayoutHelper(2);
        meetingHelper.setAutoExpand(false);
        meetingHelper.setBgColor(Color.WHITE);
        meetingHelper.setGap(gap);
        meetingHelper.setPadding(padding, 0, padding, padding);
        homeMeetingAdapter = new HomeMeetingAdapter(mContext, meetingHelper);
        homeMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View itemView, MeetingBean data) {
                // Opens the activity detail page in the web view with the tapped meeting's id as
                // KEY_ID; the three meeting grids use the same handler.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "活动详情")
                        .putExtra("KEY_ID", data.getId()));
            }
        });
        delegateAdapter.addAdapter(homeMeetingAdapter);


        HomeCailiaoduanTitleAdapter peixunTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        peixunTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                if (childView.getId() == R.id.rightTextTv) {
                    startActivity(new Intent(mContext, PeixunHuodongActivity.class));
                }
            }
        });
        peixunTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.i_pxhd, "培训活动", "", "更多"));
        delegateAdapter.addAdapter(peixunTitleAdapter);

        // Banner strip for places 136, white, with no top padding so it sits directly under its
        // title row.
        LinearLayoutHelper peixunBannerHelper = new LinearLayoutHelper();
        peixunBannerHelper.setBgColor(Color.WHITE);
        peixunBannerHelper.setPadding(padding, 0, padding, padding);
        peixuhuodongBannerAdapter = new BannerDelegateAdapter(mContext, peixunBannerHelper);
        // Both banner strips pass the same setRate values, so they are sized alike.
        peixuhuodongBannerAdapter.setRate(345, 100);
        delegateAdapter.addAdapter(peixuhuodongBannerAdapter);

        // Same two-column grid setup as the first meeting grid, fed by getPeixunMeeting with
        // list_type 4.
        GridLayoutHelper peixunMeetingHelper = new GridLayoutHelper(2);
        peixunMeetingHelper.setAutoExpand(false);
        peixunMeetingHelper.setBgColor(Color.WHITE);
        peixunMeetingHelper.setGap(gap);
        peixunMeetingHelper.setPadding(padding, 0, padding, padding);
        homeMeetingPeixunAdapter = new HomeMeetingAdapter(mContext, peixunMeetingHelper);
        homeMeetingPeixunAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View itemView, MeetingBean data) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "活动详情")
                        .putExtra("KEY_ID", data.getId()));
            }
        });
        delegateAdapter.addAdapter(homeMeetingPeixunAdapter);

        HomeCailiaoduanTitleAdapter gongyinglianTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        gongyinglianTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                if (childView.getId() == R.id.rightTextTv) {
                    startActivity(new Intent(mContext, GongyinglianHuodongActivity.class));
                }
            }
        });
        gongyinglianTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_gongyinglianfuwu, "供应链服务", "", "更多"));
        delegateAdapter.addAdapter(gongyinglianTitleAdapter);

        // Banner strip for places 140, configured like the training strip above.
        LinearLayoutHelper gongyinglianBannerHelper = new LinearLayoutHelper();
        gongyinglianBannerHelper.setBgColor(Color.WHITE);
        gongyinglianBannerHelper.setPadding(padding, 0, padding, padding);
        gongyinglianBannerAdapter = new BannerDelegateAdapter(mContext, gongyinglianBannerHelper);
        gongyinglianBannerAdapter.setRate(345, 100);
        delegateAdapter.addAdapter(gongyinglianBannerAdapter);

        // Two-column grid fed by getGongyinglianMeeting with list_type 5; it takes the 10 value as
        // its gap where the other meeting grids take the 8 value.
        GridLayoutHelper gongyinglianMeetingHelper = new GridLayoutHelper(2);
        gongyinglianMeetingHelper.setAutoExpand(false);
        gongyinglianMeetingHelper.setBgColor(Color.WHITE);
        gongyinglianMeetingHelper.setGap(marginTop);
        gongyinglianMeetingHelper.setPadding(padding, 0, padding, padding);
        homeMeetingGongyinglianAdapter = new HomeMeetingAdapter(mContext, gongyinglianMeetingHelper);
        homeMeetingGongyinglianAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View itemView, MeetingBean data) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "活动详情")
                        .putExtra("KEY_ID", data.getId()));
            }
        });
        delegateAdapter.addAdapter(homeMeetingGongyinglianAdapter);


        HomeCailiaoduanTitleAdapter yanbaoTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        yanbaoTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                int id = childView.getId();
                if (id == R.id.rightTextTv) {
                    // The "more" link opens MainBigDataActivity directly, with no isLogin check in
                    // this handler.
                    startActivity(new Intent(mContext, MainBigDataActivity.class));
                }
            }
        });
        yanbaoTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_h_yb, "研报推荐", "深度行业研报", "更多"));
        delegateAdapter.addAdapter(yanbaoTitleAdapter);

        // Two-column report grid; getYanbaoTuijian requests four items, enough for two full rows.
        GridLayoutHelper yanbaoHelper = new GridLayoutHelper(2);
        yanbaoHelper.setAutoExpand(false);
        yanbaoHelper.setBgColor(Color.WHITE);
        yanbaoHelper.setGap(gap);
        yanbaoHelper.setPadding(padding, 0, padding, padding);
        yanbaoAdapter = new HomeCailiaoduanYanbaoAdapter(mContext, yanbaoHelper);
        yanbaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YanbaoyoucaiBean>() {
            @Override
            public void onItemClick(View itemView, YanbaoyoucaiBean data) {
                // Hands the tap to PermissionCheckUtil under the key reportlist; whichever of the
                // three callbacks it invokes decides what happens.
                PermissionCheckUtil.checkPermission("reportlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                                    .putExtra("title", "大数据会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                                .putExtra("title", getString(R.string.youcai_yanbao_detail))
                                .putExtra("KEY_ID", data.getId()));
                    }
                });

            }
        });
        delegateAdapter.addAdapter(yanbaoAdapter);


        HomeCailiaoduanTitleAdapter yunketangTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        yunketangTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                int id = childView.getId();
                if (id == R.id.rightTextTv) {
                    startActivity(new Intent(mContext, MainYunketangActivity.class));
                }
            }
        });
        yunketangTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_h_ykt, "云课堂推荐", "专家院士精品课程", "更多"));
        delegateAdapter.addAdapter(yunketangTitleAdapter);

        GridLayoutHelper yunkechengHelper = new GridLayoutHelper(2);
        yunkechengHelper.setAutoExpand(false);
        yunkechengHelper.setBgColor(Color.WHITE);
        yunkechengHelper.setGap(gap);
        yunkechengHelper.setPadding(padding, 0, padding, padding);
        // Two-column course grid filled with up to four courses by getYunketangTuijian.
        yunkechengAdapter = new HomeCailiaoduanYunkechengAdapter(mContext, yunkechengHelper);
        yunkechengAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<DaxueCourseBean>() {
            @Override
            public void onItemClick(View itemView, DaxueCourseBean data) {
                // Same three-way permission flow as the report grid, under the key universityHome:
                // needFeipei does nothing, needVip opens the member page for a logged-in user,
                // next opens the course detail.
                PermissionCheckUtil.checkPermission("universityHome", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class)
                                    .putExtra("title", "云课堂会员页"));
                        }
                    }

                    @Override
                    public void next() {
                        // Passes the tapped course's id as KEY_ID to
                        // CailiaoDaxueCourseDetailActivity.
                        startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class).putExtra("KEY_ID", data.getId()));
                    }
                });
            }
        });
        delegateAdapter.addAdapter(yunkechengAdapter);


        HomeCailiaoduanTitleAdapter yunMeetingTitleAdapter = new HomeCailiaoduanTitleAdapter(mContext);
        yunMeetingTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View childView, Object data) {
                if (childView.getId() == R.id.rightTextTv) {
                    // Opens the web view with a fixed exhibition title and no login check.
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "2021CMF展会"));
                }
            }
        });
        yunMeetingTitleAdapter.addData(new HomeCailiaoduanTitleBean(R.drawable.icon_h_yzh, "云展会", "足不出户逛展会", "更多"));
        delegateAdapter.addAdapter(yunMeetingTitleAdapter);

        GridLayoutHelper yunMeetingHelper = new GridLayoutHelper(2);
        yunMeetingHelper.setAutoExpand(false);
        yunMeetingHelper.setBgColor(Color.WHITE);
        yunMeetingHelper.setGap(gap);
        yunMeetingHelper.setPadding(padding, 0, padding, padding);
        // Only this last section has a bottom margin, which leaves space after the final row of
        // the page.
        yunMeetingHelper.setMarginBottom(padding);
        yunMeetingChanpingAdapter = new YunMeetingChanpingAdapter(mContext, yunMeetingHelper);
        yunMeetingChanpingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MaterialBean>() {
            @Override
            public void onItemClick(View itemView, MaterialBean data) {
                // Opens the material detail page in the web view with the tapped material's id.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "材料详情")
                        .putExtra("KEY_ID", data.getId()));

            }
        });
        delegateAdapter.addAdapter(yunMeetingChanpingAdapter);


        // Attached after every section is added, so the first layout already sees the full section
        // order.
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Starts the section requests through getList, then the permission request; the 营销助手 tile
     * ignores taps until the permission reply with status 1 arrives.
     */
    @Override
    protected void initData() {
        getList();
        loadYcUserPermission();
    }

    /**
     * Shows the purchase dialog only when LoginUtils.checkLogin passes. Whatever payStatus the
     * callback receives, permissions are reloaded so that permissionBean and the app-wide vip type
     * follow the outcome.
     */
    private void showBuyDialog() {
        if (LoginUtils.checkLogin(mContext)) {
            new HuiyuanBuyDialog(mContext)
                    .build(new HuiyuanBuyDialog.PayCallBack() {
                        @Override
                        public void payResult(int payStatus, String orderType) {
                            loadYcUserPermission();
                        }
                    }).request(101).show();
        }
    }

    /**
     * Shows the dialog used for company status 3, building it on the first call and reusing the
     * cached instance afterwards.
     */
    private void showRenzhengingDialog() {
        if (dialogRenzhenging == null) {
            dialogRenzhenging = new Dialog(mContext, R.style.CustomDialog);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_renzhenging, null);
            contentView.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button only dismisses; the dialog object stays cached for the
                    // next show.
                    dialogRenzhenging.dismiss();
                }
            });
            dialogRenzhenging.setContentView(contentView);
            dialogRenzhenging.setCanceledOnTouchOutside(true);
            // Centres the window and sizes it after setContentView, so the layout parameters apply
            // to the inflated content.
            Window window = dialogRenzhenging.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Eighty percent of screen width in integer math: a 1080 px screen gives 1080 * 4 / 5
            // = 864 px. Multiplying first keeps the result from being truncated, since 4 / 5 alone
            // would be 0.
            lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialogRenzhenging.show();
    }

    /**
     * Shows the dialog used for company status 0 or 2, built once like showRenzhengingDialog and
     * reused afterwards.
     */
    private void showWeirenzhengDialog() {
        if (dialogWeirenzheng == null) {
            dialogWeirenzheng = new Dialog(mContext, R.style.CustomDialog);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_wei_renzheng, null);
            contentView.findViewById(R.id.goRenzhengTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog and then opens CompanySelftActivity; the cached dialog can
                    // be shown again on a later tap.
                    dialogWeirenzheng.dismiss();
                    startActivity(new Intent(mContext, CompanySelftActivity.class));
                }
            });
            dialogWeirenzheng.setContentView(contentView);
            dialogWeirenzheng.setCanceledOnTouchOutside(true);
            Window window = dialogWeirenzheng.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Same width rule as the other dialog: four fifths of screen width, height wrapping
            // the content.
            lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialogWeirenzheng.show();
    }

    /**
     * Keeps the listener for getYunZanhuiTuijian to call back and reloads every section;
     * permissions are not fetched again on refresh.
     */
    @Override
    public void onRefresh(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        getList();
    }

    /**
     * POSTs to GET_YOUCAI_USER_PERMISSION and parses the reply as
     * BaseResult<YoucaiUserPermissionBean>. The anonymous TypeToken subclass keeps the generic
     * type available at runtime for Gson.
     */
    private void loadYcUserPermission() {
        RequestJavaBean javaBean = new RequestJavaBean(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST, new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
                BaseResult<YoucaiUserPermissionBean> baseResult = response.get();
                // Only status 1 changes state; any other status, or a failure, leaves the previous
                // permissionBean in place, which stays null after a failed first load.
                if (baseResult.getStatus() == 1) {
                    permissionBean = baseResult.getDs();
                    // The same bean is also handed to AppApplication.setVipType so that other
                    // screens can read it.
                    AppApplication.getInstance().setVipType(permissionBean);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {

            }
        }, false, true);
    }

    /**
     * Starts every section request in turn without waiting on any of them. No listener touches
     * another section's adapter, so replies may arrive in any order.
     */
    private void getList() {
        getTopBanner();
        getThreeBanner();
        getPeixunBanner();
        getGongyinglianBanner();
        getOnePlusNBanner();
        getPingpaiZxBanner();
        getXinpingTuijianBanner();
        getYanbaoTuijian();
        getYunketangTuijian();
        getXuqiuTuijian();
        getYunZanhuiTuijian();
        getMeeting();
        getPeixunMeeting();
        getGongyinglianMeeting();
    }

    /**
     * Requests the banners for places 140 and wraps the list in a BannerContainerBean for the
     * supply-chain strip. Only status 1 updates it; a failed request leaves the strip as it was.
     */
    private void getGongyinglianBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", 140);
        CommonApi.getBanner(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> homeBanners = result.getDs();
                    gongyinglianBannerAdapter.changeData(new BannerContainerBean(homeBanners));
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    private void getGongyinglianMeeting() {
        // Activity list request for page 1 with four items and list_type 5. The three meeting
        // loaders share this endpoint and response type and differ only in list_type and target
        // adapter.
        RequestJavaBean javaBean = new RequestJavaBean("http://m.portal.example/service/faxianApi.ashx?action=ActivityList_ByPage",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 4);
        params.put("list_type", 5);
        javaBean.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                // Any status other than 1, or a failure, leaves the grid showing its previous
                // content.
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> data = result.getDs();
                    homeMeetingGongyinglianAdapter.changeData(data);
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {

            }
        }, true, false);
    }

    /**
     * Same request as getGongyinglianMeeting with list_type 4, feeding homeMeetingPeixunAdapter.
     */
    private void getPeixunMeeting() {
        RequestJavaBean javaBean = new RequestJavaBean("http://m.portal.example/service/faxianApi.ashx?action=ActivityList_ByPage",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 4);
        params.put("list_type", 4);
        javaBean.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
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

    /**
     * Same activity list request with no list_type at all, feeding the first meeting grid,
     * homeMeetingAdapter.
     */
    private void getMeeting() {
        RequestJavaBean javaBean = new RequestJavaBean("http://m.portal.example/service/faxianApi.ashx?action=ActivityList_ByPage",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 4);
        javaBean.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> data = result.getDs();
                    homeMeetingAdapter.changeData(data);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {

            }
        }, true, false);
    }

    /**
     * Loads four exhibition materials, page 1 with cmf_zhanhui_type 2, into
     * yunMeetingChanpingAdapter. This is the only request that reports back to onRefreshListener.
     */
    private void getYunZanhuiTuijian() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 4);
        params.put("cmf_zhanhui_type", 2);
        ZanhuiApi.getZanhuiMaterialsList(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<MaterialBean>>>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<MaterialBean>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<MaterialBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MaterialBean> home = result.getDs();
                    yunMeetingChanpingAdapter.changeData(home);
                }
                // Reported even when the status is not 1, so a refresh finishes on any reply;
                // onResult receives true in both the success and failure paths.
                if (onRefreshListener != null) {
                    onRefreshListener.onResult(true);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<MaterialBean>>> response) {
                // A failed request also ends the refresh with true, so the caller cannot tell a
                // failure apart from success here.
                if (onRefreshListener != null) {
                    onRefreshListener.onResult(true);
                }
            }

        }, true, false);
    }

    /**
     * Requests the first four entries with type 1 through CaigouApi.getXuqiuList.
     */
    private void getXuqiuTuijian() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 4);
        params.put("type", 1);
        CaigouApi.getXuqiuList(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<CaigouXinxiBean>>>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> home = result.getDs();
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<CaigouXinxiBean>>> response) {

            }

        }, true, false);
    }

    /**
     * Loads the first four courses and passes them to yunkechengAdapter when the status is 1.
     */
    private void getYunketangTuijian() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 4);
        YunketangApi.getYunketangList(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<DaxueCourseBean>>>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<DaxueCourseBean>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<DaxueCourseBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<DaxueCourseBean> home = baseResult.getDs();
                    yunkechengAdapter.changeData(home);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<DaxueCourseBean>>> response) {

            }

        }, true, false);
    }

    /**
     * Loads the first four reports and passes them to yanbaoAdapter when the status is 1.
     */
    private void getYanbaoTuijian() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 4);
        YanbaoApi.getYanbaoList(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<YanbaoyoucaiBean>>>() {

            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<YanbaoyoucaiBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<YanbaoyoucaiBean> home = result.getDs();
                    yanbaoAdapter.changeData(home);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<YanbaoyoucaiBean>>> response) {

            }

        }, true, false);
    }

    /**
     * Banners for places 10 go to ppzxAdapter as a plain list, not wrapped in a
     * BannerContainerBean.
     */
    private void getPingpaiZxBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", 10);
        CommonApi.getBanner(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> homeBanners = result.getDs();
                    ppzxAdapter.changeData(homeBanners);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Banners for places 11 go to xinPingTuijianAdapter as a plain list.
     */
    private void getXinpingTuijianBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", 11);
        CommonApi.getBanner(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> homeBanners = result.getDs();
                    xinPingTuijianAdapter.changeData(homeBanners);
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Banners for places 136 are wrapped in a BannerContainerBean for the training strip.
     */
    private void getPeixunBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", 136);
        CommonApi.getBanner(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> homeBanners = result.getDs();
                    peixuhuodongBannerAdapter.changeData(new BannerContainerBean(homeBanners));
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Banners for places 1 are wrapped in a BannerContainerBean for the top banner under the
     * header.
     */
    private void getTopBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", 1);
        CommonApi.getBanner(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> homeBanners = result.getDs();
                    topBannerAdapter.changeData(new BannerContainerBean(homeBanners));
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Fetches three places in one request, passed as a comma-separated string, then splits the
     * reply by place into the three slots.
     */
    private void getThreeBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", "143,144,145");
        CommonApi.getBanner(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> banners = result.getDs();

                    AutoBannerBean banner143Bean = new AutoBannerBean();
                    AutoBannerBean banner144Bean = new AutoBannerBean();
                    AutoBannerBean banner145Bean = new AutoBannerBean();

                    // Banners whose place is none of 143, 144 or 145 are skipped.
                    for (HomeBanner homeBanner : banners) {
                        if (homeBanner.getPlace() == 143) {
                            banner143Bean.addBanner(homeBanner);
                        } else if (homeBanner.getPlace() == 144) {
                            banner144Bean.addBanner(homeBanner);
                        } else if (homeBanner.getPlace() == 145) {
                            banner145Bean.addBanner(homeBanner);
                        }
                    }
                    // A slot is updated only when it received at least one banner, so an empty
                    // place keeps what its slot showed before. Example: a reply with places 143,
                    // 145, 143 gives slot 1 two banners, slot 3 one banner, and leaves slot 2
                    // untouched.
                    if (banner143Bean.size() > 0) {
                        homeBanner1.changeData(banner143Bean);
                    }
                    if (banner144Bean.size() > 0) {
                        homeBanner2.changeData(banner144Bean);
                    }
                    if (banner145Bean.size() > 0) {
                        homeBanner3.changeData(banner145Bean);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Fetches four places in one request and builds the 精选 list from them, at most one banner per
     * place.
     */
    private void getOnePlusNBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", "7,8,9,129");
        CommonApi.getBanner(mContext, params, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {
                com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    HomeBanner banner7 = null;
                    HomeBanner banner8 = null;
                    HomeBanner banner9 = null;
                    HomeBanner banner129 = null;
                    // Keeps only the first banner seen for each place. A repeat fails its own
                    // branch because the slot is already set and matches none of the other places,
                    // so it is dropped.
                    for (HomeBanner homeBanner : result.getDs()) {
                        if (homeBanner.getPlace() == 7 && banner7 == null) {
                            banner7 = homeBanner;
                        } else if (homeBanner.getPlace() == 8 && banner8 == null) {
                            banner8 = homeBanner;
                        } else if (homeBanner.getPlace() == 9 && banner9 == null) {
                            banner9 = homeBanner;
                        } else if (homeBanner.getPlace() == 129 && banner129 == null) {
                            banner129 = homeBanner;
                        }
                    }
                    // The list order is fixed as 7, 8, 9, 129 whatever the reply order. Example: a
                    // reply 9a, 7a, 7b, 129a yields 7a, 9a, 129a, with 7b dropped and place 8
                    // absent.
                    ArrayList<HomeBanner> jingxuan = new ArrayList<HomeBanner>();
                    if (banner7 != null) {
                        jingxuan.add(banner7);
                    }
                    if (banner8 != null) {
                        jingxuan.add(banner8);
                    }
                    if (banner9 != null) {
                        jingxuan.add(banner9);
                    }
                    if (banner129 != null) {
                        jingxuan.add(banner129);
                    }
                    // Called even when the list is empty, so unlike getThreeBanner this section is
                    // replaced on every reply with status 1.
                    jxAdapter.changeData(new BannerContainerBean(jingxuan));
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);

    }

    /**
     * No listeners are bound here; all click handling is attached to the adapters in initView.
     */
    @Override
    protected void bindEvent(View v) {

    }
}
