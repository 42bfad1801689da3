/*
 * Fixes the parent's keyType to 3 in the no-argument constructor, so no create call is needed.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;

/**
 * 收藏的集采
 */
public class JicaiFragment extends MyShoucangCaigouFragment {

    public JicaiFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", 3);
        setArguments(bundle);
    }
}
