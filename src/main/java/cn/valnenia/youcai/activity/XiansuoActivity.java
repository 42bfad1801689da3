/*
 * Shows a paged list of items, 40 per page, with keyword search, pull-to-refresh and load-more,
 * all sharing one parameter map. Each trigger sets pageindex in mParams and calls loadList. The
 * response replaces the list on page 1 and appends it on later pages. A failed later-page load
 * steps the counter back, so the next load-more asks for the same page again. Each row's quote
 * button opens a quote screen for that row's id after a login check.
 */
package cn.valnenia.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.XundanWenjiaAdapter;
import cn.valnenia.youcai.bean.XundanWenjiaBean;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.wiget.ClearSearchEditText;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class XiansuoActivity extends com.solbevel.youcai.base.BaseActivity {

	private StateLayout stateLayout;
	private SmartRefreshLayout smartRefreshLayout;
	/**
	 * Page last requested, starting at 1; it is raised before a load-more request and lowered
	 * again if that request fails.
	 */
	private int mCurrentPageindex = 1;
	private XundanWenjiaAdapter mAdapter;
	/**
	 * Created in initData; the search, refresh and load-more listeners write into it, so they
	 * depend on initData having run.
	 */
	private HashMap<String, Object> mParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiansuo);
	}

	@Override
	protected void initView() {
		setTitleText("线索推荐");
		stateLayout = findViewById(R.id.stateLayout);
		// Stays in the loading state until the first response sets empty, default or
		// network-error.
		stateLayout.setState(StateLayout.LAYOUT_LOADDING);
		ClearSearchEditText clearSearchEditText = findViewById(R.id.clearSearch);
		clearSearchEditText.setOnSearchListener(new ClearSearchEditText.OnSearchListener() {
			@Override
			public void onSearch(String keyword) {
				// Search restarts at page 1, and the keyword stays in the map for later refreshes
				// and pages.
				mCurrentPageindex = 1;
				mParams.put("pageindex", mCurrentPageindex);
				mParams.put("keyword", keyword);
				loadList();
			}
		});
		smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				mCurrentPageindex = 1;
				mParams.put("pageindex", mCurrentPageindex);
				loadList();
			}
		});
		smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// With the counter at 2, this requests page 3; a failure brings it back to 2.
				mCurrentPageindex++;
				mParams.put("pageindex", mCurrentPageindex);
				loadList();
			}
		});

		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(mContext);
		recyclerView.setLayoutManager(mLayoutManager);

		DelegateAdapter mDelegateAdapter = new DelegateAdapter(mLayoutManager);

		// Rows get a 10 dp gap between them, plus a 10 dp top margin.
		LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper(ScreenUtil.dpToPxInt(mContext, 10));
		linearLayoutHelper1.setMarginTop(ScreenUtil.dpToPxInt(mContext, 10));

		mAdapter = new XundanWenjiaAdapter(mContext, linearLayoutHelper1);

		// The listener is registered only for baojiaBtn and returns false for every click.
		mAdapter.setOnItemChildClickListener(new BaseVlayoutAdapter.OnItemChildClickListener<XundanWenjiaBean>() {
			@Override
			public boolean onClick(View childView, BaseViewHolder holder, XundanWenjiaBean bean) {
				switch (childView.getId()) {
					case R.id.baojiaBtn:
						if (LoginUtils.checkLogin(mContext)) {
							startActivity(new Intent(mContext, XundanXiansuoBaojiaActivity.class)
									.putExtra("KEY_ID", bean.getId()));
						}
						break;
				}
				return false;
			}
		}, R.id.baojiaBtn);
		mDelegateAdapter.addAdapter(mAdapter);
		recyclerView.setAdapter(mDelegateAdapter);
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initData() {
		mParams = new HashMap<>();
		mParams.put("pageindex", mCurrentPageindex);
		// The page size of 40 matches the threshold in loadList that decides whether more pages
		// exist.
		mParams.put("pagesize", 40);
		mParams.put("list_type", 1);
		loadList();
	}

	private void loadList() {
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_XUNYUAN_WENJIA_LIST, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<XundanWenjiaBean>>>() {
		}.getType());
		request.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<XundanWenjiaBean>>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<XundanWenjiaBean>>> response) {
				// Both indicators are stopped on every response, whichever gesture started the
				// load.
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadmore();
				BaseResult<ArrayList<XundanWenjiaBean>> result = response.get();
				if (result.getStatus() == 1) {
					ArrayList<XundanWenjiaBean> list = result.getDs();
					// Page 1 chooses the empty or default state and clears old rows before adding,
					// so refresh and search replace the list.
					if (mCurrentPageindex == 1) {
						if (list.size() == 0) {
							stateLayout.setState(StateLayout.LAYOUT_EMPTY);
						} else {
							stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
						}
						mAdapter.clear();
					}
					mAdapter.addData(list);
					// A short page disables load-more: 25 items turn it off, 40 keep it on.
					if (list.size() < 40) {
						smartRefreshLayout.setEnableLoadmore(false);
					} else {
						smartRefreshLayout.setEnableLoadmore(true);
					}
				} else if (mCurrentPageindex > 1) {
					mCurrentPageindex--;
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<XundanWenjiaBean>>> response) {
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadmore();
				// The network-error state is shown for any failure, including a load-more failure
				// after rows are already displayed.
				stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
				if (mCurrentPageindex > 1) {
					mCurrentPageindex--;
				}
			}
		}, true, false);
	}

	@Override
	protected void onClickEvent(View v) {

	}
}
