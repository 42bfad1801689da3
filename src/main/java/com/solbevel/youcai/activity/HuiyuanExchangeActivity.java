/*
 * Shows the screen where invited friends are traded for VIP membership. initData starts loadDatas,
 * which posts to the exchange-info endpoint and, on status 1, fills the two title views and hands
 * the VIP list to the adapter. onClickEvent dispatches clicks by view id: two buttons open other
 * screens, and the exchange button reads the adapter's chosen type and posts it through
 * exchangeVip. The adapter is the state shared between the loaded list and the exchange request.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.solbevel.youcai.adapter.HuiyuanExchangeTypeAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.VipExchangeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ScrollListView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class HuiyuanExchangeActivity extends BaseActivity {

	private TextView tv_title;
	private TextView tv_title2;
	private ScrollListView listView;
	private HuiyuanExchangeTypeAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchage_huiyuan);
		// The result is set to RESULT_OK from the start, so a caller waiting for a result gets OK
		// however the screen is left.
		setResult(RESULT_OK);
	}

	@Override
	protected void initView() {
		setTitleText("邀请好友兑换VIP");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title2 = (TextView) findViewById(R.id.tv_title2);
		listView = (ScrollListView) findViewById(R.id.listView);
		// The adapter starts empty. Rows appear only after loadDatas succeeds and bindView calls
		// changeDataSet.
		mAdapter = new HuiyuanExchangeTypeAdapter(this);
		listView.setAdapter(mAdapter);
	}

	@Override
	protected void bindEvent() {
		// All three views use this activity as their click listener, and onClickEvent tells them
		// apart by id.
		findViewById(R.id.tv_yaoqing).setOnClickListener(this);//邀请好友
		findViewById(R.id.ll_jingdu).setOnClickListener(this);
		findViewById(R.id.tv_exchage).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		loadDatas();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setResult(RESULT_OK);
		finish();
	}
	private void loadDatas(){
		// The request carries no parameters, and the response is parsed straight into
		// VipExchangeBean.
		RequestJavaBean<VipExchangeBean> request = new RequestJavaBean<>(UrlConstants.GET_VIP_EXCHANGE, RequestMethod.POST, VipExchangeBean.class);
		HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<VipExchangeBean>() {
			@Override
			public void onSucceed(int what, Response<VipExchangeBean> response) {
				VipExchangeBean resultBean = response.get();
				// Any other status, and onFailed, leave the titles and list as laid out and show
				// no message.
				if (resultBean.getStatus() == 1) {
					bindView(resultBean);
				}
			}

			@Override
			public void onFailed(int what, Response<VipExchangeBean> response) {

			}
		}, true, false);
	}

	/**
	 * 绑定数据
	 * @param resultBean
	 */
	private void bindView(VipExchangeBean resultBean){
		tv_title.setText(resultBean.getTitle1());
		tv_title2.setText(resultBean.getTitle2());
		mAdapter.changeDataSet(resultBean.getVip_list());
	}


	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.tv_yaoqing://邀请一个好友
				Intent intent = new Intent(this, CommonWebViewActivity.class);
				intent.putExtra("title", "邀请好友送会员");
				startActivity(intent);
				break;
			case R.id.ll_jingdu://邀请进度
				startActivity(new Intent(this, VipInvisitorActivity.class));
				break;
			case R.id.tv_exchage:
				// A value of -1 is handled as no type chosen. Any other value is sent on, so a
				// selected type 2 posts vip_type=2.
				int vip_type = mAdapter.getVipType();
				if(vip_type == -1){
					showToast("请选择会员种类");
				}else{
					exchangeVip(vip_type);
				}
				break;
		}
	}


	private void exchangeVip(int vip_type){
		HashMap<String, Object> map = new HashMap<>();
		// vip_type is the only field, and it is added through addEncryptMap rather than as a plain
		// parameter.
		map.put("vip_type", vip_type);
		RequestJavaBean<BaseResult> request = new RequestJavaBean<>(UrlConstants.VIP_EXCHANGE, RequestMethod.POST, BaseResult.class);
		request.addEncryptMap(map);
		HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult>() {
			@Override
			public void onSucceed(int what, Response<BaseResult> response) {
				BaseResult resultBean = response.get();
				// The server message is shown on status 1 and on any rejection that carries one.
				// Statuses 3 to 5 without a message are left to ResponseListener.
				if (resultBean.getStatus() == 1 || resultBean.getMsg() != null) {
					showToast(resultBean.getMsg());
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response) {

			}
		}, true, true);
	}
	/**
	 * Both requests in this class pass their own listeners, so nothing is handled in these
	 * activity-level callbacks.
	 */
	@Override
	public void onSucceed(int what, Response response) {


	}

	@Override
	public void onFailed(int what, Response response) {

	}
}
