/*
 * Shows a paged list of purchase-inquiry records from the server, with pull-to-refresh and
 * load-more both driving the same loadList request through the shared mParams map and the
 * mCurrentPageindex counter. initData builds the query and, after a permission check, starts the
 * first load. Refresh resets the page to 1 and load-more advances it before each call. loadList
 * replaces the adapter's rows on page 1 and appends them on later pages, moving the StateLayout
 * between loading, empty, content and network-error views. Taps on a row or on its submit view
 * pass through the same permission check before opening another screen.
 */
package com.solbevel.youcai.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.VipBannerAdapter;
import cn.valnenia.youcai.util.PermissionCheckUtil;
import cn.valnenia.youcai.wiget.StateLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CaigouSubmitActivity;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.adapter.XunjiaAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.ScreenUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我收藏的询价
 */
public class MyShoucangXunjiaFragment extends BaseFragment {
	/**
	 * 1-based page number sent as "pageindex"; loadList reads it to choose between replacing and
	 * appending rows, and onFailed rolls it back after a failed load-more.
	 */
	private int mCurrentPageindex = 1;
	/**
	 * Query sent with every list request. initData creates it, and the refresh and load-more
	 * listeners rewrite its "pageindex" entry, so those listeners depend on initData having run
	 * first.
	 */
	private HashMap<String, Object> mParams;
	private SmartRefreshLayout smartRefreshLayout;
	private XunjiaAdapter mAdapter;
	private StateLayout stateLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_shoucang_caigou, container, false);
	}

	@Override
	protected void initView(View view) {
		stateLayout = mView.findViewById(R.id.stateLayout);
		// The loading view stays up until a response or the permission check moves the layout to
		// another state.
		stateLayout.setState(StateLayout.LAYOUT_LOADDING);
		smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Refresh restarts at page 1 so that loadList clears the old rows instead of
				// appending to them.
				mCurrentPageindex = 1;
				mParams.put("pageindex", mCurrentPageindex);
				loadList();
			}
		});
		smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
				// The page advances before the request; onFailed undoes this on failure, so the
				// next load-more asks for the same page again.
				mCurrentPageindex++;
				mParams.put("pageindex", mCurrentPageindex);
				loadList();
			}
		});
		RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
									   @NonNull RecyclerView.State state) {
				// Adds 10 dp of space below every item.
				outRect.bottom = ScreenUtils.dpToPxInt(mContext, 10);
			}
		});
		VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
		// Replaces the LinearLayoutManager set above, because the DelegateAdapter below lays out
		// its sub-adapters through a VirtualLayoutManager.
		mRecyclerView.setLayoutManager(virtualLayoutManager);
		final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
		// The banner adapter is added only when this callback fires, and its place among the
		// delegate's sub-adapters depends on whether that happens before or after mAdapter is
		// added below.
		PermissionCheckUtil.checkBanner("myfabupurchase", new PermissionCheckUtil.OnBannerResult() {
			@Override
			public void onBanner(String picUrl) {
				delegateAdapter.addAdapter(new VipBannerAdapter(mContext, picUrl, 3));
			}
		});
		// Rows get a 10 dp gap, and the list ends with a 120 dp bottom margin.
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(ScreenUtils.dpToPxInt(mContext, 10));
		linearLayoutHelper.setMarginBottom(ScreenUtils.dpToPxInt(mContext, 120));
		mAdapter = new XunjiaAdapter(mContext, linearLayoutHelper);
		mAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<CaigouXinxiBean>() {
			@Override
			public void onChildViewClick(View childView, CaigouXinxiBean caigouXinxiBean) {
				int id = childView.getId();
				// Only the submit view reacts; clicks on other child views are ignored.
				if (id == R.id.submitTv) {
					PermissionCheckUtil.checkPermission("myfabupurchase", new PermissionCheckUtil.OnPermissionResult() {
						@Override
						public void next() {
							// Passes keyType 3 and the record id as KEY_ID to the submit screen.
							startActivity(new Intent(mContext, CaigouSubmitActivity.class)
									.putExtra("keyType", 3).putExtra("KEY_ID", caigouXinxiBean.getId()));
						}

						@Override
						public void needFeipei() {
						}

						@Override
						public void needVip() {
							// The member page opens only for a logged-in user; otherwise the tap
							// does nothing.
							if (AppApplication.getInstance().isLogin(mContext)) {
								mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
										.putExtra("title", "采购管家会员页"));
							}

						}
					});
				}
			}
		});
		mAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<CaigouXinxiBean>() {
			@Override
			public void onItemClick(View view, CaigouXinxiBean caigouXinxiBean) {
				// Same permission gate as the submit view, but success opens the inquiry detail
				// web page for this record's id.
				PermissionCheckUtil.checkPermission("myfabupurchase", new PermissionCheckUtil.OnPermissionResult() {
					@Override
					public void next() {
						startActivity(new Intent(mContext, CommonWebViewActivity.class)
								.putExtra("title", getString(R.string.youcai_xunjia_detail))
								.putExtra("KEY_ID", caigouXinxiBean.getId()));
					}

					@Override
					public void needFeipei() {
					}

					@Override
					public void needVip() {
						if (AppApplication.getInstance().isLogin(mContext)) {
							mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
									.putExtra("title", "采购管家会员页"));
						}
					}
				});
			}
		});
		delegateAdapter.addAdapter(mAdapter);
		mRecyclerView.setAdapter(delegateAdapter);
	}

	@Override
	protected void bindEvent(View view) {

	}

	@Override
	protected void initData() {
		mParams = new HashMap<>();
		mParams.put("pageindex", mCurrentPageindex);
		// Page size 40; loadList compares each page's row count with this same number to decide
		// whether more pages exist.
		mParams.put("pagesize", 40);
		mParams.put("type", 4);
		mParams.put("list_type", 2);
		// Both next and needVip load the list, so only needFeipei blocks it, showing the
		// no-permission view with no rows.
		PermissionCheckUtil.checkPermission("myfabupurchase", new PermissionCheckUtil.OnPermissionResult() {
			@Override
			public void next() {
				loadList();
			}

			@Override
			public void needFeipei() {
				stateLayout.setState(StateLayout.LAYOUT_NO_PERMISSION);
			}

			@Override
			public void needVip() {
				loadList();
			}
		});
	}

	private void getSort() {

	}

	private void loadList() {
		RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> request = new RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>>(
				UrlConstants.CAIGOU_XINXI, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
		}.getType());
		// mParams is read when the request is built, so its current "pageindex" decides which page
		// is fetched.
		request.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
				BaseResult<ArrayList<CaigouXinxiBean>> result = response.get();
				// Status 1 counts as success. Any other status is shown as a network error only on
				// page 1 and passes unnoticed on later pages.
				if (result.getStatus() == 1) {
					ArrayList<CaigouXinxiBean> rows = result.getDs();
					// On page 1 the state view reflects whether any rows came back, and the old
					// rows are cleared before the new ones are added.
					if (mCurrentPageindex == 1) {
						if (rows.size() == 0) {
							stateLayout.setState(StateLayout.LAYOUT_EMPTY);
						} else {
							stateLayout.setState(StateLayout.LAYOUT_DEFAULT);
						}
						mAdapter.clear();
					}
					mAdapter.addData(rows);
					// Fewer than 40 rows marks the last page, so load-more is switched off. For
					// example, 40 rows keeps it on, while 25 rows turns it off until a refresh
					// again returns a full page.
					if (rows.size() < 40) {
						smartRefreshLayout.setEnableLoadmore(false);
					} else {
						smartRefreshLayout.setEnableLoadmore(true);
					}
				} else if (mCurrentPageindex == 1) {
					stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
				}
				// Both indicators are finished whichever gesture started the request, so neither
				// spinner stays running.
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadmore();
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<CaigouXinxiBean>>> response) {
				// A failed load-more steps back one page, for example from 3 to 2, so the next
				// pull requests page 3 again. A failed first page shows the network-error view
				// instead.
				if (mCurrentPageindex > 1) {
					mCurrentPageindex--;
					mParams.put("pageindex", mCurrentPageindex);
				} else {
					stateLayout.setState(StateLayout.LAYOUT_NETWORK_ERROR);
				}
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadmore();
			}
		}, true, false);
	}
}
