// Stand-in for the unserved Android-PickerView library: only the members this app calls, written from its callers.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
