/*
 * Shows a refreshable list of the course videos in one category from GET_COURSE_LIST. The caller
 * supplies the title and the "category" extra, which is sent as category_id. Tapping a video opens
 * XueyuanDetailActivity with the video's id as KEY_ID, and that screen posts it as the course id.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.XueyuanAdapter;
import com.solbevel.youcai.base.BaseRefreshListActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.XueyuanVideoBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商学院分类视频，标题为分类名称；分类id由 "category" 传入 (GetCourseList)
 */
public class XueyuanVideoListActivity extends BaseRefreshListActivity<XueyuanVideoBean> {
    private XueyuanAdapter mAdapter;

    public XueyuanVideoListActivity() {
        super(R.layout.activity_refresh_list, UrlConstants.GET_COURSE_LIST, new TypeToken<BaseResult<ArrayList<XueyuanVideoBean>>>() {
        }.getType(), 40);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new XueyuanAdapter(mContext, 0, new LinearLayoutHelper(2));
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<XueyuanVideoBean>() {
            @Override
            public void onItemClick(View view, XueyuanVideoBean bean) {
                // XueyuanDetailActivity reads KEY_ID with getExtras().get, so the id type from
                // getId goes through unchanged.
                startActivity(new Intent(mContext, XueyuanDetailActivity.class).putExtra("KEY_ID", bean.getId()));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        // The category is read as a String extra. If it is missing, category_id is sent as null.
        params.put("category_id", getIntent().getStringExtra("category"));
    }

    @Override
    protected void clearDatas() {
        mAdapter.clear();
    }

    @Override
    protected void addDatas(ArrayList<XueyuanVideoBean> datas) {
        // Rows are appended, so they build up until clearDatas empties the adapter.
        mAdapter.addData(datas);
    }
}
