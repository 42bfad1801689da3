/*
 * Expert list screen. A virtual-layout RecyclerView stacks sections from a DelegateAdapter: an
 * optional banner section and the paged professor list. mParams carries every query field. Filter
 * menus, the search box and the refresh/load-more gestures each edit it, then call loadData, which
 * replaces the list on page 1 and appends on later pages. initData builds mParams and runs a
 * permission check. Both the needVip and next outcomes load the list and fill the filter menus,
 * and needFeipei shows the no-permission view instead.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.BaseActivity;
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
import com.solbevel.youcai.adapter.BannerAdapter;
import com.solbevel.youcai.adapter.ProfessorRcAdapter;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.Professor;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专家列表
 */
public class TabProfessorActivity extends BaseActivity {

    private BannerAdapter bannerAdapter;

    private StateLayout stateLayout;
    /**
     * Drop-down filter bar. Each menu title is tied to one query key in the item-click listener.
     */
    private PopMenuView popLayout;

    private ProfessorRcAdapter mAdapter;
    private DelegateAdapter delegateAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private HashMap<String, Object> mParams;
    /**
     * One-based page last requested, mirrored into mParams under "pageindex".
     */
    private int mCurrentIndex;

    /**
     * Passed to ProfessorRcAdapter and then incremented, so the list adapter gets 1 and the field
     * becomes 2.
     */
    int viewType = 1;

    @Override
    protected int setContentResId() {
        return R.layout.fragment_professor;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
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
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        popLayout = (PopMenuView) findViewById(R.id.popLayout);
        popLayout.setMenuItemTitle("领域", "排序");
        popLayout.setMenuItemStyle("领域", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("排序", PopMenuView.MenuItemStyle.LIST);
        popLayout.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String menuTitle, SortItem tag) {
                // Any filter change restarts at page 1, so loadData clears the list. Other keys
                // already in mParams stay, so choosing a sort order keeps the chosen field and
                // search keyword.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);

                // The menu title picks which key receives the item's value. A title not listed
                // here still resets the page and reloads with mParams otherwise unchanged.
                switch (menuTitle) {
                    case "领域":
                        mParams.put("zhuanjia_lingyu", tag.getValue());
                        break;
                    case "地区":
                        mParams.put("province", tag.getValue());
                        break;
                    case "排序":
                        mParams.put("sort_type", tag.getValue());
                        break;
                }
                loadData();
            }
        });

        ClearSearchEditText searchEt = findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A search also restarts at page 1 and keeps any filters already chosen.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                mParams.put("keyword", keyword);
                loadData();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // DelegateAdapter lays its child adapters out in sequence on this manager; each child
        // brings its own layout helper.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 20 spare views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);

        // The banner section is built only inside this callback: white background, 10 dp padding
        // on every side, appended to delegateAdapter as a VipBannerAdapter.
        PermissionCheckUtil.checkBanner("expert-list", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String banner) {
                int spacing = ScreenUtil.dpToPxInt(mContext, 10f);
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                linearLayoutHelper.setBgColor(0xffffffff);
                linearLayoutHelper.setPadding(spacing, spacing, spacing, spacing);
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, banner, 4, linearLayoutHelper));
            }
        });

        // The 2 is passed as this helper's divider height, and the list section starts 10 dp below
        // whatever sits above it.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        linearLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10f));
        mAdapter = new ProfessorRcAdapter(mContext, viewType++, linearLayoutHelper);
        delegateAdapter.addAdapter(mAdapter);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentIndex = 1;
                // These two listeners put the page number into mParams as a string, while the
                // other paths here put it as an int.
                mParams.put("pageindex", "" + mCurrentIndex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mCurrentIndex++;
                mParams.put("pageindex", "" + mCurrentIndex);
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        // Page size 40 here matches the `result.size() < 40` test in loadData that turns load-more
        // off.
        mCurrentIndex = 1;
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentIndex);
        mParams.put("pagesize", 40);

        // needVip and next run the same three calls, so the list and both filter menus load in
        // either case. needFeipei shows the no-permission view and sends no request.
        PermissionCheckUtil.checkPermission("expert-list", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadData();
                getLingyu();
                getSaixuan();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadData();
                getLingyu();
                getSaixuan();
            }
        });
    }


    private void getDiqu() {
        String[] dicts = {"北京市", "天津市", "上海市", "重庆市", "河北省", "山西省", "辽宁省", "吉林省", "黑龙江省", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省", "湖南省", "广东省", "海南省", "四川省", "贵州省", "云南省", "陕西省", "甘肃省", "青海省", "台湾省", "内蒙古自治区", "广西壮族自治区", "西藏自治区", "宁夏回族自治区", "新疆维吾尔自治区", "香港特别行政区", "澳门特别行政区"};
        ArrayList<SortItem> sortItems = new ArrayList<>();
        sortItems.add(new SortItem("不限", ""));
        for (String name : dicts) {
            sortItems.add(new SortItem(name, name));
        }
        popLayout.setMenuItemData("地区", sortItems);
    }

    private void getSaixuan() {
        // The sort menu is built locally. Each label maps to a "sort_type" code from "0" to "4",
        // with "0" for no preference.
        ArrayList<SortItem> sortItems = new ArrayList<>();
        sortItems.add(new SortItem("不限", "0"));
        sortItems.add(new SortItem("最新加入", "1"));
        sortItems.add(new SortItem("热门推荐", "2"));
        sortItems.add(new SortItem("咨询最多", "3"));
        sortItems.add(new SortItem("收藏最多", "4"));
        popLayout.setMenuItemData("排序", sortItems);
    }

    private void getLingyu() {
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HashMap<String, Object> hashMap = new HashMap<>();
        // Asks the server for the option list named "zhuanjia_lingyu", the same key the field menu
        // later writes into mParams.
        hashMap.put("name", "zhuanjia_lingyu");
        requestJavaBean.addEncryptMap(hashMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> ret = response.get();
                if (ret.getStatus() == 1) {
                    ArrayList<SortItem> items = ret.getItems();
                    // A checked "不限" entry with an empty value is put first, so the menu opens
                    // with it selected and choosing it sends an empty "zhuanjia_lingyu".
                    SortItem sortItem = new SortItem("不限", "");
                    sortItem.setChecked(true);
                    items.add(0, sortItem);
                    popLayout.setMenuItemData("领域", items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void getBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", 95);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> ret = response.get();
                if (ret.getStatus() == 1) {
                    ArrayList<HomeBanner> banners = ret.getDs();
                    if (!banners.isEmpty()) {
                        bannerAdapter.addData(new BannerContainerBean(banners));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    private void loadData() {
        RequestJavaBean<BaseResult<ArrayList<Professor>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.PROFESSOR_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Professor>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<Professor>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                BaseResult<ArrayList<Professor>> ret = response.get();
                if (ret.getStatus() == 1) {
                    ArrayList<Professor> result = ret.getDs();
                    // On page 1 the adapter is cleared before the state view is chosen. An empty
                    // first page shows the empty view, otherwise the list view.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                        if (result.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(result);
                    // A page shorter than 40 rows turns load-more off; a full page of 40 keeps it
                    // on.
                    if (result.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentIndex == 1) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failure on page 1 shows state 4. A later page is stepped back so it is
                // requested again on the next load-more.
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.zhinengTuijianTv).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Each branch reacts by view id. The share id does nothing, and the join button opens
        // JoinProfessorActivity only when LoginUtils.checkLogin returns true.
        switch (v.getId()) {
            case R.id.zhinengTuijianTv:
                startActivity(new Intent(mContext, ZhinengTuijianProfessorActivity.class));
                break;
            case R.id.ll_right_share:
                break;
            case R.id.nav_right_button_left://入驻
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, JoinProfessorActivity.class));
                }
                break;
        }
    }
}
