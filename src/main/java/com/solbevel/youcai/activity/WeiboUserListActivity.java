/*
 * Shows a refreshable list of followed accounts or followers from WEIBO_CONTACT. The base
 * refresh-list activity gets the layout, the URL, the Gson type for a WeiboContantBean list and
 * 40. This class sets the caller's title, wires up WeiboContantAdapter, sends keyType as
 * list_type, and passes clearing and appending of rows on to the adapter.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.WeiboContantAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.WeiboContantBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注 / 粉丝列表，标题为微博名称；"keyType" 3 为关注，4 为粉丝，作为 list_type 发送
 */
public class WeiboUserListActivity extends BaseRefreshListActivity<WeiboContantBean> {
    private WeiboContantAdapter mAdapter;

    public WeiboUserListActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.WEIBO_CONTACT, new TypeToken<BaseResult<ArrayList<WeiboContantBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WeiboContantAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // Without a keyType extra the request uses list_type 3, which the class comment gives as
        // the follow list. Any other value is passed through unchecked.
        params.put("list_type", getIntent().getIntExtra("keyType", 3));
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<WeiboContantBean> datas) {
        // Rows are appended, so they build up until clearDatas empties the adapter.
        mAdapter.addData(datas);
    }
}
