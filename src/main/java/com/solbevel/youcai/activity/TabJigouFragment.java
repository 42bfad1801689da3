/*
 * A fragment that shows a paged, pull-to-refresh list of testing organisations, filtered by
 * category, city, sort order and search keyword. Every filter, refresh, load-more and search
 * handler writes into the shared params map and then calls loadTestDeviceAndServiceDatas, which
 * posts that map encrypted and fills the list adapter. currentPageIndex is mirrored into params
 * under "pageindex" and decides whether a response replaces or extends the list. params is created
 * only in initData, so the listeners set up in initView need initData to have run before they
 * fire.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.fragment.BaseFragment;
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
import com.solbevel.youcai.adapter.EnterpriseAdapterForDeviceAndTest;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.Citys;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 测试机构
 */
public class TabJigouFragment extends BaseFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    private PopMenuView popLayout;
    private EditText et_search;
    /**
     * One-based page counter; 1 means the next successful response replaces the list instead of
     * appending to it.
     */
    private int currentPageIndex=1;
    private EnterpriseAdapterForDeviceAndTest mAdapter;
    /**
     * Request body shared by all list loads: pagesize, pageindex, keyword and product_type, plus
     * category, diqu and sort once a menu item has been picked.
     */
    private HashMap<String, Object> params;

    @Override
    protected int setContentResId() {
        return R.layout.activity_jigou;
    }

    @Override
    protected void initView() {
        stateLayout = (StateLayout) mView.findViewById(R.id.stateLayout);
        // The list starts in the loading state and stays there until the first list response sets
        // empty, default or network error.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        et_search = (EditText) mView.findViewById(R.id.et_search);
        popLayout = (PopMenuView) mView.findViewById(R.id.popLayout);
        // The three titles given here are also the keys used by setMenuItemStyle, setMenuItemData
        // and the click handler below, so they must match exactly.
        popLayout.setMenuItemTitle("测试分类", "城市", "筛选");
        popLayout.setMenuItemStyle("测试分类", PopMenuView.MenuItemStyle.LIST);
        popLayout.setMenuItemStyle("城市", PopMenuView.MenuItemStyle.LISTMULTIRY);
        popLayout.setMenuItemStyle("筛选", PopMenuView.MenuItemStyle.LIST);
        popLayout.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String menuItemTitle, SortItem item) {
                // Any menu choice restarts at page 1, so the next response clears the list.
                // Earlier filters stay in params, so picking a city keeps the chosen category.
                currentPageIndex=1;
                params.put("pageindex",currentPageIndex);
                if("测试分类".equals(menuItemTitle)){
                    params.put("category",item.getTitle());
                    loadTestDeviceAndServiceDatas();
                }else if("城市".equals(menuItemTitle)){
                    params.put("diqu",item.getTitle());
                    loadTestDeviceAndServiceDatas();
                }else if("筛选".equals(menuItemTitle)){
                    // The sort menu sends the item's value ("0" to "3" from loadShaixuan), while
                    // category and city send the item's title.
                    params.put("sort",item.getValue());
                    loadTestDeviceAndServiceDatas();
                }
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPageIndex=1;
                params.put("pageindex",currentPageIndex);
                loadTestDeviceAndServiceDatas();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. Because it is no longer 1, the
                // handler appends the results; a failed or refused request steps it back.
                currentPageIndex++;
                params.put("pageindex",""+currentPageIndex);
                loadTestDeviceAndServiceDatas();
            }
        });
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext, VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        // A banner section is added only when this callback fires, laid out as a white block with
        // 10dp padding on every side.
        PermissionCheckUtil.checkBanner("jigoulist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String imgUrl) {

                LinearLayoutHelper helper=new LinearLayoutHelper();
                helper.setBgColor(Color.WHITE);
                int pigin= ScreenUtil.dpToPxInt(mContext,10);
                helper.setPadding(pigin,pigin,pigin,pigin);
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, imgUrl,4,helper));
            }
        });

        // The organisation list uses a 2dp gap between rows and a 10dp top margin.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext,2));
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext,10));
        mAdapter = new EnterpriseAdapterForDeviceAndTest(mContext,linearLayoutHelper);
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so each keystroke starts a fresh page-1 request with the
                // current text, including an empty string once the field is cleared.
                params.put("keyword",editable.toString());
                currentPageIndex=1;
                params.put("pageindex",""+currentPageIndex);
                loadTestDeviceAndServiceDatas();
            }
        });
    }

    @Override
    protected void bindEvent() {
        mView.findViewById(R.id.iv_arrow).setOnClickListener(this);
        mView.findViewById(R.id.tv_join).setOnClickListener(this);
        mView.findViewById(R.id.publish_organize_tv).setOnClickListener(this);
        mView.findViewById(R.id.iv_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        params = new HashMap<>();
        params.put("pagesize", 40);//每页条目数
        params.put("pageindex",currentPageIndex);
        params.put("keyword","");
        params.put("product_type", 2);
        // The list and the menu data load only when the access check reports needVip or next;
        // needFeipei shows the no-permission state and loads nothing.
        PermissionCheckUtil.checkPermission("jigoulist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                loadTestDeviceAndServiceDatas();
                loadCategory();
                loadCity();
                loadShaixuan();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                loadTestDeviceAndServiceDatas();
                loadCategory();
                loadCity();
                loadShaixuan();
            }
        });

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow: {
                getActivity().finish();
                break;
            }
            case R.id.tv_join:
            case R.id.publish_organize_tv: {
                // The publish screen opens only when checkLogin returns true.
                if (LoginUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, FabuActivity.class).putExtra("item", 18041707));
                }
                break;
            }

            case R.id.iv_search: {
                // Sends the trimmed field text as the keyword; the page index is not reset here.
                params.put("keyword", et_search.getText().toString().trim());
                loadTestDeviceAndServiceDatas();
                break;
            }
        }
    }


    private final int REQUEST_JIGOU=10;
    private final int REQUEST_LABEL_CATEGORY=11;
    private final int REQUEST_LABEL_RENZHENG=12;




    /**
     * Posts the current params and, on a status of 1, either replaces the list (page 1) or appends
     * to it (later pages). Load-more is switched off when a page returns fewer than 40 items, the
     * pagesize sent in params. For example, page 1 with 40 items leaves load-more on, and page 2
     * with 12 items turns it off.
     */
    private void loadTestDeviceAndServiceDatas(){
        String url = UrlConstants.GET_CLG_COMPANY_LIST;
        final RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>> callBean=new RequestJavaBean<>(url, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>() {
        }.getType());
        callBean.addEncryptMap(params);

        HttpServer.getInstance().addRequest(mContext, 0, callBean, new RequestListener< BaseResult<ArrayList<CompanyQiyeBean>>>() {
            @Override
            public void onSucceed(int i, Response< BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                BaseResult<ArrayList<CompanyQiyeBean>> callBean=response.get();
                // When status is not 1, the list and the state layout are left unchanged, and a
                // load-more's page is stepped back.
                if (callBean.getStatus() == 1) {
                    ArrayList<CompanyQiyeBean> datas = callBean.getDs();
                    if(currentPageIndex==1) {
                        mAdapter.clear();
                        // The empty state is chosen only on page 1, so an empty later page keeps
                        // the rows already shown.
                        if (datas.size() == 0) {
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else {
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(datas);
                    if(datas.size()<40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else {
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }else if(currentPageIndex>1){
                    currentPageIndex--;
                    params.put("pageindex",""+currentPageIndex);
                }
                // Both finish calls run on every reply, since the same handler serves
                // pull-to-refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response< BaseResult<ArrayList<CompanyQiyeBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Shows the network-error state whatever the page, even when earlier pages are
                // already on screen.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                if(currentPageIndex>1){
                    currentPageIndex--;
                    params.put("pageindex",""+currentPageIndex);
                }
            }
        }, true, false);
    }



    /**
     * Fills the category menu from the server's child tags under a fixed parent id. On a failed
     * request or a status other than 1, the menu gets no data.
     */
    private void loadCategory(){
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> callBean=new RequestJavaBean<>(UrlConstants.GET_CHILD_TAGS
                , RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        HashMap<String,Object> params=new HashMap<>();
        params.put("parent_id","8643");
        callBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, callBean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult< ArrayList<SortItem>> baseResult=response.get();
                if(baseResult.getStatus()==1){
                    ArrayList<SortItem> typeList = baseResult.getDs();
                    popLayout.setMenuItemData("测试分类",typeList);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }

        },true,false);
    }

    /**
     * Builds the four fixed sort options locally; the second argument is the value later sent as
     * "sort".
     */
    private void loadShaixuan(){
        ArrayList<SortItem> shuaixuan=new ArrayList<>();
        shuaixuan.add(new SortItem("全部","0"));
        shuaixuan.add(new SortItem("订单量","1"));
        shuaixuan.add(new SortItem("资质","2"));
        shuaixuan.add(new SortItem("热门度","3"));
        popLayout.setMenuItemData("筛选",shuaixuan);

    }


    /**
     * Builds a two-level menu of provinces, each holding its cities, from the Citys helper.
     * optString gives an empty title for any entry that is not a plain value.
     */
    private void loadCity(){
        Citys citys=new Citys();
        String[] provices=citys.getProvice();
        ArrayList<SortItem> cityData=new ArrayList<>();
        for(String p:provices){
            SortItem sortItem=new SortItem();
            sortItem.setTitle(p);
            JSONArray proviceCitys=citys.getCitys(p);
            ArrayList<SortItem> children=new ArrayList<>();
            for(int i=0;i<proviceCitys.length();i++){
                SortItem sortItem2=new SortItem();
                sortItem2.setTitle(proviceCitys.optString(i));
                children.add(sortItem2);
            }
            sortItem.setChildren(children);
            cityData.add(sortItem);
        }
        popLayout.setMenuItemData("城市",cityData);
    }
}
