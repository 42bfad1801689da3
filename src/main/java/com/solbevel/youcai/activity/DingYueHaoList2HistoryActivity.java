/*
 * Shows the history article list of one subscription account, handed in as the serialized "bean"
 * extra. initView reads that bean and finds the keyword box. initData then sets the hint, builds
 * the request map and calls loadList, which posts the encrypted map to the history list endpoint
 * under the LOAD_LIST code. Clicks open either the account's detail page, closing this screen, or
 * the shared search screen for the account.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.DingyuehaoNewsListHistoryAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.NewsTemp;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.util.DateUtils;
import com.solbevel.youcai.view.ClearEditText;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更多列表（历史）
 */
public class DingYueHaoList2HistoryActivity extends BaseActivity{

	private DingyuehaoNewsListHistoryAdapter mAdapter;
	private final int LOAD_LIST = 10;
	/**
	 * Request body built once in initData: the account id when a bean was passed, plus startdate
	 * set to the time the screen loads.
	 */
	private HashMap<String, Object> params;
	private int mType;
	private DingYueHaoBean bean;
	private ClearEditText et_keywords;
	private String enddate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingyuelist_history);
	}

	@Override
	protected void initView() {
		// The extra may be absent, so bean can stay null; each later use of bean in this class
		// checks for that.
		bean = (DingYueHaoBean) getIntent().getSerializableExtra("bean");
		if (bean != null) {
			setTitleText(bean.getTitle());
		}
		setRightButtonDrawable(R.drawable.icon_ren_white);
		et_keywords = (ClearEditText) findViewById(R.id.et_keywords);
		
	}

	
	@Override
	protected void initData() {
		if (bean != null) {
			// A c_type of 1 selects the media-account wording; any other value gets the
			// enterprise-account wording.
			if (bean.getC_type() == 1) {
				et_keywords.setHint("输入关键字搜索该媒体号所有文章");
			}else {
				et_keywords.setHint("输入关键字搜索该企业号所有文章");
			}
		}
		
		params = new HashMap<String, Object>();
		if (bean != null) {
			params.put("id", bean.getId());
		}
		params.put("startdate", DateUtils.getCurrentTime());
		loadList(0);
	}

	
	@Override
	protected void bindEvent() {
		findViewById(R.id.tv_overlay).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_right_share:
			if (bean != null) {
				Intent intent = new Intent(this, DingyuehaoDetailActivity.class);
				intent.putExtra("title", bean.getTitle());
				intent.putExtra("KEY_ID", bean.getId());
				startActivity(intent);
				// finish() removes this history screen, so going back from the detail page does
				// not return here.
				finish();
			}
			break;
		case R.id.tv_overlay:
			if (bean != null) {
				//搜索页
				Intent intent = new Intent(this, CommonSearchActivity.class);
				// Sends the same DINGYUELIST type code that the list screen uses, with the account
				// id as dingyueID.
				intent.putExtra("type", DingYueHaoListActivity.DINGYUELIST);
				intent.putExtra("dingyueID", bean.getId());
				startActivity(intent);
			}
			break;
		}
	}
	
	/**
	 * 获取列表
	 */
	private void loadList(int type) {
		// Records the requested load kind; initData passes 0 for the first load.
		mType = type;
		RequestJavaBean<BaseResult<ArrayList<NewsTemp>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<NewsTemp>>>(
				UrlConstants.GET_DINGYUE_LIST2, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<NewsTemp>>>(){}.getType());
		requestJavaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, LOAD_LIST, requestJavaBean, this, true, false);
	}
	
	@Override
	public void onSucceed(int what, Response response) {
	}

	/**
	 * Converts a date string from one pattern to another by way of a timestamp; input that does
	 * not match inFormat throws ParseException to the caller.
	 */
	private String transDateToData(String dateStr, String inFormat, String outFormat) throws ParseException {
		long stamp = DateUtils.dateToStamp(dateStr, inFormat);
		String date = DateUtils.stampToDate(stamp, outFormat);
		return date;
	}

	@Override
	public void onFailed(int what, Response response) {
		
	}

}
