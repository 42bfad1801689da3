/*
 * Loads activity categories once, adds two built-in entries to them, then builds a vlayout list
 * whose sections are the category strip, a banner and the list that matches the selected entry.
 * initData fills the shared request map mParams and sends the category request. That request's
 * success calls loadDatas, which rebuilds the recycler view and adapters, sets the toupiao/zhibo
 * flags through doChangeCategory and requests page 1. Refresh, year change and category change all
 * reset the page to 1 and go through loadDatas. Load-more only increments the page and calls the
 * list loader picked by the current flags.
 */
package com.solbevel.youcai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingAdapter;
import cn.valnenia.youcai.adapter.MeetingCategoryAdapter;
import cn.valnenia.youcai.adapter.ToupiaoAdapter;
import cn.valnenia.youcai.adapter.ZhiboAdapter;
import cn.valnenia.youcai.bean.LiveOnlineBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.ToupiaoBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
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
import com.solbevel.youcai.api.YunketangApi;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Meeting list screen built on vlayout: a category strip, a one-image banner, then one of three
 * lists (meetings, toupiao entries or zhibo entries) chosen by the selected category. The whole
 * list is rebuilt on every load except load-more, which appends to the current list.
 */
public class MeetingFragment extends BaseFragment {


    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    /**
     * Page index, starting at 1; it is copied into mParams under "pageindex" before each request,
     * and the loaders compare it with 1 to decide whether to replace or append.
     */
    private int mCurrentPage = 1;
    /**
     * Shared by every list request; holds pageindex, pagesize, year, month and category_id, and is
     * created in initData, so nothing that writes to it may run before initData.
     */
    private HashMap<String, Object> mParams;
    private BannerDelegateAdapter bannerDelegateAdapter;
    private HomeMeetingAdapter homeMeetingAdapter;
    private MeetingCategoryAdapter categoryAdapter;
    private ToupiaoAdapter toupiaoAdapter;
    private ZhiboAdapter zhiboAdapter;
    /**
     * Passed in text form as the third HomeBanner argument of every banner that doChangeCategory
     * builds.
     */
    private int year;
    /**
     * Recreated in loadDatas for whichever list adapter is active, so loading, empty and default
     * states attach to that section.
     */
    private StateDelegeteAdapterUtil stateDelegeteAdapterUtil;
    /**
     * Server categories plus the two built-in entries; it is kept across rebuilds so each new
     * categoryAdapter can be refilled without another request.
     */
    private ArrayList<SortItem> categoryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meeting, container, false);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        // Refresh rebuilds the whole list from page 1 rather than reloading only the list section.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadDatas();
            }
        });
        // Load-more keeps the current adapters and appends to them; the flags still hold the
        // values from the last doChangeCategory, so the same list type is requested.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                mParams.put("pageindex", mCurrentPage);
                if (toupiao) {
                    loadToupiaoList();
                } else if (zhibo) {
                    loadZhiboList();
                } else {
                    loadMeetingList();
                }
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void bindEvent(View view) {

    }

    /**
     * Picks the mode flags, the banner and category_id for the selected entry; it writes into
     * bannerDelegateAdapter, so it must run after resetAdapter has created a new one. Example: an
     * entry with id -99 sets zhibo, shows the drawable banner and leaves category_id at 0.
     */
    private void doChangeCategory(SortItem item) {
        toupiao = false;
        zhibo = false;
        int category_id = 0;
        // Both flags were cleared above, so a null, unchecked or image-less entry falls back to
        // the meeting list with an empty banner and category_id 0.
        if (item == null || !item.isChecked() || StringUtil.isEmpty(item.getImg_url())) {
            bannerDelegateAdapter.empty();
        } else {
            if(item.getId()==-99){
                zhibo = true;
                HomeBanner banner = new HomeBanner(10003, 0, "" + year);
                banner.setImg_src(R.drawable.banner_zhibo);
                bannerDelegateAdapter.changeData(new BannerContainerBean(Collections.singletonList(banner)));
            }else if(item.getId()==-100){
                toupiao = true;
                HomeBanner banner = new HomeBanner(10002, 0, "" + year);
                banner.setImg_src(R.drawable.img_toupiao_qn);
                bannerDelegateAdapter.changeData(new BannerContainerBean(Collections.singletonList(banner)));
            }else {
                if (item.isChecked())
                    category_id = item.getId();
                HomeBanner banner = new HomeBanner(1030, category_id, "" + year);
                banner.setImg_url(item.getImg_url());
                bannerDelegateAdapter.changeData(new BannerContainerBean(Collections.singletonList(banner)));
            }
        }
        // Stays 0 for both built-in entries and for no selection; only an ordinary checked entry
        // sends its own id.
        mParams.put("category_id", category_id);
        // Re-enabled because a short page from an earlier mode may have turned load-more off.
        smartRefreshLayout.setEnableLoadmore(true);
    }

    /**
     * Order matters: the recycler view and DelegateAdapter are replaced first, then resetAdapter
     * creates new sections and restores the selection, so that doChangeCategory reads the restored
     * category and fills the new banner. Sections are added in on-screen order: category, banner,
     * list.
     */
    private void loadDatas() {
        resetRecyclerView();
        resetAdapter();
        doChangeCategory(categoryAdapter.getCategory());
        delegateAdapter.addAdapter(categoryAdapter);
        delegateAdapter.addAdapter(bannerDelegateAdapter);
        if(toupiao){
            delegateAdapter.addAdapter(toupiaoAdapter);
            stateDelegeteAdapterUtil = StateDelegeteAdapterUtil.newInstace(mContext,delegateAdapter,toupiaoAdapter);
            loadToupiaoList();
        }else if(zhibo){
            delegateAdapter.addAdapter(zhiboAdapter);
            stateDelegeteAdapterUtil = StateDelegeteAdapterUtil.newInstace(mContext,delegateAdapter,zhiboAdapter);
            loadZhiboList();
        }else {
            delegateAdapter.addAdapter(homeMeetingAdapter);
            stateDelegeteAdapterUtil = StateDelegeteAdapterUtil.newInstace(mContext,delegateAdapter,homeMeetingAdapter);
            loadMeetingList();
        }
        // Every caller shown here sets the page to 1 before calling this (initData leaves it at
        // 1), so a rebuild always shows the loading state.
        if (mCurrentPage == 1)
            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_LOADDING);

    }

    /**
     * Changes the year used in both the request and the banner, keeps the month from the arguments
     * and rebuilds from page 1; it depends on initData having created mParams.
     */
    public void changeYear(int year) {
        this.year = year;
        mParams.put("year", year);
        mCurrentPage = 1;
        mParams.put("pageindex", mCurrentPage);
        loadDatas();
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPage);
        // 40 matches the threshold each loader uses to decide whether another page may exist.
        mParams.put("pagesize", 40);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Month is read only here, so later changes go through changeYear and never alter it.
            year = bundle.getInt("KEY_YEAR");
            int month = bundle.getInt("KEY_MONTH");
            mParams.put("year", year);
            mParams.put("month", month);
        }
        getMeetngCategory();
    }

    /**
     * Posts is_hot=1 and no_live=1. Only a status-1 reply with a non-empty list leads to
     * loadDatas; an empty list or a failure leaves the recycler view without an adapter.
     */
    private void getMeetngCategory() {
        Type type = new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>("http://m.app-host.example/service/faxianApi.ashx?action=GetActivityCategory", RequestMethod.POST, type);
        request.add("is_hot", 1);
        request.add("no_live", 1);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    categoryList = result.getDs();
                    if (categoryList != null && categoryList.size() > 0) {
                        SortItem zhiboItem = new SortItem();
                        zhiboItem.setTitle("直播");
                        zhiboItem.setId(-99);
                        // A non-empty placeholder lets the entry pass the img_url check in
                        // doChangeCategory; its banner uses a drawable, not this value.
                        zhiboItem.setImg_url("直播img_url");
                        SortItem toupiaoItem = new SortItem();
                        toupiaoItem.setTitle("投票评选");
                        toupiaoItem.setId(-100);
                        toupiaoItem.setImg_url("投票评选img_url");
                        // Both inserts use index 2, so zhibo ends up before toupiao. Example: with
                        // five categories c0–c4 the order becomes c0, c1, zhibo, toupiao, c2, c3,
                        // c4; with one or two categories both are appended in that same order.
                        if(categoryList.size()>2){
                        categoryList.add(2, toupiaoItem);
                        categoryList.add(2, zhiboItem);
                        }else{
                            categoryList.add(zhiboItem);
                            categoryList.add(toupiaoItem);
                        }

                        Bundle bundle = getArguments();
                        if (bundle != null) {
                            // 0 means no preselection; every entry with a matching id is checked,
                            // and currentItem keeps the last match so resetAdapter can restore it.
                            int categoryId = bundle.getInt("category");
                            if (categoryId != 0) {
                                for (SortItem sortItem : categoryList) {
                                    if (sortItem.getId() == categoryId) {
                                        sortItem.setChecked(true);
                                        currentItem = sortItem;
                                    }
                                }
                            }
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
     * Carries the selected entry across rebuilds. It is set from the arguments or read from the
     * old categoryAdapter just before that adapter is replaced.
     */
    SortItem currentItem = null;

    /**
     * Recreates every section adapter with fresh layout helpers. This runs on each rebuild, so each
     * adapter starts empty.
     */
    private void resetAdapter() {
        // Margins, paddings and gaps below all use this 10 dp value converted to pixels.
        int marginSize = ScreenUtil.dpToPxInt(mContext, 10);
        {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(Color.WHITE);
            linearLayoutHelper.setMarginTop(marginSize);
            linearLayoutHelper.setPaddingLeft(marginSize);
            linearLayoutHelper.setPaddingRight(marginSize);
            // The selection has to be read before categoryAdapter is reassigned on the next line,
            // or it would be lost.
            if (categoryAdapter != null) {
                if (categoryAdapter.getCategory() != null)
                    currentItem = categoryAdapter.getCategory();
            }
            categoryAdapter = new MeetingCategoryAdapter(mContext, linearLayoutHelper);
            categoryAdapter.setOnCategoryChangeLisenter(new MeetingCategoryAdapter.OnCategoryChangeLisenter() {
                @Override
                public void categoryChange(SortItem category) {
                    // A category tap goes through the full rebuild, so the banner, the flags and
                    // the list section all change together.
                    mCurrentPage = 1;
                    mParams.put("pageindex", mCurrentPage);
                    loadDatas();
                }
            });
            // Before the categories arrive the strip stays empty. Otherwise it gets one data item,
            // and the category list is passed separately through setInnerData.
            if (categoryList != null && categoryList.size() > 0) {
                categoryAdapter.setCategory(currentItem);
                categoryAdapter.setInnerData(categoryList);
                categoryAdapter.addData(new Object());
            }
        }
        {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setPadding(marginSize, 0, marginSize, 0);
            bannerDelegateAdapter = new BannerDelegateAdapter(mContext, linearLayoutHelper);
            bannerDelegateAdapter.setRate(345, 60);
        }
        {

            // Two-column grid; auto-expand is off, so an odd last item keeps a single column's
            // width instead of spanning the row.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setBgColor(Color.WHITE);
            gridLayoutHelper.setGap(marginSize);
            gridLayoutHelper.setPaddingTop(marginSize);
            gridLayoutHelper.setPaddingLeft(marginSize);
            gridLayoutHelper.setPaddingRight(marginSize);
            gridLayoutHelper.setMarginBottom(marginSize * 3);
            gridLayoutHelper.setAutoExpand(false);
            homeMeetingAdapter = new HomeMeetingAdapter(mContext, gridLayoutHelper);
            homeMeetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
                @Override
                public void onItemClick(View view, MeetingBean itemData) {
                    // The meeting id goes to CommonWebViewActivity under KEY_ID.
                    startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "活动详情").putExtra("KEY_ID", itemData.getId()));
                }
            });
        }
        {
            // The constructor argument sets the spacing between rows.
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(marginSize);
            linearLayoutHelper.setMarginTop(marginSize);
            linearLayoutHelper.setPadding(marginSize, marginSize, marginSize, marginSize);
            linearLayoutHelper.setBgColor(Color.WHITE);
            toupiaoAdapter = new ToupiaoAdapter(mContext, linearLayoutHelper);
        }
        { //我要直播Adapter
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setMarginTop(marginSize);
            gridLayoutHelper.setPadding(marginSize, marginSize, marginSize, marginSize);
            gridLayoutHelper.setGap(marginSize);
            gridLayoutHelper.setBgColor(Color.WHITE);
            gridLayoutHelper.setAutoExpand(false);
            zhiboAdapter = new ZhiboAdapter(mContext, gridLayoutHelper);
            zhiboAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<LiveOnlineBean>() {
                @Override
                public void onItemClick(View view, LiveOnlineBean itemData) {
                    // Platform values 1 and 3 open one of two dialogs; any other value is wrapped
                    // in a HomeBanner with 19 as its first argument and link_url as its third,
                    // then handed to AppUtils.doPageJump.
                    if (itemData.getPlatform() == 1) {
                        showShipingHaoDialog();
                    } else if (itemData.getPlatform() == 3) {
                        showYcShipingHaoDialog();
                    } else {
                        HomeBanner bannerItem = new HomeBanner(19, 0, itemData.getLink_url());
                        AppUtils.doPageJump(mContext, bannerItem);
                    }
                }
            });
        }

    }

    /**
     * A DelegateAdapter is tied to the VirtualLayoutManager it is built with, so both are replaced
     * together on each rebuild.
     */
    private void resetRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Goes through YunketangApi with a BaseResult type from a different package, but its page
     * handling matches the other two loaders.
     */
    private void loadZhiboList() {
        YunketangApi.getLiveOnline(mContext,mParams, new cn.valnenia.youcai.http.RequestListener<com.solbevel.youcai.bean.BaseResult<ArrayList<LiveOnlineBean>>>() {
            @Override
            public void onSucceed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<LiveOnlineBean>>> response) {
                // Both indicators are finished whatever started the request, so neither one keeps
                // spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                com.solbevel.youcai.bean.BaseResult<ArrayList<LiveOnlineBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<LiveOnlineBean> ds = result.getDs();
                    // Page 1 replaces the content and sets the state; later pages only append.
                    // Example: page 1 returns 40 items, giving the default state with load-more
                    // on; page 2 returns 12, which are appended and load-more turns off.
                    if (mCurrentPage == 1) {
                        if (ds.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        zhiboAdapter.clear();
                    }
                    zhiboAdapter.addData(ds);
                    // A page shorter than the pagesize of 40 is treated as the last one.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<com.solbevel.youcai.bean.BaseResult<ArrayList<LiveOnlineBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Sends the whole mParams map, so the year, month, category_id and page set elsewhere all
     * reach this request.
     */
    private void loadToupiaoList() {
        Type type = new TypeToken<BaseResult<ArrayList<ToupiaoBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<ToupiaoBean>>> request = new RequestJavaBean<BaseResult<ArrayList<ToupiaoBean>>>("http://m.app-host.example/service/api.ashx?action=get_vote_entry", RequestMethod.POST, type);
        request.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<ToupiaoBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ToupiaoBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<ToupiaoBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<ToupiaoBean> ds = result.getDs();
                    if (mCurrentPage == 1) {
                        if (ds.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        toupiaoAdapter.clear();
                    }
                    toupiaoAdapter.addData(ds);
                    if (ds.size() < 40) {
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
            }
        }, true, false);
    }

    /**
     * Sends the whole mParams map, so the current category_id filters the meetings.
     */
    private void loadMeetingList() {
        Type type = new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> request = new RequestJavaBean<BaseResult<ArrayList<MeetingBean>>>("http://m.app-host.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, type);
        request.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<MeetingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<MeetingBean> ds = result.getDs();
                    if (mCurrentPage == 1) {
                        if (ds.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        homeMeetingAdapter.clear();
                    }
                    homeMeetingAdapter.addData(ds);
                    if (ds.size() < 40) {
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
            }
        }, true, false);
    }

    /**
     * Set only by doChangeCategory and read by loadDatas and the load-more listener; at most one
     * of the two is true.
     */
    boolean toupiao = false;
    boolean zhibo = false;

    /**
     * year and month are read in initData; category is read only after the category list arrives,
     * to preselect an entry.
     */
    public static Fragment create(int year, int month, int category_id) {
        MeetingFragment meetingFragment = new MeetingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_YEAR", year);
        bundle.putInt("KEY_MONTH", month);
        bundle.putInt("category", category_id);
        meetingFragment.setArguments(bundle);
        return meetingFragment;
    }
    /**
     * The dialog is four fifths of the screen width (1080 px gives 864) and wraps its height.
     * Touching outside does not close it; the confirm view dismisses it.
     */
    private void showShipingHaoDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_shipinghao);
        dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Same sizing and dismissal as showShipingHaoDialog, with a different layout.
     */
    private void showYcShipingHaoDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_ycshipinghao);
        dialog.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(mContext) * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

}
