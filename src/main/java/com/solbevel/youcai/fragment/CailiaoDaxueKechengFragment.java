/*
 * Lists the courses of one category from CALIAODAXUE_COURSE_LIST. The category id travels in the
 * fragment arguments from create to putParams. Tapping a course opens
 * CailiaoDaxueCourseDetailActivity with that course's id.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.adapter.BaseDelegateAdapter;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CailiaoDaxueCourseDetailActivity;
import com.solbevel.youcai.adapter.DaxueCourseAdapter;
import com.solbevel.youcai.base.BaseRefreshListFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DaxueCourseBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 材料云课堂某一分类的课程, 分类 id 为 0 时为全部课程
 */
public class CailiaoDaxueKechengFragment extends BaseRefreshListFragment<DaxueCourseBean> {

    /**
     * getArguments() is read without a null check in putParams, so the fragment has to be built
     * through this factory.
     */
    public static CailiaoDaxueKechengFragment create(int categoryId) {
        CailiaoDaxueKechengFragment fragment = new CailiaoDaxueKechengFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DaxueCourseAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<DaxueCourseBean>() {
            @Override
            public void onItemClick(View view, DaxueCourseBean bean) {
                // The detail page receives the course id under KEY_ID.
                startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class).putExtra("KEY_ID", bean.getId()));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        int categoryId = getArguments().getInt("KEY_ID");
        // A category id of 0 sends no category_id, so the server is not filtered by category. For
        // example, create(0) sends nothing for it, while create(5) sends category_id=5.
        if (categoryId != 0) {
            params.put("category_id", categoryId);
        }
    }

    @Override
    protected String getUrl() {
        return UrlConstants.CALIAODAXUE_COURSE_LIST;
    }

    @Override
    protected Type getType() {
        // The reply is parsed as a BaseResult that wraps a list of DaxueCourseBean.
        return new TypeToken<BaseResult<ArrayList<DaxueCourseBean>>>() {
        }.getType();
    }
}
