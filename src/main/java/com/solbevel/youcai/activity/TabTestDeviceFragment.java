/*
 * Shows a paged list loaded from the GET_XIANGMU_OR_XUQIU_LIST endpoint, with an optional banner
 * above it, two filter menus, a search box, pull-to-refresh, load-more and a publish button. Each
 * trigger follows the same path: it edits the shared request map mParams and the page counter
 * currentPageIndex, then calls loadData. When a response arrives, loadData's callback clears the
 * adapter if the counter is 1 and otherwise appends to it. initData creates mParams and puts the
 * first load and the menu setup behind a permission check. The listeners set up in initView
 * dereference mParams, so they rely on initData having run before any of them fires.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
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
import com.solbevel.youcai.adapter.DeviceAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.KeyboardUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.PopMenuView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class TabTestDeviceFragment extends BaseFragment {

    private StateLayout stateLayout;
    private PopMenuView popMenuView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private DeviceAdapter mAdapter;
    /**
     * Request parameters shared by every list load. They persist between requests, so filters
     * stack: after picking a category and then pressing Enter on "pump", both category and keyword
     * are sent, along with the fixed type 0 and pagesize 40 from initData.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page number. Each change must also be written to mParams under "pageindex",
     * because loadData sends the map rather than this field, while its callback reads this field
     * to choose between clearing and appending.
     */
    private int currentPageIndex = 1;



    @Override
    protected void initView() {
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state stays until loadData's callback or the permission check in initData
        // replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);
        TextView publishTv = mView.findViewById(R.id.publishTv);
        publishTv.setText("发布\n需求");
        popMenuView = mView.findViewById(R.id.popLayout);
        popMenuView.setMenuItemTitle("项目分类", "是否需要认证");
        popMenuView.setMenuItemStyle("项目分类", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemStyle("是否需要认证", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String title, SortItem item) {
                if("项目分类".equals(title)){
                    // The "全部" entry is prepended by initFenlei and maps to an empty category,
                    // while every other entry sends its title rather than its value.
                    if("全部".equals(item.getTitle())){
                        mParams.put("category", "");
                    }else{
                        mParams.put("category", item.getTitle());
                    }
                }else if("是否需要认证".equals(title)){
                    // Here the item's value is sent, which is "0" or "1" from initRenzheng.
                    mParams.put("is_renzheng", item.getValue());
                }
                // A filter change reloads from page 1, which clears the list.
                currentPageIndex = 1;
                mParams.put("pageindex", currentPageIndex);
                loadData();
            }
        });
        initRecyclerView();
        initRefreshLayout();

        final EditText searchEt = mView.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a reload, which clears the keyword; typing text
                // does not search until Enter is pressed.
                if(StringUtil.isEmpty(s.toString())){
                    currentPageIndex = 1;
                    mParams.put("pageindex", currentPageIndex);
                    mParams.put("keyword", "");
                    loadData();
                }
            }
        });
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false below also leaves the key event to the EditText's default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {    //修改回车键功能
                    currentPageIndex = 1;
                    mParams.put("pageindex", currentPageIndex);
                    // The trimmed text becomes the keyword, so "  pump " is sent as "pump".
                    mParams.put("keyword", searchEt.getText().toString().trim());
                    KeyboardUtils.getInstance(mContext).hideKeyboard(searchEt);
                    loadData();
                }
                return false;
            }
        });
    }

    public void initRecyclerView() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        // The banner section is added to the delegate adapter only when this check delivers a URL,
        // as a white block with 10dp padding on every side; without it the list is the only
        // section.
        PermissionCheckUtil.checkBanner("testdevlist", new PermissionCheckUtil.OnBannerResult() {
            @Override
            public void onBanner(String bannerUrl) {
                LinearLayoutHelper helper = new LinearLayoutHelper();
                helper.setBgColor(Color.WHITE);
                int offset2 = ScreenUtil.dpToPxInt(mContext, 10);
                helper.setPadding(offset2, offset2, offset2, offset2);
                VipBannerAdapter bannerAdapter = new VipBannerAdapter(mContext, bannerUrl, 4, helper);
                delegateAdapter.addAdapter(bannerAdapter);
            }
        });

        // The constructor argument is the 2dp gap between list items, and the list section sits
        // 10dp below whatever precedes it.
        LinearLayoutHelper l2 = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 2));
        l2.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));
        mAdapter = new DeviceAdapter(mContext, l2);

        // The RecyclerView is given the delegate, not mAdapter; mAdapter is one child section that
        // loadData clears and fills.
        delegateAdapter.addAdapter(mAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initRefreshLayout() {
        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 without touching filters or keyword, so the
                // current search is reloaded.
                currentPageIndex = 1;
                mParams.put("pageindex", currentPageIndex);
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter advances before the request, and both callbacks step it back if the
                // page does not arrive, so a failed request for page 3 leaves it at 2.
                currentPageIndex++;
                mParams.put("pageindex", currentPageIndex);
                loadData();
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Both ids are handled by the same publish branch in onClickEvent.
        mView.findViewById(R.id.rl_fabu).setOnClickListener(this);
        mView.findViewById(R.id.publishTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        mParams.put("type", 0);
        mParams.put("pageindex", currentPageIndex);
        // 40 is also the threshold in loadData below which load-more is switched off, so the two
        // values must change together.
        mParams.put("pagesize", 40);

        // Both needVip and next fill the menus and load the list. Only needFeipei blocks the list:
        // it replaces the loading state with the no-permission state and skips the menus.
        PermissionCheckUtil.checkPermission("testdevlist", new PermissionCheckUtil.OnPermissionResult() {
            @Override
            public void needVip() {
                initFenlei();
                initRenzheng();
                loadData();
            }

            @Override
            public void needFeipei() {
                stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
            }

            @Override
            public void next() {
                initFenlei();
                initRenzheng();
                loadData();
            }


        });
    }

    @Override
    protected void onClickEvent(View view) {
        int id = view.getId();
        // Sharing sends a fixed channel value and needs no login.
        if(id == R.id.ll_right_share){
            HashMap<String, Object> data = new HashMap<>();
            data.put("channel", "闲置设备");
            ShareUtils.getInstance(mContext).shareListCommon(data);
        }else if(id == R.id.publishTv || id == R.id.rl_fabu){
            // Publishing requires a login and then the same permission check as the list: needVip
            // opens a web page, needFeipei does nothing, and next opens FabuActivity with a fixed
            // item value.
            if(LoginUtils.checkLogin(mContext)){
                PermissionCheckUtil.checkPermission("testdevlist", new PermissionCheckUtil.OnPermissionResult() {
                    @Override
                    public void needVip() {
                        if(AppApplication.getInstance().isLogin(mContext)){
                            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "研发助手会员页"));
                        }
                    }

                    @Override
                    public void needFeipei() {

                    }

                    @Override
                    public void next() {
                        //发布需求
                        startActivity(new Intent(mContext, FabuActivity.class).putExtra("item", 18041701));
                    }
                });
            }
        }
    }

    private void initFenlei() {
        RequestJavaBean bean = new RequestJavaBean<>(UrlConstants.GET_CHILD_TAGS, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        // This local map shadows the field, so the tag request carries only parent_id and leaves
        // the list parameters untouched.
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("parent_id", "2016");
        bean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<SortItem>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {
                BaseResult<ArrayList<SortItem>> result = response.get();
                // On any other status, or on failure, the menu keeps whatever data it had and no
                // "全部" entry is added.
                if (result.getStatus() == 1) {
                    ArrayList<SortItem> list = result.getDs();
                    // The prepended entry has an empty value, and onPopItemClick matches it by
                    // title.
                    list.add(0, new SortItem("全部", "", true));
                    popMenuView.setMenuItemData("项目分类", list);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response) {

            }
        }, true, false);
    }

    private void initRenzheng() {
        ArrayList<SortItem> list = new ArrayList<>();

        // Values "0" and "1" are sent verbatim as is_renzheng when chosen.
        SortItem item0 = new SortItem("不限", "0", true);
        SortItem item1 = new SortItem("需要", "1");
        list.add(item0);
        list.add(item1);
        popMenuView.setMenuItemData("是否需要认证", list);
    }

    private void loadData() {

        RequestJavaBean bean = new RequestJavaBean(UrlConstants.GET_XIANGMU_OR_XUQIU_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {
        }.getType());
        // The live shared map is passed, so it carries whatever filters, keyword and page number
        // are set at the moment of the call.
        bean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {

            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
                BaseResult<ArrayList<ShebeiOrXuqiuBean>> result = response.get();
                if (result.getStatus() == 1) {
                    ArrayList<ShebeiOrXuqiuBean> list = result.getDs();
                    if (list != null) {
                        // On the first page the earlier results are discarded, and the screen
                        // shows the empty state or the list depending on whether anything came
                        // back.
                        if (currentPageIndex == 1) {
                            //控制页面显示状态
                            mAdapter.clear();
                            if (list.size() == 0) {
                                stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                            } else {
                                stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                            }
                        }
                        mAdapter.addData(result.getDs());
                        // A short page ends paging. With pagesize 40, a page of 12 items turns
                        // load-more off, while exactly 40 keeps it on, so one more request may
                        // come back empty.
                        if (list.size() < 40) {
                            smartRefreshLayout.setEnableLoadmore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadmore(true);
                        }
                    }
                } else if (currentPageIndex > 1) {
                    // A non-success status on a later page steps the counter back so the next
                    // load-more asks for the same page; on page 1 nothing changes and the layout
                    // keeps its current state.
                    currentPageIndex--;
                    mParams.put("pageindex", currentPageIndex);
                }

                // Both finish calls run whichever trigger started the load, so neither indicator
                // is left spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<ShebeiOrXuqiuBean>>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed load-more steps currentPageIndex back so the same page is requested again.
                if (currentPageIndex > 1) {
                    currentPageIndex--;
                    mParams.put("pageindex", currentPageIndex);
                }
                // Any failure, on the first page or a later one, shows the network-error state.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, true);
    }

    @Override
    protected int setContentResId() {
        // The layout inflated for this fragment must contain every view id looked up through mView
        // above.
        return R.layout.activity_test_device;
    }
}
