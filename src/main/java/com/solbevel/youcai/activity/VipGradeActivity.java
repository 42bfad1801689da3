/*
 * Shows a refreshable list of the privileges of one membership grade. The base refresh-list
 * activity is given the layout, the GET_VIP_QUANYI_DETAIL URL, the Gson type for a BaseResult
 * holding a Privilege list, and 40. This class supplies the RecyclerView adapter, adds the grade
 * to the request parameters, and passes clearing and appending of rows on to PrivilegeAdapter.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.PrivilegeAdapter;
import cn.valnenia.youcai.bean.Privilege;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员等级: the privileges of the grade given as KEY_ID (GET_VIP_QUANYI_DETAIL).
 */
public class VipGradeActivity extends BaseRefreshListActivity<Privilege> {
    private PrivilegeAdapter mAdapter;

    public VipGradeActivity() {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResult<ArrayList<Privilege>> at runtime, so the response can be parsed into it.
        super(R.layout.activity_refresh_list, UrlConstants.GET_VIP_QUANYI_DETAIL, new TypeToken<BaseResult<ArrayList<Privilege>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("会员等级");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list, and rows arrive only through addDatas.
        mAdapter = new PrivilegeAdapter(mContext, new ArrayList<Privilege>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // The grade comes from the int extra KEY_ID. A caller that passes no KEY_ID gets a request
        // with grade 0.
        params.put("grade", getIntent().getIntExtra("KEY_ID", 0));
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<Privilege> datas) {
        // Rows are appended, so they build up until clearDatas empties the adapter.
        mAdapter.addData(datas);
    }
}
