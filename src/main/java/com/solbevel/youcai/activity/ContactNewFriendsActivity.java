/*
 * Lists new-friend entries page by page, 40 per request, with keyword search, pull-to-refresh and
 * load-more. Every trigger writes its page index, and search also its keyword, into the shared
 * mParams and then calls loadNewFriend. Page 1 replaces the list and later pages append to it. An
 * "updatefriend" broadcast reloads from page 1. Leaving the screen broadcasts
 * "updatenewfriendcount".
 */
package com.solbevel.youcai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.solbevel.youcai.adapter.NewFriendAdapter;
import com.solbevel.youcai.base.WeiboBaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.RecycleViewDivider;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**新朋友
 */
public class ContactNewFriendsActivity extends WeiboBaseActivity {
    private RecyclerView recyclerView;
    private NewFriendAdapter newFriendAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in initData; the keyword stays in it, so later refreshes and load-mores keep the last
     * search.
     */
    private HashMap<String,Object> mParams;
    /**
     * Page 1 means replace the list; any higher page appends. onFailed rolls it back after a
     * failed load-more.
     */
    private int mCurrentPageIndex = 1;
    private UpdeReciver updeReciver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        updeReciver=new UpdeReciver();
        IntentFilter intentFilter = new IntentFilter("updatefriend");
        registerReceiver(updeReciver, intentFilter);
    }
    class UpdeReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("updatefriend".equals(intent.getAction())){
                mCurrentPageIndex = 1;
                // Same reset as pull-to-refresh: go back to page 1 so the reply clears the list.
                mParams.put("pageindex", mCurrentPageIndex);
                loadNewFriend();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Sent before unregistering so listeners can refresh the new-friend count once this screen
        // closes.
        sendBroadcast(new Intent("updatenewfriendcount"));
        unregisterReceiver(updeReciver);
        super.onDestroy();
    }
    @Override
    protected void initView() {
        setTitleText("新朋友");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 1, R.drawable.divider_gray_10));
        newFriendAdapter = new NewFriendAdapter(this);
        recyclerView.setAdapter(newFriendAdapter);

        final EditText et_search = findViewById(R.id.et_search);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers, so one press gives one search;
                // returning false leaves the event unconsumed.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new keyword starts again from page 1 so the old results are cleared.
                    mCurrentPageIndex = 1;
                    mParams.put("pageindex", mCurrentPageIndex);
                    mParams.put("keyword", et_search.getText().toString());
                    loadNewFriend();
                }
                return false;
            }
        });

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPageIndex = 1;
                mParams.put("pageindex", mCurrentPageIndex);
                loadNewFriend();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; if the request fails, onFailed lowers it again.
                mCurrentPageIndex++;
                mParams.put("pageindex", mCurrentPageIndex);
                loadNewFriend();
            }
        });
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.ll_contact_mobile).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // Must match the 40 in the page-size check on the response, which decides whether more
        // pages exist.
        mParams.put("pagesize", 40);
        mParams.put("pageindex", mCurrentPageIndex);
        mParams.put("keyword", "");
        loadNewFriend();
    }

    private void loadNewFriend() {
        RequestJavaBean<BaseResult<ArrayList<GroupMemberBean>>> requestJavaBean =
                new RequestJavaBean(UrlConstants.GET_NEW_FRIENDS,
                        RequestMethod.POST,
                        new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>(){
                        }.getType());
        requestJavaBean.addEncryptMap(mParams);
        // This request uses its own listener, so the activity's onSucceed and onFailed are not
        // called for it.
        HttpServer.getInstance().addRequest(this, 0,
                requestJavaBean, new RequestListener<BaseResult<ArrayList<GroupMemberBean>>>() {
                    @Override
                    public void onSucceed(int what,
                                          Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                        // Both are finished because the same callback serves refresh, load-more
                        // and search.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        BaseResult<ArrayList<GroupMemberBean>> result = response.get();
                        if(result.getStatus() == 1) {
                            ArrayList<GroupMemberBean> ds = result.getDs();
                            if(mCurrentPageIndex == 1) {
                                //刷新
                                newFriendAdapter.clear();
                            }
                            newFriendAdapter.addData(ds);
                            // A full page of 40 keeps load-more on; a short page of 25 turns it
                            // off until a later full page turns it back on.
                            if(ds.size() < 40) {
                                smartRefreshLayout.setEnableLoadmore(false);
                            }else{
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what,
                                         Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        // For example, a failed load of page 3 sets the index back to 2, so the
                        // next load-more asks for page 3 again. A failed page 1 is left unchanged.
                        if(mCurrentPageIndex > 1) {
                            mCurrentPageIndex--;
                            mParams.put("pageindex", mCurrentPageIndex);
                        }
                    }
                }, true, false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_contact_mobile://通讯录
                // The contacts row opens the screen for adding friends from the phone's contacts.
                startActivity(new Intent(ContactNewFriendsActivity.this, ContactAddMobileActivity.class));
                break;
            case R.id.nav_right_text:
                startActivity(new Intent(ContactNewFriendsActivity.this, ContactAddFriendCategoryActivity.class));
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response) {
    }

    @Override
    public void onFailed(int what, Response response) {
    }
}
