/*
 * Inflates fragment_item and puts the title string argument into titleTv. The other hooks do
 * nothing.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseFragment;

/**
 * Shows the "title" argument.
 */
public class ItemFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item, container, false);
    }

    @Override
    protected void initView(View view) {
        TextView titleTv = view.findViewById(R.id.titleTv);
        // With no arguments, the TextView keeps the layout's text. A Bundle without a title passes
        // null to setText.
        if (getArguments() != null) {
            titleTv.setText(getArguments().getString("title"));
        }
    }

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {

    }
}
