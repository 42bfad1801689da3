/*
 * Lists professors in a vlayout RecyclerView with a banner section above, loaded page by page and
 * filtered by three popup menus and a search box. Each menu pick, search edit, refresh and
 * load-more writes into the shared mParams map and page index and then calls loadData, whose
 * callback replaces the list on page 1 and appends on later pages. initData builds the map and
 * starts the banner and first list requests. It then fills the menus: the field options arrive
 * from a request, while the region and sort options are built locally.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.ZhinengTuijianProfessorActivity;
import com.solbevel.youcai.adapter.BannerAdapter;
import com.solbevel.youcai.adapter.ProfessorRcAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.Professor;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfessorFragment extends BaseFragment implements View.OnClickListener {
    private PopMenuView popLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private BannerAdapter bannerAdapter;
    private ProfessorRcAdapter mAdapter;
    /**
     * 1-based page index shared by every loadData call; set to 1 by filters, search and refresh,
     * incremented by load-more, and decremented when a later page fails.
     */
    private int mCurrentIndex;
    /**
     * Filter, keyword and paging parameters kept across requests, so a later refresh or load-more
     * repeats the current filters; created in initData, which must run before any listener here
     * fires.
     */
    private HashMap<String, Object> mParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_professor, container, false);
    }

    @Override
    protected void initView(View v) {
        popLayout = v.findViewById(R.id.popLayout);
        // These titles are also the keys used by setMenuItemStyle, setMenuItemData and the click
        // handler below, so the same strings must be used in all of them.
        popLayout.setMenuItemTitle("领域", "地区", "筛选");
        popLayout.setMenuItemStyle("领域", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("地区", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("筛选", PopMenuView.MenuItemStyle.LIST);
        popLayout.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem sortItem) {
                // Any menu pick restarts at page 1 and stores the item's value under that menu's
                // parameter; the 不限 items carry an empty value for field and region and "0" for
                // sort, and that value is stored as is.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                if (title.equals("领域")) {
                    mParams.put("lingyu", sortItem.getValue());
                } else if (title.equals("地区")) {
                    mParams.put("province", sortItem.getValue());
                } else if (title.equals("筛选")) {
                    mParams.put("sort_type", sortItem.getValue());
                }
                loadData();
            }
        });
        EditText searchEt = v.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each typed or deleted character restarts at page 1 and
                // issues a new request with the trimmed text as keyword.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                mParams.put("keyword", s.toString().trim());
                loadData();
            }
        });
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);

        // The DelegateAdapter stacks its sub-adapters in the order they are added, so the banner
        // section comes before the professor list.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.parseColor("#ffffff"));
        // 10dp converted to pixels pads the banner section on the left, right and bottom, with no
        // top padding.
        int padding = ScreenUtils.dpToPxInt(mContext, 10.0F);
        helper.setPadding(padding, 0, padding, padding);
        bannerAdapter = new BannerAdapter(mContext, 140, 1, helper);
        delegateAdapter.addAdapter(bannerAdapter);
        mAdapter = new ProfessorRcAdapter(mContext, 2, new LinearLayoutHelper(1));
        delegateAdapter.addAdapter(mAdapter);
        smartRefreshLayout = v.findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh only restarts the page; filters and keyword already in mParams are kept.
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex + "");
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request so the callback sees the requested page; on failure
                // loadData steps it back, e.g. a failed page 3 leaves the index at 2.
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex + "");
                loadData();
            }
        });
    }

    @Override
    protected void bindEvent(View v) {
        v.findViewById(R.id.zhinengTuijianTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The banner request runs independently of the list request, and its result only adds to
        // the banner section.
        getBanner();
        mCurrentIndex = 1;
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentIndex);
        // The page size of 40 matches the threshold in loadData that turns load-more off.
        mParams.put("pageSize", 40);
        loadData();
        // The field menu is filled asynchronously when its request returns, while the region and
        // sort menus are filled immediately.
        getLingyu();
        getDiqu();
        getSaixuan();
    }

    private void getDiqu() {
        String arr[] = new String[]{"北京市",
                "天津市",
                "上海市",
                "重庆市",
                "河北省",
                "山西省",
                "辽宁省",
                "吉林省",
                "黑龙江省",
                "江苏省",
                "浙江省",
                "安徽省",
                "福建省",
                "江西省",
                "山东省",
                "河南省",
                "湖北省",
                "湖南省",
                "广东省",
                "海南省",
                "四川省",
                "贵州省",
                "云南省",
                "陕西省",
                "甘肃省",
                "青海省",
                "台湾省",
                "内蒙古自治区",
                "广西壮族自治区",
                "西藏自治区",
                "宁夏回族自治区",
                "新疆维吾尔自治区",
                "香港特别行政区",
                "澳门特别行政区",};
        // 不限 with an empty value comes first, then each region name with its value equal to its
        // label, so the chosen name itself is stored as province.
        ArrayList<SortItem> data = new ArrayList<>();
        data.add(new SortItem("不限", ""));
        for (String s : arr) {
            data.add(new SortItem(s, s));
        }
        popLayout.setMenuItemData("地区", data);
    }

    private void getSaixuan() {
        ArrayList<SortItem> sortItems = new ArrayList<>();
        // Sort values are the strings "0" to "4", stored as sort_type when picked.
        sortItems.add(new SortItem("不限", "0"));
        sortItems.add(new SortItem("最新加入", "1"));
        sortItems.add(new SortItem("热门推荐", "2"));
        sortItems.add(new SortItem("咨询最多", "3"));
        sortItems.add(new SortItem("收藏最多", "4"));
        popLayout.setMenuItemData("筛选", sortItems);
    }

    private void getLingyu() {
        // Requests the options for the field menu, identified by the name lingyu.
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<>(UrlConstants.GET_FIELD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<SortItem>>>() {
                }.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "lingyu");
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    // Options are read from items rather than ds; a 不限 entry with an empty value
                    // is inserted at index 0 and pre-checked so it shows as the selected default.
                    ArrayList<SortItem> datas = result.getItems();
                    SortItem sortItem = new SortItem("不限", "");
                    sortItem.setChecked(true);
                    datas.add(0, sortItem);
                    popLayout.setMenuItemData("领域", datas);
                }
            }

            // On failure the field menu is simply left without data.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void getBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("place", 95);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> request = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<HomeBanner> homeBanners = result.getDs();
                    // A banner row is added only when at least one ad is returned; all ads go into
                    // one container bean, so they form a single row.
                    if (!homeBanners.isEmpty()) {
                        BannerContainerBean bean = new BannerContainerBean(homeBanners);
                        bannerAdapter.addData(bean);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    /**
     * Posts mParams to the professor list endpoint; the callback uses mCurrentIndex to decide
     * between replacing and appending, and sets load-more from the page size.
     */
    private void loadData() {
        RequestJavaBean<BaseResult<ArrayList<Professor>>> request = new RequestJavaBean<>(UrlConstants.PROFESSOR_LIST_URL, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<Professor>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<Professor>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                BaseResult<ArrayList<Professor>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<Professor> ds = result.getDs();
                    // Page 1 clears the list before adding, so a filter, search or refresh
                    // replaces old rows; unlike the poster grid, no empty-state layout is shown.
                    if (mCurrentIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);
                    // Fewer than 40 rows means no further page; e.g. 12 rows turns load-more off,
                    // a full 40 keeps it on.
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<Professor>>> response) {
                // A failed later page steps the index back so load-more retries it; the rows
                // already shown stay, and both indicators are finished with a failure flag.
                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                }
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadmore(false);
            }
        }, true, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhinengTuijianTv:
                // The recommendation link opens its own activity and does not use this fragment's
                // parameters.
                startActivity(new Intent(mContext, ZhinengTuijianProfessorActivity.class));
                break;
        }
    }
}
