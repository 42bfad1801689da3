/*
 * Keeps the paging and filter parameters for a list of investment institutions, and opens a
 * web-view detail screen when a row is clicked. initData fills mParams through initParams before
 * it calls loadInstitutionData with refresh set to true, so the map exists before that call. A
 * clicked row is read back from the AdapterView's own adapter, and its id is passed on as a string
 * extra.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.InstitutionListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.InvestmentInstitution;

import java.util.HashMap;

public class InvestmentInstitutionFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	public final static String TAG = "InvestmentInstitutionFragment";

	private HashMap<String, Object> mParams;
	private int mCurrentIndex;
	private InstitutionListAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_investment_institution,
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
		loadInstitutionData(true);
	}

	/**
	 * 初始化一些参数
	 */
	private void initParams() {
		// Page numbering starts at 1; the index is stored as a string, so "1" goes into the map.
		mCurrentIndex = 1;
		mParams = new HashMap<String, Object>();
		mParams.put("pagesize", "12");
		mParams.put("pageindex", mCurrentIndex + "");

		Bundle bundle = getArguments();
		if (bundle != null) {
			// getInt returns 0 when the key is absent, so only an explicit value of 1 adds the
			// isRecommend filter; in every other case the key is left out of the map.
			int isRecommend = bundle.getInt("isRecommend");
			if (isRecommend == 1) {
				mParams.put("isRecommend", "1");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 投资机构
		InvestmentInstitution item = (InvestmentInstitution) parent
				.getAdapter().getItem(position);
		// A null item is skipped, so a click on such a row starts nothing.
		if (item != null) {
			startActivity(new Intent(mContext, CommonWebViewActivity.class)
					.putExtra("istransbar", true)
					.putExtra("title", "投资机构详情")
					.putExtra("KEY_ID", item.getId() + ""));
		}
	}

	private void loadInstitutionData(boolean refresh) {

	}
}
