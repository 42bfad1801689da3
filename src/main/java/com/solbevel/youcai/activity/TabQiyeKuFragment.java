/*
 * Shows a paged, filterable list of company entries loaded from a POST endpoint, inside a
 * pull-to-refresh list that can show a banner above the rows. initView wires the refresh layout,
 * the search box and two pop-up filter menus. Each of them writes into the shared mParams map,
 * resets the page to 1 when it starts a new query, and calls loadList. initData builds mParams
 * with a page size of 40. Unless the permission check reports needFeipei, it then starts the list
 * load and seven lookups that fill the filter menus. loadList's callbacks compare against the
 * shared mCurrentPageindex to drop stale responses and to choose between replacing and appending
 * rows.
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
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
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
import com.solbevel.youcai.adapter.QiyekuQiyeAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.QiyekuQiyeBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class TabQiyeKuFragment extends BaseFragment{

    private SmartRefreshLayout smartRefreshLayout;
    private StateLayout stateLayout;
    private QiyekuQiyeAdapter mAdapter;
    /**
     * Page cursor, starting at 1. Load-more raises it before the request and a failed load-more
     * lowers it again. Every other action that starts a new query sets it back to 1.
     */
    private int mCurrentPageindex=1;
    private EditText searchEt;
    /**
     * Request body for every list load: pageindex, pagesize, keyword and the filter keys. It is
     * created in initData, so a listener from initView that fired before then would call put on
     * null and throw. Keys are only ever overwritten, never removed, so a keyword or filter stays
     * in force until it is changed.
     */
    private HashMap<String, Object> mParams;
    private PopMenuView popMenuView1;
    private PopMenuView popMenuView2;

    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // Starts in the loading state. loadList's callbacks, or initData's needFeipei branch,
        // switch it later.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and keeps the keyword and filters already
                // stored in mParams.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();

            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The cursor advances before loading so that loadList reads the new page. For
                // example, from page 2 this requests page 3, and onFailed steps back to 2 if that
                // request fails.
                mCurrentPageindex ++;
                mParams.put("pageindex", mCurrentPageindex);
                loadList();
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // DelegateAdapter stacks its sub-adapters in the order they are added. The banner callback
        // uses this local, so it must stay effectively final.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        //banner
        PermissionCheckUtil.checkBanner("groupcompanylist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String url) {
                delegateAdapter.addAdapter(new VipBannerAdapter(mContext, url, 2));
            }
        });

        //列表
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        // The helper's constructor argument is the divider height between rows. The top margin
        // puts a 10 dp gap before the first row.
        linearLayoutHelper.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new QiyekuQiyeAdapter(mContext, linearLayoutHelper);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<QiyekuQiyeBean>() {
            @Override
            public void onItemClick(View v, final QiyekuQiyeBean entity) {
                // Opening an entry repeats the permission check with the key that initData uses.
                // The outcome decides whether the detail page opens or the user is sent to the
                // membership page.
                PermissionCheckUtil.checkPermission("groupcompanylist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void next() {
                        // The entry's id goes to the web view under KEY_ID, together with a
                        // localized title.
                        startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", getString(R.string.youcai_qiye_detail)).putExtra("KEY_ID", entity.getId()));
                    }

                    @Override
                    public void needVip() {
                        // The membership page opens only for a logged-in user. Otherwise a click
                        // in this branch opens nothing.
                        if (AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "大数据会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }
                });


            }
        });
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);

        searchEt = mView.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reacts only when the box becomes empty, for example after the last character is
                // deleted. The keyword is then cleared and page 1 reloads. Typing non-empty text
                // loads nothing until the search action is used.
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
                // Only the keyboard's search action runs a query, and returning true consumes it.
                // Any other action returns false so the default handling still applies.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager inputMethodManager=(InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard using the window token of the activity's currently
                    // focused view.
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    mCurrentPageindex = 1;
                    mParams.put("pageindex", mCurrentPageindex);
                    // The raw text is stored as the keyword and sent with every later page until
                    // the box is edited again.
                    mParams.put("keyword", searchEt.getText().toString());
                    loadList();
                    return true;
                }

                return false;
            }
        });

        popMenuView1 = mView.findViewById(R.id.popLayout1);
        // These titles are the keys used by setMenuItemStyle, by setMenuItemData in the lookup
        // methods and by the title checks in the click listener. Renaming one means changing all
        // of them.
        popMenuView1.setMenuItemTitle("国家", "省份", "类型", "标签");
        popMenuView1.setMenuItemStyle("国家", PopMenuView.MenuItemStyle.LIST);
        popMenuView1.setMenuItemStyle("省份", PopMenuView.MenuItemStyle.LIST);
        popMenuView1.setMenuItemStyle("类型", PopMenuView.MenuItemStyle.LIST);
        popMenuView1.setMenuItemStyle("标签", PopMenuView.MenuItemStyle.LIST);
        popMenuView1.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem item) {
                // Any pick starts a new query at page 1. Filters set earlier from either menu stay
                // in mParams and still apply.
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);

                // Each title maps to one request key. A title that matches none of them still
                // resets the page and reloads with unchanged filters.
                if ("国家".equals(title)){
                    mParams.put("country", item.getValue());
                }else if ("省份".equals(title)){
                    mParams.put("province", item.getValue());
                }else if ("类型".equals(title)){
                    mParams.put("enterprise_type", item.getValue());
                }else if ("标签".equals(title)){
                    mParams.put("belong_type", item.getValue());
                }
                loadList();

            }
        });

        // The second menu follows the same pattern as the first, with its options filled by
        // getHangye, getCaizhi and getGongneng.
        popMenuView2 = mView.findViewById(R.id.popLayout2);
        popMenuView2.setMenuItemTitle("行业", "材质", "功能");
        popMenuView2.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.LIST);
        popMenuView2.setMenuItemStyle("材质", PopMenuView.MenuItemStyle.LIST);
        popMenuView2.setMenuItemStyle("功能", PopMenuView.MenuItemStyle.LIST);
        popMenuView2.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem item) {
                mCurrentPageindex = 1;
                mParams.put("pageindex", mCurrentPageindex);

                // Picking the leading "全部" entry that the lookups insert sends an empty string
                // under the matching key.
                if ("行业".equals(title)){
                    mParams.put("hangye", item.getValue());
                }else if ("材质".equals(title)){
                    mParams.put("caizhi", item.getValue());
                }else if ("功能".equals(title)){
                    mParams.put("gongneng", item.getValue());
                }

                loadList();
            }
        });

    }

    @Override
    protected void bindEvent() {
        // Registers the fragment itself as the click listener. onClickEvent below dispatches on
        // the view id.
        mView.findViewById(R.id.backBtnCurrent).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // loadList compares each page's size against the same 40 to decide whether more pages
        // exist, so the two numbers have to change together.
        mParams.put("pageindex", mCurrentPageindex);
        mParams.put("pagesize", 40);

        // needVip and next both load the data. Only needFeipei skips every request and leaves the
        // no-permission state showing.
        PermissionCheckUtil.checkPermission("groupcompanylist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                getData();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                getData();
            }
        });

    }

    /**
     * Issues eight requests: the list and one lookup per filter menu. Each has its own listener
     * and none waits on another, so a failed lookup leaves only its own menu without options.
     */
    private void getData() {
        loadList();
        getCountry();
        getProvince();
        getLeixing();
        getBiaoqian();
        getHangye();
        getCaizhi();
        getGongneng();
    }

    @Override
    protected void onClickEvent(View v) {
        // Only the back button is handled, and it finishes the host activity.
        switch (v.getId()){
            case R.id.backBtnCurrent:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected int setContentResId() {
        // initView looks up every one of its views in this layout.
        return R.layout.activity_qiyeku;
    }

    private void loadList(){
        // Snapshot of the page this request asks for. The callbacks compare it with the field to
        // spot responses for a page that is no longer current.
        final int pageindex = mCurrentPageindex;
        Type type =new TypeToken<BaseResult<ArrayList<QiyekuQiyeBean>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<QiyekuQiyeBean>>> request =
                new RequestJavaBean<BaseResult<ArrayList<QiyekuQiyeBean>>>(UrlConstants.QIYEKU_LIST, RequestMethod.POST, type);
        // The whole shared map goes into the request, so the keyword and filters set earlier are
        // sent with every page.
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<QiyekuQiyeBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<QiyekuQiyeBean>>> response) {
                // For example, a load-more for page 3 whose response arrives after a refresh has
                // reset the field to 1 is dropped here. Two requests for the same page both pass
                // this check.
                if (pageindex != mCurrentPageindex){
                    return;
                }
                BaseResult<ArrayList<QiyekuQiyeBean>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<QiyekuQiyeBean> list = result.getDs();
                    // Only page 1 clears the adapter and picks the empty or content state. Later
                    // pages just append. Refresh, search, clearing the text and every filter pick
                    // reset mCurrentPageindex to 1 before loading, so their results replace the
                    // list. A response whose page no longer matches the field is ignored.
                    if (mCurrentPageindex == 1){
                        mAdapter.clear();
                        if (list.size() == 0){
                            stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                        }else{
                            stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                        }
                    }
                    mAdapter.addData(list);
                    // A page with fewer than 40 rows is treated as the last one, so load-more is
                    // turned off. For example, 15 rows on page 2 disable it, while a full 40 keep
                    // it enabled. Every successful page re-evaluates this, including page 1 after
                    // a refresh.
                    if (list.size() < 40){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }else if (mCurrentPageindex == 1){
                    stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
                }
                // Both indicators are ended because this callback cannot tell whether a refresh or
                // a load-more started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<QiyekuQiyeBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Rolls the cursor back only when a later page fails and is still current, so the
                // next load-more asks for the same page again. For example, page 3 fails, the
                // field returns to 2, and the next load-more requests 3 again. A failed page 1
                // needs no rollback.
                if (pageindex > 1 && pageindex == mCurrentPageindex){
                    mCurrentPageindex--;
                }
                // Unlike a non-success status, a transport failure switches to the network-error
                // state whatever page failed.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    /**
     * Fills the "国家" menu from the shared field endpoint. The "name" value selects which option
     * list the server returns, and picks from this menu are sent as "country".
     */
    private void getCountry(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "country");
        Type type =new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request =
                new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_FIELD, RequestMethod.POST, type);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                   ArrayList<SortItem> items = result.getItems();
                    // Prepends an entry whose value is an empty string, so picking it sends that
                    // filter key with an empty value.
                    items.add(0, new SortItem("全部", ""));
                    popMenuView1.setMenuItemData("国家", items);
                }
            }

            // On failure the menu keeps whatever options it had, and nothing else changes.
            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Same flow as getCountry, for the "省份" menu, whose picks are sent as "province".
     */
    private void getProvince(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "province");
        Type type =new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request =
                new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_FIELD, RequestMethod.POST, type);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> items = result.getItems();
                    items.add(0, new SortItem("全部", ""));
                    popMenuView1.setMenuItemData("省份", items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Same flow, for the "类型" menu. The requested field name and the key that picks are sent under
     * are both "enterprise_type".
     */
    private void getLeixing(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "enterprise_type");
        Type type =new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request =
                new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_FIELD, RequestMethod.POST, type);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> items = result.getItems();
                    items.add(0, new SortItem("全部", ""));
                    popMenuView1.setMenuItemData("类型", items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Same flow, for the "标签" menu. Its field name and pick key are both "belong_type".
     */
    private void getBiaoqian(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "belong_type");
        Type type =new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request =
                new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_FIELD, RequestMethod.POST, type);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> items = result.getItems();
                    items.add(0, new SortItem("全部", ""));
                    popMenuView1.setMenuItemData("标签", items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Fills the "行业" menu of the second pop-up. The field requested here is "fuwu_type", while
     * picks from this menu are sent under the key "hangye".
     */
    private void getHangye(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "fuwu_type");
        Type type =new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request =
                new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_FIELD, RequestMethod.POST, type);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> items = result.getItems();
                    items.add(0, new SortItem("全部", ""));
                    popMenuView2.setMenuItemData("行业", items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Same flow, for the "材质" menu. Its field name and pick key are both "caizhi".
     */
    private void getCaizhi(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "caizhi");
        Type type =new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request =
                new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_FIELD, RequestMethod.POST, type);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> items = result.getItems();
                    items.add(0, new SortItem("全部", ""));
                    popMenuView2.setMenuItemData("材质", items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    /**
     * Same flow, for the "功能" menu. Its field name and pick key are both "gongneng".
     */
    private void getGongneng(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "gongneng");
        Type type =new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType();
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> request =
                new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(UrlConstants.GET_FIELD, RequestMethod.POST, type);
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<SortItem>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                if (result.getStatus() == 1){
                    ArrayList<SortItem> items = result.getItems();
                    items.add(0, new SortItem("全部", ""));
                    popMenuView2.setMenuItemData("功能", items);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }
}
