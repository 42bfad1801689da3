/*
 * Points ActiveBangdanFragment at the group join log. Each request sends the group id and the
 * numeric type that create stored in the arguments.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

import com.solbevel.youcai.constants.UrlConstants;

import java.util.HashMap;

/**
 * 群成员数据: 1 今日新增, 2 本周新增, 3 本月新增, 4 今日活跃
 */
public class GroupMemberListDataFragemnt extends ActiveBangdanFragment {

    public static GroupMemberListDataFragemnt create(int type, String groupId) {
        GroupMemberListDataFragemnt fragment = new GroupMemberListDataFragemnt();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        // Written under KEY_ID and read back under the same key in putParams, so the two key
        // spellings must stay identical.
        bundle.putString("KEY_ID", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        params.put("group_id", getArguments().getString("KEY_ID"));
        // Sent unchanged, so the value passed to create is exactly what the server receives.
        params.put("type", getArguments().getInt("keyType"));
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_GROUP_JOIN_LOG;
    }
}
