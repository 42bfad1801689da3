/*
 * Shows a paged, searchable list of contact groups, or of enterprise groups when the intent's
 * category extra is non-zero, fetched by POST from the server. initData builds one shared
 * parameter map (page size, page index, list type and any rec_by_* ids from the intent) and
 * triggers the first load. The search box, the filter pop menu and the pull-to-refresh and
 * load-more gestures all rewrite entries in that same map and call loadContact again. Responses
 * come back through onSucceed and onFailed, keyed by a request code: list results fill or append
 * to the adapter, and the industry tree fills the 行业 filter menu. The listeners read mParams, so
 * they only work once initData has created it.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.PopMenuView;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 通讯录列表
 */
public class ContactListActivity extends BaseActivity {
    private RecyclerView recycler_view;
    /**
     * 1-based page index sent as pageindex. It is reset to 1 by every search, filter change and
     * refresh, raised by load-more, and lowered again in onFailed when a load-more fails.
     */
    private int mCurrentPage=1;
    /**
     * Request codes passed to HttpServer and switched on in onSucceed and onFailed to tell the
     * list load from the industry-tree load.
     */
    private final int LOAD_CONTACT=10;
    private final int INIT_HANGYE=11;
    private PopMenuView popMenuView;
    private ContactGroupAdapter groupAdapter;
    private SmartRefreshLayout smartRefresh;
    private EditText et_search;
    /**
     * Request body shared by every list load. Each handler updates only the keys it owns and
     * leaves the rest, so keyword, filters and page combine in one request.
     */
    private HashMap<String,Object> mParams;
    /**
     * keyType extra. A value of 6 picks the 我的通讯录 title and the join-or-create row layout, and the
     * same extra is also sent as list_type.
     */
    int type;
    private int mCategory;//0:通讯录  1：企业名录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        // Decides whether the search hint, adapter and request URL are for contacts (0) or for
        // enterprise groups (any other value).
        mCategory=getIntent().getIntExtra("category",0);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        type = getIntent().getIntExtra("keyType", 0);
        if (type == 6) {
            setTitleText("我的通讯录");
        } else {
            setTitleText("通讯录");
        }
        setRightButtonDrawable(R.drawable.i_add_plus, "创建");
        popMenuView = (PopMenuView) findViewById(R.id.popLayout);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts a fresh search from page 1 with the current text as keyword.
                // Returning false lets the key event continue to the EditText's normal handling.
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    mCurrentPage = 1;
                    mParams.put("pageindex", mCurrentPage);
                    mParams.put("keyword", et_search.getText().toString());
                    loadContact();
                }
                return false;
            }
        });
        if(mCategory==0) {
            et_search.setHint("请输入您想要查找的通讯录");
        }else{
            et_search.setHint("请输入您想要查找的企业名录");
        }
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        popMenuView.setOnPopItemClickListener(new PopMenuView.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(String popMenuTitle, SortItem sortItem) {
                // Any filter change restarts at page 1. The chosen item's value is stored under
                // the key that matches the menu title, and other filters already in mParams stay
                // in effect.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                if ("类型".equals(popMenuTitle)) {
                    mParams.put("type", sortItem.getValue());
                } else if ("行业".equals(popMenuTitle)) {
                    mParams.put("hangye", sortItem.getValue());
                } else if ("排序".equals(popMenuTitle)) {
                    mParams.put("sort_type", sortItem.getValue());
                }
                loadContact();
            }
        });
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // This 40 must match the size check in onSucceed, which treats a page shorter than 40 rows
        // as the last one.
        mParams.put("pagesize", 40);
        mParams.put("pageindex", mCurrentPage);
        mParams.put("list_type", getIntent().getIntExtra("keyType", 0));
        String rec_by_group_id = getIntent().getStringExtra("rec_by_group_id");
        String rec_by_company_group_id = getIntent().getStringExtra("rec_by_company_group_id");
        String rec_by_article_id = getIntent().getStringExtra("rec_by_article_id");
        String rec_by_forum_group_id = getIntent().getStringExtra("rec_by_forum_group_id");
        String rec_by_obs_id = getIntent().getStringExtra("rec_by_obs_id");
        String rec_by_video_id = getIntent().getStringExtra("rec_by_video_id");
        // Only non-empty rec_by_* extras are sent, so the server sees just the recommendation
        // context the caller supplied.
        if (!StringUtil.isEmpty(rec_by_group_id)) {
            mParams.put("rec_by_group_id", rec_by_group_id);
        }
        if (!StringUtil.isEmpty(rec_by_company_group_id)) {
            mParams.put("rec_by_company_group_id", rec_by_company_group_id);
        }
        if (!StringUtil.isEmpty(rec_by_article_id)) {
            mParams.put("rec_by_article_id", rec_by_article_id);
        }
        if (!StringUtil.isEmpty(rec_by_forum_group_id)) {
            mParams.put("rec_by_forum_group_id", rec_by_forum_group_id);
        }
        if (!StringUtil.isEmpty(rec_by_obs_id)) {
            mParams.put("rec_by_obs_id", rec_by_obs_id);
        }
        if (!StringUtil.isEmpty(rec_by_video_id)) {
            mParams.put("rec_by_video_id", rec_by_video_id);
        }

        // Only the 行业 and 排序 menus are shown. 行业 gets its items later, when the tag-tree request
        // returns, while 排序 is filled locally right away.
        ArrayList<String> filter = new ArrayList<>();
        filter.add("行业");
        filter.add("排序");
        popMenuView.setMenuItemTitle(filter);
        initHangye();
        initSort();
        loadContact();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_right_share:
                startActivity(new Intent(mContext, ContactCreateActivity.class));
                break;
        }
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView(){
        recycler_view= (RecyclerView) findViewById(R.id.recycler_view);
        // Contacts use the join-or-create layout for keyType 6 and the search layout otherwise.
        // Enterprise groups always use the search layout with the enterprise category flag.
        if(mCategory==0) {
            if (type == 6) {
                groupAdapter = new ContactGroupAdapter(this,ContactGroupAdapter.LAYOUT_JOIN_OR_CREATE);
            } else {
                groupAdapter = new ContactGroupAdapter(this,ContactGroupAdapter.LAYOUT_SEARCH_LIST);
            }
        }else{
            groupAdapter=new ContactGroupAdapter(this,ContactGroupAdapter.LAYOUT_SEARCH_LIST,ContactGroupAdapter.category_enterprise);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL,1, R.drawable.divider_gray_10));
        recycler_view.setAdapter(groupAdapter);
    }

    private void initRefreshLayout() {
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down reloads page 1, and onSucceed clears the adapter before adding that
                // page.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadContact();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page. If it fails, onFailed steps mCurrentPage back
                // so the next attempt requests the same page again.
                mCurrentPage++;
                mParams.put("pageindex", mCurrentPage);
                loadContact();
            }
        });
    }

    private void loadContact() {
        String url = UrlConstants.CONTACT_LIST;
        // Any non-zero category switches to the enterprise group endpoint; the parameters sent are
        // the same for both.
        if(mCategory!=0){
            url=UrlConstants.CONPANYGROUP_LIST;
        }
        // The TypeToken keeps the generic type BaseResult<ArrayList<ContactGroupBean>> available
        // at runtime so the response can be parsed into that list type.
        RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>> request = new RequestJavaBean<>(url, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
                }.getType());
        request.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this, LOAD_CONTACT, request, this, true, false);
    }

    /**
     * 初始化类型
     */
    private void initCategory() {
        ArrayList<SortItem> cateItems = new ArrayList<>();
        SortItem sortItem1 = new SortItem("不限", "0");
        cateItems.add(sortItem1);
        sortItem1 = new SortItem("行业社群", "1");
        cateItems.add(sortItem1);
        sortItem1 = new SortItem("同学通讯录", "2");
        cateItems.add(sortItem1);
        popMenuView.setMenuItemStyle("类型", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemData("类型", cateItems);
    }

    /**
     * 初始化排序
     */
    private void initSort() {
        ArrayList<SortItem> sortItems = new ArrayList<>();
        SortItem sortItem = new SortItem("不限", "0");
        sortItems.add(sortItem);
        sortItem = new SortItem("发布时间", "0");
        sortItems.add(sortItem);
        sortItem = new SortItem("成员数", "1");
        sortItems.add(sortItem);
        sortItem = new SortItem("浏览数", "2");
        sortItems.add(sortItem);
        popMenuView.setMenuItemStyle("排序", PopMenuView.MenuItemStyle.LIST);
        popMenuView.setMenuItemData("排序", sortItems);
    }

    /**
     * 获取行业
     *
     */
    private void initHangye() {
        HashMap<String, Object> param = new HashMap<>();
        // Requests the tag tree that feeds the 行业 filter; the response arrives in onSucceed under
        // INIT_HANGYE.
        param.put("id", "1891");
        RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.GET_TAG_TREE, RequestMethod.POST, BaseResult.class);
        request.addEncryptMap(param);
        HttpServer.getInstance().addRequest(this, INIT_HANGYE, request, this, true, true);
    }

    @Override
    public void onSucceed(int requestCode, Response response) {
        switch (requestCode) {
            case LOAD_CONTACT: {
                BaseResult baseResult = (BaseResult) response.get();
                // Status 1 is treated as success. On any other status the list is left untouched,
                // but the refresh and load-more indicators below are still stopped.
                if (baseResult.getStatus() == 1) {
                    try {
                        // A missing or unreadable total only skips updating the count label; the
                        // rows are still added.
                        int count = baseResult.getJsonObject().getInt("total");
                        ((TextView) findViewById(R.id.tv_total)).setText("共" + count + "个群");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ArrayList<ContactGroupBean> groupBeans = (ArrayList<ContactGroupBean>) baseResult.getDs();
                    // Page 1 replaces the list (after a refresh, new search or filter change),
                    // while later pages append.
                    if (mCurrentPage == 1) {
                        groupAdapter.clear();
                    }
                    groupAdapter.addData(groupBeans);
                    // A page with fewer than 40 rows ends paging. For example, a total of 95 gives
                    // pages of 40, 40 and 15, and load-more is disabled after the third.
                    if(groupBeans.size()<40){
                        smartRefresh.setEnableLoadmore(false);
                    }else{
                        smartRefresh.setEnableLoadmore(true);
                    }
                }
                // Both are called whichever gesture started the load, so neither indicator stays
                // spinning.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
            }
            break;
            case INIT_HANGYE: {
                BaseResult result = (BaseResult) response.get();
                if (result.getStatus() == 1) {
                    try {
                        Gson gson = new Gson();
                        // tree is a JSON string holding one root item, whose children become the
                        // first-level industries.
                        SortItem sortItems = gson.fromJson(result.getJsonObject().getString("tree"), SortItem.class);
                        if (sortItems != null && sortItems.getChildren() != null
                                && sortItems.getChildren().size() > 0) {
                            // A 不限 entry with an empty value is put first. After the insertion,
                            // get(0) is that entry, and it gets a single checked 不限 child so its
                            // second level has one preselected choice.
                            sortItems.getChildren().add(0, new SortItem("不限", ""));
                            ArrayList<SortItem> tag2Items = new ArrayList<>();
                            SortItem sortItem = new SortItem("不限", "");
                            sortItem.setChecked(true);
                            tag2Items.add(sortItem);
                            sortItems.getChildren().get(0).setChildren(tag2Items);
                            popMenuView.setMenuItemStyle("行业", PopMenuView.MenuItemStyle.HANGEYE);
                            popMenuView.setMenuItemData("行业", sortItems.getChildren());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            break;
        }
    }

    @Override
    public void onFailed(int requestCode, Response response) {
        // Only a failed load-more rolls the page back; page 1 stays at 1. The indicators are
        // stopped for either request code.
        if (requestCode == LOAD_CONTACT && mCurrentPage > 1) {
            mCurrentPage--;
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
    }
}
