/*
 * Shows a list of investors with two drop-down filters, investment stage and single-investment
 * amount. Each filter is backed by its own CategoryListAdapter shown inside one shared
 * PopupWindow. initView reads an optional meeting id and creates both adapters while their lists
 * are still null. initData builds the request map, fetches both option lists over HTTP and
 * triggers a refresh. Tapping a filter header sets mCurrentType and toggles the popup. Picking an
 * option writes the value into mParams, resets paging to page 1, dismisses the popup and reloads,
 * while the dim background appears with the popup and is hidden by its dismiss listener.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.InvestorVertificateActivity;
import com.solbevel.youcai.adapter.InvestorListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Investor;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class InvestorFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	public final static String TAG = "InvestorNewFragment";

	private HashMap<String, Object> mParams;
	private int mCurrentIndex;
	private ArrayList<Investor> investorList;
	private InvestorListAdapter mAdapter;
	private PopupWindow mTopbarMenu;
	private GridView gridView;
	/**
	 * REFRESH is the mode passed as loadData's second argument for reloads from the first page.
	 */
	private int REFRESH = 1;
	@SuppressWarnings("unused")
	private int LOADMORE = 2;
	private String mCurrentType;
	private LinearLayout ll_jieduan, ll_danbi;
	private TextView tv_jieduan, tv_danbi;
	private View dimen_background;
	/**
	 * When a meeting id is passed in, the filter bar is hidden and the id is sent as activity_id.
	 */
	private String meetingId = null;// 活动投资人用的参数字段
	private ArrayList<SortItem> mJieDuanList;
	private CategoryListAdapter mJieDuanAdapter;
	private ArrayList<SortItem> mDanBiList;
	private CategoryListAdapter mDanBiAdapter;
	/**
	 * Index of the checked row in each filter list, where -1 means nothing is checked yet. Once
	 * data arrives, row 0 is the "不限" item.
	 */
	private int position_JieDuan = -1;
	private int position_DanBi = -1;
	private int mCurrentPage = 1;

	
	/**
	 * These tags tell the two filter adapters apart and choose which adapter the shared popup
	 * shows; they are compared with equals, not as numbers.
	 */
	private String TYPE_JIEDUAN_TYPE ="99";
	
	private String TYPE_DANBI_TYPE ="88";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_investor, container,
				false);
		return view;
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void initView(View view) {
		// initData also reads meetingId, so it depends on this having run first.
		if (getArguments() != null) {
			meetingId = getArguments().getString("KEY_ID", null);
		}
		if (meetingId != null) {
			view.findViewById(R.id.ll_tiaojian).setVisibility(View.GONE);
		}
		
		dimen_background = view.findViewById(R.id.dimen_background);
		dimen_background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePopWindow();
			}
		});

		tv_jieduan = (TextView) view.findViewById(R.id.tv_jieduan);
		tv_danbi = (TextView) view.findViewById(R.id.tv_danbi);
		ll_jieduan = (LinearLayout) view.findViewById(R.id.ll_jieduan);
		ll_danbi = (LinearLayout) view.findViewById(R.id.ll_danbi);

		// Both adapters start with null lists, for which getCount returns 0; initSortData later
		// swaps in the loaded lists through changeDataSource.
		initSortListAdapter();
	}

	private void initSortListAdapter() {
		mJieDuanAdapter = new CategoryListAdapter(getActivity(), mJieDuanList,
				TYPE_JIEDUAN_TYPE);
		mDanBiAdapter = new CategoryListAdapter(getActivity(), mDanBiList,
				TYPE_DANBI_TYPE);
	}

	/**
	 * 绑定事件响应
	 */
	@Override
	protected void bindEvent(View view) {
		ll_jieduan.setOnClickListener(this);
		ll_danbi.setOnClickListener(this);
		view.findViewById(R.id.tvRenzhengInvestor).setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		// Paging restarts at 1, and pageindex and pageSize are stored as strings here.
		mCurrentIndex = 1;
		mParams = new HashMap<String, Object>();
		mParams.put("pageindex", mCurrentIndex + "");
		mParams.put("pageSize", "12");
		if (getArguments() != null) {
			int isRecommend = getArguments().getInt("isRecommend");
			if (isRecommend == 1) {
				mParams.put("isRecommend", "1");
			}
		}

		// activity_id is added only when a meeting id arrived in the arguments.
		if (meetingId != null) {
			mParams.put("activity_id", meetingId);
		}

		initSortData();
		loadData(true, REFRESH);
	}

	private void initSortData() {
		// The numbers 7 and 17 select which list and adapter the response fills in the callback
		// below.
		initSortData(UrlConstants.TOUZI_JIEDUAN, 7);
		initSortData(UrlConstants.DANBI_KETOU, 17);
	}

	/**
	 * 
	 * @param url
	 *            请求的接口
	 * @param type
	 *            7:投资阶段 17:单笔可投
	 */
	private void initSortData(String url, final int type) {
		// Posts a request whose response body is parsed, through the Gson type token, as a
		// BaseResult holding a SortItem list.
		RequestJavaBean<BaseResult<ArrayList<SortItem>>> request = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(
				url,
				RequestMethod.POST,
				new TypeToken<BaseResult<ArrayList<SortItem>>>() {
				}.getType());

		HttpServer.getInstance().addRequest(
				mContext,
				0,
				request,
				new RequestListener<BaseResult<ArrayList<SortItem>>>() {

					@Override
					public void onSucceed(
							int what,
							Response<BaseResult<ArrayList<SortItem>>> response) {
						BaseResult<ArrayList<SortItem>> result = response
								.get();
						// Only status 1 updates a list; any other status, and onFailed, leave that
						// adapter empty.
						if (result.getStatus() == 1) {
							if (type == 7) {
								mJieDuanList = result.getItems();
								// 筛选条件加上“不限”项
								SortItem sortItemB = new SortItem();
								sortItemB.setItem("不限");
								sortItemB.setValue("不限");
								// A "不限" entry is inserted at index 0, so the server items shift
								// down by one, and choosing row 0 clears that filter.
								mJieDuanList.add(0, sortItemB);
								mJieDuanAdapter
										.changeDataSource(mJieDuanList);
							} else if (type == 17) {
								mDanBiList = result.getItems();

								// 筛选条件加上“不限”项
								SortItem sortItemB = new SortItem();
								sortItemB.setItem("不限");
								sortItemB.setValue("不限");
								mDanBiList.add(0, sortItemB);
								mDanBiAdapter.changeDataSource(mDanBiList);
							}
						}

					}

					@Override
					public void onFailed(
							int what,
							Response<BaseResult<ArrayList<SortItem>>> response) {
					}
				}, true, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Investor item = (Investor) parent.getAdapter().getItem(position);
		if (item != null) {
			startActivity(new Intent(mContext, CommonWebViewActivity.class)
					.putExtra("istransbar", true)
					.putExtra("title", "投资人详情")
					.putExtra("KEY_ID", item.getId() + ""));
		}

	}

	@Override
	public void onClick(View v) {
		// Both filter headers share showPopWindow, and mCurrentType must be set before the call
		// because showPopWindow uses it to choose the adapter.
		switch (v.getId()) {
		case R.id.ll_jieduan:// 投资阶段
			mCurrentType = TYPE_JIEDUAN_TYPE;
			showPopWindow(v);
			break;
		case R.id.ll_danbi:// 单笔可投
			mCurrentType = TYPE_DANBI_TYPE;
			showPopWindow(v);
			break;
		case R.id.tvRenzhengInvestor:// 个人认证
			// The verification screen opens only when LoginUtils.checkLogin returns true.
			if(LoginUtils.checkLogin(mContext)){
				startActivity(new Intent(mContext,InvestorVertificateActivity.class));
			}
		default:
			break;
		}
	}

	/**
	 * Clearing the selected state of both headers keeps the header highlight in step with the
	 * popup.
	 */
	private void closePopWindow() {
		if (mTopbarMenu != null && mTopbarMenu.isShowing()) {
			mTopbarMenu.dismiss();
			ll_jieduan.setSelected(false);
			ll_danbi.setSelected(false);
		}
	}

	private void showPopWindow(View v) {
		// A tap while the popup is open only closes it and returns, so tapping the other header
		// does not switch lists in the same tap.
		if (mTopbarMenu != null && mTopbarMenu.isShowing()) {
			mTopbarMenu.dismiss();
			ll_jieduan.setSelected(false);
			ll_danbi.setSelected(false);
			return;
		}

		// The GridView and PopupWindow are built once and reused for both filters; only the
		// adapter changes per call.
		if (mTopbarMenu == null) {
			gridView = new GridView(getActivity());
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			gridView.setLayoutParams(layoutParams);
			gridView.setSelector(R.drawable.list_item_selector);
			gridView.setBackgroundColor(Color.parseColor("#E8E8E8"));
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			mTopbarMenu = new PopupWindow(gridView,
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			// The popup does not handle outside taps; the click listener on the dim background
			// closes it instead.
			mTopbarMenu.setOutsideTouchable(false);
			mTopbarMenu
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// The dim layer is hidden on every dismiss, whether it comes from a
							// row click, a header toggle or the background.
							dimen_background.setVisibility(View.GONE);
						}
					});
		}

		// If mCurrentType matches neither tag, the adapter stays null and the grid shows nothing.
		CategoryListAdapter adapter = null;
		if (TYPE_JIEDUAN_TYPE.equals(mCurrentType)) {
			gridView.setNumColumns(1);
			adapter = mJieDuanAdapter;
		} else if (TYPE_DANBI_TYPE.equals(mCurrentType)) {
			gridView.setNumColumns(1);
			adapter = mDanBiAdapter;
		}
		gridView.setAdapter(adapter);
		mTopbarMenu.showAsDropDown(v);
		v.setSelected(true);
		dimen_background.setVisibility(View.VISIBLE);
	}

	/**
	 * One adapter class serves both filter lists. The type field decides which selected-index
	 * field, position_JieDuan or position_DanBi, marks the checked row, and a row click updates
	 * mParams and reloads.
	 */
	class CategoryListAdapter extends BaseAdapter {
		private ArrayList<SortItem> itemList;
		private LayoutInflater mInflater;
		private Object mSelectedItem;
		private String type;
		private String value;

		public CategoryListAdapter(Context context,
				ArrayList<SortItem> itemList, String type) {
			this.itemList = itemList;
			mInflater = LayoutInflater.from(context);
			this.type = type;
		}

		public void changeDataSource(ArrayList<SortItem> itemList) {
			this.itemList = itemList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as empty, which covers the time before the filter data arrives.
			return itemList == null ? 0 : itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Passing the same object again skips the redraw.
		 */
		public void setSelectedItem(Object selectedItem) {
			if (mSelectedItem == selectedItem) {
				return;
			}
			this.mSelectedItem = selectedItem;
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				ViewHodler holder = new ViewHodler();
				convertView = LayoutInflater.from(
						InvestorFragment.this.getActivity()).inflate(
						R.layout.item_gridview, null);
				holder.tv_item = (TextView) convertView
						.findViewById(R.id.tv_item);
				holder.iv_check = (ImageView) convertView
						.findViewById(R.id.iv_check);
				// The row's original background is kept as a ConstantState so that each rebind can
				// restore a fresh copy before any highlight is applied.
				Drawable bg = convertView.getBackground();
				holder.background = bg == null ? null : bg.getConstantState();
				convertView.setTag(holder);
			}
			ViewHodler holder = (ViewHodler) convertView.getTag();
			// Each bind resets the check mark and background first, because a recycled view may
			// still carry an earlier highlight.
			holder.iv_check.setVisibility(View.INVISIBLE);
			convertView.setBackgroundDrawable(holder.background == null ? null
					: holder.background.newDrawable());
			if (type.equals(TYPE_JIEDUAN_TYPE)) {// 投资阶段
				if (position == position_JieDuan) {
					convertView.setBackgroundColor(Color
							.parseColor("#E8E8E8"));
					holder.iv_check.setVisibility(View.VISIBLE);
				}
			} else if (type.equals(TYPE_DANBI_TYPE)) {// 单笔可投
				if (position == position_DanBi) {
					convertView.setBackgroundColor(Color
							.parseColor("#E8E8E8"));
					holder.iv_check.setVisibility(View.VISIBLE);
				}
			}
			// The label shows getValue, and the click handler reads this same text back as the
			// filter value.
			holder.tv_item.setText(itemList.get(position).getValue());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewHodler holder = (ViewHodler) v.getTag();
					holder.iv_check.setVisibility(View.VISIBLE);
					v.setBackgroundColor(Color.parseColor("#E8E8E8"));
					// The filter value comes from the displayed label, not from the SortItem
					// object.
					value = holder.tv_item.getText().toString();

					// A new filter choice restarts paging at page 1.
					mCurrentPage = 1;
					mParams.put("pageindex", mCurrentPage + "");

					if (type.equals(TYPE_JIEDUAN_TYPE)) {// 投资阶段
						position_JieDuan = position;

						// Choosing "不限" restores the header's default title and sends an empty
						// string for the filter.
						if ("不限".equals(value)) {// 不限的处理方式
							tv_jieduan.setText("投资阶段");
							mParams.put("touzijieduan", "");
						} else {
							tv_jieduan.setText(value);
							mParams.put("touzijieduan", value);
						}
						ll_jieduan.setSelected(false);
					} else if (type.equals(TYPE_DANBI_TYPE)) {// 单笔可投
						position_DanBi = position;

						if ("不限".equals(value)) {// 不限的处理方式
							tv_danbi.setText("单笔可投");
							mParams.put("danbiketou", "");
						} else {
							tv_danbi.setText(value);
							mParams.put("danbiketou", value);
						}
						ll_danbi.setSelected(false);
					}
					// Dismissing fires the popup's dismiss listener, which hides the dim layer;
					// the header was unselected just above because closePopWindow is not used
					// here.
					mTopbarMenu.dismiss();
					loadData(true, REFRESH);
				}
			});

			return convertView;
		}
	}

	class ViewHodler {
		Drawable.ConstantState background;
		ImageView iv_check;
		TextView tv_item;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// requestCode 1000 with RESULT_OK reloads from page 1 with isShowDialog false, but
			// only once initData has created mParams.
			if (requestCode == 1000) {// 刷新数据
				if (mParams != null) {
					mCurrentPage = 1;
					mParams.put("pageindex", mCurrentPage);
					mParams.put("pagesize", 12);
					loadData(false, REFRESH);
				}
			}
		}

	}

	private void loadData(boolean isShowDialog, int headOrFoot) {

	}
}
