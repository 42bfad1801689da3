/*
 * Shows a pull-to-refresh, paged list of research items fetched with the signed-in user's id and
 * token, and opens a web detail screen when one is tapped. initData builds the shared request map
 * and calls loadData; the refresh and load-more listeners rewrite that map's page index and call
 * loadData again. The response callback either replaces the adapter contents (page 1) or appends
 * to them, and turns load-more on or off depending on whether a full page came back. mCurrentPage
 * is shared between the listeners and the callbacks, which step it back when a later page fails.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserToken;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.IndustryResearchAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.IndustryResearch;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFocuseIndustryResearchFragment extends BaseFragment {
	public static final String TAG = "IndustryResearchFragment";
	/**
	 * Page being requested. It starts at 1 and load-more increments it. A failed or non-1-status
	 * response for a later page decrements it again, so the next load-more asks for the same page.
	 */
	private int mCurrentPage = 1;
	/**
	 * Request body reused by every loadData call. initRequestParams creates it, so the refresh and
	 * load-more listeners need initRequestParams to have run before they fire.
	 */
	private HashMap<String, Object> mParams;
	private IndustryResearchAdapter mAdapter;
	private SmartRefreshLayout smartRefreshLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_myfocuse_research,container,false);
	}

	@Override
	protected void initView(View mRoot) {
		smartRefreshLayout = mRoot.findViewById(R.id.smartRefresh);
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout layout) {
				// A refresh always goes back to page 1, so the success callback clears the adapter
				// before adding, instead of appending to stale rows.
				mCurrentPage = 1;
				mParams.put("pageindex", mCurrentPage);
				loadData();
			}
		});
		smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout layout) {
				// The page is advanced before the request; the callbacks undo this if the page
				// cannot be loaded.
				mCurrentPage++;
				mParams.put("pageindex", mCurrentPage);
				loadData();
			}
		});
		RecyclerView mRecyclerView =mRoot.findViewById(R.id.recyclerView);
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
		mRecyclerView.setLayoutManager(layoutManager);
		// A dedicated pool holds up to 20 recycled views of view type 0 for this list.
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		mRecyclerView.setRecycledViewPool(viewPool);
		viewPool.setMaxRecycledViews(0, 20);
		DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
		// LinearLayoutHelper's argument is the gap between items, here 10dp, with another 10dp of
		// top padding.
		LinearLayoutHelper helper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
		helper.setPaddingTop(ScreenUtils.dpToPxInt(mContext, 10));
		mAdapter = new IndustryResearchAdapter(mContext,helper);
		mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<IndustryResearch>() {
			@Override
			public void onItemClick(View itemView, IndustryResearch itemData) {
				Intent i = new Intent(mContext, CommonWebViewActivity.class);
				// The item id is stringified under KEY_ID and sent with a fixed title for the web
				// view screen.
				i.putExtra("KEY_ID", "" + itemData.getId());
				i.putExtra("title","研报详情");
				startActivity(i);
			}
		});
		adapter.addAdapter(mAdapter);
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	protected void bindEvent(View mRoot) {

	}

		@Override
	protected void initData() {
		initRequestParams();
		loadData();
	}

	private void loadData() {
		// The TypeToken lets the generic response parse into a BaseResult holding a list of
		// IndustryResearch.
		RequestJavaBean<BaseResult<ArrayList<IndustryResearch>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<IndustryResearch>>>(UrlConstants.GET_FOCUSE_REPORT,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<IndustryResearch>>>() {}.getType());
		requestJavaBean.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext,0,requestJavaBean,new RequestListener<BaseResult<ArrayList<IndustryResearch>>>() {
			@Override
			public void onSucceed(int i, Response<BaseResult<ArrayList<IndustryResearch>>> response) {
				BaseResult<ArrayList<IndustryResearch>> result = response.get();
				// Only status 1 touches the list; any other status rolls back a load-more page and
				// stops the refresh and load-more indicators below.
				if(result.getStatus()==1){
					ArrayList<IndustryResearch> list = result.getDs();
					// Page 1 replaces the list, so a refresh does not duplicate rows; later pages
					// append.
					if(1==mCurrentPage){
						mAdapter.clear();
					}
					mAdapter.addData(list);
					// Fewer items than the page size of 12 sent in the request marks the last
					// page. For example, 12 items keep load-more on and 7 turn it off.
					if(list.size()<12){
						smartRefreshLayout.setEnableLoadmore(false);
					}else {
						smartRefreshLayout.setEnableLoadmore(true);
					}
				}else if(mCurrentPage>1){
					mCurrentPage--;
				}
				// Both indicators are finished whichever gesture started the request, so neither
				// stays spinning.
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadmore();
			}

			@Override
			public void onFailed(int i, Response<BaseResult<ArrayList<IndustryResearch>>> response) {
				// Page 1 is never rolled back below 1; only a load-more page is undone so it can
				// be retried.
				if(mCurrentPage>1){
					mCurrentPage--;
				}
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadmore();
			}
		}, true, false);
	}

	/**
	 * Resets paging and rebuilds the map from the app's stored user token. The pagesize of 12
	 * matches the threshold used in onSucceed.
	 */
	private void initRequestParams() {
		mCurrentPage = 1;
		UserToken token = AppApplication.getInstance().getUserToken();
		mParams = new HashMap<>();
		mParams.put("user_id", token.getUser_id());
		mParams.put("token", token.getToken());
		mParams.put("pageindex", "" + mCurrentPage);
		mParams.put("pagesize", "12");
	}
}
