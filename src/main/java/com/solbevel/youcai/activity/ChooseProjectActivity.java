/*
 * Lists projects for the activity whose id arrives as the KEY_ID extra, and binds the checked ones
 * to it. initView wraps ProjectSelectAdapter in a DelegateAdapter on a VirtualLayoutManager, and
 * initData loads the list with the user's id and token. The confirm button sends the adapter's
 * checked ids with the same KEY_ID. The publish button instead opens FabuActivity, passing KEY_ID
 * and a fixed item value.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.ProjectSelectAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Project;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.StringUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseProjectActivity extends BaseActivity {
	private ProjectSelectAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_project);
	}

	@Override
	protected void initView() {
		setTitleText("选择项目");
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
		recyclerView.setLayoutManager(layoutManager);
		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
		mAdapter = new ProjectSelectAdapter(mContext);
		delegateAdapter.addAdapter(mAdapter);
		recyclerView.setAdapter(delegateAdapter);
	}

	@Override
	protected void bindEvent() {
		findViewById(R.id.publishTv).setOnClickListener(this);
		findViewById(R.id.comfirmTv).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		loadProject();
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.publishTv: // 发布项目
				// KEY_ID is forwarded exactly as this screen received it, and item is passed as a
				// fixed number.
				startActivity(new Intent(this, FabuActivity.class)
					.putExtra("item", 160527010)
					.putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID")));
				break;
			case R.id.comfirmTv: // 确定
				bindProjectToMeeting();
				break;
		}
	}
	
	/**
	 * 绑定项目与活动
	 */
	private void bindProjectToMeeting() {
		// The adapter returns the checked rows' ids as one string. An empty result stops before
		// any request is made.
		String ids = mAdapter.getCheckedProjectIds();
		if (StringUtil.isEmpty(ids)) {
			showToast("请选择项目"); return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ids", ids);
		map.put("activity_id", getIntent().getStringExtra("KEY_ID"));
		RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(UrlConstants.BIND_PROJECT_TO_MEETING, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(map);
		// The listener is inline, so the reply never reaches the activity-level callbacks.
		HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {

			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				BaseResult result = response.get();
				// Only status 1 shows the server message, and the screen stays open after binding.
				if (result.getStatus() == 1) {
					showToast(result.getMsg());
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response) {
				
			}
		}, true, true);
	}
	
	/**
	 * 加载项目列表
	 */
	private void loadProject() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activity_id", getIntent().getStringExtra("KEY_ID"));
		// The user id and token are taken from the application's stored UserToken, which is read
		// twice.
		map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		map.put("token", AppApplication.getInstance().getUserToken().getToken());
		RequestJavaBean<BaseResult<ArrayList<Project>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<Project>>>(UrlConstants.PROJECT_LIST_URL, RequestMethod.POST, 
				new TypeToken<BaseResult<ArrayList<Project>>>(){}.getType());
		requestJavaBean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<Project>>>() {

			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<Project>>> response) {
				BaseResult<ArrayList<Project>> result = response.get();
				if (result.getStatus() == 1) {
					ArrayList<Project> list = result.getDs();
					// A null or empty list leaves the current rows in place rather than clearing
					// them.
					if (list != null && list.size() > 0) {
						mAdapter.clear();
						mAdapter.addData(list);
					}
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<Project>>> response) {
				
			}
		}, true, true);
	}
	
	/**
	 * Both requests in this screen use their own listeners, so these activity-level callbacks are
	 * not reached by them.
	 */
	@Override
	public void onSucceed(int what, Response response) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}
	
	
}
