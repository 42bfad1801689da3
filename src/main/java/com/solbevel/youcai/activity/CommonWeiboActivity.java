/*
 * Paged weibo list on top of BaseRefreshListActivity. The constructor gives the base the layout,
 * the WEIBO_LIST URL, the Gson type and a page size of 20. This class sets the title from the
 * "title" extra and installs a WeiboAdapter. addParams copies every entry of the "keyBean"
 * SerializableMap extra into the request params, so the caller decides which list is fetched.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.WeiboAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SerializableMap;
import com.solbevel.youcai.bean.WeiboBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Weibo list, titled by the "title" extra (e.g. 我收藏的微博); the "keyBean" SerializableMap holds
 * the list's request parameters (e.g. list_type 6).
 */
public class CommonWeiboActivity extends BaseRefreshListActivity<WeiboBean> {
    private WeiboAdapter mAdapter;

    public CommonWeiboActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.WEIBO_LIST, new TypeToken<BaseResult<ArrayList<WeiboBean>>>() {
        }.getType(), 20);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText(getIntent().getStringExtra("title"));
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WeiboAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // The "keyBean" extra is required. Without it the cast yields null and getMap() throws.
        params.putAll(((SerializableMap) getIntent().getSerializableExtra("keyBean")).getMap());
    }

    /**
     * Hooks through which the base class empties the adapter and hands it each loaded page.
     */
    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<WeiboBean> datas) {
        mAdapter.addData(datas);
    }
}
