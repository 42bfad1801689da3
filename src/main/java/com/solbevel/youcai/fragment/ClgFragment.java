/*
 * Builds a scrolling page from about twenty stacked sections. Each section is a vlayout
 * sub-adapter stored in mAdapters under one of the ITEM_ constants and filled by its own network
 * request. initView creates the recycler, the adapter list and the pull-to-refresh hook;
 * initAdapter then registers every section with its layout helper and click routing. loadDatas
 * issues one POST per remote section, and each callback fetches its adapter back by key, casts it
 * and hands it the new data. A scroll listener turns the accumulated scroll distance into a black
 * toolbar tint that travels through RxBus before it is applied, and onPause releases any video the
 * top section is playing.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonFragmentActivity;
import cn.valnenia.youcai.fragment.CmfMainFragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CmfDataActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.EnterpriseActivityForClg;
import com.solbevel.youcai.activity.EnterpriseDetailActivityForClg;
import com.solbevel.youcai.activity.NewsListActivityForClg;
import com.solbevel.youcai.adapter.BannerAdapter;
import com.solbevel.youcai.adapter.BannerKoubeiAdapter;
import com.solbevel.youcai.adapter.BannerMarginAdapter;
import com.solbevel.youcai.adapter.ClgIntroduceAdapter;
import com.solbevel.youcai.adapter.ClgMoreAdapter;
import com.solbevel.youcai.adapter.ClgVideoAdapter;
import com.solbevel.youcai.adapter.CmfAdsAdapter;
import com.solbevel.youcai.adapter.EnterpriseAdapterForClg;
import com.solbevel.youcai.adapter.HomeTitleAdapterForClg;
import com.solbevel.youcai.adapter.HotMaterialAdapter;
import com.solbevel.youcai.adapter.ModuleClgAdapter;
import com.solbevel.youcai.adapter.NewAdapter;
import com.solbevel.youcai.adapter.QuanbuBaodaoAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ClgVideoBean;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.bean.DelegateList;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.HomeTitleBeanForClg;
import com.solbevel.youcai.bean.MaterialBean;
import com.solbevel.youcai.bean.ModuleBean;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.bean.TipBean;
import com.solbevel.youcai.bean.UpdatePageEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sections are reached only through mAdapters by ITEM_ key, so initView must have run before any
 * request callback, click handler or onPause touches them.
 */
public class ClgFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each ITEM_ value is both the key used with mAdapters.addBean/getBean and the number given to
     * the matching adapter's constructor. The request callbacks cast getBean's result to a fixed
     * adapter class, so a key must keep the adapter type it was registered with, or the cast fails
     * at runtime.
     */
    private final int ITEM_BANNER_TOP = 0;
    private final int ITEM_JIESHAO = 1;
    private final int ITEM_MODULE_FIVE = 2;
    private final int ITEM_CMF = 3;
    public final int ITEM_AD1 = 4;
    public final int ITEM_TITLE_NEWEST_BAODAO = 5;
    public final int ITEM_LIST_BAODAO = 6;
    public static final int ITEM_LIST_BAODAO_MORE = 7;
    public final int ITEM_TITLE_MORE_CLG = 8;
    public final static int ITEM_CLG_MODULE = 9;
    public static final int ITEM_TITLE_JINGXUAN_KOUBEI = 10;
    public static final int ITEM_BANNER_KOUBEI = 11;
    public static final int ITEM_TITLE_CHENGJIU = 12;
    public static final int ITEM_BANNER_CHENGJIU = 13;
    public static final int ITEM_BANNER_CHENGJIU_BELOW = 14;
    public static final int ITEM_TITLE_ZUIXIN_RZ_QY = 15;
    public static final int ITEM_LIST_ZUIXIN_RZ_QY = 16;
    public static final int ITEM_TITLE_TUIJIAN_YX_QY = 17;
    public static final int ITEM_LIST_TUIJIAN_YX_QY = 18;
    public static final int ITEM_TITLE_HOT_MATERAL = 19;
    public static final int ITEM_GRID_HOT_MATERAL = 20;
    public static final int ITEM_FOOTER = 21;
    /**
     * Created in initView just before initAdapter fills it; every later lookup of a section goes
     * through this list.
     */
    public DelegateList<DelegateAdapter.Adapter> mAdapters;
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout toobarRl;
    /**
     * Assigned only in onPause, from the top video section, and set back to null there once videos
     * are released.
     */
    public JCVideoPlayerStandard videoplayer;

    /**
     * Despite the field name, the value it carries is an ARGB colour int made by mixtureColor in
     * the scroll listener and read back by the RxBus subscriber that paints the toolbar.
     */
    class PositionEvent {
        private int position;

        public PositionEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    // Prefixes the RGB hex colour with an alpha byte derived from alpha (0..1).
    public static int mixtureColor(String color, float alpha) {
        // Alpha 0.5 gives (int)127.5 = 127, hex "7f". Alpha 0 gives "0", which is padded to "00",
        // and alpha 1 gives "ff". Callers keep alpha within 0..1, because outside that range the
        // hex string no longer has exactly two digits.
        String alphaHex = Integer.toHexString((int) (alpha * 255));
        // With color "000000" and alpha 0.5 the parsed string is "#7f000000", which is black at
        // about half opacity.
        return Color.parseColor("#" + (alphaHex.length() < 2 ? "0" + alphaHex : alphaHex) + color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied; the fragment machinery attaches the returned view afterwards.
        return inflater.inflate(R.layout.fragment_clg, null);
    }

    /**
     * Called once from initView. It builds each section, wires its clicks and stores it in
     * mAdapters, and the addBean calls follow the ITEM_ constants in order from 0 to 20.
     */
    private void initAdapter() {
        // Spacing sizes of 5, 10 and 15 dp, converted to pixels for the current screen density.
        int space = ScreenUtils.dpToPxInt(mContext, 5);
        int spaceMiddle = ScreenUtils.dpToPxInt(mContext, 10);
        int spaceMiddle2 = ScreenUtils.dpToPxInt(mContext, 15);
        // The top section starts empty. getTopVideo later hands it a ClgVideoBean, and onPause
        // asks it for its player.
        ClgVideoAdapter clgVideoAdapter = new ClgVideoAdapter(mContext, ITEM_BANNER_TOP);
        mAdapters.addBean(ITEM_BANNER_TOP, clgVideoAdapter);
        ClgIntroduceAdapter clgIntroduceAdapter = new ClgIntroduceAdapter(mContext, ITEM_JIESHAO);
        // A blank TipBean gives the introduce section one placeholder row until getIntroduce
        // replaces it with server data.
        TipBean emptyTipBean = new TipBean();
        clgIntroduceAdapter.addData(emptyTipBean);
        clgIntroduceAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<TipBean>() {
            @Override
            public void onChildViewClick(View view, TipBean t) {
                // Only the child view with id moreTv reacts, and the web page opens only when
                // checkLogin returns true; other child clicks are ignored.
                if (view.getId() == R.id.moreTv) {
                    if (LoginUtils.checkLogin(mContext)) {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title","了解更多"));
                    }
                }
            }
        });
        mAdapters.addBean(ITEM_JIESHAO, clgIntroduceAdapter);
        // The four entries are built from string resources. The click listener below matches on
        // these same resource strings, so a title change must be made in both places.
        ArrayList<ModuleBean> moduleList = new ArrayList<>();
        moduleList.add(new ModuleBean(R.drawable.icon_lg_two, getString(R.string.clg_zxbd)));
        moduleList.add(new ModuleBean(R.drawable.icon_lg_three, getString(R.string.clg_rzqy)));
        moduleList.add(new ModuleBean(R.drawable.icon_lg_four, getString(R.string.clg_sqrz)));
        moduleList.add(new ModuleBean(R.drawable.icon_lg_five, getString(R.string.clg_yylf)));
        // Four columns on a dark background with 17 dp top and bottom padding; auto-expand is off
        // so items are not stretched to fill a short last row.
        GridLayoutHelper gridLayoutHelperModule = new GridLayoutHelper(4);
        gridLayoutHelperModule.setAutoExpand(false);
        gridLayoutHelperModule.setBgColor(Color.parseColor("#2c2c3d"));
        gridLayoutHelperModule.setPaddingTop(ScreenUtils.dpToPxInt(mContext, 17));
        gridLayoutHelperModule.setPaddingBottom(ScreenUtils.dpToPxInt(mContext, 17));
        ModuleClgAdapter fiveModuleClgAdapter = new ModuleClgAdapter(mContext, gridLayoutHelperModule, ITEM_MODULE_FIVE);
        // Routes by comparing the tapped item's title with string resources. The news and
        // enterprise lists get keyType 0, the two web pages are gated by checkLogin, and a title
        // that matches no branch does nothing.
        fiveModuleClgAdapter.setOnItemClickListener((BaseDelegateAdapter.OnItemClickListener<ModuleBean>) (view, t) -> {
            if (getString(R.string.clg_clk).equals(t.getTitle())) {
                startActivity(new Intent(mContext, CmfDataActivity.class));
            } else if (getString(R.string.clg_zxbd).equals(t.getTitle())) {
                startActivity(new Intent(mContext, NewsListActivityForClg.class)
                        .putExtra("title", getString(R.string.title_baodao)).putExtra("keyType", 0));
            } else if (getString(R.string.clg_rzqy).equals(t.getTitle())) {
                startActivity(new Intent(mContext, EnterpriseActivityForClg.class).putExtra("keyType", 0));
            } else if (getString(R.string.clg_sqrz).equals(t.getTitle())) {
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", getString(R.string.page_ruzhu_clg)));
                }

            } else if (getString(R.string.clg_yylf).equals(t.getTitle())) {
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", getString(R.string.page_laifang_clg)));
                }

            }
        });
        fiveModuleClgAdapter.addData(moduleList);
        mAdapters.addBean(ITEM_MODULE_FIVE, fiveModuleClgAdapter);
        //cmf
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // Three-column white grid with 14 dp padding on every side and a 10 dp gap between cells.
        gridLayoutHelper.setAutoExpand(false);
        int pading1 = ScreenUtils.dpToPxInt(mContext, 14);
        gridLayoutHelper.setPadding(pading1, pading1, pading1, pading1);
        gridLayoutHelper.setBgColor(Color.parseColor("#FFFFFF"));
        gridLayoutHelper.setGap(spaceMiddle);
        CmfAdsAdapter firstCmfAdsAdapter = new CmfAdsAdapter(mContext, gridLayoutHelper, ITEM_CMF);
        // Matches the three literal titles added to cmfModuleList below. The first two open the
        // same CmfMainFragment host and differ only in keyPosition, 0 or 1.
        firstCmfAdsAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<ModuleBean>() {
            @Override
            public void onItemClick(View view, ModuleBean moduleBean) {
                if ("CMF库".equals(moduleBean.getTitle())) {
                    startActivity(new Intent(mContext, CommonFragmentActivity.class)
                            .putExtra("KEY_CLASS_PATH", CmfMainFragment.class)
                            .putExtra("keyPosition", 0));
                } else if ("材料库".equals(moduleBean.getTitle())) {
                    startActivity(new Intent(mContext, CommonFragmentActivity.class)
                            .putExtra("KEY_CLASS_PATH", CmfMainFragment.class)
                            .putExtra("keyPosition", 1));
                } else if ("企业库".equals(moduleBean.getTitle())) {
                    startActivity(new Intent(mContext, EnterpriseActivityForClg.class));
                }
            }
        });
        ArrayList<ModuleBean> cmfModuleList = new ArrayList<>();
        cmfModuleList.add(new ModuleBean(R.drawable.cmf_img1, "CMF库"));
        cmfModuleList.add(new ModuleBean(R.drawable.cmf_img2, "材料库"));
        cmfModuleList.add(new ModuleBean(R.drawable.cmf_img3, "企业库"));
        firstCmfAdsAdapter.addData(cmfModuleList);
        mAdapters.addBean(ITEM_CMF, firstCmfAdsAdapter);
        // 15 dp left and right margins for the first ad strip, with no vertical margin.
        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        linearLayoutHelper2.setMargin(spaceMiddle2, 0, spaceMiddle2, 0);
        // The first ad strip, filled only by getTopBanner.
        BannerAdapter bannerAdapter = new BannerAdapter(mContext, 80, ITEM_AD1, linearLayoutHelper2);
        mAdapters.addBean(ITEM_AD1, bannerAdapter);
        // On this header, the remark view (remarkTv) opens the full news list with the same extras
        // as the news entry in the module grid.
        HomeTitleAdapterForClg titleAdapterForClg = new HomeTitleAdapterForClg(mContext, null, ITEM_TITLE_NEWEST_BAODAO);
        titleAdapterForClg.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<HomeTitleBeanForClg>() {
            @Override
            public void onChildViewClick(View view, HomeTitleBeanForClg homeTitleBeanForClg) {
                if (view.getId() == R.id.remarkTv) {
                    startActivity(new Intent(mContext, NewsListActivityForClg.class)
                            .putExtra("title", getString(R.string.title_baodao)).putExtra("keyType", 0));
                }
            }
        });
        // This header uses its own listener rather than titleClick, so it reacts to the view id,
        // not to the bean's text.
        titleAdapterForClg.addData(new HomeTitleBeanForClg("最新报道", "", "更多"));
        mAdapters.addBean(ITEM_TITLE_NEWEST_BAODAO, titleAdapterForClg);
        // The argument sets a 1-pixel divider height between rows.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        // Single-column news list; getNewest fills it with at most the two items it requests.
        NewAdapter newAdapter = new NewAdapter(mContext, linearLayoutHelper, ITEM_LIST_BAODAO);
        newAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<News>() {
            @Override
            public void onItemClick(View view, News news) {
                // Uses the CommonWebViewActivity from the cn.valnenia package, not the imported
                // one, and passes the news id unchanged as KEY_ID.
                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                        .putExtra("title", "资讯详情").putExtra("KEY_ID", news.getId()));
            }
        });
        mAdapters.addBean(ITEM_LIST_BAODAO, newAdapter);

        // A one-row link under the news list. Its raw-typed listener ignores the item and always
        // opens the full news list.
        QuanbuBaodaoAdapter quanbuBaodaoAdapter = new QuanbuBaodaoAdapter(mContext, ITEM_LIST_BAODAO_MORE);
        quanbuBaodaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                startActivity(new Intent(mContext, NewsListActivityForClg.class)
                        .putExtra("title", getString(R.string.title_baodao)).putExtra("keyType", 0));
            }
        });
        // The dummy Object gives this adapter exactly one row to show.
        quanbuBaodaoAdapter.addData(new Object());
        mAdapters.addBean(ITEM_LIST_BAODAO_MORE, quanbuBaodaoAdapter);

        // A header with no action text and no click listener.
        HomeTitleAdapterForClg titleMoreClg = new HomeTitleAdapterForClg(mContext, null, ITEM_TITLE_MORE_CLG);
        titleMoreClg.addData(new HomeTitleBeanForClg("更多分馆", "", ""));
        mAdapters.addBean(ITEM_TITLE_MORE_CLG, titleMoreClg);
        // Filled only by getModuleBanner.
        ClgMoreAdapter moreClgAdapter = new ClgMoreAdapter(mContext, ITEM_CLG_MODULE, null);
        mAdapters.addBean(ITEM_CLG_MODULE, moreClgAdapter);
        HomeTitleAdapterForClg titleAdapterKoubei = new HomeTitleAdapterForClg(mContext, null, ITEM_TITLE_JINGXUAN_KOUBEI);
        titleAdapterKoubei.addData(new HomeTitleBeanForClg("精选口碑", "", ""));
        mAdapters.addBean(ITEM_TITLE_JINGXUAN_KOUBEI, titleAdapterKoubei);
        BannerKoubeiAdapter koubeiAdapter = new BannerKoubeiAdapter(mContext, 164, ITEM_BANNER_KOUBEI, getClass().getSimpleName());
        mAdapters.addBean(ITEM_BANNER_KOUBEI, koubeiAdapter);
        HomeTitleAdapterForClg titleAdapterChengjiu = new HomeTitleAdapterForClg(mContext, null, ITEM_TITLE_CHENGJIU);
        titleAdapterChengjiu.addData(new HomeTitleBeanForClg("材料馆的成就", "", ""));
        mAdapters.addBean(ITEM_TITLE_CHENGJIU, titleAdapterChengjiu);
        // Same adapter class as the first ad strip, but built without a LinearLayoutHelper, so no
        // side margins are set here.
        BannerAdapter chengjiuBannerAdapter = new BannerAdapter(mContext, 115, ITEM_BANNER_CHENGJIU);
        mAdapters.addBean(ITEM_BANNER_CHENGJIU, chengjiuBannerAdapter);
        BannerMarginAdapter chengjiuBelowAdapter = new BannerMarginAdapter(mContext, 65, ITEM_BANNER_CHENGJIU_BELOW, getClass().getSimpleName());
        mAdapters.addBean(ITEM_BANNER_CHENGJIU_BELOW, chengjiuBelowAdapter);


        // The three headers from here down share titleClick, which decides what to open from the
        // text set on each header's bean.
        HomeTitleAdapterForClg titleAdapterforClg = new HomeTitleAdapterForClg(mContext, null, ITEM_TITLE_ZUIXIN_RZ_QY);
        titleAdapterforClg.setOnChildViewClickLisenter(titleClick);
        titleAdapterforClg.addData(new HomeTitleBeanForClg("最新入驻企业", "本周新进优秀企业", "更多企业"));
        mAdapters.addBean(ITEM_TITLE_ZUIXIN_RZ_QY, titleAdapterforClg);
        // Each enterprise list gets its own helper with 10 dp side margins and a 1-pixel divider.
        LinearLayoutHelper noRankHelper2 = new LinearLayoutHelper(1);
        noRankHelper2.setMargin(spaceMiddle, 0, spaceMiddle, 0);
        EnterpriseAdapterForClg enterpriseAdapter1 = new EnterpriseAdapterForClg(mContext, noRankHelper2, ITEM_LIST_ZUIXIN_RZ_QY);
        // Both enterprise lists open the detail screen by company id. They use the listener
        // interface from the cn.valnenia package, not the one imported at the top.
        enterpriseAdapter1.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener<CompanyQiyeBean>() {
            @Override
            public void onItemClick(View view, CompanyQiyeBean item) {
                startActivity(new Intent(mContext, EnterpriseDetailActivityForClg.class)
                        .putExtra("KEY_ID", item.getCompany_id()));
            }
        });
        mAdapters.addBean(ITEM_LIST_ZUIXIN_RZ_QY, enterpriseAdapter1);
        HomeTitleAdapterForClg titleAdapterForClg2 = new HomeTitleAdapterForClg(mContext, null, ITEM_TITLE_TUIJIAN_YX_QY);
        titleAdapterForClg2.setOnChildViewClickLisenter(titleClick);
        titleAdapterForClg2.addData(new HomeTitleBeanForClg("推荐优秀企业", "每周更新行业尖端企业", "我要入馆"));
        mAdapters.addBean(ITEM_TITLE_TUIJIAN_YX_QY, titleAdapterForClg2);
        LinearLayoutHelper noRankHelper = new LinearLayoutHelper(1);
        noRankHelper.setMargin(spaceMiddle, 0, spaceMiddle, 0);
        // Shows the recommended companies from getTjEnterprise (list_type 1), while
        // enterpriseAdapter1 shows the list_type 2 results from getZxEnterprise.
        EnterpriseAdapterForClg enterpriseAdapter2 = new EnterpriseAdapterForClg(mContext, noRankHelper, ITEM_LIST_TUIJIAN_YX_QY);
        enterpriseAdapter2.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener<CompanyQiyeBean>() {
            @Override
            public void onItemClick(View view, CompanyQiyeBean item) {
                startActivity(new Intent(mContext, EnterpriseDetailActivityForClg.class)
                        .putExtra("KEY_ID", item.getCompany_id()));
            }
        });
        mAdapters.addBean(ITEM_LIST_TUIJIAN_YX_QY, enterpriseAdapter2);
        HomeTitleAdapterForClg titleAdapterForClg3 = new HomeTitleAdapterForClg(mContext, null, ITEM_TITLE_HOT_MATERAL);
        titleAdapterForClg3.setOnChildViewClickLisenter(titleClick);
        titleAdapterForClg3.addData(new HomeTitleBeanForClg("热门材料", "紧跟时尚前沿", "查找更多"));
        mAdapters.addBean(ITEM_TITLE_HOT_MATERAL, titleAdapterForClg3);
        // Two-column grid with 10 dp gaps in both directions and 10 dp margins on the left, right
        // and bottom.
        GridLayoutHelper materiasHelper = new GridLayoutHelper(2);
        materiasHelper.setAutoExpand(false);
        materiasHelper.setMargin(spaceMiddle, 0, spaceMiddle, spaceMiddle);
        materiasHelper.setVGap(spaceMiddle);
        materiasHelper.setHGap(spaceMiddle);
        HotMaterialAdapter hotMaterialAdapter = new HotMaterialAdapter(mContext, materiasHelper, ITEM_GRID_HOT_MATERAL);
        hotMaterialAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MaterialBean>() {
            @Override
            public void onItemClick(View view, MaterialBean item) {
                // Passes the material id converted to a String as KEY_ID, whereas the news list
                // passes its id unconverted.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", getString(R.string.detail_material_clg)).putExtra("KEY_ID", item.getId() + ""));
            }
        });
        mAdapters.addBean(ITEM_GRID_HOT_MATERAL, hotMaterialAdapter);
    }

    @Override
    protected void initView(View root) {
        // Pull-to-refresh simply reruns loadDatas. The spinner stops when getTjMaterials responds
        // or when getIntroduce succeeds.
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDatas();
            }
        });
        toobarRl = root.findViewById(R.id.toobarRl);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // A view pool owned by this recycler alone.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 scrapped views of view type 0 for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // The list must exist before initAdapter fills it and before addAdapters reads it. Moving
        // this line after initAdapter would make initAdapter fail on a null list.
        mAdapters = new DelegateList<DelegateAdapter.Adapter>();
        initAdapter();
        // The DelegateAdapter receives the list once. Later data changes go to the sub-adapters
        // through changeData, not through this list.
        delegateAdapter.addAdapters(mAdapters.getList());
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll in pixels since the listener was attached. It is
            // never reset and sums every dy reported, including negative ones when scrolling back
            // up.
            int distance;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                distance += dy;
                // Between 20 and 600 the alpha is distance/600; for example, 300 gives 0.5 and the
                // colour 0x7F000000. At exactly 20 or exactly 600 no branch matches and no event
                // is posted, so the toolbar keeps its last colour.
                if (distance < 600 && distance > 20) {
                    RxBus.getDefault().post(new PositionEvent(mixtureColor("000000", distance / 600f)));
                } else if (distance < 20) {
                    RxBus.getDefault().post(new PositionEvent(mixtureColor("000000", 0)));
                } else if (distance > 600) {
                    RxBus.getDefault().post(new PositionEvent(mixtureColor("000000", 1)));
                }
            }
        });
        // Events are delivered on the main thread, which setBackgroundColor needs, and with DROP
        // backpressure any events that arrive faster than they are handled are discarded. The
        // returned subscription is handed to add() from BaseFragment.
        add(RxBus.getDefault().register(PositionEvent.class, new Consumer<PositionEvent>() {
            @Override
            public void accept(PositionEvent positionEvent) throws Exception {
                // Receives the colour int computed by the scroll listener, not a list position.
                toobarRl.setBackgroundColor(positionEvent.getPosition());
            }
        }, AndroidSchedulers.mainThread(), BackpressureStrategy.DROP));
    }

    @Override
    protected void bindEvent(View root) {
        // All three views route their clicks to onClick below.
        root.findViewById(R.id.searchTv).setOnClickListener(this);
        root.findViewById(R.id.shareIconIv).setOnClickListener(this);
        root.findViewById(R.id.imgBack).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The first load takes the same path as pull-to-refresh.
        loadDatas();
    }

    @Override
    public void onClick(View v) {
        // searchTv opens CmfDataActivity, the same screen that the hot-material header opens
        // through titleClick.
        switch (v.getId()) {
            case R.id.searchTv:
                startActivity(new Intent(mContext, CmfDataActivity.class));
                break;
            case R.id.shareIconIv:
                // Shares with a single "channel" entry that names this page.
                HashMap<String, Object> dataMap112 = new HashMap<>();
                dataMap112.put("channel", "材料馆首页");
                ShareUtils.getInstance(mContext).shareListCommon(dataMap112);
                break;
            case R.id.imgBack:
                // Back does not close anything here; it only posts an UpdatePageEvent for whatever
                // listens on RxBus.
                RxBus.getDefault().post(new UpdatePageEvent());
                break;
        }
    }

    /**
     * Fires all section requests at once; they complete in any order, and each one updates only
     * its own adapter. The pull-to-refresh indicator is closed by the materials request whatever
     * its outcome, and by the introduce request when it returns status 1.
     */
    private void loadDatas() {
        getTopVideo();
        getIntroduce();
        getTopBanner();
        getModuleBanner();
        getNewest();
        getKoubeiBanner();
        getChengjiuBanner();
        getChengjiuBelowBanner();
        getTjEnterprise();
        getZxEnterprise();
        getTjMaterials();
    }

    /**
     * Every banner loader follows one pattern. It posts the encrypted map and, on status 1 with a
     * non-empty list, wraps the list and replaces that section's data. Failures and empty results
     * leave the previous data in place.
     */
    private void getTopBanner() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // "place" selects the ad slot: 13 feeds ITEM_AD1, and the other banner loaders use 14
        // through 17.
        hashMap.put("place", 13);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> aDList = baseResult.getDs();
                    // The null and size checks stop an empty response from replacing banners
                    // already on screen.
                    if (aDList != null && aDList.size() > 0) {
                        ((BannerAdapter) mAdapters.getBean(ITEM_AD1)).changeData(new BannerContainerBean(aDList));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Sends an empty parameter map. A non-null ClgVideoBean replaces the top section's data; any
     * other result is ignored.
     */
    private void getTopVideo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        RequestJavaBean<BaseResult<ClgVideoBean>> requestJavaBean = new RequestJavaBean<BaseResult<ClgVideoBean>>(UrlConstants.GET_CLG_TOP_VIDEO, RequestMethod.POST, new TypeToken<BaseResult<ClgVideoBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ClgVideoBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ClgVideoBean>> response) {
                BaseResult<ClgVideoBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ClgVideoBean carouselBean = baseResult.getDs();
                    if (carouselBean != null) {
                        ((ClgVideoAdapter) mAdapters.getBean(ITEM_BANNER_TOP)).changeData(carouselBean);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ClgVideoBean>> response) {

            }
        }, true, false);
    }

    /**
     * Slot 14 feeds the section of more branches, wrapped in an AutoBannerBean rather than a
     * BannerContainerBean.
     */
    private void getModuleBanner() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("place", 14);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> aDList = baseResult.getDs();
                    // The adapter's loaded flag is cleared before the new data goes in, on every
                    // successful non-empty response.
                    if (aDList != null && aDList.size() > 0) {
                        AutoBannerBean autoBannerBean = new AutoBannerBean();
                        autoBannerBean.setBanner(aDList);
                        ((ClgMoreAdapter) mAdapters.getBean(ITEM_CLG_MODULE)).setIfHasLoad(false);
                        ((ClgMoreAdapter) mAdapters.getBean(ITEM_CLG_MODULE)).changeData(autoBannerBean);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }


    /**
     * One of the two callbacks that close pull-to-refresh, but only on status 1; after a failure
     * the spinner is left for getTjMaterials to close.
     */
    private void getIntroduce() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 1);
        RequestJavaBean<BaseResult<TipBean>> requestJavaBean = new RequestJavaBean<BaseResult<TipBean>>(UrlConstants.GET_CLG_INTRODUCE, RequestMethod.POST, new TypeToken<BaseResult<TipBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<TipBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<TipBean>> response) {
                BaseResult<TipBean> ds = response.get();
                // Status 1 is the only value these callbacks treat as success.
                if (ds.getStatus() == 1) {
                    TipBean tipBean = ds.getDs();
                    // The server's title and remark are overwritten with fixed text, so only the
                    // other fields of the returned TipBean reach the screen.
                    tipBean.setTitle("创新材料馆");
                    tipBean.setRemark("设计师、创客和制造业寻找创新材料的入口");
                    ((ClgIntroduceAdapter) mAdapters.getBean(ITEM_JIESHAO)).changeData(tipBean);
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<TipBean>> response) {

            }
        }, true, false);
    }


    /**
     * Requests page 1 with a page size of 2 for news type 119. A null or empty list keeps whatever
     * the news list showed before.
     */
    private void getNewest() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageindex", 1);
        hashMap.put("pagesize", 2);
        hashMap.put("type", 119);
        RequestJavaBean<BaseResult<ArrayList<News>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<News>>>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> ds = response.get();
                if (ds.getStatus() == 1) {
                    ArrayList<News> mDatas = ds.getDs();
                    if (mDatas != null && mDatas.size() > 0) {
                        ((NewAdapter) mAdapters.getBean(ITEM_LIST_BAODAO)).changeData(mDatas);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {

            }
        }, true, false);
    }

    /**
     * Slot 15 feeds the koubei banner under ITEM_BANNER_KOUBEI.
     */
    private void getKoubeiBanner() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("place", 15);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> aDList = baseResult.getDs();
                    if (aDList != null && aDList.size() > 0) {
                        ((BannerKoubeiAdapter) mAdapters.getBean(ITEM_BANNER_KOUBEI)).changeData(new BannerContainerBean(aDList));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Slot 16 feeds the achievement banner under ITEM_BANNER_CHENGJIU.
     */
    private void getChengjiuBanner() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("place", 16);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> aDList = baseResult.getDs();
                    if (aDList != null && aDList.size() > 0) {
                        ((BannerAdapter) mAdapters.getBean(ITEM_BANNER_CHENGJIU)).changeData(new BannerContainerBean(aDList));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Slot 17 feeds the strip below the achievement banner.
     */
    private void getChengjiuBelowBanner() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("place", 17);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<HomeBanner>>>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<HomeBanner> aDList = baseResult.getDs();
                    if (aDList != null && aDList.size() > 0) {
                        ((BannerMarginAdapter) mAdapters.getBean(ITEM_BANNER_CHENGJIU_BELOW)).changeData(new BannerContainerBean(aDList));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }


    /**
     * Created together with the fragment, before initView, so it is ready when initAdapter
     * attaches it to three headers.
     */
    private BaseDelegateAdapter.OnChildViewClickLisenter<HomeTitleBeanForClg> titleClick = new BaseDelegateAdapter.OnChildViewClickLisenter<HomeTitleBeanForClg>() {

        @Override
        public void onChildViewClick(View view, HomeTitleBeanForClg bean) {

            // Matches the same literal texts passed to the HomeTitleBeanForClg constructors in
            // initAdapter, so editing one side means editing the other. A header whose text
            // matches none of these does nothing.
            if ("更多企业".equals(bean.getRemark())) {
                startActivity(new Intent(mContext, EnterpriseActivityForClg.class));
            } else if ("我要入馆".equals(bean.getRemark())) {
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", getString(R.string.page_ruzhu_clg)));
                }
            } else if ("查找更多".equals(bean.getRemark())) {
                startActivity(new Intent(mContext, CmfDataActivity.class));
            }
        }
    };

    /**
     * Fetches page 1 with five companies and list_type 1 for the recommended list. Unlike the
     * banners, the list is passed to changeData without a null or size check.
     */
    private void getTjEnterprise() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageindex", 1);
        hashMap.put("pagesize", 5);
        hashMap.put("list_type", 1);
        RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>>(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<CompanyQiyeBean> companyQiyeBeanList = baseResult.getDs();
                    ((EnterpriseAdapterForClg) mAdapters.getBean(ITEM_LIST_TUIJIAN_YX_QY)).changeData(companyQiyeBeanList);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {

            }
        }, true, false);

    }

    /**
     * The same request with list_type 2, routed to the newest-companies list under
     * ITEM_LIST_ZUIXIN_RZ_QY.
     */
    private void getZxEnterprise() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageindex", 1);
        hashMap.put("pagesize", 5);
        hashMap.put("list_type", 2);
        RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>>(UrlConstants.GET_CLG_COMPANY_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<CompanyQiyeBean> companyQiyeBeanList = baseResult.getDs();
                    ((EnterpriseAdapterForClg) mAdapters.getBean(ITEM_LIST_ZUIXIN_RZ_QY)).changeData(companyQiyeBeanList);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CompanyQiyeBean>>> response) {

            }
        }, true, false);

    }

    /**
     * Requests four materials, enough for two rows of the two-column grid.
     */
    private void getTjMaterials() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageindex", 1);
        hashMap.put("pagesize", 4);
        hashMap.put("list_type", 1);
        RequestJavaBean<BaseResult<ArrayList<MaterialBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<MaterialBean>>>(UrlConstants.GET_CLG_MATERIALS_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MaterialBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<MaterialBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MaterialBean>>> response) {
                BaseResult<ArrayList<MaterialBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // Passed to the adapter unchecked, so an empty result clears the grid. This
                    // request also ends pull-to-refresh, whatever its outcome.
                    ArrayList<MaterialBean> materialList = baseResult.getDs();
                    ((HotMaterialAdapter) mAdapters.getBean(ITEM_GRID_HOT_MATERAL)).changeData(materialList);
                }
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<MaterialBean>>> response) {
                // Closing the spinner here as well means a failed request does not leave it
                // running.
                smartRefreshLayout.finishRefresh();
            }
        }, true, false);

    }

    /**
     * Reads mAdapters, so it assumes initView has already run.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Reads the player from the top section each time; if the section has none, nothing is
        // released.
        videoplayer = ((ClgVideoAdapter) mAdapters.getBean(ITEM_BANNER_TOP)).getVideoplayer();
        if (videoplayer != null) {
            // Releases every JCVideoPlayer video, not only this section's, and then drops the
            // reference.
            JCVideoPlayerStandard.releaseAllVideos();
            videoplayer = null;
        }
    }
}
