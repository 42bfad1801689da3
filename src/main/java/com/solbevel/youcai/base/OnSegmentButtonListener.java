package com.solbevel.youcai.base;

import android.widget.Button;

/**
 * Clicks on the segment buttons of the title bar (BaseActivity.setSegmentView).
 */
public interface OnSegmentButtonListener {
    void onLeftButtonClick(Button button);

    void onCenterButtonClick(Button button);

    void onRightButtonClick(Button button);
}
