/*
 * Sets up a paged list screen: initData puts page index 1, a page size of "12" as a string and the
 * rec_by_id argument (an empty string if absent) into mParams, then calls loadDatas.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.InvestmentMeetingDetailActivity;
import com.solbevel.youcai.adapter.MeetingNewAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.InvestmentMeeting;

import java.util.HashMap;

/**
 * 会展Fragment
 */
public class MeetingNewFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private HashMap<String, Object> mParams;
    private int mCurrentPage=1;

    private MeetingNewAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pullrefreshlistview, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void bindEvent(View view) {
    }

    @Override
    protected void initData() {
        mParams = new HashMap<String, Object>();
        mParams.put("pageindex", mCurrentPage);
        mParams.put("pageSize", "12");
        Bundle bundle = getArguments();
        if (bundle != null)
            mParams.put("rec_by_id", bundle.getString("rec_by_id", ""));
        loadDatas();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InvestmentMeeting item = (InvestmentMeeting) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(mContext, InvestmentMeetingDetailActivity.class);
            // The id is sent as a String extra, so the detail activity has to read it as a string.
            intent.putExtra("id", "" + item.getId());
            startActivity(intent);
        }
    }

    private void loadDatas() {
    }
}
