/*
 * Lists users who can be added as friends, with BaseRefreshListActivity doing the paging. The
 * constructor fixes the layout, the GET_USER_SAIXUAN URL, the Gson type and a page size of 40. The
 * per-row friend action lives in ContactAddFriendAdapter. clearDatas and addDatas are the hooks
 * through which pages loaded by the base reach that adapter.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ContactAddFriendAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 添加好友：可添加的用户列表，每行"+ 好友"发出好友申请
 */
public class ContactAddFriendCategoryActivity extends BaseRefreshListActivity<GroupMemberBean> {
    private ContactAddFriendAdapter mAdapter;

    public ContactAddFriendCategoryActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.GET_USER_SAIXUAN, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("添加好友");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactAddFriendAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    /**
     * Rows are appended as received; no duplicate check happens here.
     */
    @Override
    protected void addDatas(ArrayList<GroupMemberBean> datas) {
        mAdapter.addData(datas);
    }
}
