/*
 * Feeds ActiveBangdanFragment a time range and an endpoint, both taken from the Bundle that create
 * fills. keyTimeType is sent as the time_type request parameter. keyType only chooses which URL
 * getUrl returns.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

import com.solbevel.youcai.constants.UrlConstants;

import java.util.HashMap;

/**
 * 今日注册/今日活跃的用户, 按时间段 (0 今日, 2 本周, 1 本月)
 */
public class FriendFragment extends ActiveBangdanFragment {

    /**
     * @param timeType 0今日，2本周，1本月
     * @param type     0注册，1活跃
     */
    public static FriendFragment create(int timeType, int type) {
        FriendFragment fragment = new FriendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyTimeType", timeType);
        bundle.putInt("keyType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void putParams(HashMap<String, Object> params) {
        // Needs the arguments that create sets. If the fragment is built another way,
        // getArguments() returns null and this line throws.
        params.put("time_type", getArguments().getInt("keyTimeType"));
    }

    @Override
    protected String getUrl() {
        // Only keyType 0 picks the register endpoint. Type 1, and any other value, falls through
        // to the active endpoint.
        return getArguments().getInt("keyType") == 0 ? UrlConstants.GET_REGISTER_TODAY : UrlConstants.GET_HUOYUE_TODAY;
    }
}
