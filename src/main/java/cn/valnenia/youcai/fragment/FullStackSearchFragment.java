/*
 * Shows one category of paginated search results in a pull-to-refresh, load-more list, and the
 * "title" string picks the category. initView builds either a BaseDelegateAdapter or a
 * BaseVlayoutAdapter for that title and records which in adapterType. It also wires item taps to
 * detail pages. initData and onRefresh(String) store the keyword and call loadList, which maps the
 * title to one of six request methods. Each of those methods sends the shared mParams and updates
 * the chosen adapter, the StateLayout and the refresh footer. mParams and the adapters are created
 * in initView, so it has to have run before initData or either refresh path.
 */
package cn.valnenia.youcai.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.DianpuAdapter;
import cn.valnenia.youcai.adapter.HomeAnliAdapter;
import cn.valnenia.youcai.adapter.HomeCMFAdapter;
import cn.valnenia.youcai.adapter.ShangpingAdapter;
import cn.valnenia.youcai.api.DianpuApi;
import cn.valnenia.youcai.bean.AnliBean;
import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.bean.DianpuBean;
import cn.valnenia.youcai.bean.ShangpingBean;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.StringUtil;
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
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.adapter.NewsAdapterDelegate;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class FullStackSearchFragment extends BaseFragment {
    /**
     * Request parameters shared by every loader and sent whole with each request. initView adds
     * the category or tab flag, initData adds pagesize, pageindex and keyword, and both refresh
     * paths overwrite pageindex (and keyword in onRefresh).
     */
    private HashMap<String, Object> mParams;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Switches among the default, loading, empty, network-error and server-error views. Only
     * first-page results and failures change it.
     */
    private StateLayout stateLayout;
    private String mTitle, mKeyword;
    private DelegateAdapter delegateAdapter;
    private BaseDelegateAdapter mAdapter;
    private BaseVlayoutAdapter mVlayoutAdapter;
    /**
     * 1-based page number mirrored into mParams as "pageindex". It goes up before each load-more
     * and is put back by one when a later page fails, so it never drops below 1.
     */
    private int mCurrentPageindex = 1;
    /**
     * 0 means results live in mAdapter and 1 means they live in mVlayoutAdapter. Only "找店铺" and
     * "找商品" set it to 1. The empty and clear calls in both refresh paths branch on it, and each
     * loader writes to the adapter its own title uses.
     */
    private int adapterType;

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        mParams = new HashMap<>();
        mTitle = getString("title");
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh restarts at page 1 with the current keyword. With no keyword there is
        // nothing to search, so it shows the default view and empties the list. It also ends the
        // spinner itself, because no request will arrive to end it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (StringUtil.isEmpty(mKeyword)) {
                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                    if (adapterType == 0) {
                        mAdapter.empty();
                    } else {
                        mVlayoutAdapter.clear();
                    }
                    smartRefreshLayout.finishRefresh();
                } else {
                    mCurrentPageindex = 1;
                    // The loaders send mParams, not the field, so the reset page has to be written
                    // into the map as well.
                    mParams.put("pageindex", mCurrentPageindex);
                    loadList();
                }
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the next page. For example, after page 2 the index becomes 3, and if
                // page 3 fails a loader sets it back to 2 so the next pull asks for 3 again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex + "");
                loadList();
            }
        });

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool that keeps up to ten recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        // This DelegateAdapter holds exactly one sub-adapter, which is added at the end of
        // initView.
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        // Converts dp to pixels: a 10 dp gap between cells and above the grid, 15 dp side margins,
        // and a bottom margin of three gaps (30 dp).
        int space = ScreenUtil.dpToPxInt(mContext, 10);
        int margin = ScreenUtil.dpToPxInt(mContext, 15);
        // A two-column grid for the material, CMF, craft and case cards. With auto-expand off, an
        // odd last card stays one column wide instead of stretching across the row.
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setGap(space);
        gridLayoutHelper.setMarginLeft(margin);
        gridLayoutHelper.setMarginRight(margin);
        gridLayoutHelper.setMarginTop(space);
        gridLayoutHelper.setMarginBottom(space * 3);
        gridLayoutHelper.setAutoExpand(false);
        // Chooses the BaseDelegateAdapter for six of the titles. The mat_category values -1, 1 and
        // 2 tell the single material request which set to return, and the case search sends no
        // category.
        switch (mTitle) {
            case "找材料":
                mParams.put("mat_category", -1);
                mAdapter = new HomeCMFAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                    @Override
                    public void onItemClick(View view, final CMFBean bean) {
                        // Every grid tap passes through PermissionCheckUtil with a key for its
                        // list. next() opens the detail page with the item id. needVip() opens the
                        // membership page only when isLogin is true, and needFeipei() takes no
                        // action.
                        PermissionCheckUtil.checkPermission("t_materiallist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void next() {
                                // This detail page uses the cn.valnenia CommonWebViewActivity.
                                // The membership page below uses the imported com.solbevel class
                                // of the same simple name.
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                                        .putExtra("title", "材料详情")
                                        .putExtra("KEY_ID", bean.getId()));
                            }

                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                                }
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            // Uses the same CMFBean adapter as materials. Only the category value 1 and the
            // permission key differ, and the detail page title is the same.
            case "找CMF":
                mParams.put("mat_category", 1);
                mAdapter = new HomeCMFAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                    @Override
                    public void onItemClick(View view, final CMFBean bean) {
                        PermissionCheckUtil.checkPermission("t_cmflingyu", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                                        .putExtra("title", "材料详情")
                                        .putExtra("KEY_ID", bean.getId()));
                            }

                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                                }
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            case "找案例":
                // Binds AnliBean cards. No mat_category is put because cases are fetched by
                // getAnli, not the material request.
                mAdapter = new HomeAnliAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<AnliBean>() {
                    @Override
                    public void onItemClick(View view, final AnliBean bean) {
                        PermissionCheckUtil.checkPermission("t_anlilist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                                        .putExtra("title", "案例详情")
                                        .putExtra("KEY_ID", bean.getId()));
                            }

                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));

                                }
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            // Craft search reuses the material adapter and request with category 2 and its own
            // permission key.
            case "找工艺":
                mParams.put("mat_category", 2);
                mAdapter = new HomeCMFAdapter(mContext, gridLayoutHelper);
                mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CMFBean>() {
                    @Override
                    public void onItemClick(View view, final CMFBean bean) {
                        PermissionCheckUtil.checkPermission("t_craftlist", new PermissionCheckUtil.OnPermissionResult() {
                            @Override
                            public void next() {
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                                        .putExtra("title", "材料详情")
                                        .putExtra("KEY_ID", bean.getId()));
                            }

                            @Override
                            public void needVip() {
                                if (AppApplication.getInstance().isLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "终端版会员页"));
                                }
                            }

                            @Override
                            public void needFeipei() {

                            }
                        });
                    }
                });
                break;
            case "找通讯录":
                // Contacts use a single-column list, and the LinearLayoutHelper argument is the
                // gap between rows in pixels. loadList sets the highlight again before every
                // request, so whatever mKeyword holds at that moment is what gets highlighted.
                LinearLayoutHelper layoutHelper = new LinearLayoutHelper(2);
                mAdapter = new ContactGroupAdapter(mContext, ContactGroupAdapter.LAYOUT_SEARCH_LIST, layoutHelper);
                mAdapter.setHighLightText(mKeyword);
                break;
            case "找新闻":
                // News search adds its own flag to mParams. Its rows use the same single-column
                // helper and the same per-request highlight as contacts.
                mParams.put("has_yc_news_tab", 1);
                LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
                mAdapter = new NewsAdapterDelegate(mContext, linearLayoutHelper);
                mAdapter.setHighLightText(mKeyword);
                break;
        }

        // Matches only the two shop titles. For the six titles above, adapterType stays 0 and
        // mVlayoutAdapter stays null, so nothing outside the adapterType == 1 paths may touch it.
        switch (mTitle) {
            case "找店铺":
                adapterType = 1;
                mVlayoutAdapter = new DianpuAdapter(mContext);
                // A shop tap opens the shop detail only when isLogin returns true; otherwise this
                // listener does nothing.
                mVlayoutAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<DianpuBean>() {
                    @Override
                    public void onClick(View view, BaseViewHolder viewHolder, DianpuBean bean) {
                        if (AppApplication.getInstance().isLogin(mContext)) {
                            startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                                    .putExtra("title", "店铺详情")
                                    .putExtra("KEY_ID", bean.getId()));
                        }
                    }
                });
                break;
            case "找商品":
                adapterType = 1;
                mVlayoutAdapter = new ShangpingAdapter(mContext);
                // A product tap opens the product detail with the product's own id and has no
                // login check.
                mVlayoutAdapter.setOnItemClickListener(new BaseVlayoutAdapter.OnItemClickListener<ShangpingBean>() {
                    @Override
                    public void onClick(View view, BaseViewHolder viewHolder, ShangpingBean bean) {
                        startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                                .putExtra("title", "店铺商品详情")
                                .putExtra("KEY_ID", bean.getId()));
                    }
                });
                // The listener is registered for R.id.shopLl, passed as the last argument. Tapping
                // that area inside a product row opens the shop page using the product's shop_id
                // instead of its id.
                mVlayoutAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<ShangpingBean>() {
                    @Override
                    public boolean onClick(View view, BaseViewHolder viewHolder, ShangpingBean bean) {
                        switch (view.getId()) {
                            case R.id.shopLl:
                                startActivity(new Intent(mContext, cn.valnenia.youcai.activity.CommonWebViewActivity.class)
                                        .putExtra("title", "店铺详情")
                                        .putExtra("KEY_ID", bean.getShop_id()));
                                break;
                        }
                        return false;
                    }
                }, R.id.shopLl);
                break;
        }
        // Only the adapter that matches adapterType is attached, so every later clear and add has
        // to target that same adapter.
        if (adapterType == 0) {
            delegateAdapter.addAdapter(mAdapter);
        } else {
            delegateAdapter.addAdapter(mVlayoutAdapter);
        }
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // Every endpoint treats a page shorter than this size as the last one. Change both
        // together.
        mParams.put("pagesize", 20);
        // Writes the initial page 1 into the map before the first request reads it.
        mParams.put("pageindex", mCurrentPageindex);
        mKeyword = getString("keyContent");
        // Without a keyword the default_search layout is shown and no request is sent until
        // onRefresh brings one.
        if (!StringUtil.isEmpty(mKeyword)) {
            mParams.put("keyword", mKeyword);
            loadList();
        } else {
            stateLayout.setStateLayout(R.layout.default_search);
        }


    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRefresh(String action) {
        mKeyword = action;
        if (StringUtil.isEmpty(mKeyword)) {
            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
            if (adapterType == 0) {
                mAdapter.empty();
            } else {
                mVlayoutAdapter.clear();
            }
        } else {
            mCurrentPageindex = 1;
            mParams.put("pageindex", mCurrentPageindex);
            mParams.put("keyword", mKeyword);
            loadList();
        }


    }

    /**
     * The first page shows the loading view, while later pages keep the list visible as the footer
     * spins. The title maps to a showType that selects the request. For example, "找案例" gives 3,
     * which sets the highlight and calls getAnli. A title that matches no case leaves -1, and
     * nothing is requested.
     */
    private void loadList() {
        if (mCurrentPageindex == 1) {
            stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        }
        int showType = -1;
        switch (mTitle) {
            case "找材料":
                showType = 0;
                break;
            case "找CMF":
                showType = 1;
                break;
            case "找案例":
                showType = 3;
                break;
            case "找工艺":
                showType = 2;
                break;
            case "找通讯录":
                showType = 6;
                break;
            case "找新闻":
                showType = 7;
                break;
            case "找店铺":
                showType = 4;
                break;
            case "找商品":
                showType = 5;
                break;

        }
        switch (showType) {
            case 0:
            case 1:
            case 2:
                // Sets the highlight again before each material, CMF or craft request. The shop
                // and product cases (4 and 5) apply no highlight.
                mAdapter.setHighLightText(mKeyword);
                getCailiaoOrCmf();
                break;
            case 4:
                getDianpuList();
                break;
            case 5:
                getShangpingList();
                break;
            case 3:
                mAdapter.setHighLightText(mKeyword);
                getAnli();
                break;
            case 6:
                mAdapter.setHighLightText(mKeyword);
                getContactList();
                break;
            case 7:
                mAdapter.setHighLightText(mKeyword);
                getNewList();
                break;
        }
    }

    /**
     * Loads news into mAdapter. Unlike the other loaders, it ends both spinners only after
     * handling the result, and every failure shows the network-error view whatever the response
     * code.
     */
    private void getNewList() {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can parse the
        // nested list.
        Type type = new TypeToken<BaseResult<ArrayList<News>>>() {
        }.getType();
        RequestJavaBean requestJavaBean = new RequestJavaBean<>(UrlConstants.NEWS_LIST_URL, RequestMethod.POST, type);
        // News and contacts go through the com.solbevel HTTP stack with an encrypted body. Cases
        // and materials go through the cn.valnenia stack with plain parameters.
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<News>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<News>>> response) {
                BaseResult<ArrayList<News>> result = response.get();
                // Status 1 is the only accepted result. For example, a page of 20 keeps load-more
                // on, while a page of 7 turns it off because no further page can exist.
                if (result.getStatus() == 1) {
                    ArrayList<News> list = result.getDs();
                    // Only the first page replaces the list and decides between the empty and
                    // default views. Later pages are appended to what is already shown.
                    if (mCurrentPageindex == 1) {
                        mAdapter.clear();
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(list);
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
            public void onFailed(int what, Response<BaseResult<ArrayList<News>>> response) {
                if (mCurrentPageindex > 1) mCurrentPageindex--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    /**
     * Loads contact groups into mAdapter. It ends both spinners before reading the result, then
     * applies the same page-1 replace, append and page-size rules as the news loader.
     */
    private void getContactList() {
        Type type = new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
        }.getType();
        RequestJavaBean requestJavaBean = new RequestJavaBean<>(UrlConstants.CONTACT_LIST, RequestMethod.POST, type);
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ContactGroupBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                BaseResult<ArrayList<ContactGroupBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<ContactGroupBean> list = result.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                if (mCurrentPageindex > 1) mCurrentPageindex--;
                // A response code of 0 means no HTTP status came back, which is shown as a network
                // error. Any other code is shown as a server error.
                if (response.responseCode() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    private void getShangpingList() {
        // Shops and products use the cn.valnenia listener and BaseResult types, not the imported
        // com.solbevel ones.
        DianpuApi.getShangpingList(mContext, mParams, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<ShangpingBean>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<ShangpingBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                cn.valnenia.youcai.http.BaseResult<ArrayList<ShangpingBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<ShangpingBean> list = result.getDs();
                    // The first page clears the product list after choosing the empty or default
                    // view, so an empty first page leaves nothing behind.
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mVlayoutAdapter.clear();
                    }
                    mVlayoutAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<ShangpingBean>>> response) {
                if (mCurrentPageindex > 1) mCurrentPageindex--;
                if (response.responseCode() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    private void getDianpuList() {
        // Same flow as the product loader, but with DianpuBean rows for the shop list.
        DianpuApi.getDianpuList(mContext, mParams, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<DianpuBean>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<DianpuBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                cn.valnenia.youcai.http.BaseResult<ArrayList<DianpuBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<DianpuBean> list = result.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mVlayoutAdapter.clear();
                    }
                    // Appends the page to the shop adapter, and a short page turns load-more off.
                    mVlayoutAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<DianpuBean>>> response) {
                if (mCurrentPageindex > 1) mCurrentPageindex--;
                if (response.responseCode() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    /**
     * Requests cases with mParams sent as plain parameters, then fills mAdapter. It uses the same
     * page-1 replace and short-page rules as the other loaders.
     */
    private void getAnli() {
        String url = "http://m.shop.example/service/api.ashx?action=get_anli_list";
        Type type = new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<AnliBean>>>() {
        }.getType();
        // The fully qualified RequestJavaBean, HttpServer and RequestListener belong to a second
        // HTTP stack, which is distinct from the imported types of the same simple names.
        cn.valnenia.youcai.http.RequestJavaBean requestJavaBean = new cn.valnenia.youcai.http.RequestJavaBean<>(url, RequestMethod.POST, type);
        requestJavaBean.addParams(mParams);
        cn.valnenia.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<AnliBean>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<AnliBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                cn.valnenia.youcai.http.BaseResult<ArrayList<AnliBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<AnliBean> list = result.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        // The first page clears the grid after setting the view, so cards from an
                        // earlier keyword are removed.
                        mAdapter.clear();
                    }
                    mAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }

            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<AnliBean>>> response) {
                if (mCurrentPageindex > 1) mCurrentPageindex--;
                if (response.responseCode() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    private void getCailiaoOrCmf() {
        // One endpoint serves the material, CMF and craft titles. The mat_category that initView
        // put into mParams decides which set comes back.
        String url = "http://m.shop.example/service/api.ashx?action=get_clg_materials_list";
        Type type = new TypeToken<cn.valnenia.youcai.http.BaseResult<ArrayList<CMFBean>>>() {
        }.getType();
        cn.valnenia.youcai.http.RequestJavaBean requestJavaBean = new cn.valnenia.youcai.http.RequestJavaBean<>(url, RequestMethod.POST, type);
        requestJavaBean.addParams(mParams);
        cn.valnenia.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<ArrayList<CMFBean>>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<CMFBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                cn.valnenia.youcai.http.BaseResult<ArrayList<CMFBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<CMFBean> list = result.getDs();
                    if (mCurrentPageindex == 1) {
                        if (list.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        } else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    // Appends the parsed CMFBean page to the grid adapter chosen for the title.
                    mAdapter.addData(list);
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                } else if (mCurrentPageindex > 1) {
                    mCurrentPageindex--;
                }

            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<ArrayList<CMFBean>>> response) {
                // Only pages above 1 are stepped back, which keeps the index at least 1 after a
                // failed first page.
                if (mCurrentPageindex > 1) mCurrentPageindex--;
                if (response.responseCode() == 0) {
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_SERVER_ERROR);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected int setContentResId() {
        // The layout must contain the stateLayout, smartRefreshLayout and recyclerView ids that
        // initView looks up.
        return R.layout.fragment_fullstack_search;
    }
}
