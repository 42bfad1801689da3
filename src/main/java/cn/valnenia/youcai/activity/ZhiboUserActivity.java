/*
 * Shows a paged list of ZhiboUserBean entries fetched by POST, forty per page, for the id passed
 * in the KEY_ID extra. initData builds the shared parameter map and loads page one.
 * Pull-to-refresh resets the page to 1 and load-more advances it; both rewrite "page" in the same
 * map before calling loadList. loadList's callback either replaces the list (page 1) or appends to
 * it, decides whether more pages can be loaded, and steps the page counter back when a later page
 * does not succeed. Tapping an item's opraTv opens ZhiboUserDetailActivity with that bean.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.ZhiBoUserAdapter;
import cn.valnenia.youcai.bean.ZhiboUserBean;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import cn.valnenia.youcai.util.BaseViewHolder;
import com.solbevel.youcai.base.BaseVlayoutAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhiboUserActivity extends com.solbevel.youcai.base.BaseActivity{

	private SmartRefreshLayout smartRefreshLayout;
	private ZhiBoUserAdapter mAdapter;

	/**
	 * One-based page number sent as "page". It is advanced before a load-more request and rolled
	 * back if that request does not succeed.
	 */
	private int mCurrentPageindex = 1;
	/**
	 * Request parameters reused by every loadList call. The refresh and load-more listeners
	 * dereference this map, so initData must have created it before either listener can fire.
	 */
	private HashMap<String, Object> mParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhibo_user_data);
	}

	@Override
	protected void initView() {
		setTitleText("报名数据");
		smartRefreshLayout =findViewById(R.id.smartRefreshLayout);
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				mCurrentPageindex = 1;
				mParams.put("page",mCurrentPageindex);
				loadList();
			}
		});
		smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				mCurrentPageindex++;
				mParams.put("page",mCurrentPageindex);
				loadList();
			}
		});

		RecyclerView recyclerView = findViewById(R.id.recyclerView);

		final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
		recyclerView.setLayoutManager(layoutManager);

		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

		mAdapter = new ZhiBoUserAdapter(mContext);
		mAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<ZhiboUserBean>() {
			@Override
			public boolean onClick(View view, BaseViewHolder holder, ZhiboUserBean zhiboUserBean) {
				if(view.getId()==R.id.opraTv){
					// The bean travels as a Serializable extra under "keyBean", the key that
					// ZhiboUserDetailActivity reads back.
					startActivity(new Intent(mContext,ZhiboUserDetailActivity.class).putExtra("keyBean",zhiboUserBean));

				}
				return false;
			}
		},R.id.opraTv);
		delegateAdapter.addAdapter(mAdapter);

		recyclerView.setAdapter(delegateAdapter);
	}

	@Override
	protected void initData() {
		mParams = new HashMap<String, Object>();
		mParams.put("page",mCurrentPageindex);
		// This page size must match the 40 used in loadList's short-page check.
		mParams.put("page_size",40);
		// Falls back to 0 when the launching intent carries no KEY_ID.
		mParams.put("id",getIntent().getIntExtra("KEY_ID",0));

		loadList();
	}

	private void loadList() {

		RequestJavaBean<BaseResult<ArrayList<ZhiboUserBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<ZhiboUserBean>>>(UrlConstants.GET_ZHIBO_BAOMING_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<ZhiboUserBean>>>() {}.getType());
		requestJavaBean.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<ArrayList<ZhiboUserBean>>>() {
			@Override
			public void onSucceed(int i, Response<BaseResult<ArrayList<ZhiboUserBean>>> response) {
				// Both indicators are stopped whichever gesture started the request, because the
				// callback does not track which one did.
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadmore();

				BaseResult<ArrayList<ZhiboUserBean>> baseResult = response.get();

				if(baseResult.getStatus()==1){
					ArrayList<ZhiboUserBean> ds = baseResult.getDs();
					// Page 1 comes from the first load or from a refresh, so the old rows are
					// dropped first; later pages are appended to them.
					if(mCurrentPageindex==1){
						mAdapter.clear();
					}
					mAdapter.addData(ds);
					// A short page means there is nothing more to load
					if(ds.size()<40){
						smartRefreshLayout .setEnableLoadmore(false);
					}else{
						// A page of exactly 40 rows keeps load-more on; if the next page then
						// returns, say, 0 rows, that response turns it off.
						smartRefreshLayout .setEnableLoadmore(true);
					}
				}else if(mCurrentPageindex>1){
					// With a non-1 status on page 3, the counter drops back to 2, so the next
					// load-more asks for page 3 again; page 1 is never decremented.
					mCurrentPageindex--;
				}
			}

			@Override
			public void onFailed(int i, Response<BaseResult<ArrayList<ZhiboUserBean>>> response) {
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadmore();
				// Network or parse failures get the same rollback, so a retry re-requests the page
				// that failed.
				if(mCurrentPageindex>1){
					mCurrentPageindex--;
				}
			}
		},true,false);

	}

	@Override
	protected void bindEvent() {
	}

	@Override
	protected void onClickEvent(View v) {

	}
}
