/*
 * Only inflates fragment_relationship_shangji; its view, event, data and click hooks are all
 * empty, so the layout shows with no data loaded and no handlers.
 */
package com.solbevel.youcai.fragment;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseNewFragment;

/**
 * 企业版商机
 */
public class RelationShipShangjiFragment extends BaseNewFragment {

    @Override
    protected int setContentResId() {
        return R.layout.fragment_relationship_shangji;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
