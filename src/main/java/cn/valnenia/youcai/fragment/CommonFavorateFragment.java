/*
 * Shows one of six favorite lists in a paged two-column grid, choosing the adapter, the click
 * target and the server query from the title string that getString returns for the key title.
 * initView builds the pull-to-refresh layout, the vlayout grid and the matching adapter. initData
 * fills the shared request parameters and asks for page 1. initView has to run first because
 * getFavorateList writes to the state helper it creates, and initData has to run before any
 * refresh or load-more because those listeners write into mParams. getFavorateList adds the
 * title-specific keys and calls a fetch method, whose callbacks clear or append adapter data,
 * switch the loading, empty or error state, and end the refresh animations.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.HomeAnliAdapter;
import cn.valnenia.youcai.adapter.HomeCMFAdapter;
import cn.valnenia.youcai.adapter.HomeCailiaoAdapter;
import cn.valnenia.youcai.adapter.HomeZixunAdapter;
import cn.valnenia.youcai.adapter.YuekanAdapter;
import cn.valnenia.youcai.bean.AnliBean;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.bean.NewBean;
import cn.valnenia.youcai.bean.YuekanBean;
import cn.valnenia.youcai.dialog.CmfPermissionDialog;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateDelegeteAdapterUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonFavorateFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The one sub-adapter picked by title in initView; every fetch callback clears and appends
     * through it, so its item type must match the list that title's fetch method parses.
     */
    private BaseDelegateAdapter baseDelegateAdapter;
    /**
     * Request body sent with every fetch: initData sets pageindex, pagesize and my_type, refresh
     * and load-more overwrite pageindex, and getFavorateList adds mat_category or list_type for
     * the current title.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page number of the latest request; load-more increments it before asking, and the
     * fetch callbacks decrement it when a later page fails.
     */
    private int mCurrentPageindex = 1;
    /**
     * Wraps the delegate adapter to show loading, empty, network error or server error states in
     * place of the list; it is created at the end of initView.
     */
    private StateDelegeteAdapterUtil stateDelegeteAdapterUtil;

    @Override
    protected void initView() {
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so the success callback clears the old items before
                // adding the new ones.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                getFavorateList();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if that fails the callbacks step the index
                // back, e.g. page 3 fails and the index returns to 2, so the next pull asks for
                // page 3 again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                getFavorateList();
            }
        });
        recyclerView = mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the pool this RecyclerView uses.
        viewPool.setMaxRecycledViews(0, 20);

        // DelegateAdapter lets the VirtualLayoutManager lay out each sub-adapter with its own
        // LayoutHelper; only one sub-adapter is added here.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        // Two-column grid; the gap, top margin and side margins all use one pixel value converted
        // from 10 dp, and the bottom margin is three times that value.
        GridLayoutHelper linearLayoutHelper = new GridLayoutHelper(2);
        int itemSpace = ScreenUtil.dpToPxInt(mContext, 10.0F);
        linearLayoutHelper.setGap(itemSpace);
        linearLayoutHelper.setMarginTop(itemSpace);
        linearLayoutHelper.setMarginLeft(itemSpace);
        linearLayoutHelper.setMarginRight(itemSpace);
        linearLayoutHelper.setMarginBottom(itemSpace * 3);
        // With auto expand off, a lone item in the last row keeps one column's width instead of
        // stretching across the row.
        linearLayoutHelper.setAutoExpand(false);

        // The title picks the adapter and click target here, and getFavorateList reads the same
        // string again to pick the request, so both if-chains must list the same titles.
        String title = getString("title");
        // This branch and the next build the same adapter and open the same detail title; they
        // differ only in the mat_category value getFavorateList sends.
        if ("CMF库".equals(title)) {
            baseDelegateAdapter = new HomeCMFAdapter(mContext, linearLayoutHelper);
            baseDelegateAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                @Override
                public void onItemClick(View v, CMFBean item) {
                    // The detail screen gets a display title and the clicked item's id under
                    // KEY_ID.
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "材料详情")
                            .putExtra("KEY_ID", item.getId()));
                }
            });
        } else if ("材料".equals(title)) {
            baseDelegateAdapter = new HomeCMFAdapter(mContext, linearLayoutHelper);
            baseDelegateAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                @Override
                public void onItemClick(View v, CMFBean item) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "材料详情")
                            .putExtra("KEY_ID", item.getId()));
                }
            });
        } else if ("案例".equals(title)) {
            baseDelegateAdapter = new HomeAnliAdapter(mContext, linearLayoutHelper);
            baseDelegateAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<AnliBean>() {
                @Override
                public void onItemClick(View v, AnliBean item) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "案例详情")
                            .putExtra("KEY_ID", item.getId()));
                }
            });
        } else if ("资讯".equals(title)) {
            baseDelegateAdapter = new HomeZixunAdapter(mContext, linearLayoutHelper);
            baseDelegateAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<NewBean>() {
                @Override
                public void onItemClick(View v, NewBean item) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "资讯详情")
                            .putExtra("KEY_ID", item.getId()));
                }
            });
        } else if ("工艺".equals(title)) {
            // Uses a different adapter but the same CMFBean item type and detail title as the
            // material branches, and gates opening the detail screen on a permission check.
            baseDelegateAdapter = new HomeCailiaoAdapter(mContext, linearLayoutHelper);
            baseDelegateAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                @Override
                public void onItemClick(View v, final CMFBean item) {
                    // Items without the permission flag open directly; otherwise
                    // PermissionCheckUtil, given the t_craftlist key, decides which of the three
                    // callbacks runs.
                    if (!item.isNeedPermission()) {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                .putExtra("title", "材料详情")
                                .putExtra("KEY_ID", item.getId()));
                    } else {
                        PermissionCheckUtil.checkPermission("t_craftlist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                        .putExtra("title", "材料详情")
                                        .putExtra("KEY_ID", item.getId()));
                            }

                            @Override
                            public void needFeipei() {

                            }

                            @Override
                            public void needVip() {
                                // When the check reports a VIP requirement, a CmfPermissionDialog
                                // is shown instead of the detail screen.
                                new CmfPermissionDialog(mContext).init().show();
                            }
                        });
                    }
                }
            });
        } else if ("月刊".equals(title)) {
            baseDelegateAdapter = new YuekanAdapter(mContext, linearLayoutHelper);
            baseDelegateAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<YuekanBean>() {
                @Override
                public void onItemClick(View v, YuekanBean item) {
                    startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("title", "月刊详情")
                            .putExtra("KEY_ID", item.getId()));
                }
            });
        }
        // The chosen adapter is added before the delegate adapter is set on the RecyclerView and
        // before the state helper wraps both.
        delegateAdapter.addAdapter(baseDelegateAdapter);
        recyclerView.setAdapter(delegateAdapter);

        stateDelegeteAdapterUtil = StateDelegeteAdapterUtil.newInstace(mContext, delegateAdapter, baseDelegateAdapter);
    }

    @Override
    protected void initData() {
        // Built once; pagesize 20 matches the size check in every success callback that turns
        // load-more off.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 20);
        mParams.put("my_type", 2);
        getFavorateList();
    }

    /**
     * Routes a request for the current page to the fetch method for this fragment's title.
     */
    private void getFavorateList() {
        String title = getString("title");
        // Only the first page shows the full loading state, so a load-more keeps the items already
        // on screen.
        if (mCurrentPageindex == 1) {
            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_LOADDING);
        }
        if ("CMF库".equals(title)) {
            // Three titles use the materials endpoint and differ only by mat_category: 1 here with
            // getCMF, 0 for 材料 with getCailiao, and 2 for 工艺 with getCMF again.
            mParams.put("mat_category", 1);
            getCMF();
        } else if ("材料".equals(title)) {
            mParams.put("mat_category", 0);
            getCailiao();
        } else if ("案例".equals(title)) {
            getAnli();
        } else if ("资讯".equals(title)) {
            getZixun();
        } else if ("工艺".equals(title)) {
            mParams.put("mat_category", 2);
            getCMF();
        } else if ("月刊".equals(title)) {
            // The 月刊 branch adds list_type 1 instead of mat_category.
            mParams.put("list_type", 1);
            getYuekan();
        }
    }

    /**
     * Fetches the list for the 月刊 title and parses the response into YuekanBean items through the
     * Gson TypeToken.
     */
    private void getYuekan() {
        RequestJavaBean<BaseResult<ArrayList<YuekanBean>>> request = new RequestJavaBean(
                "http://m.appserver.example/service/api.ashx?action=get_cmf_file_list", RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<YuekanBean>>>() {
                }.getType());
        // The whole shared map is sent, including the pageindex just written by a listener or by
        // initData.
        request.addParams(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<YuekanBean>>>() {
            @Override
            public void onSucceed(int i, Response<BaseResult<ArrayList<YuekanBean>>> response) {
                // This method ends the refresh and load-more animations before reading the result;
                // the other fetch methods end them after updating the adapter.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<YuekanBean>> baseResult = response.get();
                // Status 1 is the success value; on page 1 the state becomes empty or default and
                // the old items are cleared before the new page is appended.
                if (baseResult.getStatus() == 1) {
                    ArrayList<YuekanBean> list = baseResult.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        baseDelegateAdapter.clear();
                    }
                    baseDelegateAdapter.addData(list);
                    // A page shorter than pagesize 20 is taken as the last one: a page-1 result of
                    // 20 items keeps load-more on, and a page-2 result of 7 items is appended for
                    // 27 in all and turns load-more off.
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    // A non-success status on a later page rolls the index back, so the next
                    // load-more asks for the same page.
                    mCurrentPageindex--;
                }
            }

            @Override
            public void onFailed(int i, Response<BaseResult<ArrayList<YuekanBean>>> response) {
                // Rolls back only above page 1, so the index never drops below 1.
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                // A response code of 0 is treated as no HTTP answer and shows the network error
                // state; any other code shows the server error state, on page 1 and later pages
                // alike.
                if (response.responseCode() == 0) {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * Same flow as getYuekan for the 资讯 title with NewBean items, but the animations end after the
     * result is handled, on both the success and non-success paths.
     */
    private void getZixun() {
        RequestJavaBean<BaseResult<ArrayList<NewBean>>> request = new RequestJavaBean(
                "http://m.appserver.example/service/newsApi.ashx?action=news_list_ByPage2", RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<NewBean>>>() {
                }.getType());
        request.addParams(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<NewBean>>>() {
            @Override
            public void onSucceed(int i, Response<BaseResult<ArrayList<NewBean>>> response) {
                BaseResult<ArrayList<NewBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<NewBean> list = baseResult.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        baseDelegateAdapter.clear();
                    }
                    baseDelegateAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int i, Response<BaseResult<ArrayList<NewBean>>> response) {
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                if (response.responseCode() == 0) {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * Same flow for the 案例 title with AnliBean items; no title-specific key is added to mParams
     * for this title.
     */
    private void getAnli() {
        RequestJavaBean<BaseResult<ArrayList<AnliBean>>> request = new RequestJavaBean(
                "http://m.appserver.example/service/api.ashx?action=get_anli_list", RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<AnliBean>>>() {
                }.getType());
        request.addParams(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<AnliBean>>>() {
            @Override
            public void onSucceed(int i, Response<BaseResult<ArrayList<AnliBean>>> response) {
                BaseResult<ArrayList<AnliBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<AnliBean> list = baseResult.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        baseDelegateAdapter.clear();
                    }
                    baseDelegateAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int i, Response<BaseResult<ArrayList<AnliBean>>> response) {
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                if (response.responseCode() == 0) {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * Serves both the CMF库 and 工艺 titles; the mat_category already placed in mParams by
     * getFavorateList selects which materials the server returns.
     */
    private void getCMF() {
        RequestJavaBean<BaseResult<ArrayList<CMFBean>>> request = new RequestJavaBean(
                "http://m.appserver.example/service/api.ashx?action=get_clg_materials_list", RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CMFBean>>>() {
                }.getType());
        request.addParams(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CMFBean>>>() {
            @Override
            public void onSucceed(int i, Response<BaseResult<ArrayList<CMFBean>>> response) {
                BaseResult<ArrayList<CMFBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<CMFBean> list = baseResult.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        baseDelegateAdapter.clear();
                    }
                    // addData appends to what the adapter already holds, so the page-1 clear above
                    // is what keeps a refresh from duplicating items.
                    baseDelegateAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int i, Response<BaseResult<ArrayList<CMFBean>>> response) {
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                if (response.responseCode() == 0) {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * Same endpoint and CMFBean parsing as getCMF, used only for the 材料 title, with mat_category
     * 0.
     */
    private void getCailiao() {
        RequestJavaBean<BaseResult<ArrayList<CMFBean>>> request = new RequestJavaBean(
                "http://m.appserver.example/service/api.ashx?action=get_clg_materials_list", RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<CMFBean>>>() {
                }.getType());
        request.addParams(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CMFBean>>>() {
            @Override
            public void onSucceed(int i, Response<BaseResult<ArrayList<CMFBean>>> response) {
                BaseResult<ArrayList<CMFBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<CMFBean> list = baseResult.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        baseDelegateAdapter.clear();
                    }
                    baseDelegateAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int i, Response<BaseResult<ArrayList<CMFBean>>> response) {
                if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
                if (response.responseCode() == 0) {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateDelegeteAdapterUtil.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_common_favorate;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View view) {

    }
}
