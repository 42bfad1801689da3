/*
 * Talent search screen: the user picks a mode (recruitment or job-seeker) from a popup, types a
 * keyword and searches. The matching rows come back from a POST request and show in one shared
 * list whose adapter follows the mode. Keywords are stored in a local search-history table under
 * the category "catory_rencai" and listed below the search box, and tapping one runs that search
 * again. Tags passed in the launching intent fill two label views that open other screens. The
 * request parameters live in mParams, which initData creates and each search path updates before
 * it calls loadList.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.HistorySearchAdapter;
import com.solbevel.youcai.adapter.SuperManAdapter;
import com.solbevel.youcai.adapter.TalentInfoAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.SuperMan;
import com.solbevel.youcai.bean.TalentInfo;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.dao.impl.SearchHistory;
import com.solbevel.youcai.dao.impl.SearchHistoryDao;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.DBUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ClearEditText;
import com.solbevel.youcai.view.MultiLabelView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索
 */
public class RencaiSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	
	private TextView tv_category;
	private LinearLayout ll_category;
	private TextView tv_search;
	private ClearEditText et_search;
	private ListView lv_history;
	private HistorySearchAdapter mAdapter;
	private TextView tv_clear;
	private LinearLayout ll_content;

	/**
	 * Request body shared by every search. pagesize stays fixed at "40", while pageindex and
	 * keyword are overwritten before loadList is called. It stays null until initData runs, so
	 * initData must come before any search path uses it.
	 */
	private HashMap<String, Object> mParams;
	/**
	 * Page number sent as pageindex. The response handlers clear the adapter only when it is 1, so
	 * page 1 replaces the rows and any other page appends to them.
	 */
	private int mCurrentIndex = 1;
	private String url;
	private TalentInfoAdapter adapter_zhaopin;
	private SuperManAdapter adapter_qiuzhi;
	private MultiLabelView labelView_qiye;
	private MultiLabelView labelView_zhiye;
	/**
	 * Mode codes. searchType picks both the endpoint and the adapter in loadList, and it starts as
	 * ZHAOPIN.
	 */
	private int ZHAOPIN = 1;
	private int QIUZI = 2;
	private int searchType = ZHAOPIN;
	/**
	 * Category popup. It is built on the first showPopWindow call and reused after that.
	 */
	private PopupWindow popCategory;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_rencai);
	}

	@Override
	protected void initView()
	{
		setTitleBarVisiable(false);
		ll_category = (LinearLayout) findViewById(R.id.ll_category);
		tv_category = (TextView) findViewById(R.id.tv_category);
		tv_clear = (TextView) findViewById(R.id.tv_clear);
		et_search = (ClearEditText) findViewById(R.id.et_search);
		tv_search = (TextView) findViewById(R.id.tv_search);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		
		adapter_zhaopin = new TalentInfoAdapter(this);
		adapter_qiuzhi = new SuperManAdapter(this);
		((ListView) findViewById(R.id.listView)).setOnItemClickListener(this);
		
		et_search.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Emptying the box shows the history panel again and clears both result adapters,
				// so old results are gone when the user starts over.
				if(StringUtil.isEmpty(s.toString()))
				{
					ll_content.setVisibility(View.VISIBLE);
					
					adapter_zhaopin.clear();
					adapter_qiuzhi.clear();
					adapter_zhaopin.notifyDataSetChanged();
					adapter_qiuzhi.notifyDataSetChanged();
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
		});
		
		//企业标签
		labelView_qiye = (MultiLabelView) findViewById(R.id.labelView_qiye);
		//职位标签
		labelView_zhiye = (MultiLabelView) findViewById(R.id.labelView_zhiye);
		
		lv_history = (ListView) findViewById(R.id.lv_history);
		
		labelView_qiye.setCanCancle(true);
		labelView_zhiye.setCanCancle(true);
		labelView_qiye.setOnLabelChangeListener(new MultiLabelView.OnLabelChangeListener()
		{
			
			@Override
			public void onLabelChange(TextView view)
			{
				// A company tag opens the web view screen with the tapped label text as keyType.
				Intent intent = new Intent(RencaiSearchActivity.this,CommonWebViewActivity.class);
				intent.putExtra("title","人才企业详细");
				intent.putExtra("keyType",view.getText().toString());
				startActivity(intent);
			}
		});
		labelView_zhiye.setOnLabelChangeListener(new MultiLabelView.OnLabelChangeListener()
		{

			@Override
			public void onLabelChange(TextView view)
			{
				// A position tag opens TalentSearchActivity with type 1 and the label text as
				// keyContent, using the bottom-in animation.
				Intent intent = new Intent(RencaiSearchActivity.this,TalentSearchActivity.class);
				intent.putExtra("type",1);
				intent.putExtra("keyContent",view.getText().toString());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_bottom,R.anim.alpha_out);
			}
		});
		
		
		// The history adapter gets the same category string that getAllHistory filters on and
		// addToDB writes, which keeps the three in step.
		mAdapter = new HistorySearchAdapter(this, "catory_rencai");
		lv_history.setAdapter(mAdapter);
		lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Puts the chosen keyword in the box and in mParams, hides the history panel and
				// searches. pageindex keeps whatever value it already holds.
				SearchHistory searchHistory = (SearchHistory) parent.getAdapter().getItem(position);
				if(searchHistory != null)
				{
					et_search.setText(searchHistory.getKeywords());
					mParams.put("keyword", searchHistory.getKeywords());
					ll_content.setVisibility(View.GONE);
					loadList();
				}
			}
		});
		
	}

	@Override
	protected void bindEvent()
	{
		tv_search.setOnClickListener(this);
		ll_category.setOnClickListener(this);
		tv_clear.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		mParams = new HashMap<String, Object>();
		// Numbers are sent as strings; for example, pageindex is "1" on the first load.
		mParams.put("pagesize", 40 + "");
		
		mParams.put("pageindex", mCurrentIndex + "");
		
		Intent intent = getIntent();
		ArrayList<String> tags_zhiwei = intent.getStringArrayListExtra("tags_zhiwei");
		ArrayList<String> tags_qiye = intent.getStringArrayListExtra("tags_qiye");
		
		// initView must have run before this, because it creates both label views and mAdapter.
		labelView_qiye.addLabels(tags_qiye);
		labelView_zhiye.addLabels(tags_zhiwei);
		
		mAdapter.clear();
		mAdapter.addData(getAllHistory());
		
	}
	/**
	 * 获取所有的本地搜索历史
	 */
	private List<SearchHistory> getAllHistory()
	{
		// Returns only rows whose Category equals "catory_rencai", so entries stored under other
		// categories in the same table are left out.
		List<SearchHistory> list = DBUtils.getInstants().getSession(RencaiSearchActivity.this).getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Category.eq("catory_rencai")).list();
		return list;
	}
	
	private void loadList()
	{
		// Picks the endpoint and the adapter from the current searchType. For example, searchType
		// 2 posts to GET_NEED_JOB_MAN and shows adapter_qiuzhi.
		if (searchType == ZHAOPIN)
		{
			url = UrlConstants.TALENT_LIST_URL;
		}
		else
		{
			url = UrlConstants.GET_NEED_JOB_MAN;
		}
		((ListView) findViewById(R.id.listView)).setAdapter(searchType == ZHAOPIN ? adapter_zhaopin : adapter_qiuzhi);
		final int requestType = searchType;
		RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(url, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>()
		{
			
			@Override
			public void onSucceed(int what, Response<BaseResult> response)
			{
				BaseResult result = response.get();
				// Only status 1 changes the list. Any other status, and onFailed, leave the rows
				// as they were.
				if (result.getStatus() == 1)
				{
					if (requestType == ZHAOPIN)
					{
						Type type = new TypeToken<ArrayList<TalentInfo>>()
						{
						}.getType();
						// Rows are parsed from the "ds" field of the response's JSON object. The
						// target type follows searchType at the time the request was made.
						ArrayList<TalentInfo> gsonList = new Gson().fromJson(result.getJsonObject().optString("ds"), type);
						// On page 1 the old rows are cleared first; later pages are appended after
						// them.
						if (mCurrentIndex == 1)
						{
							adapter_zhaopin.clear();
						}
						adapter_zhaopin.addData(gsonList);
					}
					else
					{
						Type type = new TypeToken<ArrayList<SuperMan>>()
						{
						}.getType();
						ArrayList<SuperMan> gsonList = new Gson().fromJson(result.getJsonObject().optString("ds"), type);
						if (mCurrentIndex == 1)
						{
							adapter_qiuzhi.clear();
						}
						adapter_qiuzhi.addDatas(gsonList);
					}
				}
				
			}

			@Override
			public void onFailed(int what, Response<BaseResult> response)
			{
				
			}
		}, true, false);
	}

	@Override
	protected void onClickEvent(View v)
	{
		// tv_zhaopin and tv_qiuzhi sit inside the popup and are wired to this handler in
		// showPopWindow.
		switch (v.getId())
		{
		case R.id.tv_clear:
			// 清空数据库
			clearDB();
			break;
		case R.id.tv_zhaopin:
			// Switching mode only sets searchType and the label. Rows already shown stay until the
			// next search.
			searchType = ZHAOPIN;
			tv_category.setText("招聘");
			if (popCategory != null)
			{
				popCategory.dismiss();
			}
			break;
		case R.id.tv_qiuzhi:
			searchType = QIUZI;
			tv_category.setText("求职");
			if (popCategory != null)
			{
				popCategory.dismiss();
			}
			break;
		case R.id.ll_category:
			showPopWindow(v);
			break;
		case R.id.tv_search:
			// Resets to page 1 and takes the untrimmed box text as the keyword. It then sends the
			// request, saves the keyword and reloads the history list so the new entry shows. An
			// empty keyword is still searched but not saved.
			ll_content.setVisibility(View.GONE);
			mCurrentIndex = 1;
			mParams.put("pageindex", mCurrentIndex + "");
			String keyWords = et_search.getText().toString();
			mParams.put("keyword", keyWords);
			loadList();
			addToDB(keyWords);
				
			mAdapter.clear();
			mAdapter.addData(getAllHistory());
			break;
		default:
			break;
		}
		
	}
	/**
	 * 清除本地数据库
	 */
	private void clearDB()
	{
		// Deletes the "catory_rencai" rows one at a time by primary key, then reloads the adapter
		// from the query, which is now empty.
		SearchHistoryDao searchHistoryDao = DBUtils.getInstants().getSession(RencaiSearchActivity.this).getSearchHistoryDao();
		List<SearchHistory> allHistory = getAllHistory();
		for (SearchHistory searchHistory : allHistory)
		{
			searchHistoryDao.deleteByKey(searchHistory.getPrimary_id());
		}
		mAdapter.clear();
		mAdapter.addData(getAllHistory());
		
	}
	/**
	 * 将搜索关键字存到本地数据库
	 */
	private void addToDB(String keyWords)
	{
		// Empty keywords are not stored. Repeated keywords are, because every search inserts a new
		// row without checking the existing ones.
		if(StringUtil.isEmpty(keyWords))
		{
			return;
		}
		SearchHistoryDao searchHistoryDao = DBUtils.getInstants().getSession(RencaiSearchActivity.this).getSearchHistoryDao();
		SearchHistory searchHistory = new SearchHistory();
		searchHistory.setCategory("catory_rencai");
		searchHistory.setKeywords(keyWords);
		searchHistoryDao.insert(searchHistory);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The tapped row is cast by its own bean type, so it matches the list it comes from.
		if (parent.getAdapter().getItem(position) instanceof TalentInfo)
		{
			TalentInfo talentInfo = (TalentInfo) parent.getAdapter().getItem(position);
			if (talentInfo != null)
			{
				Intent intent = new Intent(RencaiSearchActivity.this, TalentInfoDetailActivity.class);
				// TalentInfo's id is turned into a String before it goes into the extra.
				intent.putExtra("id", talentInfo.getId() + "");
				startActivity(intent);
			}
		}
		else if (parent.getAdapter().getItem(position) instanceof SuperMan)
		{
			SuperMan superMan = (SuperMan) parent.getAdapter().getItem(position);
			if (superMan != null)
			{
				Intent intent = new Intent(RencaiSearchActivity.this, JobNeedDetailActivtiy.class);
				// SuperMan's id goes into the extra with the type getId returns, so the detail
				// screen has to read it with the matching getter.
				intent.putExtra("id", superMan.getId());
				startActivity(intent);
			}
		}
		
	}
	
	private void showPopWindow(View v)
	{
		// Works as a toggle. A showing popup is dismissed. Otherwise the popup is created once,
		// with a background drawable and outside touches enabled so a tap outside closes it, then
		// shown below the tapped category view.
		if (this.popCategory != null && this.popCategory.isShowing())
		{
			this.popCategory.dismiss();
			return;
		}
		else if (this.popCategory == null)
		{
			View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_category, null);
			contentView.findViewById(R.id.tv_zhaopin).setOnClickListener(this);
			contentView.findViewById(R.id.tv_qiuzhi).setOnClickListener(this);
			this.popCategory = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 设置背景
			this.popCategory.setBackgroundDrawable(new BitmapDrawable());
			// 设置点击外部可以取消
			this.popCategory.setOutsideTouchable(true);
		}
		
		this.popCategory.showAsDropDown(v);
	}

	/**
	 * Base-class listener callbacks left empty. The requests in this screen pass their own
	 * anonymous listeners.
	 */
	@Override
	public void onFailed(int what, Response response)
	{
		
	}

	@Override
	public void onSucceed(int what, Response response)
	{
		
	}
	
}
