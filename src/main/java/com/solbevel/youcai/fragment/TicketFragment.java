/*
 * Fragment for the current user's tickets, filtered by a check_status argument and inflated from
 * fragment_mine_tickets. initData builds the paging and filter map, 40 per page starting at page
 * one, and then calls loadList.
 */
package com.solbevel.youcai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.TicketMineAdapter;
import com.solbevel.youcai.base.BaseFragment;

import java.util.HashMap;

public class TicketFragment extends BaseFragment{
    /**
     * 1-based page index, copied into params when initData runs.
     */
    private int mCurrentIndex = 1;
    private HashMap<String, Object> params;
    private TicketMineAdapter mAdapter;
    private int check_status;

    @Override
    protected void bindEvent(View view) {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments, check_status keeps its default of 0, and getInt also returns 0 for a
        // missing key.
        if (bundle != null){
            check_status = bundle.getInt("check_status");
        }
        params = new HashMap<>();
        params.put("pagesize",40);
        params.put("pageindex",mCurrentIndex);
        params.put("check_status",check_status);
        // user_id is added only when user info exists, so the map may lack it.
        if (AppApplication.getInstance().getUserInfo() != null) {
            params.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());
        }
        loadList();
    }

    private void loadList() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_tickets, null);
    }
}
