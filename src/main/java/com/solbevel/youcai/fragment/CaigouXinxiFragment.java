/*
 * Shows a paged, filterable list of purchase entries in a RecyclerView built from delegate
 * adapters, with an optional banner above the list and a popup filter bar holding three menus. One
 * mParams map holds every list filter: page, page size, type, keyword, category, hangye and
 * sort_type. The search, filter, refresh and load-more handlers each edit that map and call
 * loadList, which posts it and fills mAdapter. initView must run before initData, which uses
 * popMenuView, and initData must run before any handler fires, because it creates mParams.
 */
package com.solbevel.youcai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.AutoBannerDelegateAdapter;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouPublishActivity;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import com.solbevel.youcai.api.CaigouApi;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.AutoBannerBean;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The title argument decides the mode: with a title the fragment shows an ad banner, a per-title
 * permission string and a gated submit button; without one it keeps "purchase" and may show a VIP
 * banner.
 */
public class CaigouXinxiFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page of the newest list request, starting at 1. loadList compares it with the page each
     * request was sent for, so late replies for an older page are ignored.
     */
    private int mCurrentPageindex = 1;
    private CaigouXinxiAdapter mAdapter;
    private StateLayout stateLayout;
    private EditText searchEt;
    private PopMenuView popMenuView;
    private AutoBannerDelegateAdapter bannerAdapter;

    private String mHangye;
    private String mTitle;
    /**
     * Created in initData and posted whole by every loadList call, so a filter set here stays in
     * force until it is overwritten.
     */
    private HashMap<String, Object> mParams;   //请求参数

    /**
     * Key passed to PermissionCheckUtil for every gated action; initData may replace it according
     * to mTitle before the first check.
     */
    private String permissionStr = "purchase";  //权限

    /**
     * Puts both values into the arguments Bundle, which initView reads back; either may be null,
     * and a null title selects the no-title mode.
     */
    public static CaigouXinxiFragment create(String title, String hangye) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("KEY_HANGYE", hangye);
        CaigouXinxiFragment caigouXinxiFragment = new CaigouXinxiFragment();
        caigouXinxiFragment.setArguments(bundle);
        return caigouXinxiFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_caigouxinxi, container, false);
    }

    @Override
    protected void initView(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves the field null, which the rest of the class treats as "no
            // title" or "no preset hangye".
            mTitle = bundle.getString("title", null);
            mHangye = bundle.getString("KEY_HANGYE", null);
        }

        stateLayout = mView.findViewById(R.id.stateLayout);
        // Starts in the loading state; loadList or the permission check in initData later replaces
        // it with default, empty, network-error or no-permission.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, and loadList clears the adapter when that
                // page arrives.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, loadList steps it
                // back so the next load-more asks for the same page again.
                mCurrentPageindex++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // Only in title mode is bannerAdapter created, and initBanner, which fills it, is only
        // reached in title mode too.
        if (mTitle != null){
            LinearLayoutHelper bannerHelper = new LinearLayoutHelper();
            bannerHelper.setBgColor(Color.WHITE);
            int padding10 = ScreenUtil.dpToPxInt(mContext, 10f);
            bannerHelper.setPadding(padding10, padding10, padding10, padding10);

            bannerAdapter = new AutoBannerDelegateAdapter(mContext, bannerHelper);
            // Passes the pair 350 and 140 to the banner adapter as its rate.
            bannerAdapter.setRate(350f, 140f);
            delegateAdapter.addAdapter(bannerAdapter);
        } else {
            // Without a title, a VIP banner is appended only if checkBanner calls back with a url;
            // otherwise no banner adapter is added at all.
            PermissionCheckUtil.checkBanner(permissionStr, new PermissionCheckUtil.OnBannerResult() {
                @Override
                public void onBanner(String url) {
                    delegateAdapter.addAdapter(new VipBannerAdapter(mContext, url, 3));
                }
            });

        }

        // The list adapter is always added after any banner created here, so its rows sit below
        // that banner.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        layoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10));
        mAdapter = new CaigouXinxiAdapter(mContext, layoutHelper);
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View childView, CaigouXinxiBean data) {

                // Only the submit control inside a row reacts; clicks on other child views are
                // ignored.
                if (childView.getId() == R.id.submitTv){
                    PermissionCheckUtil.checkPermission(permissionStr, new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void next() {
                            // Opens the submit screen with keyType 0 and the clicked entry's id.
                            startActivity(new Intent(mContext, CaigouSubmitActivity.class).putExtra("keyType", 0).putExtra("KEY_ID", data.getId()));    //提交需求
                        }

                        @Override
                        public void needVip() {
                            // Here the VIP page opens only for a logged-in user; the choice
                            // between the two page titles follows the same title-mode test used
                            // elsewhere.
                            if (AppApplication.getInstance().isLogin(mContext)){
                                if (mTitle != null){
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "需求订阅会员页"));
                                } else {
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "采购管家会员页"));
                                }
                            }
                        }

                        @Override
                        public void needFeipei() {

                        }
                    });

                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View itemView, CaigouXinxiBean data) {

                // A row tap runs the same permission check and opens the detail web page for that
                // entry's id when allowed.
                PermissionCheckUtil.checkPermission(permissionStr, new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_caigou_detail)).putExtra("KEY_ID", data.getId()));    //采购详情
                    }

                    @Override
                    public void needVip() {
                        // Unlike the submit path, this branch opens the VIP page without checking
                        // login.
                        if (mTitle != null){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "需求订阅会员页"));
                        } else {
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "采购管家会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }
                });

            }
        });
        delegateAdapter.addAdapter(mAdapter);

        // Set only after every adapter added so far, so the DelegateAdapter starts with the banner
        // (title mode) and the list in place.
        recyclerView.setAdapter(delegateAdapter);

        searchEt = view.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the box reloads from page 1 without a keyword. Typing non-empty text
                // loads nothing until the keyboard search action fires.
                if (StringUtil.isEmpty(s.toString())){
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    mParams.put("keyword", "");
                    loadList();
                }

            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the activity's focused view
                    // before starting the search.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    // The current text becomes the keyword and the list restarts at page 1.
                    mParams.put("keyword", searchEt.getText().toString());
                    loadList();

                    // Returning true consumes the search action; any other action returns false
                    // and is left to the default handling.
                    return true;
                }
                return false;
            }
        });

        popMenuView = view.findViewById(R.id.popLayout);
        // The three menu titles set here are the keys used later by setMenuItemStyle,
        // setMenuItemData, setMenuItemDefaultTitle and the click handler below.
        popMenuView.setMenuItemTitle("类型", "行业", "排序");
        popMenuView.setMenuItemStyle("类型", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("排序", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String menuTitle, SortItem data) {

                // Any filter change resets to page 1 before the new value is stored.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);

                if ("类型".equals(menuTitle)){
                    // Category and sort take the item's id, so the "全部" entry added in getLeixing
                    // sends "0".
                    mParams.put("category", data.getId());
                } else if ("行业".equals(menuTitle)){
                    // The "全部" entry has no id and is matched by title; it clears the hangye
                    // filter by sending an empty string instead of the title.
                    if (data.getTitle().equals("全部")) {
                        mParams.put("hangye", "");
                    } else {
                        mParams.put("hangye", data.getTitle());
                    }
                } else if ("排序".equals(menuTitle)){
                    mParams.put("sort_type", data.getId());
                }

                loadList();
            }

        });

    }

    @Override
    protected void bindEvent(View view) {

        TextView submitBtn = view.findViewById(R.id.submitTv);
        // In title mode the publish button is gated by the permission check; without a title it
        // opens the publish screen directly.
        if (mTitle != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PermissionCheckUtil.checkPermission(permissionStr, new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void next() {
                            // Both branches open the publish screen with keyType 1.
                            startActivity(new Intent(mContext, CaigouPublishActivity.class).putExtra("keyType", 1));
                        }

                        @Override
                        public void needVip() {
                            // The VIP page opens only for a logged-in user and always uses the
                            // "需求订阅会员页" title, since this branch runs only in title mode.
                            if (AppApplication.getInstance().isLogin(mContext)){
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "需求订阅会员页"));
                            }
                        }

                        @Override
                        public void needFeipei() {

                        }
                    });

                }
            });
        } else {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, CaigouPublishActivity.class).putExtra("keyType", 1));
                }
            });
        }

    }

    @Override
    public void onRefresh(Bundle bundle) {
        if (bundle != null){
            mHangye = bundle.getString("KEY_HANGYE");
            if (mHangye != null) {
                // Updates the menu label and the filter, then reloads from page 1 so the list
                // matches the new hangye.
                popMenuView.setMenuItemDefaultTitle("行业", mHangye);
                mParams.put("hangye", mHangye);
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        }
    }

    @Override
    protected void initData() {

        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        // The page size 40 must match the threshold in loadList that decides whether load-more
        // stays enabled.
        mParams.put("pagesize", 40);
        mParams.put("type", 1);

        if (mHangye != null) {
            // A hangye preset from the arguments is applied to both the menu label and the first
            // request.
            popMenuView.setMenuItemDefaultTitle("行业", mHangye);
            mParams.put("hangye", mHangye);
        }

        if (mTitle != null){
            // Each known title sets its own permission string and banner place (4, 5 or 6). Any
            // other title keeps "purchase" and loads no banner, so bannerAdapter stays empty.
            switch (mTitle){
                case "行业需求":
                    permissionStr = "industrydemand";
                    initBanner(4);
                    break;
                case "终端需求":
                    permissionStr = "terminaldemand";
                    initBanner(5);
                    break;
                case "材料需求":
                    permissionStr = "materialdemand";
                    initBanner(6);
                    break;
            }
        }

        // needVip still loads the list and filter data, so a non-VIP user can browse; only
        // needFeipei blocks loading and shows the no-permission state.
        PermissionCheckUtil.checkPermission(permissionStr, new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                getData();
            }

            @Override
            public void needVip() {
                getData();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }
        });

    }

    /**
     * Starts the first list page and fills the type, sort and hangye menus; the menu loads do not
     * depend on each other or on the list reply.
     */
    private void getData() {

        loadList();
        getLeixing();
        getSort();
        getHangye();

    }

    /**
     * 获取行业列表
     */
    private void getHangye() {

        // On status 1 the server list gets a leading "全部" item; on failure or any other status the
        // hangye menu is left without data.
        CaigouApi.getHangye(mContext, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> dataList = result.getDs();
                    dataList.add(0, new SortItem("全部"));
                    popMenuView.setMenuItemData("行业", dataList);

                    // The preset title is set again after the menu data arrives, so the preset
                    // hangye stays shown as the selected label.
                    if (mHangye != null){
                        popMenuView.setMenuItemDefaultTitle("行业", mHangye);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }

        }, true, false);
    }

    /**
     * 采购排序列表
     */
    private void getSort() {

        // The sort options are fixed on the client; their ids "0", "1" and "2" become sort_type
        // when picked.
        ArrayList<SortItem> dataList = new ArrayList<>();
        dataList.add(new SortItem("默认").setId("0"));
        dataList.add(new SortItem("报名最多").setId("1"));
        dataList.add(new SortItem("浏览最多").setId("2"));
        popMenuView.setMenuItemData("排序", dataList);
    }

    private void loadList() {

        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {}.getType());
        javaBean.addEncryptMap(mParams);
        // Captures the page this request was sent for. Example: load-more sends page 2, then a
        // refresh sets the current page to 1; when the page-2 reply arrives, 2 != 1, so it is
        // dropped.
        final int pageindex = mCurrentPageindex;
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
                // A reply with any status other than 1, or for a page that is no longer current,
                // changes neither the list nor the load-more setting.
                if (result.getStatus() == 1 && pageindex == mCurrentPageindex) {
                    ArrayList<CaigouXinxiBean> dataList = result.getDs();
                    // Page 1 replaces the content: it sets the empty or default state and clears
                    // old rows before appending. Later pages only append.
                    if (pageindex == 1) {
                        if (dataList.size() == 0)
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        else
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        mAdapter.clear();
                    }

                    mAdapter.addData(dataList);
                    // A short page means the end was reached. Example: a reply of 25 rows (< 40)
                    // turns load-more off, while a full 40 keeps it on.
                    if (dataList.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }

                }
                // Both spinners are stopped on every successful reply, including dropped ones, so
                // neither indicator is left running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (pageindex == mCurrentPageindex) {
                    // A failed later page steps back one. Example: page 3 fails, the current page
                    // returns to 2, and the next load-more asks for 3 again. A failed first page
                    // shows the network-error state instead.
                    if (pageindex > 1) {
                        mCurrentPageindex--;
                    } else {
                        stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                    }
                }
            }

        }, true, false);
    }

    /**
     * 4：行业需求 5：终端需求 6：材料需求
     */
    private void initBanner(int place) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("place", place);
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestBean = new RequestJavaBean<>(UrlConstants.GET_YOUCAI_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>(){}.getType());
        requestBean.addEncryptMap(params);
        // Only a non-empty banner list replaces the banner content; an empty list or a failure
        // keeps whatever was shown before.
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<HomeBanner> ds = result.getDs();
                    if (ds != null && ds.size() > 0) {
                        bannerAdapter.clear();
                        bannerAdapter.addData(new AutoBannerBean(ds));
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

            }
        }, false, false);
    }

    /**
     * 获取类型列表
     */
    private void getLeixing() {

        HashMap<String, Object> params = new HashMap<>();
        // Asks the server for the type list with type "1", matching the list request's type of 1.
        params.put("type", "1");
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestBean = new RequestJavaBean<>(UrlConstants.GET_CAIGOU_LEIXING, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType());
        requestBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> dataList = result.getDs();
                    // The server list gets a leading "全部" item with id "0", which the filter
                    // handler sends as category.
                    dataList.add(0, new SortItem("全部").setId("0"));
                    popMenuView.setMenuItemData("类型", dataList);
                }

            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);

    }

}
