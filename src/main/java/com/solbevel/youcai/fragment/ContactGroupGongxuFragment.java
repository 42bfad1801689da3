/*
 * Hosts two child lists for one group behind a pair of text tabs: the group id from create is
 * parsed to an int and handed to both children, the first child is shown at start, and each tab
 * click swaps the container between them while disabling the tab now showing.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.base.BaseFragment;

public class ContactGroupGongxuFragment extends BaseFragment implements View.OnClickListener
{
    private TextView gongyingTv, xuqiuTv;
    private GongyingSimpleFragment gongyingSimpleFragment;
    private DemandSimpleFragment demandSimpleFragment;

    public static Fragment create(String keyId)
    {
        ContactGroupGongxuFragment fragment = new ContactGroupGongxuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", keyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_contact_group_gongxu, container, false);
    }

    @Override
    protected void initView(View rootView)
    {
        gongyingTv = (TextView) rootView.findViewById(R.id.gongyingTv);
        xuqiuTv = (TextView) rootView.findViewById(R.id.xuqiuTv);
        gongyingSimpleFragment = new GongyingSimpleFragment();
        demandSimpleFragment = new DemandSimpleFragment();
        Bundle bundle = new Bundle();
        // One Bundle is shared by both children; KEY_ID must be a decimal integer string, e.g.
        // "42" gives group_id 42, otherwise parseInt throws NumberFormatException here.
        bundle.putInt("group_id", Integer.parseInt(getArguments().getString("KEY_ID")));
        gongyingSimpleFragment.setArguments(bundle);
        demandSimpleFragment.setArguments(bundle);
        // Shows the first child at start so the container is not empty before any tab is clicked.
        getChildFragmentManager().beginTransaction().replace(R.id.container, gongyingSimpleFragment).commit();
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void bindEvent(View rootView)
    {
        gongyingTv.setOnClickListener(this);
        xuqiuTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.gongyingTv:
                // Disabling the tapped tab marks it as current and, since a disabled view gets no
                // clicks, keeps it from replacing the same child again; the other tab is
                // re-enabled so the user can switch back.
                gongyingTv.setEnabled(false);
                xuqiuTv.setEnabled(true);
                getChildFragmentManager().beginTransaction().replace(R.id.container, gongyingSimpleFragment).commit();
                break;
            case R.id.xuqiuTv:
                xuqiuTv.setEnabled(false);
                gongyingTv.setEnabled(true);
                getChildFragmentManager().beginTransaction().replace(R.id.container, demandSimpleFragment).commit();
                break;
        }
    }
}
