/*
 * Shows the same introduction page as JianJieFragment, but takes its content from
 * GET_CATEGORY_DETAIL.
 */
package com.solbevel.youcai.fragment;

import com.solbevel.youcai.constants.UrlConstants;

/**
 * 简介, 参数 "category_id" 和 "type"
 */
public class CountryItemJJFragment extends JianJieFragment {

    @Override
    protected String getUrl() {
        return UrlConstants.GET_CATEGORY_DETAIL;
    }
}
