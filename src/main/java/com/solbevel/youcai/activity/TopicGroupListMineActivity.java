/*
 * Shows the groups one user has joined. The title 我的小组 is set after the parent's initView so it
 * replaces 小组. The params are replaced entirely by list_type 0 and member_join_by from KEY_ID.
 */
package com.solbevel.youcai.activity;

import java.util.HashMap;

/**
 * 某用户加入的小组，用户id由 "KEY_ID" 传入
 */
public class TopicGroupListMineActivity extends TopicGroupListActivity {

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的小组");
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        params.put("list_type", 0);
        params.put("member_join_by", getIntent().getStringExtra("KEY_ID"));
    }
}
