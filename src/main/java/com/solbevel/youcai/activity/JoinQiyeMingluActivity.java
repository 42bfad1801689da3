package com.solbevel.youcai.activity;

import android.view.View;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.bean.ContactGroupDetailBean;
import com.solbevel.youcai.constants.UrlConstants;

import java.util.HashMap;

/**
 * 加入企业名录：显示名录 "KEY_ID"，提交即申请加入（同填写入群信息）
 */
public class JoinQiyeMingluActivity extends EnterpriseGroupJionedDetailActivity {

    @Override
    protected void initView() {
        setTitleText("加入企业名录");
        setRightButtonText("提交");
    }

    /** Only the directory's title and remark are shown here. */
    @Override
    protected void showMembers(ContactGroupDetailBean bean) {
    }

    private void join() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        submit(UrlConstants.JOIN_ENTERPRISE_CONTACT, params);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.nav_right_text:
                join();
                break;
        }
    }
}
