/*
 * Lists videos from GET_VIDEO_LIST in a RecyclerView through BaseRefreshListActivity. The list is
 * filtered by category when the KEY_ID extra exists and unfiltered otherwise. Cleared and new
 * pages are passed to VideoListAdapter.
 */
package com.solbevel.youcai.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.VideoListAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.VideoBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频列表，分类id由 "KEY_ID" 传入，未传时为全部视频
 */
public class VideoListActivity extends BaseRefreshListActivity<VideoBean> {
    private VideoListAdapter mAdapter;

    public VideoListActivity() {
        // Responses are parsed as BaseResult wrapping an ArrayList of VideoBean.
        super(R.layout.activity_refresh_list, UrlConstants.GET_VIDEO_LIST, new TypeToken<BaseResult<ArrayList<VideoBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText("视频");
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VideoListAdapter(mContext, 1);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        if (getIntent().hasExtra("KEY_ID")) {
            // The extra is read as an untyped Object, so a numeric or string category id is sent
            // unchanged as category_id; without KEY_ID no category key is sent at all.
            params.put("category_id", getIntent().getExtras().get("KEY_ID"));
        }
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<VideoBean> datas) {
        mAdapter.addData(datas);
    }
}
