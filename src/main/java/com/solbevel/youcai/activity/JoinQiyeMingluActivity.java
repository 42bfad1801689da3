package com.solbevel.youcai.activity;

import com.solbevel.youcai.bean.ContactGroupDetailBean;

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
}
