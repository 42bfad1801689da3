/*
 * Shows a paged, filterable list of technology solutions with four drop-down filters, a keyword
 * search, pull-to-refresh and load-more, two buttons that open FabuActivity, and an optional
 * banner. initView wires every listener to the shared mParams map and the mCurrentPage counter.
 * initData runs a permission check and, unless it reports needFeipei, calls getData to load the
 * filter options, seed mParams from the intent, fetch page one and fetch tel. Every list request
 * goes through requestInvestmentProject, which reads mCurrentPage when the response arrives to
 * decide whether to replace or append rows. Opening a detail, FabuActivity or the member page
 * first needs login and then the tecfangan-list permission.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.adapter.TechnologySolutionGridAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.bean.TechnologySolution;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.AutoScrollViewPager;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class TechnologySolutionActivity extends BaseActivity {
    public final static String TAG = TechnologySolutionActivity.class.getSimpleName();
    /**
     * Filled by getTel from the tel field of a status-1 response; stays null until then.
     */
    private String tel;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    /**
     * 1-based page of the list: reset to 1 by a filter change, search and refresh, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int mCurrentPage = 1;
    private PopMenuView popLayout;
    private TechnologySolutionGridAdapter mAdapter;
    /**
     * Request body for every list request, passed to addEncryptMap on each send. Filter keys
     * persist across requests, so changing one filter keeps the others, and pageindex must be set
     * before each call.
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    private AutoScrollViewPager viewpager_header;

    private String mCurrentType;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_technology_solution;
    }

    @Override
    protected void initView() {
        setWindowStyle(true,true,true);

        TitleBarView titleBarView = findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // Stays in the loading layout until the first list response or the permission result
        // replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        popLayout = (PopMenuView) findViewById(R.id.popLayout);
        // These titles act as keys: setMenuItemStyle, setMenuItemData, the click listener and the
        // intent extras all look menu items up by these exact strings, so renaming one means
        // changing every use.
        popLayout.setMenuItemTitle("领域", "地区", "成熟度", "合作机构");
        popLayout.setMenuItemStyle("领域", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("地区", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("成熟度", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("合作机构", PopMenuView.MenuItemStyle.LIST);
        popLayout.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String itemTitle, SortItem item) {
                if ("领域".equals(itemTitle)) {
                    mParams.put("lingyu", item.getValue());
                } else if ("地区".equals(itemTitle)) {
                    mParams.put("province", item.getValue());
                } else if ("成熟度".equals(itemTitle)) {
                    mParams.put("jishujieduan", item.getValue());
                } else if ("合作机构".equals(itemTitle)) {
                    // This filter sends the item title rather than its value, and the leading 不限
                    // entry maps to an empty string to clear it. The other menus send getValue,
                    // which for their 不限 entry is also empty.
                    mParams.put("hzjg", item.getTitle().equals("不限") ? "" : item.getTitle());
                }
                // Any filter change restarts from page one, so the response handler clears the
                // adapter instead of appending.
                mCurrentPage = 1;
                mParams.put("pageindex", "" + mCurrentPage);
                requestInvestmentProject();
            }
        });
        findViewById(R.id.zixunRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before permission; if checkLogin returns false, nothing else
                // runs.
                if(!LoginUtils.checkLogin(mContext))return;
                PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        Intent intent = new Intent(mContext, FabuActivity.class);
                        // The two buttons differ only in the item extra passed to FabuActivity.
                        intent.putExtra("item", 17011203);
                        startActivity(intent);
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        // Re-checks login through AppApplication before opening the member web
                        // page.
                        if(AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title","研发助手会员页"));
                        }
                    }
                });

            }
        });
        findViewById(R.id.fabuRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!LoginUtils.checkLogin(mContext))return;
                PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, FabuActivity.class)
                                .putExtra("item",160527013));
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        if(AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title","研发助手会员页"));
                        }
                    }
                });

            }
        });
        ClearSearchEditText clearSearchEditText = (ClearSearchEditText) findViewById(R.id.et_search);
        clearSearchEditText.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                mCurrentPage = 1;
                // Search resets paging but keeps the current filter keys, so the keyword combines
                // with any chosen menu filters.
                mParams.put("pageindex", mCurrentPage);
                mParams.put("keyword", content);
                requestInvestmentProject();
            }
        });
        viewpager_header = (AutoScrollViewPager) findViewById(R.id.viewpager_header);
        viewpager_header.setTitleVisiable(false);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reuses the current filters and keyword and resets only the page.
                mCurrentPage = 1;
                mParams.put("pageindex", "" + mCurrentPage);
                requestInvestmentProject();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is rolled back if the
                // request fails or returns a non-1 status.
                mCurrentPage++;
                mParams.put("pageindex", "" + mCurrentPage);
                requestInvestmentProject();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // VirtualLayoutManager lets the banner adapter and the list adapter, each with its own
        // LayoutHelper, share one RecyclerView through the DelegateAdapter.
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext, VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(virtualLayoutManager);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);



        // The banner adapter is added only if onBanner is called. addAdapter appends, so whether
        // the banner sits above or below the list depends on whether the callback runs before the
        // list adapter is added below.
        PermissionCheckUtil.checkBanner("tecfangan-list", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String bannerImg) {
                // 10dp converted to pixels, used as padding on all four sides of the banner.
                int padding5 = ScreenUtil.dpToPxInt(mContext, 10);
                LinearLayoutHelper helper = new LinearLayoutHelper();
                helper.setBgColor(Color.WHITE);
                helper.setPadding(padding5, padding5, padding5, padding5);
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, bannerImg,4, helper));
            }
        });

        // Gives 2dp spacing between list rows and a 10dp gap above the list.
        LinearLayoutHelper helper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 2));
        helper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new TechnologySolutionGridAdapter(mContext, helper);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<TechnologySolution>() {
            @Override
            public void onItemClick(View view, final TechnologySolution bean) {
                // A detail opens with the solution id passed as KEY_ID to the web view; the
                // needVip path opens the member page instead.
                if(!LoginUtils.checkLogin(mContext))return;
                PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "方案详细").putExtra("KEY_ID", bean.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        if(AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                    .putExtra("title","研发助手会员页"));
                        }
                    }
                });

            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // Data loads for both next and needVip, so those users still see the list and are gated
        // only when they open items or publish. needFeipei shows the no-permission layout, and no
        // request is made.
        PermissionCheckUtil.checkPermission("tecfangan-list", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                getData();
            }
            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void needVip() {
                getData();
            }
        });

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * The filter-option requests and the list request are sent one after another without waiting
     * for each other. The intent extras reach both mParams and the menu default titles.
     */
    private void getData() {
        initSortData();
        initRequestParams();
        requestInvestmentProject();
        // Requests tel with type 2.
        getTel(2);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Posts type through addEncryptMap. On status 1 it stores tel from the JSON object; on failure
     * or any other status, tel is left unchanged.
     */
    public void getTel(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        RequestJavaBean<BaseResult> searchBeanRequestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.GET_TEL, RequestMethod.POST, BaseResult.class);
        searchBeanRequestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, searchBeanRequestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    JSONObject jsonObject = baseResult.getJsonObject();
                    tel = jsonObject.optString("tel");
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    private void initSortData() {
        String url = UrlConstants.GET_FIELD;
        // GET_FIELD must already carry a query string, since each name is appended with &. The
        // second argument selects the switch branch in the response handler that fills the
        // matching menu.
        initSortData(url + "&name=lingyu", 7);
        initSortData(url + "&name=province", 17);
        initSortData(url + "&name=jishujieduan", 27);
        // The fourth menu comes from a separate child-tag request.
        initHezuojigou();
    }

    private void initHezuojigou() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parent_id", "2010");
        // An anonymous TypeToken subclass keeps the full generic type for parsing, which a plain
        // class literal would lose to erasure.
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> searchBeanRequestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_CHILD_TAGS, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        searchBeanRequestJavaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(mContext, 0, searchBeanRequestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // This endpoint's list is read with getDs, while the GET_FIELD responses use
                    // getItems.
                    ArrayList<SortItem> datas = baseResult.getDs();
                    SortItem sortItem = new SortItem();
                    sortItem.setItem("不限");
                    sortItem.setValue("");
                    // Prepends a 不限 entry with an empty value so the user can clear the filter;
                    // the returned list is modified in place.
                    datas.add(0, sortItem);
                    popLayout.setMenuItemData("合作机构", datas);
                    // The default title is applied only after the options load, and it matches the
                    // hzjg value that initRequestParams already put in mParams from the same
                    // extra.
                    String hzjgExtra = getIntent().getStringExtra("合作机构");
                    if (!StringUtil.isEmpty(hzjgExtra)){
                        popLayout.setMenuItemDefaultTitle("合作机构",hzjgExtra);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void initSortData(String url, final int type) {
        // There is no addEncryptMap call here because the only parameter travels in the URL.
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> searchBeanRequestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HttpServer.getInstance().addRequest(mContext, 0, searchBeanRequestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    // Only 7, 17 and 27 are passed in, so each call fills exactly one menu.
                    switch (type) {
                        case 7://领域
                            ArrayList<SortItem> datas = baseResult.getItems();
                            SortItem sortItem = new SortItem();
                            sortItem.setItem("不限");
                            sortItem.setValue("");
                            datas.add(0, sortItem);
                            popLayout.setMenuItemData("领域", datas);
                            // Only the 领域 and 合作机构 menus take a default title from the intent; the
                            // other two start at their default.
                            String lingyuExtra = getIntent().getStringExtra("领域");
                            if (!StringUtil.isEmpty(lingyuExtra)){
                                popLayout.setMenuItemDefaultTitle("领域",lingyuExtra);
                            }
                            break;
                        case 17://地区
                            ArrayList<SortItem> areas = baseResult.getItems();
                            SortItem areasort = new SortItem();
                            areasort.setItem("不限");
                            areasort.setValue("");
                            areas.add(0, areasort);
                            popLayout.setMenuItemData("地区", areas);
                            break;
                        case 27://技术阶段
                            ArrayList<SortItem> jishu = baseResult.getItems();
                            SortItem jishusort = new SortItem();
                            jishusort.setItem("不限");
                            jishusort.setValue("");
                            jishu.add(0, jishusort);
                            popLayout.setMenuItemData("成熟度", jishu);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void requestInvestmentProject() {
        RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>> searchBeanRequestJavaBean = new RequestJavaBean<BaseResult<ArrayList<TechnologySolution>>>(UrlConstants.SOLUTION_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<TechnologySolution>>>() {
        }.getType());
        // Sends whatever mParams holds at call time, so every filter, keyword and page set so far
        // goes with it.
        searchBeanRequestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, searchBeanRequestJavaBean, new RequestListener<BaseResult<ArrayList<TechnologySolution>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                BaseResult<ArrayList<TechnologySolution>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<TechnologySolution> datas = baseResult.getDs();
                    // mCurrentPage is read when the response arrives. For page one, the old rows
                    // are cleared and the empty or default layout is chosen from the size.
                    if (mCurrentPage == 1) {
                        mAdapter.clear();
                        if (datas.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(datas);
                    // pagesize is 40, so a shorter page marks the end: 40, 40 and then 15 rows
                    // disables load-more after page three. A final page of exactly 40 leaves
                    // load-more on; the next load returns 0 rows and then disables it.
                    if (datas.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                // Both finish calls run on every outcome, so neither spinner is left running,
                // whichever gesture started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<TechnologySolution>>> response) {
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // The network-error layout is set when a request fails on any page.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    private void initRequestParams() {
        // Runs before the first list request so that request carries paging and any filters
        // supplied by the intent.
        mParams.put("pageindex", "" + mCurrentPage);
        // Must match the 40 used in the response handler to detect the last page.
        mParams.put("pagesize", 40);
        String extra = getIntent().getStringExtra("领域");
        if (!StringUtil.isEmpty(extra)){
            mParams.put("lingyu", extra);
        }
        String hzjgExtra = getIntent().getStringExtra("合作机构");
        if (!StringUtil.isEmpty(hzjgExtra)){
            mParams.put("hzjg", hzjgExtra);
        }
    }
}
