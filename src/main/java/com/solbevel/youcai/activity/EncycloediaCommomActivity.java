/*
 * Shows a list of entries filtered by tag, channel and keyword, with four tabs that switch the
 * channel and reload the list. The intent supplies channel_id, tag_id, keyword and an optional
 * title. initData highlights the tab that matches channel_id, builds the shared params map and
 * calls loadData, which posts that map and swaps in the page-1 results. Each tab click updates
 * channel_id and params before reloading, and chageStates keeps at most one tab highlighted by
 * remembering the last one in tempLinerLayout. Tapping a row opens one of two detail screens
 * depending on the row's channel.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.EncyListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.EncyBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class EncycloediaCommomActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private String channel_id;
	private String tag_id;
	/**
	 * Overwritten in initView by the intent extra, which is null when the caller passed no
	 * keyword.
	 */
	private String keyword = "";
	private LinearLayout ll_item01, ll_item02, ll_item03, ll_item04;
	private EncyListAdapter adapter;
	/**
	 * Only ever set to 1 in this class; loadData clears the adapter when it is 1, so every load
	 * replaces the rows instead of appending.
	 */
	private int currentPageIndex = 1;
	/**
	 * Request body shared by initData, the tab handlers and loadData; it is created in initData,
	 * so loadData must not run before that.
	 */
	private HashMap<String, Object> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_encycloedia_commom);
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		channel_id = intent.getStringExtra("channel_id");
		tag_id = intent.getStringExtra("tag_id");
		keyword = intent.getStringExtra("keyword");

		setStatusAndNavBarColor(R.color.white);
		// 没有传入title时以关键词作为标题
		String title = intent.getStringExtra("title");
		if (!StringUtil.isEmpty(title)) {
			setTitleText(title);
		} else {
			setTitleText(keyword);
		}
		setRightButtonleftVisibility(true);
		setRightButtonDrawable(R.drawable.icon_share_black, "分享");

		ll_item01 = (LinearLayout) findViewById(R.id.ll_item01);
		ll_item02 = (LinearLayout) findViewById(R.id.ll_item02);
		ll_item03 = (LinearLayout) findViewById(R.id.ll_item03);
		ll_item04 = (LinearLayout) findViewById(R.id.ll_item04);

		ll_item01.setOnClickListener(this);
		ll_item02.setOnClickListener(this);
		ll_item03.setOnClickListener(this);
		ll_item04.setOnClickListener(this);

		initListView();
	}

	private void initListView() {
		adapter = new EncyListAdapter(this);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	protected void loadData() {
		RequestJavaBean<BaseResult<ArrayList<EncyBean>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.ENCY_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<EncyBean>>>() {
		}.getType());
		requestJavaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(EncycloediaCommomActivity.this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<EncyBean>>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<EncyBean>>> response) {
				BaseResult<ArrayList<EncyBean>> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					ArrayList<EncyBean> ds = baseResult.getDs();
					if (ds != null) {
						// On page 1 the old rows are dropped, so after a tab switch only the new
						// channel's entries show; a null ds or a status other than 1 leaves the
						// current rows untouched.
						if (currentPageIndex == 1) {
							adapter.clear();
						}
						adapter.addData(ds);
					}
				}
			}

			// Failures are ignored, and the list keeps whatever rows it already shows.
			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<EncyBean>>> response) {

			}
		}, true, false);
	}

	@Override
	protected void bindEvent() {
	}

	@Override
	protected void initData() {
		// Needs channel_id and the ll_item fields to be set in initView first. A channel_id
		// outside these four values highlights no tab but still loads the list.
		if ("27".equals(channel_id)) {
			chageStates(ll_item01);
		} else if ("8".equals(channel_id)) {
			chageStates(ll_item02);
		} else if ("28".equals(channel_id)) {
			chageStates(ll_item03);
		} else if ("29".equals(channel_id)) {
			chageStates(ll_item04);
		}
		params = new HashMap<>();
		params.put("tag_id", tag_id);
		params.put("channel_id", channel_id);
		// Page size is fixed at 40 rows per request.
		params.put("pagesize", 40);
		params.put("pageindex", currentPageIndex);
		params.put("keyword", keyword);
		loadData();

	}

	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.nav_right_button_left:
				Intent intent = new Intent(this, CommonSearchActivity.class);
				intent.putExtra("type", 16082901);
				// The current tag and channel go along, so the search screen starts from what is
				// on screen.
				intent.putExtra("tag_id", tag_id);
				intent.putExtra("channel_id", channel_id);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_bottom, R.anim.alpha_out);
				break;
			case R.id.ll_item01:
				// Tapping the tab that is already highlighted skips the highlight change inside
				// chageStates but still reloads the list.
				chageStates((LinearLayout) v);
				channel_id = "27";
				currentPageIndex = 1;
				params.put("channel_id", channel_id);
				params.put("pageindex", currentPageIndex);
				loadData();
				break;
			case R.id.ll_item02:
				chageStates((LinearLayout) v);
				channel_id = "8";
				currentPageIndex = 1;
				params.put("channel_id", channel_id);
				params.put("pageindex", currentPageIndex);
				loadData();
				break;
			case R.id.ll_item03:
				chageStates((LinearLayout) v);
				channel_id = "28";
				currentPageIndex = 1;
				params.put("channel_id", channel_id);
				params.put("pageindex", currentPageIndex);
				loadData();
				break;
			case R.id.ll_item04:
				chageStates((LinearLayout) v);
				channel_id = "29";
				currentPageIndex = 1;
				params.put("channel_id", channel_id);
				params.put("pageindex", currentPageIndex);
				loadData();
				break;
			case R.id.ll_right_share:
				// This local map shadows the params field, so building the share parameters does
				// not alter the list query.
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("channel", channel_id);
				params.put("category", tag_id);
				ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
				break;
		}
	}

	private LinearLayout tempLinerLayout;

	/**
	 * Example: with ll_item01 highlighted, a call with ll_item02 enables item02's first two
	 * children, disables item01's and records item02; a second call with item02 returns at once.
	 * On the first call tempLinerLayout is null, so nothing is disabled. Each tab layout must have
	 * at least two children.
	 */
	private void chageStates(LinearLayout v) {
		if (v == tempLinerLayout) {
			return;
		}
		v.getChildAt(0).setEnabled(true);
		v.getChildAt(1).setEnabled(true);
		if (tempLinerLayout != null) {
			tempLinerLayout.getChildAt(0).setEnabled(false);
			tempLinerLayout.getChildAt(1).setEnabled(false);
		}
		tempLinerLayout = v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EncyBean item = (EncyBean) parent.getAdapter().getItem(position);
		if (item != null) {
			// Rows from channel 8 open the meeting detail with the id turned into a string; all
			// other rows pass getId() unchanged to the news detail screen.
			if (item.getChannel_id() == 8) {
				Intent inIntent = new Intent(this, InvestmentMeetingDetailActivity.class);
				inIntent.putExtra("id", item.getId() + "");
				startActivity(inIntent);
			} else {
				Intent inIntent = new Intent(this, NewsDetail2Activity.class);
				inIntent.putExtra("id", item.getId());
				startActivity(inIntent);
			}
		}
	}
}
