/*
 * Shows the signed-in user's friends in a RecyclerView with sticky section headers, a letter side
 * bar for jumping between sections, a name search box and a badge counting new friend
 * applications. Each onResume refreshes the badge from cached user info and reloads the friend
 * list from the server. The full server list is kept in mList, and changeList holds the sorted,
 * possibly filtered copy that is handed to the adapter. A broadcast receiver registered in
 * onCreate and unregistered in onDestroy reloads the list on "updatefriend", and on
 * "updatenewfriendcount" fetches fresh user info before redrawing the badge.
 */
package com.solbevel.youcai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ContactFriendAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.OnRecyclerViewItemClickListener;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.SideBar;
import com.solbevel.youcai.view.endlessrecyclerview.StickyRecyclerHeaderViewDecoration;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ContactFriendsActivity extends BaseActivity {
    private TextView tv_newFriendCount;
    private RecyclerView recyclerView;
    private ContactFriendAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_friend);
        // The receiver must exist before registerReceiver below, and this same instance is what
        // onDestroy unregisters.
        updeReciver = new UpdeReciver();

        // 实例化过滤器IntentFilter
        IntentFilter myIntentFilter = new IntentFilter();
        // 添加动作
        myIntentFilter.addAction("updatefriend");
        myIntentFilter.addAction("updatenewfriendcount");
        // 注册广播
        registerReceiver(updeReciver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so no broadcast can reach this activity after
        // it is destroyed.
        unregisterReceiver(updeReciver);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("我的好友");
        initRecyclerView();
        initSideBar();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge reads tv_newFriendCount, which initRecyclerView finds, so initView must have
        // run before the first onResume.
        upDateNewCount();
        loadContactData();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);


        mAdapter = new ContactFriendAdapter(this);
        // The badge view is looked up here, not in initSideBar, because upDateNewCount depends on
        // it being set once initView has finished.
        tv_newFriendCount = (TextView) findViewById(R.id.tv_newFriendCount);
        initHeaderView();
        mAdapter.setOnRecyclerViewListener(new OnRecyclerViewItemClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, which may be a filtered subset,
                // so the id passed is the tapped friend's id and not the id of an entry in mList.
                startActivity(new Intent(ContactFriendsActivity.this, GroupMemberDetailActivity.class).putExtra("KEY_ID", mAdapter.getDatas().get(position).getId()).putExtra("KEY_FROM_TYPE",1));
            }
        });

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // The sticky header decoration takes the adapter, because the adapter supplies the section
        // grouping for the headers.
        recyclerView.addItemDecoration(new StickyRecyclerHeaderViewDecoration(mAdapter));
        recyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        final EditText et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down event runs the search, so the matching key-up does not
                // run it a second time.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    filterData(et_search.getText().toString());
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing does not filter; only clearing the box restores the full list, and a
                // non-empty search needs ENTER.
                if (StringUtil.isEmpty(s.toString())) {
                    filterData("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // These five rows use the activity itself as click listener, and their clicks are handled
        // in onClickEvent.
        findViewById(R.id.ll_new_friend).setOnClickListener(this);
        findViewById(R.id.ll_add_friend).setOnClickListener(this);
        findViewById(R.id.ll_create_group).setOnClickListener(this);
        findViewById(R.id.ll_gongzhonghao).setOnClickListener(this);
        findViewById(R.id.ll_group_chat).setOnClickListener(this);

    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
    /**
     * Matching is a plain String.contains on the name, so it is case-sensitive and matches
     * anywhere in the name. An empty filter restores every entry. Entries with a null name are
     * skipped only when filtering. Matches are sorted the same way as the loaded list.
     */
    private void filterData(String filterStr) {

        // Both lists stay null until the first successful loadContactData, so a search made before
        // then does nothing.
        if (mList == null || changeList == null) {
            return;
        }
        changeList.clear();
        if (TextUtils.isEmpty(filterStr)) {

            // changeList is rebuilt from mList on every call, so each search starts from the full
            // list, not from the previous result.
            changeList.addAll(mList);
        } else {

            for (GroupMemberBean s : mList) {
                if (s.getName() != null) {
                    if (s.getName().contains(filterStr)) {
                        changeList.add(s);
                    }
                }
            }
        }

        Collections.sort(changeList);
        mAdapter.clear();
        mAdapter.addData(changeList);
    }

    /**
     * Holds the full list from the last successful load, replaced as a whole on each reload.
     */
    private ArrayList<GroupMemberBean> mList;
    /**
     * Holds the entries shown in the adapter, either all of mList or the current search matches,
     * always sorted.
     */
    private ArrayList<GroupMemberBean> changeList;
    private SideBar sideBar;
    private TextView anno;

    private void initSideBar() {
        sideBar = (SideBar) findViewById(R.id.sideBar);
        anno = (TextView) findViewById(R.id.anno);
        anno.setVisibility(View.GONE);
        sideBar.setTextView(anno);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; the adapter returns -1
                // when no section begins with it.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 places that section's first row at the top of the list, not
                    // merely somewhere on screen.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Posts to the friend list endpoint with no extra parameters, and the response is parsed into
     * BaseResult with a list of GroupMemberBean.
     */
    private void loadContactData() {
        RequestJavaBean<BaseResult<ArrayList<GroupMemberBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_MY_FRIEND, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType());
        HttpServer server = HttpServer.getInstance();
        server.addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<GroupMemberBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {
                BaseResult<ArrayList<GroupMemberBean>> baseResult = response.get();
                // Only status 1 replaces the data; on any other status, and on failure, the list
                // on screen stays as it was.
                if (baseResult.getStatus() == 1) {
                    mList = baseResult.getDs();
                    // A fresh changeList is built on each load, and mList keeps the server's list,
                    // which filterData treats as the source to filter from.
                    changeList = new ArrayList<>();
                    changeList.addAll(mList);
                    // The order comes from GroupMemberBean's own compareTo, and the sections and
                    // side bar positions depend on it.
                    Collections.sort(changeList);
                    mAdapter.clear();
                    mAdapter.addData(changeList);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<GroupMemberBean>>> response) {

            }
        }, true, false);
    }

    private UpdeReciver updeReciver;

    /**
     * As an inner class it can call the activity's loadContactData and loadUserInfo directly.
     */
    class UpdeReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("updatefriend".equals(intent.getAction())) {// 判断是否是我们注册时的动作
                loadContactData();
            } else if ("updatenewfriendcount".equals(intent.getAction())) {
                //更新用户信息
                loadUserInfo();
            }
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {
        // The two keyType extras go to shared target screens; the values are passed as they are.
        switch (v.getId()) {
            case R.id.ll_new_friend:
                startActivity(new Intent(this, ContactNewFriendsActivity.class));
                break;
            case R.id.ll_add_friend:
                startActivity(new Intent(this, ContactAddFriendCategoryActivity.class));
                break;
            case R.id.ll_create_group:
                startActivity(new Intent(this, ContactCreateActivity.class).putExtra("keyType", 2));
                break;
            case R.id.ll_gongzhonghao:
                startActivity(new Intent(this, GongzhonghaoActivity.class));
                break;
            case R.id.ll_group_chat:
                startActivity(new Intent(this, ContactListActivity.class).putExtra("keyType", 5));
                break;
        }
    }

    /**
     * Runs only when user info is already cached, which means a user has signed in, and sends the
     * cached user id and token with the action.
     */
    protected void loadUserInfo() {
        if (AppApplication.getInstance().getUserInfo() != null) {
            HashMap<String, Object> hashMap = new HashMap();
            hashMap.put("action", "get_user_info");
            hashMap.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
            hashMap.put("token", AppApplication.getInstance().getUserToken().getToken());
            RequestJavaBean<BaseResult<UserInfo>> rb = new RequestJavaBean(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
            }.getType());
            // The parameters go through addEncryptMap, not as plain form fields.
            rb.addEncryptMap(hashMap);
            HttpServer.getInstance().addRequest(this, 0, rb, new RequestListener<BaseResult<UserInfo>>() {
                @Override
                public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                    BaseResult<UserInfo> userInfo = response.get();
                    if (userInfo.getStatus() == 1) {
                        // The new info is saved before upDateNewCount runs, because that method
                        // reads the badge count back from the application's cache and not from
                        // this response.
                        AppApplication.getInstance().saveUserInfo(userInfo.getDs());
                        upDateNewCount();
                    }
                }

                @Override
                public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

                }
            }, true, false);
        }
    }

    private void upDateNewCount() {
        UserInfo userInfo = AppApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            // For example, a count of 3 shows the badge with "3", while 0 or a negative value
            // hides it; if no user info is cached, the badge is left unchanged.
            if (userInfo.getSwitch_apply_count() > 0) {
                tv_newFriendCount.setVisibility(View.VISIBLE);
                tv_newFriendCount.setText(userInfo.getSwitch_apply_count() + "");
            } else {
                tv_newFriendCount.setVisibility(View.GONE);
            }

        }
    }

}
