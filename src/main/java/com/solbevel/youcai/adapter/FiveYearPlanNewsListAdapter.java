/*
 * Special-topic category list that reuses ZhuanTiAdapter's rows unchanged. changeDataSource only
 * forwards to the inherited changeDataSet.
 */
package com.solbevel.youcai.adapter;

import android.content.Context;

import com.solbevel.youcai.bean.FiveYearPlanCategory;

import java.util.ArrayList;

/**
 * 十三五专题分类列表，与专题分类列表同样显示
 */
public class FiveYearPlanNewsListAdapter extends ZhuanTiAdapter {

    public FiveYearPlanNewsListAdapter(Context context) {
        super(context, null);
    }

    /**
     * 用新的列表替换当前数据
     */
    public void changeDataSource(ArrayList<FiveYearPlanCategory> list) {
        changeDataSet(list);
    }
}
