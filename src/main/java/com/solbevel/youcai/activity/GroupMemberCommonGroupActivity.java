/*
 * Shows a searchable, paged list of contact groups for the user id passed in the KEY_ID extra,
 * loaded with list_type 4. One shared parameter map, built in initData, is rewritten in place by
 * the search, pull-to-refresh and load-more handlers before each call to loadGroupList. The page
 * counter moves forward before a load-more and steps back by one when that page fails. The request
 * callback then either replaces or extends the adapter's data, switches load-more on or off by
 * page size, and stops both refresh indicators.
 */
package com.solbevel.youcai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.adapter.ContactGroupAdapter;
import com.solbevel.youcai.base.WeiboBaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 群成员 -共同通讯录
 */

public class GroupMemberCommonGroupActivity extends WeiboBaseActivity {
    private RecyclerView recyclerView;
    private ContactGroupAdapter mAdapter;
    private SmartRefreshLayout smartRefresh;

    /**
     * Request parameters shared by every load. The handlers overwrite only pageindex, and keyword
     * for a search, before calling loadGroupList. So a pull-to-refresh still sends the last search
     * keyword, and the map must already exist when any handler fires.
     */
    private HashMap<String, Object> mParams;
    /**
     * One-based page number of the latest request. A load-more raises it before the request, and a
     * failed or non-success response on a later page lowers it again, so the next load-more asks
     * for the same page.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_common_group);
    }

    @Override
    protected void initView() {
        setTitleText("共同通讯录");
        final EditText et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press does not send two
                // requests. Other keys return false and reach the EditText as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(GroupMemberCommonGroupActivity.this
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search restarts at page 1 so that the success handler clears the old
                    // results instead of appending to them.
                    mCurrentPage = 1;
                    mParams.put("pageindex", mCurrentPage);
                    mParams.put("keyword", et_search.getText().toString());

                    loadGroupList();
                    return true;
                }
                return false;
            }
        });

        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads page 1 and keeps whatever keyword is still stored in mParams.
                mCurrentPage = 1;
                mParams.put("pageindex", mCurrentPage);
                loadGroupList();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with pages 1 and 2 shown, this requests page 3. If that request
                // fails, the callbacks set the index back to 2.
                mCurrentPage++;
                mParams.put("pageindex", mCurrentPage);
                loadGroupList();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new ContactGroupAdapter(this,ContactGroupAdapter.LAYOUT_SEARCH_LIST);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView
                .VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager
                .VERTICAL, 1, R.drawable.divider_gray_10));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // The page size of 40 must match the 40 that loadGroupList uses to decide whether another
        // page exists. The user id comes from the KEY_ID extra and is sent as with_user_id.
        mParams.put("pagesize", 40);
        mParams.put("pageindex", mCurrentPage);
        mParams.put("list_type", 4);
        mParams.put("with_user_id", getIntent().getStringExtra("KEY_ID"));
        loadGroupList();
    }

    /**
     * 加载共同通讯录
     */
    private void loadGroupList() {
        // Posts mParams to CONTACT_LIST, and the TypeToken tells the parser to read the reply as a
        // BaseResult wrapping a list of ContactGroupBean.
        RequestJavaBean<BaseResult<ArrayList<ContactGroupBean>>> requestJavaBean1 = new RequestJavaBean<
                BaseResult<ArrayList<ContactGroupBean>>>(
                UrlConstants.CONTACT_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ContactGroupBean>>>() {
        }.getType());
        requestJavaBean1.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this,
                0, requestJavaBean1, new RequestListener<BaseResult<ArrayList<ContactGroupBean>>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                        BaseResult<ArrayList<ContactGroupBean>> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<ContactGroupBean> list = result.getDs();
                            // Page 1 replaces the shown list, while any later page is appended to
                            // it.
                            if (mCurrentPage == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addData(list);
                            // A short page marks the end of the list. A page of 40 items leaves
                            // load-more on, while a page of 12 turns it off until a refresh or
                            // search brings back a full page.
                            if (list.size() < 40) {
                                smartRefresh.setEnableLoadmore(false);
                            } else {
                                smartRefresh.setEnableLoadmore(true);
                            }
                        } else if (mCurrentPage > 1) {
                            mCurrentPage--;
                            mParams.put("pageindex", mCurrentPage);
                        }
                        // Both finish calls run after every response, so whichever indicator
                        // started the request, refresh or load-more, stops.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadmore();
                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<ArrayList<ContactGroupBean>>> response) {
                        // A failed later page steps the index back so the same page is retried on
                        // the next load-more. A failed page 1 keeps index 1.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                            mParams.put("pageindex", mCurrentPage);
                        }
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadmore();
                    }
                }, true, false);
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
