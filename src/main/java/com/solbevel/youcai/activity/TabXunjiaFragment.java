/*
 * Shows a paged, searchable list of CaigouXinxiBean entries fetched from
 * UrlConstants.CAIGOU_XINXI, with two pop-up menus for category and sort order and an optional
 * banner above the list. Every user action (pull to refresh, load more, the search key, clearing
 * the search box, picking a menu entry) edits the shared mParams map and mCurrentPageindex, then
 * calls loadList, which posts the map and either replaces or appends the adapter's rows. mParams
 * is created only in initData, which bindEvent calls, so the listeners set up in initView depend
 * on that call having happened before they fire. Opening a detail, submitting and publishing are
 * each gated by PermissionCheckUtil.checkPermission with the key "cgprice"; when needVip is
 * reported, the membership web page opens only for a logged-in user.
 */
package com.solbevel.youcai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.XunjiaAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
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

public class TabXunjiaFragment extends BaseFragment {
    private PopMenuView popMenuView;
    private XunjiaAdapter mAdapter;
    private EditText searchEt;
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    /**
     * 1-based number of the last page requested; loadList reads it when the response arrives to
     * decide between replacing and appending, and it is stepped back on a failed later page.
     */
    private int mCurrentPageindex = 1;
    /**
     * Request body shared by every list load: pageindex, pagesize and type from initData, plus
     * keyword, category and sort_type once the user sets them; it is null until initData runs.
     */
    private HashMap<String,Object> mParams;

    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // The loading state stays until a response switches it to empty, default or network error,
        // or until initData switches it to no permission.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 but keeps keyword, category and sort_type, so the
                // current filters survive.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                loadList();
            }

        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more requests the next page, for example page 2 to page 3; because the page
                // is no longer 1, loadList appends instead of clearing.
                mCurrentPageindex += 1;
                mParams.put("pageindex",mCurrentPageindex);
                loadList();
            }
        });

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // DelegateAdapter lays out sub-adapters in the order they are added, so whether the banner
        // sits above or below the list depends on whether this callback fires before or after
        // mAdapter is added below.
        PermissionCheckUtil.checkBanner("cgprice",new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String image) {
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext,image,3));
            }
        });

        // Items are spaced 10dp apart, with a 120dp margin after the last one.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
        linearLayoutHelper.setMarginBottom(ScreenUtils.dpToPxInt(mContext,120));
        mAdapter = new XunjiaAdapter(mContext, linearLayoutHelper);
        // Only taps on submitTv inside a row are handled; they open CaigouSubmitActivity with
        // keyType 3 and the row's id once permission passes.
        mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
            @Override
            public void onChildViewClick(View view, final CaigouXinxiBean data) {
                if(view.getId()==R.id.submitTv){
                    PermissionCheckUtil.checkPermission("cgprice",new PermissionCheckUtil.OnPermissionResult() {
                        @Override
                        public void next() {
                            startActivity(new Intent(mContext,CaigouSubmitActivity.class).putExtra("keyType",3).putExtra("KEY_ID",data.getId()));
                        }

                        @Override
                        public void needFeipei() {

                        }

                        @Override
                        public void needVip() {
                            if(AppApplication.getInstance().isLogin(mContext)){
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","采购管家会员页"));
                            }
                        }
                    });
                }
            }
        });
        // A row tap opens the detail web page for that row's id under the same "cgprice" check.
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
            @Override
            public void onItemClick(View view, final CaigouXinxiBean data) {
                PermissionCheckUtil.checkPermission("cgprice",new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_xunjia_detail)).putExtra("KEY_ID",data.getId()));
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        if(AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","采购管家会员页"));
                        }
                    }
                });
            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
        searchEt = (EditText) mView.findViewById(R.id.searchEt);
        // Only an emptied box triggers a reload: keyword is reset to "" and the page to 1, so
        // clearing the box restores the unfiltered list. Non-empty text does nothing until the
        // search key is pressed.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(StringUtil.isEmpty(editable.toString())){
                    mCurrentPageindex = 1;
                    mParams.put("pageindex",mCurrentPageindex);
                    mParams.put("keyword","");
                    loadList();
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled; returning true consumes it, while false
                // lets other actions fall through to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    mCurrentPageindex = 1;
                    mParams.put("pageindex",mCurrentPageindex);
                    // The keyword is sent exactly as typed, untrimmed, and a new search always
                    // starts at page 1.
                    mParams.put("keyword",searchEt.getText().toString());
                    loadList();
                    return true;
                }

                return false;
            }
        });
        popMenuView = (PopMenuView) mView.findViewById(R.id.popLayout);
        // These titles act as keys: the same strings must be used in setMenuItemData in getLeixing
        // and getSort and in the comparison inside onPopItemClick.
        popMenuView.setMenuItemTitle("类型", "筛选");
        popMenuView.setMenuItemStyle("类型", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("筛选", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem data) {
                // Any pick resets to page 1. A "类型" pick sets category and a "筛选" pick sets
                // sort_type, each to the chosen item's id; any other title just reloads.
                mCurrentPageindex = 1;
                mParams.put("pageindex",mCurrentPageindex);
                if("类型".equals(title)){
                    mParams.put("category",data.getId());
                }else if("筛选".equals(title)){
                    mParams.put("sort_type",data.getId());
                }
                loadList();
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Calling initData here creates mParams, which every listener registered in initView
        // writes to.
        initData();

        // The publish button opens CaigouPublishActivity with keyType 4 once permission passes.
        mView.findViewById(R.id.submitTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionCheckUtil.checkPermission("cgprice",new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        startActivity(new Intent(mContext, CaigouPublishActivity.class).putExtra("keyType",4));
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void needVip() {
                        if(AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext,CommonWebViewActivity.class).putExtra("title","采购管家会员页"));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        // Each call builds a fresh map, dropping any earlier keyword, category or sort_type. The
        // pagesize of 40 must match the threshold loadList uses to turn load more off.
        mParams = new HashMap<>();
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);
        mParams.put("type", 4);
        // Only needFeipei blocks loading: it shows the no-permission state and sends no request,
        // while both next and needVip load the list and both menus.
        PermissionCheckUtil.checkPermission("cgprice", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void next() {
                loadList();
                getLeixing();
                getSort();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void needVip() {
                loadList();
                getLeixing();
                getSort();
            }
        });
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_xunjia;
    }

    private void getSort(){
        // The sort options are fixed locally; their ids "0", "1" and "2" are what onPopItemClick
        // sends as sort_type.
        ArrayList<SortItem> sortItems = new ArrayList<SortItem>();
        sortItems.add(new SortItem("默认").setId("0"));
        sortItems.add(new SortItem("报价数最多").setId("1"));
        sortItems.add(new SortItem("浏览最多").setId("2"));
        popMenuView.setMenuItemData("筛选", sortItems);
    }

    private void loadList(){
        // The Gson TypeToken lets the response parse into BaseResult holding an ArrayList; mParams
        // is read when the request is built, so it carries the latest page and filters.
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>>(UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>(){}.getType());
        requestJavaBean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                BaseResult<ArrayList<CaigouXinxiBean>> baseResult = response.get();
                // Status 1 means success. A page-1 response clears the adapter and sets the state
                // from ds size; later pages append. Example: page 1 returns 40 rows, giving the
                // default state with load more on; page 2 returns 12, which are appended and load
                // more is turned off.
                if(baseResult.getStatus()== 1){
                    ArrayList<CaigouXinxiBean> ds = baseResult.getDs();
                    if(mCurrentPageindex==1){
                        if(ds.size()==0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addData(ds);

                    // a page shorter than the page size means there is nothing more to load
                    if (ds.size() < 40) {
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }else if(mCurrentPageindex>1){
                    mCurrentPageindex -= 1;
                }
                // Both finish calls run because either a refresh or a load more may have started
                // this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
                // A failure rolls the page back the same way and then shows the network error
                // state, even when only a later page failed.
                if(mCurrentPageindex>1){
                    mCurrentPageindex -= 1;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();

                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        },true,false);
    }

    private void getLeixing(){
        HashMap<String,Object> params = new HashMap<String,Object>();
        // The type is sent here as the string "4", while the list request uses the integer 4.
        params.put("type","4");
        RequestJavaBean requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_CAIGOU_LEIXING, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType());
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    ArrayList<SortItem> ds = baseResult.getDs();
                    // "全部" with id "0" is put at the top, so choosing it sends category "0". On
                    // failure or a non-1 status, the "类型" menu gets no data.
                    ds.add(0,new SortItem("全部").setId("0"));
                    popMenuView.setMenuItemData("类型",ds);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        },true,false);
    }
}
