/*
 * Lists the members of one group in a five-column grid, paged 100 at a time, with keyword search
 * and loading of the next page on scroll. The group comes from the serializable keyBean extra. Its
 * id sets the request parameters and the adapter, and its admin and owner flags control the
 * placeholder items. Every successful page first strips the earlier add and delete placeholders
 * from the adapter, then appends fresh ones after the new members, so they stay at the end of the
 * grid. A result with request code 66 reloads the list from page 1.
 */
package com.solbevel.youcai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.GroupMemberManagerNewAdapter;
import com.solbevel.youcai.base.WeiboBaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ContactGroupDetailBean;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.bean.GroupMemberContainer;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.NewPauseOnScrollListener;
import com.solbevel.youcai.view.endlessrecyclerview.EndlessRecyclerOnScrollListener;
import com.solbevel.youcai.view.endlessrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.solbevel.youcai.view.endlessrecyclerview.utils.RecyclerViewStateUtils;
import com.solbevel.youcai.view.endlessrecyclerview.weight.LoadingFooter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 群成员 - 全部成员
 */

public class GroupMemberMoreActivity extends WeiboBaseActivity {
    private RecyclerView recyclerView;
    private HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter;
    private GroupMemberManagerNewAdapter mAdapter;
    /**
     * The group is read in initView and used again in initData, so the keyBean extra has to be
     * present before either runs.
     */
    private ContactGroupDetailBean detailBean;

    private HashMap<String, Object> mParams;
    /**
     * One-based page index. It is raised before each scroll-triggered load and lowered by one when
     * that load fails.
     */
    private int mCurrentIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_more);
        // RESULT_OK is set as soon as the screen is created, so the caller gets it when this
        // screen finishes unless something later changes it.
        setResult(RESULT_OK);
    }

    @Override
    protected void initView() {
        detailBean = (ContactGroupDetailBean) getIntent().getSerializableExtra("keyBean");
        setTitleText("通讯录成员");
        final EditText et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter runs a search. It restarts at page 1 so the
                // success handler clears the grid before adding results.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(GroupMemberMoreActivity.this
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    mCurrentIndex = 1;
                    mParams.put("pageindex", mCurrentIndex);
                    mParams.put("keyword", et_search.getText().toString());
                    loadMemberList();
                    return true;
                }
                return false;
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        mAdapter = new GroupMemberManagerNewAdapter(this);
        // The adapter receives the group id here, before any data is loaded.
        mAdapter.setGroupId(detailBean.getId());
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(this, mAdapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);

        // The endless-scroll listener is wrapped in NewPauseOnScrollListener together with the
        // shared ImageLoader instance. Its onLoadNextPage runs super first, then advances the page
        // and loads it.
        recyclerView.addOnScrollListener(new NewPauseOnScrollListener(ImageLoader.getInstance(),
                true, true, new EndlessRecyclerOnScrollListener(this){
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                mCurrentIndex++;
                mParams.put("pageindex", mCurrentIndex);
                loadMemberList();
            }
        }));
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // The page size of 100 pairs with the 100 that loadMemberList uses for its last-page
        // check.
        mParams.put("pagesize", 100);
        mParams.put("pageindex", mCurrentIndex);
        mParams.put("group_id", detailBean.getId());
        mParams.put("is_admin", 0);
        loadMemberList();
    }

    /**
     * 加载群组成员数据
     */
    private void loadMemberList() {
        // The reply is parsed as a BaseResult holding a GroupMemberContainer, whose own ds field
        // holds the members.
        RequestJavaBean bean = new RequestJavaBean<
                BaseResult<GroupMemberContainer>>(UrlConstants
                .CONTACT_GROUP_MEMBER, RequestMethod.POST, new TypeToken<BaseResult<GroupMemberContainer>>() {
        }.getType());
        bean.addEncryptMap(mParams);
        HttpServer.getInstance().addRequest(this,
                0, bean, new RequestListener<BaseResult<GroupMemberContainer>>() {
                    @Override
                    public void onSucceed(int what, Response<BaseResult<GroupMemberContainer>> response) {
                        BaseResult<GroupMemberContainer> result = response.get();
                        if (result.getStatus() == 1) {
                            ArrayList<GroupMemberBean> list = result.getDs().getDs();
                            if (mCurrentIndex == 1) {
                                mAdapter.clear();
                            }

                            // 移除上一页末尾的“添加/删除成员”占位项
                            if (null != mAdapter.getDatas()) {
                                // The i-- after each removal is needed because later items shift
                                // left. For example, [A, 添加成员, 删除成员] removes index 1, re-checks
                                // index 1, and then removes 删除成员 as well.
                                for (int i=0; i<mAdapter.getDatas().size(); i++) {
                                    if ("添加成员".equals(mAdapter.getDatas().get(i).getMember_id())
                                            ||"删除成员".equals(mAdapter.getDatas().get(i).getMember_id())) {
                                        mAdapter.getDatas().remove(i);
                                        i--;
                                    }
                                }
                            }

                            // Placeholders are appended to the newly fetched page so they end up
                            // last. Every viewer gets the add item, and only an admin or owner of
                            // the group also gets the delete item.
                            GroupMemberBean groupMemberBean = new GroupMemberBean();
                            groupMemberBean.setMember_id("添加成员");
                            list.add(groupMemberBean);
                            if (detailBean.getIs_admin() == 1 || detailBean.getIs_owner() == 1) {
                                GroupMemberBean groupMemberBean2 = new GroupMemberBean();
                                groupMemberBean2.setMember_id("删除成员");
                                list.add(groupMemberBean2);
                            }

                            mAdapter.addData(list);
                            // The RecyclerView is bound to the wrapping header/footer adapter, so
                            // that adapter is the one notified after the data changes.
                            headerAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                            // The size check counts the placeholders too. For example, 99 members
                            // plus the add item make 100, so the footer stays in Loading, while 30
                            // members plus one item give 31, which shows TheEnd.
                            if (list.size() < 100) {
                                RecyclerViewStateUtils.setFooterViewState(GroupMemberMoreActivity.this, recyclerView, LoadingFooter.State.TheEnd, null);
                            } else {
                                RecyclerViewStateUtils.setFooterViewState(GroupMemberMoreActivity.this, recyclerView, LoadingFooter.State.Loading, null);
                            }
                        }

                    }

                    @Override
                    public void onFailed(int what, Response<BaseResult<GroupMemberContainer>> response) {
                        // A failed later page steps the index back, so the next scroll to the end
                        // requests the same page again.
                        if (mCurrentIndex > 1) {
                            mCurrentIndex--;
                            mParams.put("pageindex", mCurrentIndex);
                        }
                    }
                }, true, true);

    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 66 reloads from page 1, keeping any stored search
        // keyword.
        if (resultCode == RESULT_OK) {
            if (requestCode == 66) {
                mCurrentIndex = 1;
                mParams.put("pageindex", mCurrentIndex);
                loadMemberList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
