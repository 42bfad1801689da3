/*
 * Shows a paged list of procurement or supply records for one exhibition, with a banner on top
 * and, when the list kind is 2, a four-item shortcut menu. initView stacks the banner, the
 * optional menu and the list adapter in one vlayout DelegateAdapter. It also wires
 * pull-to-refresh, load-more, search and the type filter, and each of these rewrites the shared
 * mParams map and calls loadList. initData creates mParams, labels the publish button and fires
 * the list, category and banner requests; it reads views and adapters built in initView, so it
 * relies on initView having run first. loadList snapshots mCurrentPageindex so it can drop stale
 * answers and roll back a failed load-more page.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.CommonWebViewActivity;
import cn.valnenia.youcai.activity.MainCaigouguanjiaActivity;
import cn.valnenia.youcai.adapter.BannerDelegateAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.GongxuMenuAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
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
import com.solbevel.youcai.activity.CaigouPublishActivity;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.adapter.DataEmptyAdapter;
import com.solbevel.youcai.adapter.GongyingXinxiAdapter;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BannerContainerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.HomeBanner;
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

public class GongyingXinxiFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;

    private DelegateAdapter delegateAdapter;
    private GongyingXinxiAdapter mAdapter;
    private DataEmptyAdapter dataEmptyAdapter;

    private PopMenuView popMenuView;
    /**
     * Current page, starting at 1. Refresh, search and filter reset it to 1, load-more raises it,
     * and a failed load-more lowers it again; every change is copied into mParams under
     * "pageindex".
     */
    private int mCurrentPageindex = 1;
    /**
     * Body of every list request. It is created in initData, so the refresh, search and filter
     * listeners only work once initData has run. Keyword and category written here persist for
     * later pages and refreshes.
     */
    private HashMap<String, Object> mParams;
    private BannerDelegateAdapter bannerAdapter;
    private ClearSearchEditText searchEt;
    private StateLayout stateLayout;
    /**
     * List kind read from the "keyType" argument, staying 1 when there are no arguments. A value
     * of 2 adds the shortcut menu and selects banner places 118 or 120; any other value selects
     * 119 or 121.
     */
    private int type = 1;

    /**
     * Packs the list kind, the exhibition id and the KEY_MY_TYPE flag into the arguments. Every
     * other method reads them back with getInt, which yields 0 for a key that is absent.
     */
    public static Fragment create(int type, int articleId, int myType) {
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        bundle.putInt("KEY_ID", articleId);
        bundle.putInt("KEY_MY_TYPE", myType);
        GongyingXinxiFragment gongyingXinxiFragment = new GongyingXinxiFragment();
        gongyingXinxiFragment.setArguments(bundle);
        return gongyingXinxiFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gongyingxinxi, container, false);

    }

    @Override
    protected void initView(View view) {

        stateLayout = mView.findViewById(R.id.stateLayout);
        // Shows loading until the first list answer switches the layout to default or to network
        // error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes loadList clear the list before
                // appending.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; if that page fails, onFailed in
                // loadList lowers it again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // Built here but inserted into delegateAdapter only when page 1 comes back empty.
        dataEmptyAdapter = new DataEmptyAdapter(mContext);

        delegateAdapter = new DelegateAdapter(manager);

        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        int padding = ScreenUtil.dpToPxInt(mContext, 10);
        helper.setPadding(padding, padding, padding, padding);
        bannerAdapter = new BannerDelegateAdapter(mContext, helper);
        bannerAdapter.setRate(350, 140);
        delegateAdapter.addAdapter(bannerAdapter);

        // Read after the banner is added, so the banner is always the first block whatever the
        // kind.
        Bundle bundle = getArguments();

        if (bundle != null) {
            type = bundle.getInt("keyType");
        }


        // Adapters are shown in the order they are added: banner, this menu (kind 2 only), then
        // the list.
        if (type == 2) {

            GridLayoutHelper helper2 = new GridLayoutHelper(4);
            GongxuMenuAdapter gongxuMenuAdapter = new GongxuMenuAdapter(mContext, helper2);
            gongxuMenuAdapter.addData(new SortItem().setDrawableId(R.drawable.djs_jcfw).setTitle("集采服务"));
            gongxuMenuAdapter.addData(new SortItem().setDrawableId(R.drawable.djs_mqzq).setTitle("名企专区"));
            gongxuMenuAdapter.addData(new SortItem().setDrawableId(R.drawable.gxdj_kjcg).setTitle("科技成果展示"));
            gongxuMenuAdapter.addData(new SortItem().setDrawableId(R.drawable.gxdj_xpfb).setTitle("新品发布"));
            gongxuMenuAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
                @Override
                public void onItemClick(View view, SortItem item) {

                    // Items are matched by their title text, so a title changed in addData above
                    // must also be changed here. "集采服务" opens a native screen. "名企专区" opens the
                    // cn.valnenia CommonWebViewActivity, while the last two open the com.solbevel
                    // one; all three web items pass the exhibition id.
                    if (item.getTitle().equals("集采服务")) {
                        startActivity(new Intent(mContext, MainCaigouguanjiaActivity.class));
                    } else if (item.getTitle().equals("名企专区")) {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "名企专区").putExtra("KEY_ID", getArguments().getInt("KEY_ID")));
                    } else if (item.getTitle().equals("科技成果展示")) {
                        startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "科技成果展示").putExtra("KEY_ID", getArguments().getInt("KEY_ID")));
                    } else if (item.getTitle().equals("新品发布")) {
                        startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "新品发布").putExtra("KEY_ID", getArguments().getInt("KEY_ID")));
                    }
                }
            });
            delegateAdapter.addAdapter(gongxuMenuAdapter);
        }

        LinearLayoutHelper helper1 = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        helper1.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
        mAdapter = new GongyingXinxiAdapter(mContext, helper1);
        mAdapter.setOnChildViewClickLisenter(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View childView, CaigouXinxiBean item) {
                // Only taps on the submitTv child run the "purchase" permission check. needVip
                // opens the member web page, but only when the user is logged in; next opens the
                // submit screen.
                if (childView.getId() == R.id.submitTv) {
                    PermissionCheckUtil.checkPermission("purchase", new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void needVip() {

                            if (AppApplication.getInstance().isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "采购管家会员页"));
                            }
                        }

                        @Override
                        public void next() {

                            Bundle bundle = getArguments();
                            if (bundle != null) {
                                // The list kind is remapped for CaigouSubmitActivity: kind 1 sends
                                // keyType 0 and kind 2 sends keyType 1. Any other kind, or missing
                                // arguments, opens nothing.
                                if (bundle.getInt("keyType") == 1) {
                                    startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType", 0).putExtra("KEY_ID", item.getId()));

                                } else if (bundle.getInt("keyType") == 2) {
                                    startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType", 1).putExtra("KEY_ID", item.getId()));
                                }
                            }


                        }

                        // Left empty, so this permission outcome causes no navigation.
                        @Override
                        public void needFeipei() {
                        }
                    });
                }
            }
        });

        mAdapter.setOnItemClickListener(new cn.valnenia.youcai.adapter.BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, CaigouXinxiBean item) {

                // Kind 1 opens the procurement detail title; any other kind, including 0, opens
                // the supply detail title. Both pass the record id as KEY_ID.
                if (getArguments().getInt("keyType") == 1) {
                    startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_caigou_detail)).putExtra("KEY_ID", item.getId()));

                } else {
                    startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_gongying_detail)).putExtra("KEY_ID", item.getId()));

                }
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);


        searchEt = view.findViewById(R.id.searchEt);
        // A search restarts at page 1 and stores the keyword in mParams, so later refreshes and
        // load-more pages keep filtering by it.
        searchEt.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {

                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                mParams.put("keyword", keyword);
                loadList();
            }
        });

        popMenuView = (PopMenuView) view.findViewById(R.id.popLayout);
        popMenuView.setMenuItemTitle("类型");
        popMenuView.setMenuItemStyle("类型", PopMenuView.MenuItemStyle.LIST);
        // The callback's type parameter hides the type field. Only the "类型" menu writes
        // "category", and picking the "全部" entry sends id "0", which getLeixing prepends.
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String type, SortItem record) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                if ("类型".equals(type)) {
                    mParams.put("category", record.getId());
                }

                loadList();
            }
        });
    }

    /**
     * Same restart as pull-to-refresh, triggered through the BaseFragment hook.
     */
    @Override
    public void onRefresh() {
        mCurrentPageindex = 1;
        mParams.put("pageindex", mCurrentPageindex);
        loadList();
    }

    /**
     * Fetches the banner once, from initData. On status 1 the banner data is replaced. Any other
     * status or a failure leaves the banner adapter as it was.
     */
    private void loadAd() {
        final HashMap<String, Object> params = new HashMap<>();

        int keyType = getArguments().getInt("KEY_MY_TYPE");

        // Banner placement depends on the list type and the exhibition kind
        if (type == 2) {
            // Example: kind 2 with KEY_MY_TYPE 0 gives place "118". Kind 1 with KEY_MY_TYPE 3
            // takes the else branch and gives "121".
            if (keyType == 0) {
                params.put("place", "118");
            } else {
                params.put("place", "120");
            }
        } else {

            if (keyType == 0) {
                params.put("place", "119");
            } else {
                params.put("place", "121");
            }
        }
        params.put("article_id", getArguments().getInt("KEY_ID"));
        CommonApi.getBanner(mContext, params, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> baseJavaBean = response.get();
                if (baseJavaBean.getStatus() == 1) {
                    ArrayList<HomeBanner> ds = baseJavaBean.getDs();

                    bannerAdapter.changeData(new BannerContainerBean(ds));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, true, false);
    }

    @Override
    protected void bindEvent(View view) {


        // Publishing forwards keyType unchanged, passes KEY_MY_TYPE as "category", and passes the
        // exhibition id.
        view.findViewById(R.id.submitTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = getArguments();
                if (bundle != null) {
                    startActivity(new Intent(mContext, CaigouPublishActivity.class).putExtra("keyType", bundle.getInt("keyType")).putExtra("category", bundle.getInt("KEY_MY_TYPE"))
                            .putExtra("KEY_ID", getArguments().getInt("KEY_ID")));
                }
            }
        });
    }

    @Override
    protected void initData() {

        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // Page size 40 must match the 40 that loadList uses to decide whether more pages exist.
        mParams.put("pagesize", 40);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParams.put("type", bundle.getInt("keyType"));
            mParams.put("exhibit_id", bundle.getInt("KEY_ID"));

            // Only kinds 1 and 2 relabel the button; other kinds keep the layout's text.
            if (bundle.getInt("keyType") == 1) {
                ((TextView) mView.findViewById(R.id.submitTv)).setText("发布采购需求");
            } else if (bundle.getInt("keyType") == 2) {
                ((TextView) mView.findViewById(R.id.submitTv)).setText("发布供应信息");
            }

        }

        // KEY_MY_TYPE 1 adds exhibit_category "1"; every other value sends no such key.
        if (getArguments().getInt("KEY_MY_TYPE") == 1) {
            mParams.put("exhibit_category", "1");
        }
        // The list, category and banner requests are sent one after another without waiting. Their
        // answers can arrive in any order and touch separate views.
        loadList();
        getLeixing();
        getSort();

        loadAd();
    }

    private void loadList() {
        // Snapshot of the page this request is for. Example: load-more for page 3 is pending when
        // the user refreshes, so mCurrentPageindex becomes 1. When the page-3 answer arrives, 3 ≠
        // 1, so it returns before touching the list or the refresh indicators.
        final int pageindex = mCurrentPageindex;

        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(mParams);

        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                if (pageindex != mCurrentPageindex) {
                    return;
                }
                BaseResult<ArrayList<CaigouXinxiBean>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<CaigouXinxiBean> ds = baseResult.getDs();

                    // Only page 1 toggles the empty-state adapter. The isAdded flag stops it from
                    // being added or removed twice. The list is cleared so a refresh replaces the
                    // old rows instead of appending to them.
                    if (mCurrentPageindex == 1) {
                        stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        if (ds.size() == 0) {
                            if (!dataEmptyAdapter.isAdded()) {
                                delegateAdapter.addAdapter(dataEmptyAdapter);
                                dataEmptyAdapter.setAdded(true);
                            }
                        } else {
                            if (dataEmptyAdapter.isAdded()) {
                                delegateAdapter.removeAdapter(dataEmptyAdapter);
                                dataEmptyAdapter.setAdded(false);
                            }
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);

                    // A short page marks the end of the data. 40 rows keeps load-more on; 12 rows
                    // turns it off. A status other than 1 changes neither the list nor this flag,
                    // but both indicators below still finish.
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
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                // Rolls back only a load-more (page > 1) that is still current, so the next
                // load-more retries the same page. Example: page 4 fails → back to 3. A failed
                // refresh stays at 1. Every failure, even a load-more one, switches the whole
                // layout to network error.
                if (pageindex > 1 && pageindex == mCurrentPageindex) {
                    mCurrentPageindex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    private void getSort() {
    }


    /**
     * Requests the category list with a fixed type "2", whatever the list kind. On status 1, "全部"
     * with id "0" is put first so the filter can be cleared. On failure the menu stays empty.
     */
    private void getLeixing() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "2");

        RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.GET_CAIGOU_LEIXING, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.addEncryptMap(params);

        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<SortItem> ds = baseResult.getDs();
                    ds.add(0, new SortItem("全部").setId("0"));
                    popMenuView.setMenuItemData("类型", ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);

    }
}
