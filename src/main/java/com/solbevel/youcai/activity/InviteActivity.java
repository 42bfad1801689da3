/*
 * Lists users from GET_YAOQING with a LinearLayoutManager RecyclerView and UserDataAdapter, filled
 * by the refresh-list base class through clearDatas and addDatas. The tv_yaoqing button opens the
 * share flow for SHARE_frend with an empty parameter map.
 */
package com.solbevel.youcai.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.UserDataAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.GroupMemberBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请好友: the friends I invited (GET_YAOQING), listed as the user lists are; 邀请好友 shares the
 * invitation link (SHARE_frend) through the share sheet.
 */
public class InviteActivity extends BaseRefreshListActivity<GroupMemberBean> {
    private UserDataAdapter mAdapter;

    public InviteActivity() {
        super(R.layout.activity_invite, UrlConstants.GET_YAOQING, new TypeToken<BaseResult<ArrayList<GroupMemberBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("邀请好友");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A plain RecyclerView adapter is used here instead of the vlayout DelegateAdapter of the
        // other list screens.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UserDataAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {
        // Only tv_yaoqing is registered; onClickEvent tells clicks apart by view id.
        findViewById(R.id.tv_yaoqing).setOnClickListener(this);
    }

    @Override
    protected void clearDatas() {
        // Called by the base class before a fresh first page is shown.
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<GroupMemberBean> datas) {
        // Each page of parsed users is added after the current list.
        mAdapter.addData(datas);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.tv_yaoqing) {
            // No extra parameters are passed, so ShareUtils builds the share from SHARE_frend
            // alone.
            ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_frend, new HashMap<String, Object>());
        }
    }
}
