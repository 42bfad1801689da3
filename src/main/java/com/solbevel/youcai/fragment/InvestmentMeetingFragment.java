/*
 * Prepares the query parameters for a paged list of investment meetings, and opens the meeting
 * detail screen for a clicked row. initData builds mParams in initParams before calling
 * loadInvestmentMeetingData, so the map is ready first. Page size and index are stored here as
 * Integer values rather than strings.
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
import com.solbevel.youcai.adapter.InvestmentMeetingAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.InvestmentMeeting;

import java.util.HashMap;

public class InvestmentMeetingFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private HashMap<String, Object> mParams;
	private int mCurrentIndex;
	private InvestmentMeetingAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_investment_meeting,
				container, false);
		return view;
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void initView(View view) {
	}

	/**
	 * 绑定事件响应
	 */
	@Override
	protected void bindEvent(View view) {
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		initParams();
		loadInvestmentMeetingData();
	}

	/**
	 * 初始化一些参数
	 */
	private void initParams() {
		mParams = new HashMap<String, Object>();
		mCurrentIndex = 1;

		Bundle args = getArguments();
		// Without arguments, the rec_by_id and category_id keys are not added at all. With
		// arguments, a missing string falls back to the empty string, so the key is present but
		// empty. category_id is taken from the "data" argument.
		if (args != null) {
			// 活动推荐人
			mParams.put("rec_by_id", args.getString("rec_by_id", ""));
			// 活动类型
			mParams.put("category_id", args.getString("data", ""));
		}
		// 分页大小
		mParams.put("pagesize", 12);
		// 当前页码
		mParams.put("pageindex", mCurrentIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		InvestmentMeeting item = (InvestmentMeeting) parent.getAdapter()
				.getItem(position);
		// The id is turned into a string before it goes into the Intent, so the detail screen must
		// read it as a String extra.
		if (item != null) {
			startActivity(new Intent(mContext,
					InvestmentMeetingDetailActivity.class).putExtra("id", item.getId() + ""));
		}

	}

	private void loadInvestmentMeetingData() {

	}
}
