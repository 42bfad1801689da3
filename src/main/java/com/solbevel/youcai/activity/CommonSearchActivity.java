/*
 * Shows one keyword-searchable list, where the integer "type" extra of the launching Intent picks
 * the kind of content. initView reads that type and seeds the shared request map mParams with
 * paging, keyword and type-specific filters. It then creates the matching adapter and attaches it
 * to the ListView. LoadData picks the endpoint for the type and posts mParams through HttpServer
 * under request code LOAD_DATA. onSucceed parses the returned JSON array into that type's beans
 * and fills the adapter, replacing the rows when on page 1. Editing or pressing Enter resets to
 * page 1 and reloads, and item clicks open a detail screen chosen by the same type.
 */
package com.solbevel.youcai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.BigDataArticleAdapter;
import com.solbevel.youcai.adapter.CapitalMarketAdapter;
import com.solbevel.youcai.adapter.EncyListAdapter;
import com.solbevel.youcai.adapter.EncycloediaItemListAdapter;
import com.solbevel.youcai.adapter.EnterpriseAdapter;
import com.solbevel.youcai.adapter.GongxuAdapter;
import com.solbevel.youcai.adapter.GoodTouPaio;
import com.solbevel.youcai.adapter.IndustryResearchAdapter;
import com.solbevel.youcai.adapter.InstitutionListAdapter;
import com.solbevel.youcai.adapter.InvestorListAdapter;
import com.solbevel.youcai.adapter.MaterialTecherAdapter;
import com.solbevel.youcai.adapter.MeetingNewAdapter;
import com.solbevel.youcai.adapter.NameCardAdapter;
import com.solbevel.youcai.adapter.NewsListAdapter;
import com.solbevel.youcai.adapter.ProductListAdapter;
import com.solbevel.youcai.adapter.ProjectListAdapter;
import com.solbevel.youcai.adapter.ZhuanTiAdapter;
import com.solbevel.youcai.adapter.ZhuanTiListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.BigDataArticleBean;
import com.solbevel.youcai.bean.CapitalMarket;
import com.solbevel.youcai.bean.EncyBean;
import com.solbevel.youcai.bean.EncycloediaFourBean;
import com.solbevel.youcai.bean.EnterpriseBean;
import com.solbevel.youcai.bean.FiveYearPlanCategory;
import com.solbevel.youcai.bean.GongxuBean;
import com.solbevel.youcai.bean.IndustryResearch;
import com.solbevel.youcai.bean.InvestmentInstitution;
import com.solbevel.youcai.bean.InvestmentMeeting;
import com.solbevel.youcai.bean.Investor;
import com.solbevel.youcai.bean.MaterialTecher;
import com.solbevel.youcai.bean.NameCard;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.bean.Product;
import com.solbevel.youcai.bean.Professor;
import com.solbevel.youcai.bean.Project;
import com.solbevel.youcai.bean.ZhuanTiCateGoryBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ClearEditText;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通用搜索页，按 type 加载不同的列表并处理列表点击跳转
 */
public class CommonSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 加载数据
	private final int LOAD_DATA = 10;
	// 投票
	private final int TOU_PIAO = 11;
	/**
	 * The launching Intent, cached in initView; several other methods call getIntent() directly
	 * instead of reading this field.
	 */
	private Intent intent;
	/**
	 * Type code read from the "type" extra with default 0. Every branch in initView, LoadData,
	 * onItemClick and onSucceed compares against this one value. A 0 matches none of the branches,
	 * so no adapter is created.
	 */
	private int searchType;
	/**
	 * Request parameters shared by initView, both search listeners, LoadData and onSucceed, which
	 * reads "keyword" back for type 16083001. Every request sends the whole map, so filter keys
	 * put in initView stay for all later reloads, and only pageindex and keyword are rewritten.
	 */
	private HashMap<String, Object> mParams;
	private ImageView iv_close;
	private ClearEditText et_search;
	private Gson mGson;
	/**
	 * Endpoint chosen by the latest LoadData call; a type code with no branch there leaves the
	 * previous value in place.
	 */
	private String url;
	/**
	 * Current page number. In this class it is only ever set to 1, and onSucceed clears the
	 * adapter when it is 1, so each reload replaces the rows instead of appending.
	 */
	private int mCurrentIndex;
	/**
	 * Number of beans in the most recently parsed page; written only in onSucceed.
	 */
	private int SIZE;
	/**
	 * Only the adapter matching searchType is created in initView; the rest stay null, and
	 * onSucceed only touches the one for the current type.
	 */
	private ProjectListAdapter adapter_project;
	private InvestorListAdapter adapter_touziren;
	private InstitutionListAdapter adapter_touzijg;
	private IndustryResearchAdapter adapter_yanjiu;
	private MeetingNewAdapter adapter_meeting;
	private ProductListAdapter adapter_product;
	private NameCardAdapter adapter_namecard;
	private GoodCaiLiaoAdapter adapter_haocailiao;
	private NewsListAdapter adapter_newList;
	private MaterialTecherAdapter adapter_materials;
	private GongxuAdapter adapter_gongxu;
	private EncyListAdapter adapter_encycloed;
	private EncycloediaItemListAdapter adapter_encyList;
	private CapitalMarketAdapter adapter_capital;
	private EnterpriseAdapter adapter_enterprise;
	private BigDataArticleAdapter bigDataArticleAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set here because initView finds every view by id in this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_industrial_search);
	}

	private void initParams() {
		// Page size is fixed at 40 for every type, and the first request always asks for page 1.
		mCurrentIndex = 1;
		mParams = new HashMap<>();
		mParams.put("pagesize", 40);
		mParams.put("pageindex", mCurrentIndex);
		String str = getIntent().getStringExtra("keyContent");
		if (!StringUtil.isEmpty(str)) {
			mParams.put("keyword", str);
			// The text is set before initView adds the TextWatcher, so this prefill does not start
			// a load of its own; the first load comes from initData.
			et_search.setText(str);
		}
	}

	@Override
	public void initView() {
		// The layout supplies its own close button (iv_close), so the shared title bar is hidden.
		setTitleBarVisiable(false);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_close.setOnClickListener(this);
		et_search = (ClearEditText) findViewById(R.id.et_search);
		intent = getIntent();
		searchType = intent.getIntExtra("type", 0);
		// Must run after et_search is found, because it writes the prefill into it. It must also
		// run before the branches below, which add their filters to the map it creates.
		initParams();
		// Each branch adds the filter keys its endpoint expects, and most create one adapter. The
		// same codes reappear in LoadData, onItemClick and onSucceed, so a new type has to be
		// added in all four places.
		if (searchType == 16101401) {
			// Runs after initParams, so when both "keyContent" and "keywords" are present,
			// "keywords" replaces the keyword and the search box text.
			if(getIntent()!=null&&(!StringUtil.isEmpty(getIntent().getStringExtra("keywords")))){
				mParams.put("keyword",getIntent().getStringExtra("keywords"));
				et_search.setText(getIntent().getStringExtra("keywords"));
			}
			adapter_project = new ProjectListAdapter(this);
		} else if (searchType == 16101402) {
			adapter_touziren = new InvestorListAdapter(this);
		} else if (searchType == 16101403) {
			adapter_touzijg = new InstitutionListAdapter(this);
		} else if (searchType == 16101404 || searchType == 16101405) {// 研究报告
		} else if (searchType == 16061408) {
			// Meetings filter by the category id passed in the "data" extra, not the "id" extra
			// used by the other category filters.
			mParams.put("category_id", intent.getStringExtra("data"));
			adapter_meeting = new MeetingNewAdapter(this);
		} else if (searchType == 160527017) {
			adapter_product = new ProductListAdapter(this);
		} else if (searchType == 16081201) {// 名片
			adapter_namecard = new NameCardAdapter(this);
		} else if (searchType == 16090901) {// 最佳投票 更多
			// The voting list sends the user id and token with every page request, so this type
			// expects a user token to be present in AppApplication.
			mParams.put("category_id", getIntent().getStringExtra("id"));
			mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
			mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
			adapter_haocailiao = new GoodCaiLiaoAdapter(this);
		} else if (searchType == ShiSanWuGHActivity.ZHUANGTI) {// 找专题
			mParams.put("category_id", getIntent().getStringExtra("id"));
			// This type keeps its own list, which ZhuanTiAdapter receives. onSucceed edits
			// datas_zhuanti directly and then calls notifyDataSetChanged, instead of using
			// addData/clear like the other adapters.
			datas_zhuanti = new ArrayList<FiveYearPlanCategory>();
			adapter_zhuanti = new ZhuanTiAdapter(this, datas_zhuanti);
		} else if (searchType == 16062301) {// 具体专题的列表
			mParams.put("category_id", getIntent().getStringExtra("id"));
			adapter_zhuanti_type_two = new ZhuanTiListAdapter(this);
		} else if (searchType == 16083101) {
			// A nonzero "jump_type" is sent as "type" and no category is sent. LoadData makes the
			// same test to choose NEWS_LIST_URL over FIVE_YEAR_PLAN_LIST_URL, so filter and
			// endpoint stay paired; for example, jump_type 3 sends type=3 to the news list.
			if(getIntent().getIntExtra("jump_type",0) != 0){
				mParams.put("type",getIntent().getIntExtra("jump_type",0));
			}else {
				mParams.put("category_id",getIntent().getStringExtra("id"));
			}
			adapter_newList = new NewsListAdapter(this);
		} else if (searchType == DingYueHaoListActivity.DINGYUELIST) {
			// Shares adapter_newList with type 16083101; the two never meet because searchType
			// holds one value.
			mParams.put("dingyueID", getIntent().getStringExtra("dingyueID"));
			adapter_newList = new NewsListAdapter(this);
		} else if (searchType == MaterialTecherActivity.MATERIALS_TECHER) {
			adapter_materials = new MaterialTecherAdapter(this);
		} else if (searchType == 16081601) {// 供需
			adapter_gongxu = new GongxuAdapter(this);
		} else if (searchType == 16082901) {// 搜索 百科
			// This local shadows the intent field but refers to the same launching Intent.
			Intent intent = getIntent();
			mParams.put("tag_id", intent.getStringExtra("tag_id"));
			mParams.put("channel_id", intent.getStringExtra("channel_id"));
			adapter_encycloed = new EncyListAdapter(this);
		} else if (searchType == 16083001) {// 搜索 百科下 四类列表
			// This list always asks for tag 0; the search text is its only real filter.
			mParams.put("tag_id", 0);
			adapter_encyList = new EncycloediaItemListAdapter(this);
		} else if (searchType == 16090101) {// 资本 搜索
			// Only the capital search shows the ll_header row; tag_id is read as an int extra
			// here, unlike the string tag_id of type 16082901.
			findViewById(R.id.ll_header).setVisibility(View.VISIBLE);
			mParams.put("tag_id", getIntent().getIntExtra("tag_id", 0));
			adapter_capital = new CapitalMarketAdapter(this);
		}else if(searchType==16101406){//找人才 搜索人才企业
			adapter_enterprise= new EnterpriseAdapter(this);
		}else if(searchType==16101407){//大数据应用
			// The category filter is optional; with no KEY_ID extra the request carries no
			// category_id at all.
			String id = getIntent().getStringExtra("KEY_ID");
			if (!StringUtil.isEmpty(id)) {
				mParams.put("category_id", id);
			}
			bigDataArticleAdapter = new BigDataArticleAdapter(this);
		}
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		// The branch above created the one adapter of this search type; the list shows it.
		for (BaseAdapter adapter : new BaseAdapter[]{adapter_project, adapter_touziren, adapter_touzijg, adapter_meeting, adapter_product,
				adapter_namecard, adapter_haocailiao, adapter_zhuanti, adapter_zhuanti_type_two, adapter_newList, adapter_materials,
				adapter_gongxu, adapter_encycloed, adapter_encyList, adapter_capital, adapter_enterprise, bigDataArticleAdapter}) {
			// Null entries are skipped, so the ListView receives whichever adapter the branch
			// above created.
			if (adapter != null) {
				listView.setAdapter(adapter);
			}
		}
		/**
		 * 键盘搜索
		 */
		et_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 修改回车键功能
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					mCurrentIndex = 1;
					mParams.put("pageindex", "" + mCurrentIndex);
					mParams.put("keyword", et_search.getText().toString());
					// Of all the adapters, only the 16083001 list adapter is given the keyword
					// directly; the others see it only through the request.
					if (adapter_encyList != null) {
						adapter_encyList.setKeyWord(et_search.getText().toString());
					}
					LoadData(searchType);
				}
				// Returning false leaves the key event unconsumed, so the EditText still gets its
				// normal handling of the key.
				return false;
			}
		});

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Every edit reloads page 1, so typing "ab" sends one request after "a" and another
			// after "ab". Each response replaces the list because the page stays 1.
			@Override
			public void afterTextChanged(Editable s) {
				mCurrentIndex = 1;
				mParams.put("pageindex", "" + mCurrentIndex);
				// Trimmed here, unlike the Enter path: typing "  steel " sends "steel".
				mParams.put("keyword", s.toString().trim());
				if (adapter_encyList != null) {
					adapter_encyList.setKeyWord(s.toString().trim());
				}
				LoadData(searchType);
			}
		});
	}



	@Override
	public void initData() {
		// onSucceed parses most types with mGson, so it has to exist before any LOAD_DATA response
		// is handled.
		mGson = new Gson();
		// The first load uses whatever keyword and filters initView put into mParams.
		LoadData(searchType);
	}

	@Override
	protected void bindEvent() {
	}

	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_close) {
			// finish comes first, then overridePendingTransition sets the exit animation for this
			// closing activity.
			finish();
			overridePendingTransition(R.anim.alpha_in, R.anim.out_to_bottom);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back plays the same close animation as iv_close; the event is still passed on to super
		// afterwards.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.alpha_in, R.anim.out_to_bottom);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Only picks the endpoint; the parameters are the shared mParams as they are at call time.
	 * Results come back asynchronously to onSucceed or onFailed with request code LOAD_DATA.
	 */
	private void LoadData(int type) {
		if (type == 16101401) {
			url = UrlConstants.PROJECT_LIST_URL;
		} else if (type == 16101402) {
			url = UrlConstants.INVESTOR_LIST_URL;
		} else if (type == 16101403) {
			url = UrlConstants.INSTITUTION_LIST_URL;
		} else if (type == 16101404) {
			url = UrlConstants.INDUSTRY_RESEARCH_URL;
		} else if (type == 16101405) {
			url = UrlConstants.PROFESSOR_LIST_URL;
		} else if (type == 16061408) {
			url = UrlConstants.INVESTMENT_MEETING_URL;
		} else if (type == 160527017) {
			url = UrlConstants.ALL_NEW_PRODUCT_URL;
		} else if (type == 16081201) {// 名片
			url = UrlConstants.NAMECARD_LIST_URL;
		} else if (type == 16090901) {// 最佳投票 更多
			url = UrlConstants.GET_LIST_CAILIAO;
		} else if (type == ShiSanWuGHActivity.ZHUANGTI) {// 找专题 返回5年规划大类
			url = UrlConstants.ZHUANTIHOME;
		} else if (type == 16062301) {// 具体专题的列表
			// Putting the literal first means a missing "listType" extra just falls through to
			// ZHUANTILIST.
			if("100".equals(getIntent().getStringExtra("listType"))){
				url = UrlConstants.MING_XIAO_LIST;
			}else {
				url = UrlConstants.ZHUANTILIST;
			}
		} else if (type == 16083101) {
			if(getIntent().getIntExtra("jump_type",0)!=0){//新闻
				url = UrlConstants.NEWS_LIST_URL;
			}else {
				url = UrlConstants.FIVE_YEAR_PLAN_LIST_URL;
			}
		} else if (type == DingYueHaoListActivity.DINGYUELIST) {
			url = UrlConstants.NEWS_LIST_URL;
		} else if (type == MaterialTecherActivity.MATERIALS_TECHER) {
			url = UrlConstants.MATERIAL_TECHER;
		} else if (type == 16081601) {
			url = UrlConstants.GET_GONGXU;
		} else if (type == 16082901) {// 搜索 百科
			url = UrlConstants.ENCY_LIST;
		} else if (type == 16083001) {// 百科四类列表
			url = UrlConstants.GET_FOURLIST;
		} else if (type == 16090101) {
			url = UrlConstants.CAPITAL_ITEM_LIST;
		}else if (type ==16101406){//人才企业搜索
			url = UrlConstants.GET_ENTERPRISE;
		}else if (type ==16101407){//大数据
			url = UrlConstants.YINGYONGLIST;
		}
		RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(url, RequestMethod.POST, BaseResult.class);
		// The whole shared map is handed over, so every filter put in initView is sent on every
		// reload.
		request.addEncryptMap(mParams);
		// This activity is passed as the response listener, so the response arrives in onSucceed
		// or onFailed with what == LOAD_DATA.
		HttpServer.getInstance().addRequest(this, LOAD_DATA, request, this, true, false);
	}

	/**
	 * Failed loads are not reported, and the list keeps its previous rows.
	 */
	@Override
	public void onFailed(int what, Response response) {

	}

	/**
	 * The item is read back from the ListView's adapter and cast to the bean type of searchType; a
	 * null item opens nothing. The id is passed either as a string built with "" + or as returned
	 * by getId, depending on the branch.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (searchType == 16101401) {
			Project bean = (Project) parent.getAdapter().getItem(position);
			if (bean != null) {
				// Projects, investors and institutions all open the shared web view with a
				// transparent-bar flag and the id under "KEY_ID"; only the title differs.
				startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("istransbar", true)
						.putExtra("title", "项目详情").putExtra("KEY_ID", "" + bean.getId()));
			}
		} else if (searchType == 16101402) {
			Investor bean = (Investor) parent.getAdapter().getItem(position);
			if (bean != null) {
				startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("istransbar", true)
						.putExtra("title", "投资人详情").putExtra("KEY_ID", "" + bean.getId()));
			}
		} else if (searchType == 16101403) {
			InvestmentInstitution bean = (InvestmentInstitution) parent.getAdapter().getItem(position);
			if (bean != null) {
				startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("istransbar", true)
						.putExtra("title", "投资机构详情").putExtra("KEY_ID", "" + bean.getId()));
			}
		} else if (searchType == 16101404) {
			IndustryResearch bean = (IndustryResearch) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, CommonWebViewActivity.class);
				intent.putExtra("KEY_ID", "" + bean.getId());
				intent.putExtra("title", "研报详情");
				startActivity(intent);
			}
		} else if (searchType == 16101405) {
			Professor bean = (Professor) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, ProfessorDetailActivity.class);
				intent.putExtra("id", "" + bean.getId());
				startActivity(intent);
			}
		} else if (searchType == 16061408) {
			InvestmentMeeting bean = (InvestmentMeeting) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, InvestmentMeetingDetailActivity.class);
				intent.putExtra("id", "" + bean.getId());
				startActivity(intent);
			}
		} else if (searchType == 160527017) {// 新品
			Product bean = (Product) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, NewsDetail2Activity.class);
				intent.putExtra("id", "" + bean.getId());
				startActivity(intent);
			}
		} else if (searchType == 16081201) {// 名片
			NameCard bean = (NameCard) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, NameCardDetailActivity.class);
				intent.putExtra("id", "" + bean.getId());
				startActivity(intent);
			}
		} else if (searchType == 16090901) {// 最佳投票 更多
			GoodTouPaio bean = (GoodTouPaio) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, CommonToupiaoDetailActivity.class);
				intent.putExtra("id", bean.getId());
				startActivity(intent);
			}
		} else if (searchType == ShiSanWuGHActivity.ZHUANGTI) {// 找专题
			News bean = (News) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, NewsDetail2Activity.class);
				intent.putExtra("id", bean.getId());
				startActivity(intent);
			}
		} else if (searchType == 16062301) {// 具体列表
			ZhuanTiCateGoryBean bean = (ZhuanTiCateGoryBean) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, NewsDetail2Activity.class);
				intent.putExtra("id", "" + bean.getId());
				startActivity(intent);
			}
		} else if (searchType == 16083101) {
			News bean = (News) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, NewsDetail2Activity.class);
				intent.putExtra("id", bean.getId());
				startActivity(intent);
			}
		} else if (searchType == DingYueHaoListActivity.DINGYUELIST) {
			News bean = (News) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, NewsDetail2Activity.class);
				intent.putExtra("id", bean.getId());
				startActivity(intent);
			}
		} else if (searchType == MaterialTecherActivity.MATERIALS_TECHER) {
			MaterialTecher bean = (MaterialTecher) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, MaterialTecherDetailActivity.class);
				intent.putExtra("id", bean.getId());
				startActivity(intent);
			}
		} else if (searchType == 16081601) {// 供需
			GongxuBean bean = (GongxuBean) parent.getAdapter().getItem(position);
			// The item is read first, but the detail screen opens only when LoginUtils.checkLogin
			// returns true; the title extra comes from the bean's category name.
			if (LoginUtils.checkLogin(this)) {
				if (bean != null) {
					Intent intent = new Intent(this, GongXuDetailActivity.class);
					intent.putExtra("id", bean.getId());
					intent.putExtra("title", bean.getCategory_name());
					startActivity(intent);
				}
			}
		} else if (searchType == 16082901) {// 百科 搜索
			EncyBean bean = (EncyBean) parent.getAdapter().getItem(position);
			if (bean != null) {
				// Encyclopedia results with channel 8 open the meeting detail screen; every other
				// channel opens the news detail screen.
				if (bean.getChannel_id() == 8) {// 投资会议
					Intent intent = new Intent(this, InvestmentMeetingDetailActivity.class);
					intent.putExtra("id", "" + bean.getId());
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, NewsDetail2Activity.class);
					intent.putExtra("id", bean.getId());
					startActivity(intent);
				}
			}
		} else if (searchType == 16090101) {// 资本 搜索
			CapitalMarket bean = (CapitalMarket) parent.getAdapter().getItem(position);
			if (bean != null) {
				Intent intent = new Intent(this, CapitalMarketDetailActivity.class);
				intent.putExtra("title", bean.getTitle());
				intent.putExtra("id", bean.getId());
				startActivity(intent);
			}
		}else if(searchType==16101406){// 人才  企业搜索
			EnterpriseBean bean=(EnterpriseBean)parent.getAdapter().getItem(position);
			if(bean!=null){
				Intent intent=new Intent(this, CommonWebViewActivity.class);
				intent.putExtra("title","人才企业详细");
				// Enterprise rows pass the bean's qiye value under "keyType" instead of an id
				// under "KEY_ID".
				intent.putExtra("keyType",bean.getQiye());
				startActivity(intent);
			}
		}else if(searchType==16101407){//大数据应用
			BigDataArticleBean bean=(BigDataArticleBean)parent.getAdapter().getItem(position);
			if(bean!=null){
				Intent intent=new Intent(this, CommonWebViewActivity.class);
				intent.putExtra("title","材料应用大数据");
				intent.putExtra("KEY_ID", bean.getId());
				startActivity(intent);
			}
		}
	}
	/**
	 * State for the topic-category type (ShiSanWuGHActivity.ZHUANGTI); it is created in initView
	 * and filled in onSucceed.
	 */
	private ArrayList<FiveYearPlanCategory> datas_zhuanti;
	private ZhuanTiAdapter adapter_zhuanti;
	private ZhuanTiListAdapter adapter_zhuanti_type_two;
	@Override
	public void onSucceed(int what, Response response) {
		switch (what) {
		case LOAD_DATA:
			BaseResult bean = (BaseResult) response.get();
			// Only status 1 is handled; any other status leaves the list unchanged without a
			// message.
			if (bean.getStatus() == 1) {
				// Any exception during parsing or filling is caught below and only printed, so a
				// bad payload leaves the adapter as it was.
				try {
					// Most types read their rows from the "ds" field of the response's JSON
					// object.
					String json = bean.getJsonObject().getString("ds");
					if (searchType == 16101401) {
						ArrayList<Project> beans = mGson.fromJson(json, new TypeToken<ArrayList<Project>>() {
						}.getType());
						SIZE = beans.size();
						// Same pattern in every branch: page 1 clears old rows, then addData
						// appends. With mCurrentIndex always 1, each response replaces the list.
						if (mCurrentIndex == 1) {
							adapter_project.clear();
						}
						adapter_project.addData(beans);
					} else if (searchType == 16101402) {
						ArrayList<Investor> beans = mGson.fromJson(json, new TypeToken<ArrayList<Investor>>() {
						}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_touziren.clear();
						}
						adapter_touziren.addData(beans);
					} else if (searchType == 16101403) {
						ArrayList<InvestmentInstitution> beans = mGson.fromJson(json,
								new TypeToken<ArrayList<InvestmentInstitution>>() {
								}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_touzijg.clear();
						}
						adapter_touzijg.addData(beans);
					} else if (searchType == 16101404) {
						ArrayList<IndustryResearch> beans = mGson.fromJson(json,
								new TypeToken<ArrayList<IndustryResearch>>() {
								}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_yanjiu.clear();
						}
						adapter_yanjiu.addData(beans);
					} else if (searchType == 16101405) {
					} else if (searchType == 16061408) {
						ArrayList<InvestmentMeeting> beans = mGson.fromJson(json,
								new TypeToken<ArrayList<InvestmentMeeting>>() {
								}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_meeting.clear();
						}
						adapter_meeting.addData(beans);
					} else if (searchType == 160527017) {// 新品
						ArrayList<Product> products = mGson.fromJson(json, new TypeToken<ArrayList<Product>>() {
						}.getType());
						SIZE = products.size();
						if (mCurrentIndex == 1) {
							adapter_product.clear();
						}
						adapter_product.addData(products);
					} else if (searchType == 16081201) {// 名片
						ArrayList<NameCard> namecards = mGson.fromJson(json, new TypeToken<ArrayList<NameCard>>() {
						}.getType());
						SIZE = namecards.size();
						if (mCurrentIndex == 1) {
							adapter_namecard.clear();
						}
						adapter_namecard.addData(namecards);
					} else if (searchType == 16090901) {// 最佳投票 更多
						ArrayList<GoodTouPaio> namecards = mGson.fromJson(json, new TypeToken<ArrayList<GoodTouPaio>>() {
						}.getType());
						SIZE = namecards.size();
						if (mCurrentIndex == 1) {
							adapter_haocailiao.clear();
						}
						adapter_haocailiao.addData(namecards);
					} else if (searchType == ShiSanWuGHActivity.ZHUANGTI) {// 找专题
						// This type takes its rows from the "category" field; a blank value skips
						// the update, so the old rows stay.
						String category = bean.getJsonObject().getString("category");
						if (!StringUtil.isBlank(category)) {
							ArrayList<FiveYearPlanCategory> namecards = mGson.fromJson(category, new TypeToken<ArrayList<FiveYearPlanCategory>>() {
							}.getType());
							SIZE = namecards.size();
							if (mCurrentIndex == 1) {
								datas_zhuanti.clear();
							}
							datas_zhuanti.addAll(namecards);
							// Iterates the parsed list while removing from datas_zhuanti, so the
							// removal does not disturb the loop. Categories whose ds is null or
							// empty are dropped. For example, three parsed categories with an
							// empty second one leave two rows, while SIZE still records 3.
							for (FiveYearPlanCategory category1 : namecards) {
								if (category1.getDs() == null || category1.getDs().size() == 0) {
									datas_zhuanti.remove(category1);
								}
							}
							adapter_zhuanti.notifyDataSetChanged();
						}
					} else if (searchType == 16062301) {// 具体列表
						ArrayList<ZhuanTiCateGoryBean> namecards = mGson.fromJson(json, new TypeToken<ArrayList<ZhuanTiCateGoryBean>>() {
						}.getType());
						SIZE = namecards.size();
						if (mCurrentIndex == 1) {
							adapter_zhuanti_type_two.clear();
						}
						adapter_zhuanti_type_two.addData(namecards);
					} else if (searchType == 16081601) {
						// A fresh Gson is used here and in several later branches; the default
						// Gson parses the same way as mGson.
						ArrayList<GongxuBean> namecards = new Gson().fromJson(json, new TypeToken<ArrayList<GongxuBean>>() {
						}.getType());
						SIZE = namecards.size();
						if (mCurrentIndex == 1) {
							adapter_gongxu.clear();
						}
						adapter_gongxu.addData(namecards);
					}else if (searchType == 16083101) {
						ArrayList<News> beans = mGson.fromJson(json, new TypeToken<ArrayList<News>>() {
						}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_newList.clear();
						}
						adapter_newList.addData(beans);
					} else if (searchType == DingYueHaoListActivity.DINGYUELIST) {
						ArrayList<News> beans = mGson.fromJson(json, new TypeToken<ArrayList<News>>() {
						}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_newList.clear();
						}
						adapter_newList.addData(beans);
					} else if (searchType == MaterialTecherActivity.MATERIALS_TECHER) {
						ArrayList<MaterialTecher> beans = mGson.fromJson(json,
								new TypeToken<ArrayList<MaterialTecher>>() {
								}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_materials.clear();
						}
						adapter_materials.addData(beans);
					} else if (searchType == 16082901) {// 搜索
						ArrayList<EncyBean> beans = new Gson().fromJson(json, new TypeToken<ArrayList<EncyBean>>() {
						}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_encycloed.clear();
						}
						adapter_encycloed.addData(beans);
					} else if (searchType == 16083001) {// 百科四类列表
						ArrayList<EncycloediaFourBean> beans = new Gson().fromJson(json, new TypeToken<ArrayList<EncycloediaFourBean>>() {
						}.getType());
						SIZE = beans.size();
						// The adapter gets the keyword that was sent before addData, so rows built from
						// the new data see the same keyword that was searched.
						adapter_encyList.setKeyWord(mParams.get("keyword") == null ? "" : mParams.get("keyword").toString());
						if (mCurrentIndex == 1) {
							adapter_encyList.clear();
						}
						adapter_encyList.addData(beans);
					} else if (searchType == 16090101) {// 资本搜索
						ArrayList<CapitalMarket> beans = new Gson().fromJson(json, new TypeToken<ArrayList<CapitalMarket>>() {
						}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_capital.clear();
						}
						adapter_capital.addData(beans);
					} else if(searchType==16101406){
						ArrayList<EnterpriseBean> beans = new Gson().fromJson(json, new TypeToken<ArrayList<EnterpriseBean>>() {
						}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							adapter_enterprise.clear();
						}
						adapter_enterprise.addData(beans);
					}else if(searchType==16101407){
						ArrayList<BigDataArticleBean> beans = new Gson().fromJson(json, new TypeToken<ArrayList<BigDataArticleBean>>() {
						}.getType());
						SIZE = beans.size();
						if (mCurrentIndex == 1) {
							bigDataArticleAdapter.clear();
						}
						bigDataArticleAdapter.addData(beans);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case TOU_PIAO:
			// A vote response carries no list data. On status 1 the server message is shown and
			// page 1 is reloaded with the same filters, so vote counts and voted state refresh.
			BaseResult bean2 = (BaseResult) response.get();
			if (1 == bean2.getStatus()) {
				showToast(bean2.getMsg());
				mCurrentIndex = 1;
				mParams.put("pageindex", "" + mCurrentIndex);
				LoadData(searchType);
			}
			break;
		}
	}

	/**
	 * 最佳投票
	*/
	 class GoodCaiLiaoAdapter extends BaseAdapter {

		/**
		 * Null until the first addData call or until the two-argument constructor supplies a list;
		 * getCount treats null as zero rows.
		 */
		private ArrayList<GoodTouPaio> list;
		private Context context;

		public GoodCaiLiaoAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Appends and then notifies, so the ListView redraws once per page.
		 */
		public void addData(ArrayList<GoodTouPaio> beans) {
			if (list == null) {
				list = new ArrayList<GoodTouPaio>();
			}
			list.addAll(beans);
			notifyDataSetChanged();
		}

		/**
		 * Does not notify on its own; onSucceed always calls addData right after, and that call
		 * triggers the redraw.
		 */
		public void clear() {
			if (list != null) {
				list.clear();
			}
		}

		/**
		 * Keeps the given list object itself, so later changes to it by the caller show up here
		 * after a notify.
		 */
		public GoodCaiLiaoAdapter(Context context, ArrayList<GoodTouPaio> list) {
			super();
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids; the position doubles as the id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is offered and stores its views in a
			// holder tag, so later binds skip the findViewById lookups.
			if (convertView == null) {
				ViewHoder hoder = new ViewHoder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_good_cailiao, null);
				hoder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
				hoder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
				hoder.iv_top = (ImageView) convertView.findViewById(R.id.iv_top);
				hoder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
				hoder.tv_piaoshu = (TextView) convertView.findViewById(R.id.tv_piaoshu);
				hoder.tv_support = (TextView) convertView.findViewById(R.id.tv_support);
				convertView.setTag(hoder);
			}
			ViewHoder hoder = (ViewHoder) convertView.getTag();
			// Ranks are two-digit for the first nine rows: position 0 shows "01", position 8 shows
			// "09", and position 9 shows "10".
			if (position < 9) {
				hoder.tv_position.setText("0" + (position + 1));
			} else {
				hoder.tv_position.setText("" + (position + 1));
			}
			// The first three ranks each get their own color and every later rank shares one. The
			// color is set on every bind because recycled rows keep the previous color.
			if (position == 0) {
				hoder.tv_position.setTextColor(Color.parseColor("#EA5D50"));
			} else if (position == 1) {
				hoder.tv_position.setTextColor(Color.parseColor("#FFA454"));
			} else if (position == 2) {
				hoder.tv_position.setTextColor(Color.parseColor("#E9C933"));
			} else if (position > 2) {
				hoder.tv_position.setTextColor(Color.parseColor("#A49486"));
			}
			// The image address is the application's server prefix joined to the bean's relative
			// img_url.
			ImageLoader.getInstance().displayImage(AppApplication.getInstance().getServerPre() + list.get(position).getImg_url(), hoder.iv_img);
			hoder.tv_company.setText(list.get(position).getTitle());
			hoder.tv_piaoshu.setText("票数： " + list.get(position).getVoteNum());
			// hasVote 0 makes the button red, labelled and clickable with a vote listener; any
			// other value shows a white, non-clickable "已投票". Both branches set every property
			// because a recycled row may carry the other state.
			if (list.get(position).getHasVote() == 0) {
				hoder.tv_support.setBackgroundResource(R.drawable.bg_round_red);
				hoder.tv_support.setTextColor(Color.parseColor("#FFFFFF"));
				hoder.tv_support.setText("投TA一票");
				hoder.tv_support.setClickable(true);
				hoder.tv_support.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The list entry is read when the button is clicked, using the position
						// captured when the row was bound.
						touPiao(GoodCaiLiaoAdapter.this.list.get(position).getId());
					}
				});
			} else {
				hoder.tv_support.setBackgroundResource(R.drawable.bg_round_white);
				hoder.tv_support.setTextColor(Color.parseColor("#797671"));
				hoder.tv_support.setText("已投票");
				hoder.tv_support.setClickable(false);
			}
			return convertView;
		}

		/**
		 * 投票
		 */
		public void touPiao(String id) {
			// Nothing is sent unless LoginUtils.checkLogin returns true.
			if (LoginUtils.checkLogin(context)) {
				RequestJavaBean<BaseResult> request = new RequestJavaBean<BaseResult>(UrlConstants.TOUPIAO, RequestMethod.POST,
						BaseResult.class);
				// Uses its own map instead of mParams, so a vote never changes the list filters.
				HashMap<String, Object> params = new HashMap<>();
				params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
				params.put("token", AppApplication.getInstance().getUserToken().getToken());
				params.put("id", id);
				request.addEncryptMap(params);
				// The activity is the listener and TOU_PIAO the request code, so success is
				// handled in onSucceed, which reloads page 1.
				HttpServer.getInstance().addRequest(CommonSearchActivity.this, TOU_PIAO, request, CommonSearchActivity.this, true, true);
			}
		}

		/**
		 * Holds the row's views after the first inflate; it is stored as the row's tag and read
		 * back on every bind.
		 */
		class ViewHoder {
			ImageView iv_img, iv_top;
			TextView tv_position, tv_company, tv_piaoshu, tv_support;
		}
	}
}
