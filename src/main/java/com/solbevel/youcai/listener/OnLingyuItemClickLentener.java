/*
 * Callback that hands the clicked LingyuBean to the listener through onLingyueClick.
 */
package com.solbevel.youcai.listener;

import com.solbevel.youcai.bean.LingyuBean;

public interface OnLingyuItemClickLentener {
    void onLingyueClick(LingyuBean bean);
}
