/*
 * Reuses the ActiveBangdanFragment list with time_type fixed at 0, pointed at the register-today
 * endpoint; only the request parameters and the URL differ.
 */
package com.solbevel.youcai.fragment;

import com.solbevel.youcai.constants.UrlConstants;

import java.util.HashMap;

/**
 * 新注册用户
 */
public class RenmaiRecommendFragment1 extends ActiveBangdanFragment {

    @Override
    protected void putParams(HashMap<String, Object> params) {
        params.put("time_type", 0);
    }

    @Override
    protected String getUrl() {
        return UrlConstants.GET_REGISTER_TODAY;
    }
}
