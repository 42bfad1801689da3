/*
 * A fragment that loads the courses the user has watched and shows them inside a StateLayout.
 * initView turns off pull-to-refresh and load-more, shows the loading state, and builds a vlayout
 * DelegateAdapter around CourseListTypeAdapter, whose taps open CailiaoDaxueCourseDetailActivity.
 * initData makes a single request to YUN_VIDEO_LIST_HISTORY for page 1 of size 40, then switches
 * the StateLayout to content, empty or network error depending on the outcome.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import cn.valnenia.youcai.adapter.CourseListTypeAdapter;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DaxueCourseBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 云课堂“历史”页：看过的课程
 */
public class YunHistoryVideoListActivity extends BaseFragment {
    private StateLayout stateLayout;
    private CourseListTypeAdapter courseAdapter;

    @Override
    protected int setContentResId() {
        return R.layout.common_refresh_layout;
    }

    @Override
    protected void initView() {
        SmartRefreshLayout smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        // With both gestures off, the list comes only from the single request in initData and
        // cannot be reloaded or extended by the user.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        stateLayout = mView.findViewById(R.id.stateLayout);
        // The loading state stays up until one of the request callbacks replaces it.
        stateLayout.setState(StateLayout.LAYOUT_LOADDING);

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        courseAdapter = new CourseListTypeAdapter(mContext, new LinearLayoutHelper(2));
        courseAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<DaxueCourseBean>() {
            @Override
            public void onItemClick(View itemView, DaxueCourseBean bean) {
                // The course id is passed as KEY_ID to the course detail screen.
                startActivity(new Intent(mContext, CailiaoDaxueCourseDetailActivity.class).putExtra("KEY_ID", bean.getId()));
            }
        });
        delegateAdapter.addAdapter(courseAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // The request is fixed to the first page of 40. With load-more disabled, history beyond
        // the 40th entry is never requested here.
        params.put("pageindex", 1);
        params.put("pagesize", 40);
        RequestJavaBean<BaseResult<ArrayList<DaxueCourseBean>>> request = new RequestJavaBean<>(UrlConstants.YUN_VIDEO_LIST_HISTORY, RequestMethod.POST,
                new TypeToken<BaseResult<ArrayList<DaxueCourseBean>>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<DaxueCourseBean>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<DaxueCourseBean>>> response) {
                BaseResult<ArrayList<DaxueCourseBean>> result = response.get();
                // Content is shown only for status 1 with a non-null, non-empty list. For example,
                // status 1 with 0 items, a null list, or any other status all give the empty
                // layout.
                if (result.getStatus() == 1 && result.getDs() != null && result.getDs().size() > 0) {
                    courseAdapter.addData(result.getDs());
                    stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
                } else {
                    stateLayout.setState(StateLayout.LAYOUT_EMPTY);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<DaxueCourseBean>>> response) {
                // A transport failure gets its own network-error layout, distinct from an empty
                // history.
                stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
            }
        }, true, false);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
