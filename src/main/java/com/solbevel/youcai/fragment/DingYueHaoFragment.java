/*
 * Shows the logged-in user's DingYueHaoBean subscriptions in a ListView, loaded in initData and
 * again whenever an activity started from here returns. params is built once and reused, and
 * loadDatas adds user_id and token to it on each call when a user is logged in. The click handlers
 * open FabuActivity to create an entry, or DingYueHaoListActivity for a tapped row. Both use
 * startActivityForResult, so the list reloads on return.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.DingYueHaoListActivity;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.adapter.MyDingYueAdatper;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class DingYueHaoFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Sent as pageindex 0; nothing in this class changes it.
	 */
	private int currentPageIndex=0;
	private HashMap<String, Object> params;
	private MyDingYueAdatper mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_dingyuehao, null);
	}

	@Override
	protected void initView(View v) {
		mAdapter = new MyDingYueAdatper(mContext);
		ListView listView = (ListView) v.findViewById(R.id.listView);
		listView.setAdapter(mAdapter);
	}

	@Override
	protected void bindEvent(View v) {
		
	}

	@Override
	protected void initData() {
		params = new HashMap<>();
		// A fixed query: type and pagesize are sent as strings and keyword is empty, so every load
		// sends the same parameters apart from the login fields.
		params.put("type", "1");
		params.put("pagesize","0");
		params.put("pageindex",currentPageIndex);
		params.put("keyword","");
		
		// 加载数据
		loadDatas();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads for every request code and result, including cancelled ones.
		loadDatas();
	}

	/**
	 * 加载数据
	 */
	private void loadDatas() {
		// user_id and token are written into the shared map, replacing values from an earlier
		// call; when no user is logged in, they are not added here.
		if(AppApplication.getInstance().isLogin()) {
			params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
			params.put("token", AppApplication.getInstance().getUserToken().getToken());
		}

		RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>> request = new RequestJavaBean(UrlConstants.GET_MYDINGYUE, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>() { }.getType());
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<DingYueHaoBean>>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
				BaseResult<ArrayList<DingYueHaoBean>> baseResult = response.get();
				// Status 1 replaces the whole adapter content; other statuses and failures keep
				// the current rows.
				if(baseResult.getStatus() == 1) {
					ArrayList<DingYueHaoBean> beanArrayList = baseResult.getDs();
					mAdapter.changeDataSet(beanArrayList);
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<DingYueHaoBean>>> response) {
			}
		}, true, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_create://创建订阅号
				// checkLogin gates creation. Request code 0 routes the return through
				// onActivityResult, which reloads the list.
				if(LoginUtils.checkLogin(getActivity())) {
					Intent intent = new Intent(getActivity(), FabuActivity.class);
					intent.putExtra("item", 16062801);
					intent.putExtra("title","媒体号");
					startActivityForResult(intent,0);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// Reads the row from the ListView's own adapter; a null item does nothing.
		DingYueHaoBean bean = (DingYueHaoBean) parent.getAdapter().getItem(position);
		if(bean != null) {
			Intent intent = new Intent(getActivity(), DingYueHaoListActivity.class);
			intent.putExtra("bean",bean);
			intent.putExtra("title","媒体号");//标题文字
			startActivityForResult(intent,0);
		}
	}
}
