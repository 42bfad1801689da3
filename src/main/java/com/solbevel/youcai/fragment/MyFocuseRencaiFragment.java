/*
 * Builds request parameters for a talent list (page size 40, the current page as a string, and the
 * user's id and token) and then calls loadList.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.MyQiuzhiAdapter;
import com.solbevel.youcai.base.BaseFragment;

import java.util.HashMap;

/**
 * 人才需求
 */
public class MyFocuseRencaiFragment extends BaseFragment {
    /**
     * Filled in initData for loadList to use.
     */
    private HashMap<String, Object> mParams;
    /**
     * Starts at 1 and is put into the map as a string, so the first page is sent as "1".
     */
    private int mCurrentPage = 1;
    private MyQiuzhiAdapter myQiuzhiAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        mParams = new HashMap<>();
        // The page size key here is pageSize, sent as the integer 40.
        mParams.put("pageSize", 40);
        mParams.put("pageindex", mCurrentPage + "");
        mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
        loadList();
    }

    private void loadList() {

    }
}
