/*
 * Lists material-demand purchase records from a paged POST endpoint. A filter menu (type,
 * industry, sort) and a keyword search narrow the list. Every filter and the search write into the
 * shared mParams map, reset the page to 1 and call loadList. loadList replaces the list on page 1
 * and appends on later pages, and enables load-more only when a full page of 40 arrives. The type
 * and industry menus are filled from the server and the sort menu is built locally, all started
 * from initData, which also creates mParams before the first request.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import com.solbevel.youcai.api.CaigouApi;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 采购信息 需求
 */
public class XuqiuCailiaoActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private CaigouXinxiAdapter mAdapter;
    /**
     * 1-based page last requested; the loadList callback reads it to choose between replacing and
     * appending, so it is always written together with "pageindex" in mParams.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request body reused by every list request: pageindex, pagesize 40, type 1, plus whichever of
     * category, hangye, sort_type and keyword have been set; a value stays until overwritten, so
     * filters combine (a sort choice keeps an earlier keyword).
     */
    private HashMap<String, Object> mParams;
    private StateLayout stateLayout;
    private PopMenuView popMenuView;
    /**
     * Industry passed in by the caller; it pre-filters the first request and becomes the industry
     * menu's shown title once that menu loads.
     */
    private String hangye = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuqiu_cailiao);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("材料需求");
        setRightButtonDrawable(R.drawable.icon_share, "分享");

        stateLayout = (StateLayout) findViewById(R.id.stateLayout);
        // Stays in the loading state until the first page's result sets the default, empty or
        // error state.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so the callback clears the old items before adding
                // the new ones.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request; onFailed steps it back if the request
                // fails.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // 10dp between items and 10dp above the first one.
        final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        linearLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
        mAdapter = new CaigouXinxiAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View childView, CaigouXinxiBean data) {
                // Only the submit button is handled; clicks on other child views are ignored.
                switch (childView.getId()) {
                    case R.id.submitTv:
                        startActivity(new Intent(mContext, CaigouSubmitActivity.class)
                                .putExtra("keyType", 0)
                                .putExtra("KEY_ID", data.getId()));
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean data) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", getString(R.string.youcai_caigou_detail))
                        .putExtra("KEY_ID", data.getId()));
            }
        });

        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);

        popMenuView = (PopMenuView) findViewById(R.id.popLayout);
        popMenuView.setMenuItemTitle("类型", "行业", "排序");
        popMenuView.setMenuItemStyle("类型", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("排序", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem item) {
                // Any menu choice restarts at page 1; only the key for the chosen menu changes,
                // the others keep their values.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                if ("类型".equals(title)){
                    mParams.put("category", item.getId());
                }else if ("行业".equals(title)){
                    // The industry "全部" entry is the one getHangye prepends without an id, so it
                    // is matched by title and sent as an empty hangye rather than as its title.
                    if (item.getTitle().equals("全部")){
                        mParams.put("hangye", "");
                    }else {
                        mParams.put("hangye", item.getTitle());
                    }
                }else if ("排序".equals(title)){
                    mParams.put("sort_type", item.getId());
                }
                loadList();
            }
        });
    }

    @Override
    protected void bindEvent() {
        ClearSearchEditText searchEt = (ClearSearchEditText) findViewById(R.id.searchEt);
        searchEt.setMode(ClearSearchEditText.MODE_SEARCH);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                // A new search overwrites the previous keyword and keeps the menu filters.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", content);
                loadList();
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Must match the 40 that loadList compares the page size against to detect the last page.
        mParams.put("pagesize", 40);
        mParams.put("type", 1);
        hangye = getIntent().getStringExtra("KEY_HANGYE");
        // Only a non-empty industry is sent, so without the extra the first request is unfiltered.
        if (!StringUtil.isEmpty(hangye)){
            mParams.put("hangye", hangye);
        }
        getData();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.ll_right_share:
                HashMap<String, Object> shareParams = new HashMap<>();
                // The channel label tells the shared list which screen it came from.
                shareParams.put("channel", "材料需求");
                ShareUtils.getInstance(mContext).shareListCommon(shareParams);
                break;
        }
    }

    private void getData() {
        // The list request goes out first; the menu loaders are independent of it and of each
        // other, and getSort fills its menu at once without a request.
        loadList();
        getLeixing();
        getSort();
        getHangye();
    }

    private void getHangye() {
        CaigouApi.getHangye(mContext, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> list = result.getDs();
                    // "全部" is put first so it is the top option; it has no id, which is why
                    // onPopItemClick matches it by title.
                    list.add(0, new SortItem("全部"));
                    popMenuView.setMenuItemData("行业", list);
                    // Shows the preselected industry in the menu title so it agrees with the
                    // filter already in mParams.
                    if (!StringUtil.isEmpty(hangye)){
                        popMenuView.setMenuItemDefaultTitle("行业", hangye);
                    }
                }
            }

            // A failed fetch leaves the industry menu without items.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void getSort() {
        ArrayList<SortItem> sortItems = new ArrayList<>();
        sortItems.add(new SortItem("默认").setId("0"));
        sortItems.add(new SortItem("报名最多").setId("1"));
        sortItems.add(new SortItem("浏览最多").setId("2"));
        popMenuView.setMenuItemData("排序", sortItems);
    }

    private void loadList() {
        // TypeToken keeps the generic list type so the response can be parsed into CaigouXinxiBean
        // items.
        Type type = new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>(){}.getType();
        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, type);
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> list = result.getDs();
                    // On page 1 the state is chosen from the result size: 0 items shows the empty
                    // layout, anything else shows the list, and the adapter is cleared before
                    // adding.
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                    // A short page means the end: 40 items keeps load-more on, 12 turns it off; if
                    // the total is a multiple of 40, one more request returns 0 items and then
                    // turns it off.
                    if (list.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex == 1) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                // Both are finished because either a refresh or a load-more may have started this
                // request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Set only when the first page fails. A failed later page is requested again on
                // the next load-more.
                if (mCurrentPageindex == 1) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    // Example: page 3 fails, the index goes back to 2, and the next load-more asks
                    // for page 3 again.
                    mCurrentPageindex--;
                    mParams.put("pageindex", mCurrentPageindex);
                }
            }
        }, true, false);
    }

    private void getLeixing() {
        HashMap<String, Object> params  = new HashMap<>();
        // The category list is requested for type "1", the same type the list requests use.
        params.put("type", "1");
        Type type = new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType();
        RequestJavaBean javaBean = new RequestJavaBean(UrlConstants.GET_CAIGOU_LEIXING, RequestMethod.POST, type);
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> list = result.getDs();
                    // The category "全部" entry carries id "0", which onPopItemClick sends as
                    // category.
                    list.add(0, new SortItem("全部").setId("0"));
                    popMenuView.setMenuItemData("类型", list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }
}
