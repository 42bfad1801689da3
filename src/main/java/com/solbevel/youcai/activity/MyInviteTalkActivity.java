/*
 * Lists the experts the user has arranged meetings with, using the pull-to-refresh list base. The
 * constructor supplies the layout, the endpoint and the Gson type for a BaseResult of Professor
 * lists. addParams adds the logged-in user's id and token to the request parameters. Results reach
 * clearDatas and addDatas, which forward to a linear RecyclerView adapter.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ProfessorRcAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Professor;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的约见：已约专家列表
 */
public class MyInviteTalkActivity extends BaseRefreshListActivity<Professor> {
    private ProfessorRcAdapter mAdapter;

    public MyInviteTalkActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.GET_FOCUSE_ZHUANJIA, new TypeToken<BaseResult<ArrayList<Professor>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("我的约见");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ProfessorRcAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // Both values are read from the application's stored user token, under the keys user_id
        // and token.
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<Professor> datas) {
        mAdapter.addData(datas);
    }
}
