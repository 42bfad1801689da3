/*
 * Shows a two-column, paged grid of craft materials that can be narrowed by keyword search, three
 * drop-down menus ("领域", "材质", "排序") and an advanced-filter screen, with list items and filters
 * gated by a permission check. Every filter change writes into the shared request map mParams,
 * resets mCurrentPageindex to 1 and calls getCMF, which posts the whole map and fills or extends
 * the adapter. initData creates mParams and starts the first load, and the refresh, load-more and
 * search listeners set up in initView all write into that map. Advanced-filter picks come back
 * through onActivityResult and are also kept in shared preferences.
 */
package cn.valnenia.youcai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.GaojisaixuanActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.dialog.CmfPermissionDialog;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyConstants;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ClearEditText;
import cn.valnenia.youcai.wiget.PopMenuView;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CmfGongyiFragment extends BaseFragment {

    private PopMenuView popMenuView;
    private RecyclerView recyclerView;
    private HomeCailiaoAdapter homeCailiaoAdapter;
    /**
     * One-based page number sent as "pageindex"; every new query resets it to 1 and getCMF clears
     * the list only when it is 1.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request body for getCMF, created in initData; filters accumulate here across calls, so a
     * later menu pick keeps earlier ones.
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefreshLayout;
    private ClearEditText searchEt;
    private StateLayout stateLayout;

    @Override
    protected void initView() {
        // Starts in the loading state; getCMF later switches it to empty, default or network
        // error.
        stateLayout = mView.findViewById(R.id.stateLayout);
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        popMenuView = mView.findViewById(R.id.popLayout);


        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps all current filters and only goes back to the first page.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getCMF();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request; getCMF's onFailed steps it back if that page cannot
                // be fetched.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getCMF();
            }
        });

        recyclerView = mView.findViewById(R.id.recyclerView);

        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        // Keeps up to 20 recycled views of type 0, the same as the page size sent as "pagesize".
        pool.setMaxRecycledViews(0, 20);


        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);

        // The banner adapter is added only when this callback fires, so the grid is shown with or
        // without it.
        PermissionCheckUtil.checkBanner("t_craftlist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String banner) {
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, banner, 1));
            }
        });

        // Two columns with a 10dp gap and 10dp margins, and a 30dp bottom margin below the last
        // row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        int mainPadding10 = ScreenUtil.dpToPxInt(mContext, 10);
        gridLayoutHelper.setGap(mainPadding10);
        gridLayoutHelper.setMarginTop(mainPadding10);
        gridLayoutHelper.setMarginLeft(mainPadding10);
        gridLayoutHelper.setMarginRight(mainPadding10);
        gridLayoutHelper.setMarginBottom(mainPadding10 * 3);
        gridLayoutHelper.setAutoExpand(false);

        homeCailiaoAdapter = new HomeCailiaoAdapter(mContext, gridLayoutHelper);
        homeCailiaoAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
            @Override
            public void onItemClick(View v, CMFBean data) {
                // Items not flagged as needing permission open the detail page straight away;
                // flagged ones go through the permission check first.
                if (!data.isNeedPermission()) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "材料详情")
                            .putExtra("KEY_ID", data.getId()));
                } else {
                    PermissionCheckUtil.checkPermission("t_craftlist", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void next() {
                            startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title", "材料详情")
                                    .putExtra("KEY_ID", data.getId()));
                        }
                        @Override
                        public void needFeipei() {}
                        @Override
                        public void needVip() {
                            new CmfPermissionDialog(mContext).init().show();
                        }
                    });
                }
            }
        });

        delegateAdapter.addAdapter(homeCailiaoAdapter);
        recyclerView.setAdapter(delegateAdapter);

        searchEt = mView.findViewById(R.id.searchEt);
        searchEt.setOnSearchAction(new ClearEditText.OnSearchAction() {
            @Override
            public void onSearch(String s) {
                // Makes getCMF flag every item in the first page of search results as needing
                // permission; getCMF clears the flag after that page arrives.
                fromSerch = true;
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                // Trimmed keyword replaces any earlier one; an empty box sends an empty keyword
                // rather than removing it.
                mParams.put("keyword", searchEt.getText().toString().trim());
                stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                getCMF();
            }
        });
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_cmf_gongyi;
    }


    @Override
    protected void bindEvent() {
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem sortItem) {
                // Menu picks apply only after the permission check passes; on the VIP outcome the
                // dialog is shown and mParams is left unchanged.
                PermissionCheckUtil.checkPermission("t_craftlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        // Titles must match the ones given to the menu in initData; any other
                        // title still resets to page 1 and reloads with unchanged filters.
                        if ("领域".equals(title)) {
                            mParams.put("lingyu_id", sortItem.getId());
                        } else if ("材质".equals(title)) {
                            mParams.put("caizhi_id", sortItem.getId());
                        } else if ("排序".equals(title)) {
                            mParams.put("sort_type", sortItem.getId());
                        }
                        mCurrentPageindex = 1;
                        mParams.put("pageindex", mCurrentPageindex);
                        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
                        getCMF();
                    }
                    @Override
                    public void needFeipei() {}
                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                    }
                });
            }
        });

        popMenuView.setOnPopItemDataEmptyClickListener(new PopMenuView.OnPopItemDataEmptyClickListener() {
            @Override
            public void onPopItemDataEmptyClick(View view, String title) {
                PermissionCheckUtil.checkPermission("t_craftlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        // Request code 1000 is the one onActivityResult checks before reading the
                        // returned selections.
                        if ("高级筛选".equals(title)) {
                            startActivityForResult(new Intent(mContext, GaojisaixuanActivity.class), 1000);
                            ((Activity) mContext).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        new CmfPermissionDialog(mContext).init().show();
                    }
                });
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {

    }


    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void initData() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("领域");
        arrayList.add("材质");
        arrayList.add("排序");
        arrayList.add("高级筛选");

        // Clears any stored advanced-filter selections, so onActivityResult does not merge in
        // picks from an earlier screen.
        SharedPreferencedUtils.setString(mContext,"gongyiSelect","");
        SharedPreferencedUtils.setString(mContext,"gongnengSelect","");

        popMenuView.setMenuItemTitle(arrayList);
        popMenuView.setMenuItemStyle("领域", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("材质", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("排序", PopMenuView.MenuItemStyle.LIST);

        // The sort item ids (0, 1, 3, 4, 5) are sent as "sort_type" when picked.
        ArrayList<SortItem> paixuList = new ArrayList<>();
        paixuList.add(new SortItem(0,"不限"));
        paixuList.add(new SortItem(1,"浏览最多"));
        paixuList.add(new SortItem(3,"最新发布"));
        paixuList.add(new SortItem(4,"点赞最多"));
        paixuList.add(new SortItem(5,"评论最多"));
        popMenuView.setMenuItemData("排序",paixuList);




        // Must exist before any listener fires, since the refresh, load-more, search and menu
        // handlers all write into this map.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // getCMF compares the returned count with this 20 to decide whether more pages exist.
        mParams.put("pagesize", 20);
        mParams.put("mat_category", 2);

        getLingyu();
        getCaizhi();

        // Both the next and VIP outcomes load the first page; on the needFeipei outcome nothing is
        // requested and the screen stays in its loading state.
        PermissionCheckUtil.checkPermission("t_craftlist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                getCMF();
            }

            @Override
            public void needFeipei() {
            }

            @Override
            public void needVip() {
                getCMF();
            }
        });

    }


    /**
     * Posts the current mParams and merges the returned page into the grid. On a status other than
     * 1, only the refresh and load-more indicators are stopped, and the list and state layout are
     * left as they were.
     */
    private void getCMF() {
        RequestJavaBean stringRequestJavaBean = new RequestJavaBean<>("http://m.materials-app.example/service/api.ashx?action=get_clg_materials_list", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CMFBean>>>() {
        }.getType());
        stringRequestJavaBean.addParams(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, stringRequestJavaBean, new RequestListener<BaseResult<ArrayList<CMFBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<CMFBean>> tResultListAdapter = response.get();
                if (tResultListAdapter.getStatus() == 1) {

                    ArrayList<CMFBean> ds = tResultListAdapter.getDs();
                    // Page 1 replaces the list, and only page 1 decides between the empty and
                    // default states.
                    if (mCurrentPageindex == 1) {
                        homeCailiaoAdapter.clear();

                        if(fromSerch){
                            fromSerch = false;
                            for (CMFBean d:ds){d.setNeedPermission(true);}
                        }

                        if (ds.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    } else {
                        // Items from every later page are flagged as needing permission, so
                        // opening them goes through the permission check.
                        for (CMFBean d:ds){d.setNeedPermission(true);}
                    }

                    homeCailiaoAdapter.addData(ds);


                    // A short page ends paging: 20 items keeps load-more on, while 13 turns it off
                    // until a new first page returns 20 again.
                    if (ds.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CMFBean>>> response) {
                // Steps back one page so the next load-more asks for the same page again, e.g. a
                // failed page 3 sets the index back to 2 and the retry requests 3. A failed first
                // page shows the network-error state instead.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * Loads the "材质" menu options with tag type 6; a failed or empty reply leaves that menu
     * without data.
     */
    private void getCaizhi() {
        RequestJavaBean stringRequestJavaBean = new RequestJavaBean<>("http://m.materials-app.example/service/api.ashx?action=get_article_tags_first", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        stringRequestJavaBean.addParams("type", 6);
        HttpServer.getInstance().addRequest(mContext, 0, stringRequestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> tResultListAdapter = response.get();
                if (tResultListAdapter.getStatus() == 1) {
                    ArrayList<SortItem> ds = tResultListAdapter.getDs();
                    if (ds != null && ds.size() > 0) {
                        // Prepends an id-0 "全部" entry so the user can pick 0 as the filter value;
                        // this happens only when the list is not empty.
                        ds.add(0, new SortItem(0, "全部"));
                        popMenuView.setMenuItemData("材质", ds);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }


    /**
     * Same request as getCaizhi but with tag type 4, filling the "领域" menu instead.
     */
    private void getLingyu() {
        RequestJavaBean stringRequestJavaBean = new RequestJavaBean<>("http://m.materials-app.example/service/api.ashx?action=get_article_tags_first", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        stringRequestJavaBean.addParams("type", 4);
        HttpServer.getInstance().addRequest(mContext, 0, stringRequestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> tResultListAdapter = response.get();
                if (tResultListAdapter.getStatus() == 1) {
                    ArrayList<SortItem> ds = tResultListAdapter.getDs();
                    if (ds != null && ds.size() > 0) {
                        ds.add(0, new SortItem(0, "全部"));
                        popMenuView.setMenuItemData("领域", ds);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Set by the search action and cleared by getCMF once the first page of search results has
     * been handled.
     */
    boolean fromSerch;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the advanced-filter screen opened in bindEvent are used; super is
        // called in every case.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {

            ArrayList<SortItem> sortGongyiList = (ArrayList<SortItem>) data.getSerializableExtra(KeyConstants.KEY_LIST_GONGYI);
            if (sortGongyiList != null && sortGongyiList.size() > 0) {
                String gongyi = "";
                String gongyiStr = "";
                // Joins ids and titles with commas, e.g. ids 3 and 7 give "3,7" once the trailing
                // comma is removed; the titles are only logged.
                for (SortItem sortItem : sortGongyiList) {
                    gongyi += sortItem.getId() + ",";
                    gongyiStr += sortItem.getTitle() + ",";
                }
                if (gongyi.endsWith(",")) {
                    gongyi = gongyi.substring(0, gongyi.length() - 1);
                }
                if (gongyiStr.endsWith(",")) {
                    gongyiStr = gongyiStr.substring(0, gongyiStr.length() - 1);
                }

                SharedPreferencedUtils.setString(mContext,"gongyiSelect",gongyi);
                Logger.e("工艺==》"+gongyiStr);
            }

            // A missing or empty list keeps the previously stored value, so an earlier selection
            // stays active.
            ArrayList<SortItem> sortGongnengList = (ArrayList<SortItem>) data.getSerializableExtra(KeyConstants.KEY_LIST_GONGNENG);
            if (sortGongnengList != null && sortGongnengList.size() > 0) {
                String gongneng = "";
                String gongnengStr = "";
                for (SortItem sortItem : sortGongnengList) {
                    gongneng += sortItem.getId() + ",";
                    gongnengStr += sortItem.getTitle() + ",";
                }
                if (gongneng.endsWith(",")) {
                    gongneng = gongneng.substring(0, gongneng.length() - 1);
                }

                if (gongnengStr.endsWith(",")) {
                    gongnengStr = gongnengStr.substring(0, gongnengStr.length() - 1);
                }

                SharedPreferencedUtils.setString(mContext,"gongnengSelect",gongneng);
                Logger.e("功能==》"+gongnengStr);
            }

           // Reads both selections back from preferences, which also covers the case where only
           // one list came back this time.
           String gongnengSelect = SharedPreferencedUtils.getString(mContext, "gongnengSelect","");
           String gongyiSelect = SharedPreferencedUtils.getString(mContext, "gongyiSelect","");
            // The "高级筛选" menu entry shows as selected while either stored selection is non-empty.
            if(StringUtil.isEmpty(gongyiSelect)&&StringUtil.isEmpty(gongnengSelect)){
                popMenuView.setMenuItemSelected("高级筛选",false);
            }else {
                popMenuView.setMenuItemSelected("高级筛选",true);
            }


            // Always written, even when empty, so a cleared selection replaces the earlier ids in
            // the request.
            mParams.put("craft_ids", gongyiSelect);
            mParams.put("gongneng_ids", gongnengSelect);

            mCurrentPageindex = 1;
            mParams.put("pageindex", mCurrentPageindex);
            stateLayout.setState(StateLayout.LAYOUT_LOADDING);
            getCMF();


        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
