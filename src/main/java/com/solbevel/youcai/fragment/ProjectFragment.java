/*
 * Shows a list of Project entries fetched from PROJECT_LIST_URL and filtered by three header
 * buttons that share one PopupWindow. A header click toggles that button's selected state, reads
 * the button's view tag to pick one of three CategoryListAdapter instances, and shows that adapter
 * in the popup. Choosing a row writes the matching filter into the shared mParams map, resets to
 * page 1 and requests the list again. When a KEY_ID argument is present, three views are hidden,
 * the category lists are never loaded and the id is sent as activity_id. Tapping a project
 * refreshes the user's info first and only then opens its detail page.
 */
package com.solbevel.youcai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.FabuActivity;
import com.solbevel.youcai.adapter.CategoryListAdapter;
import com.solbevel.youcai.adapter.ProjectListAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.Project;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ViewUtil;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	/**
	 * Page sent as pageindex; when it is 1, a successful list response replaces the adapter
	 * contents instead of appending to them.
	 */
	private int mCurrentPage = 1;
	/**
	 * Request body for the project list, reused across requests, so each chosen filter stays in
	 * force until it is changed; popup choices, initRequestParams and onActivityResult all write
	 * into it.
	 */
	private HashMap<String, Object> mParams = new HashMap<>();
	private ProjectListAdapter mAdapter;
	private TextView mTopSortTypeTv;
	private TextView mTopFinancingStateTv;
	private TextView mTopProjectTypeTv;
	private ArrayList<SortItem> mProjectTypeList;
	private ArrayList<SortItem> mFinancingStateList;
	private CategoryListAdapter mFinancingStateAdapter;
	private CategoryListAdapter mSortTypeAdapter;
	private PopupWindow mTopbarMenu;
	private ListView mSortListView;
	private CategoryListAdapter mProjectTypeAdapter;
	/**
	 * Header button currently shown as selected, or null; kept so a click on another button can
	 * deselect it and so the popup's dismiss listener can clear it.
	 */
	private View selectedItem;
	public static final String TAG = "ProjectFragment";
	private View dimen_background;
	private ArrayList<SortItem> mSortTypeList;
	/**
	 * Tag of the header button that last opened the popup; MenuFirstListOnItemListener reads it to
	 * decide which filter a chosen row sets.
	 */
	private String mCurrentType;

	/**
	 * 项目类型
	 */
	public static final String TYPE_PROJECT_TYPE = "7";
	/**
	 * 排序类型
	 */
	public static final String TYPE_SORT_TYPE = "27";
	/**
	 * 融资状态
	 */
	public static final String TYPE_FINANCING_STATE = "17";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_project, container, false);
	}

	@Override
	protected void initView(View rootView)
	{
		// A non-null KEY_ID switches the fragment into a mode tied to one id: three views are
		// hidden here, and initData later skips loading the filter categories.
		Bundle arguments = getArguments();
		if(arguments != null)
		{
			meetingId = arguments.getString("KEY_ID", null);
		}

		if(meetingId != null)
		{
			rootView.findViewById(R.id.ll_tiaojian).setVisibility(View.GONE);
			rootView.findViewById(R.id.rl_diytitle).setVisibility(View.GONE);
			rootView.findViewById(R.id.tv_zixun).setVisibility(View.GONE);
		}

		dimen_background = rootView.findViewById(R.id.dimen_background);
		ListView listView = (ListView) rootView.findViewById(R.id.listView);
		mAdapter = new ProjectListAdapter(getActivity());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		// Also creates the three filter adapters, which initData fills afterwards.
		initHeaderButton(rootView);
	}

	
	/**
	 * 绘制头部菜单
	 * @param view
	 */
	private void initHeaderButton(View view)
	{
		// One listener serves all three buttons; the popup picks its list from the clicked view's
		// tag, not from which layout was clicked.
		FinancingTopBarClickListener listener = new FinancingTopBarClickListener();
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.all_sort);
		mTopSortTypeTv = (TextView) layout.findViewById(R.id.topmenu_industry_text);
		layout.setOnClickListener(listener);

		layout = (LinearLayout) view.findViewById(R.id.all_financing_type);
		mTopFinancingStateTv = (TextView) layout.findViewById(R.id.topmenu_area_text);
		layout.setOnClickListener(listener);
		
		layout = (LinearLayout) view.findViewById(R.id.all_project_type);
		mTopProjectTypeTv = (TextView) layout.findViewById(R.id.topmenu_state_text);
		layout.setOnClickListener(listener);

		//初始化头部菜单要使用的列表适配器
		initSortListAdapter();//初始化排序列表的适配器
	}
	
	private class FinancingTopBarClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			changeSelectedButtonState(v);
			showPopWindow(v);
		}

		/**
		 * Toggles selection: clicking the already selected button clears it; otherwise the
		 * previous button is unselected and this one becomes selectedItem, so at most one header
		 * button is selected.
		 */
		private void changeSelectedButtonState(View btn)
		{
			if(selectedItem == btn)
			{
				btn.setSelected(false);
				selectedItem = null;
				return;
			}
			if(selectedItem != null)
			{
				selectedItem.setSelected(false);
			}
			btn.setSelected(true);
			selectedItem = btn;
		}
	}
	
	private class MenuFirstListOnItemListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Any filter change restarts at page 1, so the response clears the old rows rather
			// than appending to them.
			mCurrentPage = 1;
			mParams.put("pageindex", ""+mCurrentPage);
			SortItem item = (SortItem) parent.getItemAtPosition(position);
			// Picking the 不限 row restores the header's default label but still sends that row's
			// value: an empty string for the fetched lists (see initSortData), or "0" for sort
			// order.
			if(TYPE_PROJECT_TYPE.equals(mCurrentType))
			{
				String selectedValue = "不限".equals(item.getItem()) ? "项目类型" : item.getItem();
				mTopProjectTypeTv.setText(selectedValue);
				mParams.put("type", item.getValue());
			}
			else if(TYPE_FINANCING_STATE.equals(mCurrentType))
			{
				String selectedValue = "不限".equals(item.getItem()) ? "融资状态" : item.getItem();
				mTopFinancingStateTv.setText(selectedValue);
				mParams.put("rongzi_status", item.getValue());
			}
			else if(TYPE_SORT_TYPE.equals(mCurrentType))
			{
				String selectedValue = "不限".equals(item.getItem()) ? "排序方式" : item.getItem();
				mTopSortTypeTv.setText(selectedValue);
				mParams.put("sort_type", item.getValue());
			}
			// Dismissing first lets the dismiss listener clear the header selection and hide the
			// dim overlay before the reload starts.
			mTopbarMenu.dismiss();
			requestInvestmentProject(false, true, true);
		}
	}
	
	
	private String meetingId = null;
	@Override
	protected void bindEvent(View view)
	{
		view.findViewById(R.id.rlFabuRongziDemand).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Publishing needs a logged-in user; checkLogin decides whether to continue.
				if(LoginUtils.checkLogin(mContext))
				{
					Intent intent = new Intent(mContext, FabuActivity.class);
					intent.putExtra("item", 160527010);
					mContext.startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initData()
	{
		if(meetingId == null)
		{
			initSortData();//初始化分类数据
		}
		// Params must be filled before the first request, since requestInvestmentProject sends
		// whatever mParams holds at call time.
		initRequestParams();
		requestInvestmentProject(true, false, true);//请求投资项目资料
	}
	/**
	 * 初始化分类数据
	 */
	private void initSortData()
	{
		initSortData(UrlConstants.PROJECT_TYPE_URL, 7);//项目类型
		initSortData(UrlConstants.FINANCING_STATE_URL, 17);//融资状态
		initSortTypeData();//排序方式

	}
	/**
	 * 加载排序方式
	 */
	private void initSortTypeData()
	{
		// Sort options are fixed locally, and the first row (value "0") is the no-preference
		// choice. This needs mSortTypeAdapter, which initSortListAdapter creates, to exist
		// already.
		mSortTypeList = new ArrayList<>();
		mSortTypeList.add(new SortItem("不限", "0"));
		mSortTypeList.add(new SortItem("更新时间", "1"));
		mSortTypeList.add(new SortItem("投资热度", "2"));
		mSortTypeList.add(new SortItem("推荐", "3"));
		mSortTypeAdapter.changeDataSource(mSortTypeList);
	}
	/**
	 * 请求分类数据 （项目类型和融资状态）
	 * @param url
	 * @param type
	 */
	private void initSortData(String url, final int type)
	{
		RequestJavaBean<BaseResult<ArrayList<SortItem>>> mRequestJavaBean =
				new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(url, RequestMethod.POST,
						new TypeToken<BaseResult<ArrayList<SortItem>>>() {}.getType());
		// Failures are ignored, which leaves the matching adapter with the list it already had.
		HttpServer.getInstance().addRequest(mContext, 0, mRequestJavaBean, new RequestListener<BaseResult<ArrayList<SortItem>>>()
		{
			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<SortItem>>> response)
			{
				
			}
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<SortItem>>> response)
			{
				BaseResult<ArrayList<SortItem>> result = response.get();
				if(result.getStatus() == 1)
				{
					// Types 7 and 17 match TYPE_PROJECT_TYPE and TYPE_FINANCING_STATE; any other
					// value is ignored.
					if(type == 7)
					{
						mProjectTypeList = result.getItems();
						// An any-value row with an empty value is put at index 0, so the first
						// popup row sends an empty filter; for example, server items [A, B] become
						// [不限, A, B].
						SortItem item = new SortItem();
						item.setItem("不限");
						item.setValue("");
						mProjectTypeList.add(0, item);
						mProjectTypeAdapter.changeDataSource(mProjectTypeList);
					}
					else if(type == 17)
					{
						mFinancingStateList = result.getItems();
						SortItem item = new SortItem();
						item.setItem("不限");
						item.setValue("");
						mFinancingStateList.add(0, item);
						mFinancingStateAdapter.changeDataSource(mFinancingStateList);
					}
				}
			}
			
		}, true, false);
	}
	
	/**
	 * 请求项目列表数据
	 * @param showDialog
	 * @param isRefresh
	 * @param showErrorView
	 */
	private void requestInvestmentProject(boolean showDialog, boolean isRefresh, boolean showErrorView)
	{
		RequestJavaBean<BaseResult<ArrayList<Project>>> mRequestJavaBean = 
				new RequestJavaBean<BaseResult<ArrayList<Project>>>(UrlConstants.PROJECT_LIST_URL, RequestMethod.POST, 
						new TypeToken<BaseResult<ArrayList<Project>>>() {}.getType());
		// All current filters and paging go into the request through addEncryptMap.
		mRequestJavaBean.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext, 0, mRequestJavaBean, new RequestListener<BaseResult<ArrayList<Project>>>()
		{

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<Project>>> response)
			{}
			
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<Project>>> response)
			{
				BaseResult<ArrayList<Project>> result = response.get();
				if(result.getStatus() == 1)
				{
					ArrayList<Project> projects = result.getDs();
					// Page 1 replaces the list and any other page appends to it; for example, with
					// pagesize 12, page 2 would add its rows after the first 12.
					if(mCurrentPage == 1)
					{
						mAdapter.clear();
					}
					mAdapter.addData(projects);
				}
			}
		}, true, false);
	}

	/**
	 * 初始化请求参数
	 */
	private void initRequestParams()
	{
		// pagesize is fixed at 12. isRecommend comes from Bundle.getInt, which yields 0 when the
		// key is absent.
		mParams.put("pageindex", mCurrentPage);
		mParams.put("pagesize", 12);
		Bundle arguments = getArguments();
		if(arguments != null)
		{
			int isRecommend = arguments.getInt("isRecommend");
			mParams.put("isRecommend", isRecommend);
		}
		// Limits the list to the id passed as KEY_ID.
		if(meetingId != null)
		{
			mParams.put("activity_id", meetingId);
		}
	}
	
	/**
	 * 初始化头部菜单要使用的列表适配器
	 */
	private void initSortListAdapter()
	{
		// Each adapter is built with whatever its list field holds now, which is null on the first
		// call; data arrives later through changeDataSource.
		mProjectTypeAdapter = new CategoryListAdapter(getActivity(), mProjectTypeList);
		mFinancingStateAdapter = new CategoryListAdapter(getActivity(), mFinancingStateList);
		mSortTypeAdapter = new CategoryListAdapter(getActivity(), mSortTypeList);
	}
	
	/**
	 * 显示某一个PopWindow
	 */
	private void showPopWindow(View view)
	{
		// The popup and its ListView are built once and reused for all three filters; only the
		// adapter is swapped on each click.
		if(mTopbarMenu == null)
		{
			View menuView = View.inflate(getActivity(), R.layout.layout_sort_listview, null);
			mSortListView = (ListView) menuView.findViewById(R.id.financing_sort_listview);
			mSortListView.setOnItemClickListener(new MenuFirstListOnItemListener());
			mTopbarMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			
			BitmapDrawable dw = new BitmapDrawable();//如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
	        mTopbarMenu.setBackgroundDrawable(dw);
	        
	        mTopbarMenu.setOnDismissListener(new PopupWindow.OnDismissListener()
	        {
				@Override
				public void onDismiss()
				{
	 				// Runs on every dismissal, so the header selection and the dim overlay are
	 				// reset however the popup closes.
	 				if(selectedItem!=null)
	 				{
	 					selectedItem.setSelected(false);
	 					selectedItem = null;
	 				}
	 				dimen_background.setVisibility(View.GONE);
				}
			});
		}
        // The tag must equal one of the three type constants; otherwise currentAdapter stays null
        // and the popup list gets no adapter.
        mCurrentType = (String) view.getTag();
		CategoryListAdapter currentAdapter = null;
        if(TYPE_PROJECT_TYPE.equals(mCurrentType))
        {
        	currentAdapter = mProjectTypeAdapter;
        }
        else if(TYPE_FINANCING_STATE.equals(mCurrentType))
        {
        	currentAdapter = mFinancingStateAdapter;
        }
        else if(TYPE_SORT_TYPE.equals(mCurrentType))
        {
        	currentAdapter = mSortTypeAdapter;
        }
        mSortListView.setAdapter(currentAdapter);
        // Height is measured after the adapter is set, so it reflects the rows of the chosen list.
        setPopWindowMaxHeiht(mTopbarMenu, mSortListView);
        mTopbarMenu.showAsDropDown(view);
        dimen_background.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置PopWindow的最大高度
	 * @param popWindow
	 * @param listView
	 */
	private void setPopWindowMaxHeiht(PopupWindow popWindow, ListView listView)
	{
		// Caps the popup at two fifths of the screen. On a 1920 px screen the cap is 1920*2/5 =
		// 768, so a list measuring 900 px gets 768 and one measuring 500 px keeps 500.
		int maxPopHeight = ViewUtil.getScreenHeight(getActivity()) * 2/5;
		int adapterViewHeight = ViewUtil.getListViewHeightBasedOnChildren(listView);
		if(maxPopHeight < adapterViewHeight)
		{
			popWindow.setHeight(maxPopHeight);
		}
		else
		{
			popWindow.setHeight(adapterViewHeight);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opening a project requires login, and the detail page opens only after the user info
		// request succeeds.
		if(LoginUtils.checkLogin(getActivity()))
			loadUserInfo(parent,position);
	}

	/**
	 * 获取并保存用户信息，成功后跳转项目详情
	 */
	protected void loadUserInfo(final AdapterView<?> parent, final int position) {
		// Without a token nothing happens. A local map is used so that the list filters held in
		// the field of the same name stay untouched.
		if(AppApplication.getInstance().getUserToken()==null) return;
		HashMap<String, Object> mParams = new HashMap<>();
		mParams.put("action", "get_user_info");
		mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		mParams.put("token",AppApplication.getInstance().getUserToken().getToken());

		RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL,
				RequestMethod.POST,
				new TypeToken<BaseResult<UserInfo>>() {
				}.getType());
		requestJavaBean.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult<UserInfo>>() {
			@Override
			public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

			}

			@Override
			public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
				BaseResult<UserInfo> result = response.get();
				if (result.getStatus() == 1) {
					AppApplication.getInstance().saveUserInfo(result.getDs());
					// Navigation happens only on status 1; failures and other statuses leave the
					// user on the list.
					todetail(parent,position);
				}
			}

		},true,true);
	}

	private void todetail(AdapterView<?> parent, int position) {
		//跳转项目详情
		Project obj = (Project) parent.getAdapter().getItem(position);
		startActivity(new Intent(mContext, CommonWebViewActivity.class)
				.putExtra("istransbar", true).putExtra("title", "项目详情").putExtra("KEY_ID",obj.getId()+""));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On an OK result for request code 1000, the list is reloaded from page 1 with the current
		// filters kept, replacing the existing rows.
		if(resultCode==Activity.RESULT_OK&&requestCode==1000){
			if(mParams != null)
			{
				mCurrentPage = 1;
				mParams.put("pageindex", mCurrentPage);
				mParams.put("pagesize", 12);
				requestInvestmentProject(false, false,false);
			}
		}
	}
}
