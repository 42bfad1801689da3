/*
 * Reads an optional category_id argument and builds paging parameters for a forty-item list
 * request, starting at page one, then calls loadData. The request url and the category_id
 * parameter are set only when a category is given; otherwise url stays null.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.ZhuanTiAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.FiveYearPlanCategory;
import com.solbevel.youcai.constants.UrlConstants;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ZixunFragment extends BaseFragment {
    private String category_id;
    private HashMap<String, Object> params;
    private String url;
    private ZhuanTiAdapter mAdapter;
    private ImageView mHeaderIv;


    private ArrayList<FiveYearPlanCategory> categoryList;
    /**
     * One-based page number copied into the parameters as a string when initData runs.
     */
    private int currentPageIndex = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fiveyearplan_news, null);
        return view;
    }

    @Override
    protected void initView(View view) {
    }


    @Override
    protected void initData() {
        // Without arguments category_id stays null, so the url and category_id parameter below are
        // skipped.
        if (getArguments() != null) {
            category_id = getArguments().getString("category_id");
        }
        params = new HashMap<String, Object>();
        params.put("pageSize", "40");
        params.put("pageindex", currentPageIndex + "");
        // StringUtil.isEmpty gates the category-specific url and parameter.
        if(!StringUtil.isEmpty(category_id)){
            url = UrlConstants.ZHUANTIHOME;
            params.put("category_id", category_id);
        }
        loadData();
    }

    private void loadData() {
    }

    @Override
    protected void bindEvent(View view) {
    }



}
