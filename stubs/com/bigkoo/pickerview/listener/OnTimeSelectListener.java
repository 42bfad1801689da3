// Stand-in for the unserved Android-PickerView library: only the members this app calls, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * @param v the view given to show(View)
     */
    void onTimeSelect(Date date, View v);
}
