/*
 * Lists investors in a ListView in one of two modes chosen by the fragment arguments. When the
 * "type" argument equals TYPE_INVITE_TALK, initData sends a single request for the investors tied
 * to the given meetingId, passes the keyShow flag to the adapter, and returns. Otherwise it builds
 * mParams from the user token and loads page 1 (40 per page) through loadInverstorData. Tapping a
 * row opens a web detail screen. A long press offers an action sheet whose item calls
 * removeFocuse, which on success reloads page 1 using mParams.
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
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.InvestorListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Investor;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFocuseInvestorFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
	/**
	 * Page index for the standard list. The success callback clears the adapter only when this is
	 * 1, and a removal resets it to 1.
	 */
	private int mCurrentIndex=1;
	private HashMap<String, Object> mParams;
	/**
	 * Copied from the keyShow argument and handed to the adapter in invite mode.
	 */
	private boolean showTime;
	private InvestorListAdapter mAdapter;
	/**
	 * Compared with the "type" argument; callers that put this value select the meeting-investor
	 * mode.
	 */
	public static final int TYPE_INVITE_TALK = 0x07;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mRoot = inflater.inflate(R.layout.fragment_myfocuse_investor, container, false);
		return mRoot;
	}

	@Override
	protected void bindEvent(View mRoot) {

	}

	@Override
	protected void initView(View mRoot) {
		ListView mListView = (ListView) mRoot.findViewById(R.id.investor_listview);
		mAdapter = new InvestorListAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
	}

	@Override
	protected void initData() {
		UserToken token = AppApplication.getInstance().getUserToken();
		Bundle bundle = getArguments();
		// With no arguments, or with a missing type (getInt returns 0, which differs from 7),
		// control falls through to the standard list.
		if(bundle!=null){
			int type = bundle.getInt("type");
			if(type==TYPE_INVITE_TALK){
				showTime = bundle.getBoolean("keyShow");
				mAdapter.setShowTime(showTime);
				HashMap<String, Object> params = new HashMap<>();
				params.put("user_id", token.getUser_id());
				params.put("token", token.getToken());
				// The meetingId argument is sent as activity_id, together with list_type 1.
				params.put("activity_id", bundle.getString("meetingId"));
				params.put("list_type", 1);
				RequestJavaBean<BaseResult<ArrayList<Investor>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<Investor>>>(UrlConstants.INVESTOR_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<Investor>>>() {
				}.getType());
				requestJavaBean.addEncryptMap(params);
				HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<Investor>>>() {
					@Override
					public void onSucceed(int i, Response<BaseResult<ArrayList<Investor>>> response) {
						BaseResult<ArrayList<Investor>> result = response.get();
						if(result.getStatus()==1){
							ArrayList<Investor> list = result.getDs();
							// Invite-mode results are appended without clearing, because this
							// request is issued once per initData.
							mAdapter.addData(list);
						}
					}

					@Override
					public void onFailed(int i, Response<BaseResult<ArrayList<Investor>>> response) {

					}
				}, true,false);
				// Returning here keeps invite mode from also loading the standard list.
				return;
			}
		}
		mParams = new HashMap<>();
		mParams.put("user_id", token.getUser_id());
		mParams.put("token", token.getToken());
		mParams.put("pageindex", mCurrentIndex);
		// Page size 40; the index starts at 1 and is sent as an Integer.
		mParams.put("pagesize", 40);
		loadInverstorData();
	}
	private void loadInverstorData() {
		RequestJavaBean<BaseResult<ArrayList<Investor>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<Investor>>>(UrlConstants.GET_FOCUSE_TOUZIREN,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<Investor>>>() {}.getType());
		requestJavaBean.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext,0,requestJavaBean,new RequestListener<BaseResult<ArrayList<Investor>>>() {
			@Override
			public void onSucceed(int i, Response<BaseResult<ArrayList<Investor>>> response) {
				BaseResult<ArrayList<Investor>> result = response.get();
				if(result.getStatus()==1){
					// Page 1 replaces the current rows, so a reload after a removal drops the
					// removed investor instead of duplicating the rest.
					if(mCurrentIndex==1){
						mAdapter.clear();
					}
					ArrayList<Investor> list = result.getDs();
					mAdapter.addData(list);
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult<ArrayList<Investor>>> response) {

			}
		}, true, false);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is read back from the list's adapter; a null item opens nothing.
		Investor item = (Investor) parent.getAdapter().getItem(position);
		if (item != null) {
			Intent intent = new Intent(mContext, CommonWebViewActivity.class);
			// The extras tell the web screen to use a transparent bar, set its title, and load the
			// investor by its stringified id.
			intent.putExtra("istransbar",true);
			intent.putExtra("title","投资人详情");
			intent.putExtra("KEY_ID", "" + item.getId());
			startActivity(intent);
		}
	}
	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
		// The sheet has one red item. The investor is looked up only when that item is tapped,
		// using the captured position.
		new ActionSheetDialog(mContext).builder().setTitle("请选择操作").addSheetItem("取消收藏", ActionSheetDialog.SheetItemColor.Red,new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int i) {
				Investor item = (Investor) parent.getAdapter().getItem(position);
				if (item != null) {
					removeFocuse(item.getId());
				}
			}
		}).create().show();
		// Returning true consumes the long press, so onItemClick does not also fire for the same
		// touch.
		return true;
	}

	private void removeFocuse(int id) {
		HashMap<String, Object> hmParams = new HashMap<>();
		hmParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		hmParams.put("token", AppApplication.getInstance().getUserToken().getToken());
		hmParams.put("id", id);
		// Parsed as a plain BaseResult because only the status and message are read.
		RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.FAVOUR_DEL, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(hmParams);
		HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
			@Override
			public void onSucceed(int i, Response<BaseResult> response) {
				BaseResult result = response.get();
				// On status 1 the server message is toasted and the list reloads from page 1. This
				// uses mParams, which only the standard-mode path of initData creates.
				if (result.getStatus() == 1) {
					showToast(result.getMsg());
					mCurrentIndex = 1;
					mParams.put("pageindex",mCurrentIndex);
					loadInverstorData();
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult> response) {

			}
		}, true, true);
	}
}
