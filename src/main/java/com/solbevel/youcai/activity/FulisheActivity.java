package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.SharedPreferencedUtils;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.utils.RxBus;

/**
 * 福利社. Opening it clears the red dot that MainActivity shows for it.
 */
public class FulisheActivity extends BaseActivity {

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setTitleText("福利社");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        SharedPreferencedUtils.setBoolean(mContext, "KEY_HAS_CLICK_FULISHE", true);
        RxBus.getDefault().post(new UpDataPageEvent("KEY_HAS_CLICK_FULISHE"));
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
