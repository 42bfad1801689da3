/*
 * Shows a paged list of talent-circle entries. The list view is bound to a RencaiLooperAdapter,
 * and one POST request is built from a shared parameter map that holds the page size and page
 * index. Its success callback either replaces or extends the adapter's rows, depending on the
 * current page index.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.RencaiLooperAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.RencaiLooperBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人材圈
 *
 */
public class RencaiLooperActivity extends BaseActivity {

	/**
	 * Created in initView, before loadList delivers its first response.
	 */
	private RencaiLooperAdapter mAdapter;
	/**
	 * Request parameters reused by every loadList call; initData fills it before the first
	 * request.
	 */
	private HashMap<String, Object> mParams;
	/**
	 * One-based page number, where 1 means the first page. The map stores the Integer value at put
	 * time, so after changing this field, pageindex must be put again before loadList.
	 */
	private int mCurrentIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_rencai_looper);
	}

	@Override
	protected void initView() {
		setTitleText("人材圈");
		mAdapter = new RencaiLooperAdapter(this);
		((ListView) findViewById(R.id.listView)).setAdapter(mAdapter);

	}

	@Override
	protected void bindEvent() {

	}


	@Override
	protected void onClickEvent(View view) {

	}

	@Override
	protected void initData() {
		mParams = new HashMap<String, Object>();
		mParams.put("pagesize", 40);

		mParams.put("pageindex", mCurrentIndex);

		loadList();
	}

	private void loadList() {
		// The anonymous TypeToken subclass keeps the full generic type, so Gson can rebuild the
		// nested BaseResult, ArrayList and bean types from the response.
		RequestJavaBean<BaseResult<ArrayList<RencaiLooperBean>>> request = new RequestJavaBean<BaseResult<ArrayList<RencaiLooperBean>>>(
				UrlConstants.GET_RENCAILOOPER, RequestMethod.POST,
				new TypeToken<BaseResult<ArrayList<RencaiLooperBean>>>() {
				}.getType());

		request.add(mParams);

		HttpServer.getInstance().addRequest(this, 0, request,
				new RequestListener<BaseResult<ArrayList<RencaiLooperBean>>>() {
					@Override
					public void onSucceed(
							int what,
							Response<BaseResult<ArrayList<RencaiLooperBean>>> response) {
						BaseResult<ArrayList<RencaiLooperBean>> result = response.get();
						// Only status 1 is handled; any other status leaves the list unchanged.
						if (result.getStatus() == 1) {
							ArrayList<RencaiLooperBean> list = result.getDs();

							// On page 1 the old rows are dropped so that a reload replaces them,
							// and later pages append. For example, pageindex 1 shows the first 40
							// entries and pageindex 2 adds the next 40 below them.
							if (mCurrentIndex == 1) {
								mAdapter.clear();
							}
							mAdapter.addData(list);

						}
					}

					@Override
					public void onFailed(
							int what,
							Response<BaseResult<ArrayList<RencaiLooperBean>>> response) {

					}
				}, true, false);
	}

	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}

}
