/*
 * create stores a type int under keyType, but all three lifecycle hooks are empty, so this class
 * never reads the argument.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.View;

import com.solbevel.youcai.base.BaseFragment;

/**
 * 可能感兴趣 (type 1) / 可能认识 (type 2) 的人
 */
public class MaybeInterestFragment extends BaseFragment {

    public static MaybeInterestFragment create(int type) {
        MaybeInterestFragment fragment = new MaybeInterestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {

    }
}
