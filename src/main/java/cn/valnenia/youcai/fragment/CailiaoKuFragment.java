/*
 * Shows a filterable, paged material list with a filter header, a pinned filter-summary bar, an
 * optional banner and a block of two activity entries, all as sections of one VirtualLayoutManager
 * list built from a DelegateAdapter. initView builds the sections and listeners, and initData
 * builds the shared mParams query map, fetches the lingyu and caizhi choices and the first page.
 * Refresh, load-more and each filter choice change mParams and mCurrentPageindex and then call
 * getCMF, which replaces the list when the index is 1 and appends rows otherwise. getMeeting runs
 * on its own and only replaces the activity section.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.MeetingHotActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.CmfSaixuanHeaderAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoAdapter;
import cn.valnenia.youcai.adapter.HomeMeetingHotAdapter;
import cn.valnenia.youcai.adapter.SaixuanResultAdapter;
import cn.valnenia.youcai.adapter.TitleDelegeterAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.bean.MeetingBean;
import cn.valnenia.youcai.bean.SaixuanListBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.TitleBean;
import cn.valnenia.youcai.dialog.CmfPermissionDialog;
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
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CailiaoKuFragment extends BaseFragment {

  
   private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;

    /**
     * Page index shared by refresh, load-more, filter changes and getCMF's callbacks; getCMF reads
     * it when its response arrives to decide between replacing and appending, so it must match the
     * page just requested.
     */
    private int mCurrentPageindex = 1;
    private HomeCailiaoAdapter homeCailiaoAdapter;
    private HomeMeetingHotAdapter meetingAdapter;
    /**
     * Query map sent as-is by every getCMF call; filters and paging overwrite keys in place, so a
     * filter stays active until it is replaced. It is null until initData runs, so the listeners
     * set up in initView that write to it rely on initData having run before they fire.
     */
    private HashMap<String, Object> mParams;
    private CmfSaixuanHeaderAdapter cmfSaixuanHeaderAdapter;
    private SaixuanResultAdapter saixuanResultAdapter;
    /**
     * Holds the display title of each active filter under the keys lingyu, caizhi and sort; a key
     * is absent when that filter is at its leading choice.
     */
    private Map<String, Object> saixuanMap;
    /**
     * Reused buffer for the summary text shown by saixuanResultAdapter; it is emptied before each
     * rebuild.
     */
    private StringBuilder saixuanBuilder;
    /**
     * The pageType stored here is read back in initData; only the value 1 changes the query.
     */
    public static CailiaoKuFragment create(int pageType) {
        CailiaoKuFragment fragment = new CailiaoKuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_cmf_cailiaoku;
    }

    @Override
    protected void onClickEvent(View v) {

    }


    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state stays up until the first getCMF response sets empty, default or
        // network-error state.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 so getCMF clears the list, and it also
                // refetches the activity section, which load-more does not.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getCMF();

                getMeeting();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is rolled back in getCMF if
                // it fails.
                mCurrentPageindex += 1;
                mParams.put("pageindex", mCurrentPageindex);
                getCMF();
            }
        });
        recyclerView = mView.findViewById(R.id.recyclerView);
        // The virtual layout manager lets each section adapter added below bring its own layout
        // helper (linear, grid, scroll-fix) into one RecyclerView.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 20);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);

        saixuanMap = new HashMap<>();
        saixuanBuilder = new StringBuilder();
        cmfSaixuanHeaderAdapter = new CmfSaixuanHeaderAdapter(mContext, 1);
        // The header reports a search or a filter choice; every choice is gated by the same
        // permission check used for the list, and needVip shows the permission dialog instead of
        // applying it.
        cmfSaixuanHeaderAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<SortItem>() {
            @Override
            public void onChildViewClick(final View view, final SortItem bean) {
                PermissionCheckUtil.checkPermission("t_materiallist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void next() {

                        // The search field's result is sent as keyword, starting again at page 1;
                        // the summary bar is not rebuilt for a search.
                        if (view.getId() == R.id.searchEt) {
                            mCurrentPageindex = 1;
                            mParams.put("pageindex", mCurrentPageindex);
                            mParams.put("keyword", bean.getTitle());
                            stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                            getCMF();
                        } else {
                            // Each filter tag follows the same steps: record the title for the
                            // summary, reset to page 1, send the chosen id and reload. Choosing
                            // the leading 全部 entry removes the summary entry but still sends its
                            // id, 0, in the query.
                            if ("lingyu".equals(view.getTag())) {
                                saixuanMap.remove("lingyu");
                                if (!"全部".equals(bean.getTitle())) {
                                    saixuanMap.put("lingyu", bean.getTitle());
                                }
                                mCurrentPageindex = 1;
                                mParams.put("pageindex", mCurrentPageindex);
                                mParams.put("lingyu_id", bean.getId());
                                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                                getCMF();
                            } else if ("caizhi".equals(view.getTag())) {
                                saixuanMap.remove("caizhi");
                                if (!"全部".equals(bean.getTitle())) {
                                    saixuanMap.put("caizhi", bean.getTitle());
                                }
                                mCurrentPageindex = 1;
                                mParams.put("pageindex", mCurrentPageindex);
                                mParams.put("caizhi_id", bean.getId());
                                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                                getCMF();
                            } else if ("sort".equals(view.getTag())) {
                                saixuanMap.remove("sort");
                                // Sort is cleared by id rather than title because the sort choices
                                // are built locally with id 0 as the leading entry.
                                if (bean.getId() != 0) {
                                    saixuanMap.put("sort", bean.getTitle());
                                }
                                mCurrentPageindex = 1;
                                mParams.put("pageindex", mCurrentPageindex);
                                mParams.put("sort_type", bean.getId());
                                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                                getCMF();
                            }
                            // The summary joins the active titles in the fixed order lingyu,
                            // caizhi, sort with a middle dot. Example: lingyu "A" and sort "最新发布"
                            // with no caizhi give "A·最新发布"; with nothing active the text falls
                            // back to 全部.
                            saixuanBuilder.delete(0, saixuanBuilder.length());

                            if (saixuanMap != null) {
                                if (saixuanMap.containsKey("lingyu")) {
                                    saixuanBuilder.append(saixuanMap.get("lingyu"));
                                    if (saixuanMap.containsKey("caizhi")) {
                                        saixuanBuilder.append("·").append(saixuanMap.get("caizhi"));
                                    }
                                    if (saixuanMap.containsKey("sort")) {
                                        saixuanBuilder.append("·").append(saixuanMap.get("sort"));
                                    }
                                } else if (saixuanMap.containsKey("caizhi")) {
                                    saixuanBuilder.append(saixuanMap.get("caizhi"));
                                    if (saixuanMap.containsKey("sort")) {
                                        saixuanBuilder.append("·").append(saixuanMap.get("sort"));
                                    }
                                } else if (saixuanMap.containsKey("sort")) {
                                    saixuanBuilder.append(saixuanMap.get("sort"));
                                } else {
                                    saixuanBuilder.append("全部");
                                }
                            }
                            if (saixuanBuilder.length() > 0) {
                                saixuanResultAdapter.changeData(saixuanBuilder.toString());
                            }
                        }
                    }
                });
            }
        });
        // The header adapter holds a single SaixuanListBean; sort choices are filled here, while
        // getLingyu and getCaizhi later add their lists to this same object at index 0.
        SaixuanListBean bean = new SaixuanListBean();
        ArrayList<SortItem> sortList = new ArrayList<>();
        // Ids 0 to 5 are sent as sort_type; id 0 is the entry the sort handler treats as no sort.
        sortList.add(new SortItem(0, "全部"));
        sortList.add(new SortItem(1, "浏览最多"));
        sortList.add(new SortItem(2, "收藏最多"));
        sortList.add(new SortItem(3, "最新发布"));
        sortList.add(new SortItem(4, "点赞最多"));
        sortList.add(new SortItem(5, "评论最多"));
        bean.setSortData(sortList);
        cmfSaixuanHeaderAdapter.addDataOnly(bean);

        delegateAdapter.addAdapter(cmfSaixuanHeaderAdapter);

        // The result bar sits in a scroll-fix helper, and tapping it scrolls the list back to the
        // top where the full filter header is.
        ScrollFixLayoutHelper fixlayouthelper = new ScrollFixLayoutHelper(0, 0);
        fixlayouthelper.setShowType(2);
        fixlayouthelper.setSketchMeasure(true);
        saixuanResultAdapter = new SaixuanResultAdapter(mContext, 2, fixlayouthelper);
        saixuanResultAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // Starts with 全部 to match the state where no filter has been chosen.
        saixuanResultAdapter.changeData("全部");
        delegateAdapter.addAdapter(saixuanResultAdapter);

        //vip
        PermissionCheckUtil.checkBanner("t_materiallist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String banner) {
                // The banner section is added only if this callback fires; its place among the
                // sections depends on whether it runs before or after the addAdapter calls that
                // follow.
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, banner, 1));
            }
        });

        // 10dp converted to pixels, used for gaps, margins and padding of the title, activity and
        // material sections.
        int margin = ScreenUtil.dpToPxInt(mContext, 10.0F);
        LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
        titleLayoutHelper.setBgColor(0xFFFFFFFF);
        titleLayoutHelper.setMarginTop(margin);
        TitleDelegeterAdapter titleAdapter = new TitleDelegeterAdapter(mContext, titleLayoutHelper);
        // Only the moreLl child of the title row reacts, opening the full activity list.
        titleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
            @Override
            public void onChildViewClick(View v, Object tag) {
                if (v.getId() == R.id.moreLl) {
                    startActivity(new Intent(mContext, MeetingHotActivity.class));
                }
            }
        });
        titleAdapter.addData(new TitleBean(
                "热门活动",
                "",
                "查看更多",
                true).setDrawableResId(0));
        delegateAdapter.addAdapter(titleAdapter);
        //热门活动
        GridLayoutHelper meetingHelper = new GridLayoutHelper(2);
        // This second grid lays out the activity entries with white background and padding; the
        // grid named meetingHelper is configured further down and used for the material list.
        GridLayoutHelper meetingHelper2 = new GridLayoutHelper(2);
        meetingHelper2.setGap(margin);
        meetingHelper2.setBgColor(0xFFFFFFFF);
        meetingHelper2.setPaddingLeft(margin);
        meetingHelper2.setPaddingRight(margin);
        meetingHelper2.setPaddingBottom(margin);
        meetingHelper2.setAutoExpand(false);
        meetingAdapter = new HomeMeetingHotAdapter(mContext, 2, meetingHelper2);
        // Opens the activity detail page, passing the item's id as KEY_ID.
        meetingAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MeetingBean>() {
            @Override
            public void onItemClick(View view, MeetingBean bean) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "活动详情")
                        .putExtra("KEY_ID", bean.getId()));
            }
        });
        delegateAdapter.addAdapter(meetingAdapter);

        //材料
        meetingHelper.setGap(margin);
        // Grid for the material rows: two columns with outer margins and a triple bottom margin.
        meetingHelper.setMarginTop(margin);
        meetingHelper.setMarginLeft(margin);
        meetingHelper.setMarginRight(margin);
        meetingHelper.setMarginBottom(margin * 3);
        meetingHelper.setAutoExpand(false);
        homeCailiaoAdapter = new HomeCailiaoAdapter(mContext, 3, meetingHelper);
        homeCailiaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
            @Override
            public void onItemClick(View view, final CMFBean bean) {
                // Rows from page 1 open directly; rows getCMF marked as needing permission (every
                // row from page 2 on) go through the permission check first, and needVip shows the
                // dialog instead of opening the detail page.
                if (!bean.isNeedPermission()) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "材料详情")
                            .putExtra("KEY_ID", bean.getId()));
                } else {
                    PermissionCheckUtil.checkPermission("t_materiallist", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {
                            new CmfPermissionDialog(mContext).init().show();
                        }

                        @Override
                        public void needFeipei() {

                        }

                        @Override
                        public void next() {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title", "材料详情")
                                    .putExtra("KEY_ID", bean.getId()));
                        }
                    });
                }
            }
        });
        delegateAdapter.addAdapter(homeCailiaoAdapter);

        // Set last so the layout sees all sections added above except a banner added later by its
        // callback.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // Base query: page size 20 matches the check in getCMF that turns load-more off when fewer
        // than 20 rows arrive.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 20);
        mParams.put("mat_category", 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int pageType = bundle.getInt("pageType", 0);
            // pageType 1 adds list_type 2 and overrides mat_category with -1; any other value or
            // missing arguments keep mat_category 0 and send no list_type.
            if (pageType == 1) {
                mParams.put("list_type", 2);
                mParams.put("mat_category", -1);
            }
        }

        // Filter choices are fetched independently of the list; their responses only fill the
        // header and do not trigger a reload.
        getLingyu();
        getCaizhi();


        // The first page loads for both needVip and next; only needFeipei skips it and shows the
        // no-permission state, so the loading state is replaced either way.
        PermissionCheckUtil.checkPermission("t_materiallist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                getCMF();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);

            }

            @Override
            public void next() {
                getCMF();
            }
        });

        getMeeting();
    }

    private void getMeeting() {
        // Fetches a fixed first page of two activities with list_type 3; it does not use mParams
        // or mCurrentPageindex.
        RequestJavaBean<BaseResult<ArrayList<MeetingBean>>> requestHttpBean = new RequestJavaBean<>("http://m.materials.example/service/faxianApi.ashx?action=ActivityList_ByPage", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MeetingBean>>>() {
        }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 2);
        params.put("list_type", 3);
        params.put("with_baoming_status", 1);
        requestHttpBean.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestHttpBean,
                new RequestListener<BaseResult<ArrayList<MeetingBean>>>() {

                    @Override
                    public void onSucceed(int what, final Response<BaseResult<ArrayList<MeetingBean>>> response) {
                        // Only a status of 1 replaces the activity section; other statuses and
                        // failures leave what is shown.
                        BaseResult<ArrayList<MeetingBean>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<MeetingBean> ds = result.getDs();
                            meetingAdapter.changeData(ds);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<MeetingBean>>> response) {

                    }
                }, true, false);
    }

    private void getCMF() {
        // Posts the current mParams, so the request reflects whatever page and filters were set
        // just before the call.
        RequestJavaBean<BaseResult<ArrayList<CMFBean>>> requestHttpBean = new RequestJavaBean<>("http://m.materials.example/service/api.ashx?action=get_clg_materials_list", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CMFBean>>>() {
        }.getType());
        requestHttpBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestHttpBean,
                new RequestListener<BaseResult<ArrayList<CMFBean>>>() {

                    @Override
                    public void onSucceed(int what, final Response<BaseResult<ArrayList<CMFBean>>> response) {
                        // Both spinners are stopped whichever action started the request, because
                        // refresh and load-more share this method.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        BaseResult<ArrayList<CMFBean>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<CMFBean> ds = result.getDs();
                            // Page 1 clears the existing rows and picks the empty or default state
                            // from the row count; later pages leave the state as is.
                            if (mCurrentPageindex == 1) {
                                homeCailiaoAdapter.clear();
                                if (ds.size() == 0) {
                                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                                } else {
                                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                                }
                            } else {
                                // Rows appended by load-more are marked as needing permission,
                                // which routes their clicks through the check in the material
                                // click handler.
                                for (CMFBean bean : ds) {
                                    bean.setNeedPermission(true);
                                }
                            }
                            homeCailiaoAdapter.addData(ds);
                            // A short page is taken as the last one. Example: with pagesize 20, a
                            // page of 20 rows keeps load-more on; a page of 7 turns it off until a
                            // later full page turns it back on.
                            if (ds.size() < 20) {
                                smartRefreshLayout.setEnableLoadmore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
                        // Failure on the first page switches the whole layout to state 4. A later
                        // page keeps the loaded rows.
                        if (mCurrentPageindex > 1) {
                            // Undoes the increment made by load-more so the next attempt asks for
                            // the same page again.
                            mCurrentPageindex -= 1;
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }
                }, true, false);
    }


    /**
     * 获取材质
     */
    private void getCaizhi() {
        // Same endpoint as getLingyu; the type parameter, 6 here, selects which tag list is
        // returned.
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestHttpBean = new RequestJavaBean<>("http://m.materials.example/service/api.ashx?action=get_article_tags_first", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestHttpBean.addParams("type", 6);
        HttpServer.getInstance().addRequest(mContext, 0, requestHttpBean,
                new RequestListener<BaseResult<ArrayList<SortItem>>>() {

                    @Override
                    public void onSucceed(int what, final Response<BaseResult<ArrayList<SortItem>>> response) {
                        BaseResult<ArrayList<SortItem>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<SortItem> ds = result.getDs();
                            if (ds != null && ds.size() > 0) {
                                // Puts an id-0 全部 entry first so the header offers a way back to
                                // no caizhi filter; empty or missing lists leave the header
                                // unchanged.
                                ds.add(0, new SortItem(0, "全部"));
                                //一条数据
                                SaixuanListBean bean = cmfSaixuanHeaderAdapter.getDatas().get(0);
                                // Writes into the single header bean and redraws the header; the
                                // sort and lingyu lists already on that bean are kept.
                                bean.setCaizhiData(ds);
                                cmfSaixuanHeaderAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                    }
                }, true, false);
    }

    private void getLingyu() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestHttpBean = new RequestJavaBean<>("http://m.materials.example/service/api.ashx?action=get_article_tags_first", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        // Type 4 asks for the lingyu tag list from the endpoint getCaizhi also uses.
        requestHttpBean.addParams("type", 4);
        HttpServer.getInstance().addRequest(mContext, 0, requestHttpBean,
                new RequestListener<BaseResult<ArrayList<SortItem>>>() {

                    @Override
                    public void onSucceed(int what, final Response<BaseResult<ArrayList<SortItem>>> response) {
                        BaseResult<ArrayList<SortItem>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<SortItem> ds = result.getDs();
                            if (ds != null && ds.size() > 0) {
                                // Adds the id-0 全部 entry first, matching the check in the header
                                // handler that removes the lingyu summary entry when 全部 is chosen.
                                ds.add(0, new SortItem(0, "全部"));
                                //一条数据
                                SaixuanListBean bean = cmfSaixuanHeaderAdapter.getDatas().get(0);
                                // Stored on the same header bean as the caizhi and sort lists, so
                                // the order in which the two tag requests finish does not matter.
                                bean.setLingyuData(ds);
                                cmfSaixuanHeaderAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                    }
                }, true, false);
    }

}
