/*
 * Shows the type 1 list from GET_XIANGMU_OR_XUQIU_LIST in a RecyclerView and leaves loading and
 * paging to BaseRefreshListActivity. The constructor supplies the layout, the endpoint and the
 * result type. The subclass adds the type parameter and passes each clear and each new page to
 * XuqiuDelegateAdapter.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.XuqiuDelegateAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ShebeiOrXuqiuBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 测试需求：测试共享里 type 1 的列表 (GetDeviceList)
 */
public class TestXuqiuActivity extends BaseRefreshListActivity<ShebeiOrXuqiuBean> {
    private XuqiuDelegateAdapter mAdapter;

    public TestXuqiuActivity() {
        // Responses are parsed as BaseResult wrapping an ArrayList of ShebeiOrXuqiuBean.
        super(R.layout.activity_refresh_list, UrlConstants.GET_XIANGMU_OR_XUQIU_LIST, new TypeToken<BaseResult<ArrayList<ShebeiOrXuqiuBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("测试需求");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created in initView, so clearDatas and addDatas depend on initView having
        // run before the base class delivers any data.
        mAdapter = new XuqiuDelegateAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // type is put as the integer 1, not as a string.
        params.put("type", 1);
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<ShebeiOrXuqiuBean> datas) {
        mAdapter.addData(datas);
    }
}
