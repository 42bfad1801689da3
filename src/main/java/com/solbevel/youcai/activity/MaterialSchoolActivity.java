/*
 * Shows the subject categories of one topic as a list. The topic's category_id arrives in the
 * launching Intent. initData posts it, encrypted, to the MATERIAL_SCHOOL endpoint. The success
 * callback reads the "category" array from the raw JSON, drops categories that have no entries and
 * hands the rest to the adapter. A share button in the title bar shares the list link under a
 * fixed channel name.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.MaterialsSchoolAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.ZhuanTiTwoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 高校材料
 */
public class MaterialSchoolActivity extends BaseActivity {
	private MaterialsSchoolAdapter mAdapter;
	private String category_id;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti_two);
	}

	@Override
	protected void initView() {
		setStatusAndNavBarColor(R.color.white);
		setTitleText(getIntent().getStringExtra("title") + "专题");
		setRightButtonDrawable(R.drawable.icon_share_black, "分享");
		mListView = findViewById(R.id.mListView);
		mAdapter = new MaterialsSchoolAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void bindEvent() {
	}

	@Override
	protected void initData() {
		loadDatas();
	}

	/**
	 * Holds the filtered categories last shown; it is rebuilt from scratch on every successful
	 * load.
	 */
	private ArrayList<ZhuanTiTwoBean> temp;

	private void loadDatas() {
		category_id = getIntent().getStringExtra("category_id");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("category_id", category_id);
		// The response is parsed as a raw BaseResult, so the list is pulled out of its JSON object
		// by hand below rather than through a typed Ds field.
		RequestJavaBean requestJavaBean = new RequestJavaBean(UrlConstants.MATERIAL_SCHOOL, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(MaterialSchoolActivity.this, 0, requestJavaBean, new RequestListener<BaseResult>() {
			@Override
			public void onSucceed(final int what, Response<BaseResult> response) {
				BaseResult<ArrayList<ZhuanTiTwoBean>> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					// The anonymous TypeToken keeps the element type, so Gson builds
					// ZhuanTiTwoBean objects instead of generic maps.
					ArrayList<ZhuanTiTwoBean> temps = new Gson().fromJson(baseResult.getJsonObject().optString("category"), new TypeToken<ArrayList<ZhuanTiTwoBean>>() {
					}.getType());
					// An absent or unparsable-to-null "category" value ends up as an empty list,
					// so the adapter never receives null.
					if (temps == null) {
						temps = new ArrayList<>();
					}
					// Removal happens on this copy while the loop walks temps, so the loop never
					// sees its own list change; for example, categories A (3 entries), B (empty
					// ds) and C (null ds) leave only A.
					temp = new ArrayList<>();
					temp.addAll(temps);
					// drop categories without any entries
					for (ZhuanTiTwoBean bean : temps) {
						if (bean.getDs() == null || bean.getDs().size() == 0) {
							temp.remove(bean);
						}
					}
					mAdapter.changeDataSet(temp);
				}
			}

			// A failed request changes nothing, so the list keeps whatever it showed before.
			public void onFailed(final int what, Response<BaseResult> response) {

			}
		}, true, true);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			// Sharing sends only the channel name, not this page's category_id.
			case R.id.ll_right_share:    //分享
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("channel", "材料名校");
				ShareUtils.getInstance(MaterialSchoolActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, param);
				break;
		}
	}

	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}
}
