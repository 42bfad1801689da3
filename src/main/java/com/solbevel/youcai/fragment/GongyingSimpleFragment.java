/*
 * Keeps DemandSimpleFragment's list behaviour and replaces three hooks: the adapter, the detail
 * title resource and the list endpoint. The return type shows that GongyingXinxiAdapter is a
 * CaigouXinxiAdapter, so the parent can use it unchanged.
 */
package com.solbevel.youcai.fragment;

import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solbevel.youcai.adapter.CaigouXinxiAdapter;
import com.solbevel.youcai.adapter.GongyingXinxiAdapter;
import com.solbevel.youcai.constants.UrlConstants;

/**
 * 发布的供应, 按小组 (group_id) 或发布人 (by_user_id)
 */
public class GongyingSimpleFragment extends DemandSimpleFragment {

    @Override
    protected CaigouXinxiAdapter createAdapter() {
        return new GongyingXinxiAdapter(mContext, new LinearLayoutHelper());
    }

    @Override
    protected int getDetailTitle() {
        return R.string.youcai_gongying_detail;
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GONGYING_LIST;
    }
}
