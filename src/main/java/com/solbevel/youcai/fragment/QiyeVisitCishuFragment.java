/*
 * Builds a DianpuDataFragment variant that differs only in which list URL it loads. create stores
 * a time range and a record index in the arguments, and getUrl maps that index to one endpoint.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

import com.solbevel.youcai.constants.UrlConstants;

/**
 * 企业与电子名片的访问记录: 0 访问次数, 1 被转发, 2 被点赞, 3 被收藏, 4 查看产品 (企业); 5 访问次数, 6 被转发, 7 拨打号码 (名片).
 * 与店铺访问记录只差在 URL.
 */
public class QiyeVisitCishuFragment extends DianpuDataFragment {

    /**
     * @param keyType 时间范围 (time_type)
     * @param index   记录类型, 见类注释
     */
    public static QiyeVisitCishuFragment create(int keyType, int index) {
        QiyeVisitCishuFragment fragment = new QiyeVisitCishuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", keyType);
        bundle.putInt("keyIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getUrl() {
        // Index 0, and any index outside 1 to 7, falls through to the default, so an unknown index
        // loads enterprise visit counts without complaint. The arguments must have been set, as
        // create does, or getArguments() is null and this throws.
        switch (getArguments().getInt("keyIndex")) {
            case 1:
                return UrlConstants.GET_QIYE_ZHUANFA_RECORD_DATA_LIST;
            case 2:
                return UrlConstants.GET_QIYE_DIANZAN_RECORD_DATA_LIST;
            case 3:
                return UrlConstants.GET_QIYE_SHOUCANG_RECORD_DATA_LIST;
            case 4:
                return UrlConstants.GET_QIYE_CHAKAN_PRODUCT_RECORD_DATA_LIST;
            case 5:
                return UrlConstants.GET_MINGPIAN_VISIT_CISHU_DATA_LIST;
            case 6:
                return UrlConstants.GET_MINGPIAN_ZHUANFA_CISHU_DATA_LIST;
            case 7:
                return UrlConstants.GET_MINGPIAN_CALL_PHONE_CISHU_DATA_LIST;
            default:
                return UrlConstants.GET_QIYE_VISIT_CISHU_DATA_LIST;
        }
    }
}
