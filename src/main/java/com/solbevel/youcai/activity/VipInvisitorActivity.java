/*
 * Lists the members that the user's invitations brought in, fetched from GET_YAOQING_JILU into a
 * refreshable list. The base refresh-list activity gets the layout, the URL, the Gson type for a
 * GroupMemberBean list and 40. This class only wires up UserDataAdapter and passes clear and
 * append on to it, and it adds no request parameters of its own.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.UserDataAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;

/**
 * 邀请进度: the friends my invitations brought (GET_YAOQING_JILU), listed as the user lists are.
 */
public class VipInvisitorActivity extends BaseRefreshListActivity<GroupMemberBean> {
    private UserDataAdapter mAdapter;

    public VipInvisitorActivity() {
        // The TypeToken subclass keeps the generic list type at runtime so the response can be
        // parsed into GroupMemberBean rows.
        super(R.layout.activity_refresh_list, UrlConstants.GET_YAOQING_JILU, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("邀请进度");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UserDataAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<GroupMemberBean> datas) {
        // Rows are appended, so they build up until clearDatas empties the adapter.
        mAdapter.addData(datas);
    }
}
