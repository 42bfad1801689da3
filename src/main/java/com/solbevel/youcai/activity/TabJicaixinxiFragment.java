/*
 * Lists records from the CAIGOU_XINXI endpoint in a paged, pull-to-refresh list, with a keyword
 * search box and two drop-down menus for type and sort. initData builds the shared request map
 * mParams, fires the first list load and requests the type menu. Each later refresh, search, menu
 * pick or load-more edits mParams and the page counter, then calls loadList again. loadList posts
 * mParams and then either replaces the adapter's rows (page 1) or appends them, turning load-more
 * on or off by whether a full page of 40 came back. Row taps open a detail web page, while the row
 * button and the header button open the submit and publish screens.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.fragment.BaseFragment;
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
import com.solbevel.youcai.adapter.JicaiXinxiAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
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

public class TabJicaixinxiFragment extends BaseFragment {
    private StateLayout stateLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private ClearSearchEditText searchEt;
    private PopMenuView popMenuView;
    private JicaiXinxiAdapter mAdapter;
    /**
     * A 1-based page number sent as pageindex; loadList reads it to decide between replacing and
     * appending rows.
     */
    private int mCurrentPageindex = 1;
    /**
     * Shared request parameters built in initData. The listeners set in initView write into it, so
     * they rely on initData having run before any event fires. Keyword, category and sort_type
     * stay in it across later requests.
     */
    private HashMap<String, Object> mParams;

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_jicai;
    }

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state stays until a page-1 response sets the empty, default or network-error
        // view.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh keeps the current keyword and filters and only restarts from
                // page 1.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is bumped before the request, and loadList rolls it back if the
                // request fails.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The 10 dp argument is converted to pixels and used as the gap between rows.
        LinearLayoutHelper helper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        mAdapter = new JicaiXinxiAdapter(mContext, helper);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View childView, CaigouXinxiBean data) {
                switch (childView.getId()) {
                    case R.id.submitTv:
                        // A button inside a row opens the submit screen with keyType 2 and that
                        // row's id.
                        startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType", 2).putExtra("KEY_ID", data.getId()));
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean data) {
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_jicai_detail)).putExtra("KEY_ID", data.getId()));
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
        searchEt = mView.findViewById(R.id.searchEt);
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String value) {
                // A new search restarts at page 1, and the keyword is kept in mParams, so later
                // load-more and refresh calls reuse it.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", value);
                loadList();
            }
        });
        popMenuView = mView.findViewById(R.id.popLayout);
        popMenuView.setMenuItemTitle("类型", "筛选");
        popMenuView.setMenuItemStyle("类型", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("筛选", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String menuTitle, SortItem item) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                // The menu title must match the strings given to setMenuItemTitle exactly.
                // Category and sort_type are kept side by side, so picking one does not clear the
                // other.
                if ("类型".equals(menuTitle)) {
                    mParams.put("category", item.getId());
                } else if ("筛选".equals(menuTitle)) {
                    mParams.put("sort_type", item.getId());
                }
                loadList();
            }
        });
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.submitTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button opens the publish screen with keyType 3.
                startActivity(new Intent(mContext, CaigouPublishActivity.class).putExtra("keyType", 3));
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 is the same number loadList compares against to decide whether more pages
        // exist, so change both together.
        mParams.put("pagesize", 40);
        mParams.put("type", 3);
        loadList();
        // The type menu is filled only when its request returns, while the sort menu is filled
        // right away from a fixed list.
        getLeixing();
        getSort();
    }

    private void getSort() {
        ArrayList<SortItem> list = new ArrayList<>();
        // Fixed sort options with ids "0" default, "1" most sign-ups and "2" most viewed, sent as
        // sort_type.
        list.add(new SortItem("默认").setId("0"));
        list.add(new SortItem("报名最多").setId("1"));
        list.add(new SortItem("浏览最多").setId("2"));
        popMenuView.setMenuItemData("筛选", list);
    }

    private void loadList() {
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType());
        javaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                BaseResult<ArrayList<CaigouXinxiBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> list = baseResult.getDs();
                    // On page 1 the old rows are cleared before adding, so refresh, search and
                    // menu picks replace the list; later pages only append.
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                    // A short page ends paging. For example, 40 rows back keeps load-more on,
                    // while 25 rows turns it off until a later full page.
                    if (list.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }

                } else if (mCurrentPageindex > 1) {
                    // A status other than 1 on a later page undoes the load-more increment. For
                    // example, page 3 goes back to 2, so the next load-more asks for page 3 again.
                    mCurrentPageindex--;
                }
                // These run after both status branches, so the refresh or load-more spinner stops
                // whatever the status.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed later page keeps the rows already shown and rolls the counter back;
                // only a failed first page switches to the network-error view.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
            }
        }, true, false);
    }

    private void getLeixing() {
        HashMap<String, Object> params = new HashMap<>();
        // This request sends type as the string "3", while mParams sends the integer 3.
        params.put("type", "3");
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_CAIGOU_LEIXING, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<SortItem> list = baseResult.getDs();
                    // An "全部" (all) entry with id "0" is put first, so choosing it sends category
                    // "0".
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
