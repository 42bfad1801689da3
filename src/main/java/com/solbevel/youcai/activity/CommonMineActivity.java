/*
 * Shows one kind of the user's own listings, chosen by the "title" intent extra, and routes taps
 * on them to detail or editing screens. initView maps the title to an endpoint and adapter,
 * initData posts the first page, and onSucceed parses the reply's "ds" array into the matching
 * bean list for that adapter. Item taps branch on title and item status: status 0 opens a detail
 * screen, other statuses go to FabuActivity, sometimes after a detail request whose reply also
 * comes back through onSucceed under its own request code. Returning from any activity started for
 * a result reloads page 1.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.adapter.MyDingYueAdatper;
import com.solbevel.youcai.adapter.NameCardAdapter;
import com.solbevel.youcai.adapter.NewsListAdapter;
import com.solbevel.youcai.adapter.ProductListAdapter;
import com.solbevel.youcai.adapter.ProjectListAdapter;
import com.solbevel.youcai.adapter.TalentInfoAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.IndustrialPark;
import com.solbevel.youcai.bean.IndustryParkDetail;
import com.solbevel.youcai.bean.NameCard;
import com.solbevel.youcai.bean.NameCardDetail;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.bean.Product;
import com.solbevel.youcai.bean.Project;
import com.solbevel.youcai.bean.TalentInfo;
import com.solbevel.youcai.bean.TalentInfoDetail;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class CommonMineActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Request code for editing an enterprise account with status 2; onActivityResult does not
	 * inspect it, so it reloads the same way as for code 0.
	 */
	private final int MODIFY_QIYEHAO_REQUESTCODE = 7;
	/**
	 * Selects the data type in initView, onSucceed, onItemClick and switchPublish; it must equal
	 * one of the literal titles exactly, or no branch runs and url stays null.
	 */
	String title;
	private String url;
	/**
	 * Paired with the title in initView; onSucceed casts it back to the concrete adapter class for
	 * the same title, so changing one pairing without the other throws ClassCastException.
	 */
	private BaseAdapter mAdapter;
	/**
	 * Shared by every list request; onActivityResult overwrites only pageindex, and the other keys
	 * keep their first values.
	 */
	private HashMap<String, Object> mParams = new HashMap<>();
	private int mCurrentPage = 1;
	/**
	 * When true, the adapter is cleared before the new page is appended; nothing in this class
	 * sets it to false, so each load replaces the list.
	 */
	private boolean isRefresh = true;
	/**
	 * Holds the item count of the most recently parsed "ds" array.
	 */
	private int size;
	/**
	 * Every request uses this activity as its listener, so these codes are how onSucceed tells the
	 * list reply apart from the three detail replies.
	 */
	private final int LOAD_DATA = 10;
	/*加载产业园详情*/
	private final int LOAD_PARK_DETAIL = 11;
	/*加载人才详情*/
	private final int LOAD_TALENT_MSG = 12;
	private final int LOAD_NAMECARD_DETAIL = 13;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain R.id.listView, which initView looks up.
		setContentView(R.layout.activity_common_mine);
	}

	@Override
	protected void initView() {
		// Comparing with the literal on the left of equals means a missing extra gives null here
		// without throwing.
		title = getIntent().getStringExtra("title");
		setTitleText(title);
		setRightButtonText("发布");
		/*分页从1开始*/
		mParams.put("pageindex", "" + mCurrentPage);
		// The page size goes as the string "12", the same way the page index is sent as a string.
		mParams.put("pagesize", "12");
		// The user id and token are read once; later loads reuse these map entries.
		mParams.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		mParams.put("token", AppApplication.getInstance().getUserToken().getToken());
		if ("我的项目".equals(title)) {
			url = UrlConstants.PROJECT_LIST_URL;
			mAdapter = new ProjectListAdapter(this);
		} else if ("我的新品".equals(title)) {
			url = UrlConstants.ALL_NEW_PRODUCT_URL;
			mAdapter = new ProductListAdapter(this);
		} else if ("我的人才".equals(title)) {
			url = UrlConstants.TALENT_LIST_URL;
			mAdapter = new TalentInfoAdapter(this);
		} else if ("我的名片".equals(title)) {
			url = UrlConstants.NAMECARD_LIST_URL;
			mAdapter = new NameCardAdapter(this);
		} else if ("我的产业园".equals(title)) {
			url = UrlConstants.INDUSTRIAL_PARK_URL;
		} else if ("我的新闻".equals(title)) {
			url = UrlConstants.NEWS_LIST_URL;
			mAdapter = new NewsListAdapter(this);
		} else if ("我的媒体号".equals(title)) {
			// Media and enterprise accounts share the DINGYUEHAO endpoint and adapter and differ
			// only in "type", 1 versus 2; both send gettype 1.
			mParams.put("gettype", "1");
			mParams.put("type", "1");
			url = UrlConstants.DINGYUEHAO;
			mAdapter = new MyDingYueAdatper(this);
		} else if ("我的企业号".equals(title)) {
			mParams.put("gettype", "1");
			mParams.put("type", "2");
			url = UrlConstants.DINGYUEHAO;
			mAdapter = new MyDingYueAdatper(this);
		}
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(mAdapter);
		// This activity handles taps itself, dispatching on title in onItemClick.
		listView.setOnItemClickListener(this);
	}

	private void loadDatas(boolean isRefresh) {
		// The reply is typed as a raw BaseResult, so onSucceed parses the list from its JSON
		// object rather than using getDs.
		RequestJavaBean request = new RequestJavaBean(url, RequestMethod.POST, BaseResult.class);
		request.addEncryptMap(mParams);
		// Queued under LOAD_DATA with this activity as callback; the result is handled in
		// onSucceed.
		HttpServer.getInstance().addRequest(this, LOAD_DATA, request, this, true, false);
	}

	@Override
	protected void bindEvent() {

	}
	@Override
	protected void onClickEvent(View v) {
		// Only the right navigation text, labelled "发布" in initView, is handled; it opens the
		// publish screen for the current title.
		switch (v.getId()) {
			case R.id.nav_right_text:
				switchPublish();
				break;
		}
	}

	@Override
	protected void initData() {
		// Starts the first page load using the parameters prepared in initView.
		loadDatas(isRefresh);
	}

	@Override
	public void onSucceed(int what, Response response) {
		switch (what) {
			case LOAD_DATA:
				BaseResult result = (BaseResult) response.get();
				// Only status 1 is processed; any other status leaves the list unchanged without
				// feedback.
				if (result.getStatus() == 1) {
					try {
						if ("我的项目".equals(title)) {
							// The anonymous TypeToken subclass keeps the generic element type, so
							// Gson builds Project objects instead of maps. For example, a "ds" of
							// "[]" gives size 0, and with isRefresh true the list becomes empty.
							ArrayList<Project> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<Project>>(){}.getType());
							size = ds.size();
							if (isRefresh) {
								((ProjectListAdapter)mAdapter).clear();
							}
							((ProjectListAdapter)mAdapter).addData(ds);
						} else if ("我的新品".equals(title)) {
							ArrayList<Product> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<Product>>(){}.getType());
							size = ds.size();
							if (isRefresh) {
								((ProductListAdapter)mAdapter).clear();
							}
							((ProductListAdapter)mAdapter).addData(ds);
						} else if ("我的人才".equals(title)) {
							ArrayList<TalentInfo> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<TalentInfo>>(){}.getType());
							size = ds.size();
							if (isRefresh) {
								((TalentInfoAdapter)mAdapter).clear();
							}
							((TalentInfoAdapter)mAdapter).addData(ds);
						} else if ("我的名片".equals(title)) {
							ArrayList<NameCard> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<NameCard>>(){}.getType());
							size = ds.size();
							if (isRefresh) {
								((NameCardAdapter)mAdapter).clear();
							}
							((NameCardAdapter)mAdapter).addData(ds);
						} else if ("我的产业园".equals(title)) {
							ArrayList<IndustrialPark> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<IndustrialPark>>(){}.getType());
							size = ds.size();
						} else if ("我的新闻".equals(title)) {
							ArrayList<News> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<News>>(){}.getType());
							size = ds.size();
							if (isRefresh) {
								((NewsListAdapter)mAdapter).clear();
							}
							((NewsListAdapter)mAdapter).addData(ds);
						} else if ("我的媒体号".equals(title)) {
							ArrayList<DingYueHaoBean> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<DingYueHaoBean>>(){}.getType());
							size = ds.size();
							if (isRefresh) {
								((MyDingYueAdatper)mAdapter).clear();
							}
							((MyDingYueAdatper)mAdapter).addData(ds);
						} else if ("我的企业号".equals(title)) {
							ArrayList<DingYueHaoBean> ds = new Gson().fromJson(result.getJsonObject().getString("ds"), new TypeToken<ArrayList<DingYueHaoBean>>(){}.getType());
							size = ds.size();
							if (isRefresh) {
								((MyDingYueAdatper)mAdapter).clear();
							}
							((MyDingYueAdatper)mAdapter).addData(ds);
						}
					} catch (JSONException e) {
						// getString throws JSONException when "ds" is absent; the adapter is then
						// left as it was.
						e.printStackTrace();
					}
				}
			break;
			// These three replies are typed by the TypeToken given when the request was built, so
			// getDs can be cast straight to the detail list.
			case LOAD_PARK_DETAIL://加载产业园详情
				result  = (BaseResult) response.get();
				if(result.getStatus() == 1){
					ArrayList<IndustryParkDetail> ds = (ArrayList<IndustryParkDetail>) result.getDs();
					// Only the first detail is used; a null or empty list means no screen opens.
					if(null != ds && ds.size() > 0){
						IndustryParkDetail detail = ds.get(0);
						Intent intent = new Intent(CommonMineActivity.this, FabuActivity.class);
						// This item code matches the one switchPublish uses for the
						// industrial-park title, so FabuActivity gets the same form plus the
						// loaded detail.
						intent.putExtra("item", 160527015);
						intent.putExtra("industry", detail);
						startActivity(intent);
					}
				}
				break;
			case LOAD_TALENT_MSG://加载人才信息详情
				result  = (BaseResult) response.get();
				if(result.getStatus() == 1){
					ArrayList<TalentInfoDetail> ds = (ArrayList<TalentInfoDetail>) result.getDs();
					if(null != ds && ds.size() > 0){
						TalentInfoDetail detail = ds.get(0);
						Intent intent = new Intent(this, FabuActivity.class);
						intent.putExtra("item", 160527018);
						intent.putExtra("talent", detail);//传递一个人才信息对象
						startActivity(intent);
					}
				}
				break;
			case LOAD_NAMECARD_DETAIL://加载推广名片详情
				result  = (BaseResult) response.get();
				if(result.getStatus() == 1){
					ArrayList<NameCardDetail> ds = (ArrayList<NameCardDetail>) result.getDs();
					if(null != ds && ds.size() > 0){
						NameCardDetail nameCardDetail = ds.get(0);
						Intent intent = new Intent(CommonMineActivity.this, FabuActivity.class);
						intent.putExtra("item", 160527016);
						intent.putExtra("nameCard", nameCardDetail);
						startActivity(intent);
					}
				}
				break;
		}
	}

	@Override
	public void onFailed(int what, Response response) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every branch needs a login; if checkLogin returns false the tap does nothing.
		if (!LoginUtils.checkLogin(this)) {
			return;
		}
		if ("我的项目".equals(title)) {
			// The item is read from the view's own adapter and cast to the bean type the title
			// implies.
			Project project = ((Project)parent.getAdapter().getItem(position));
			if (project != null) {
				// Projects always open a web view, whatever their status, with the id sent as a
				// string under KEY_ID.
				startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("istransbar", true).putExtra("title", "项目详情").putExtra("KEY_ID", "" + project.getId()));
			}
		} else if ("我的新品".equals(title)) {
			Product product = ((Product)parent.getAdapter().getItem(position));
			if (product != null) {
				// Resolves to the Product overload of startNewsDetailActivity, not the News one.
				startNewsDetailActivity(product);
			}
		} else if ("我的人才".equals(title)) {
			TalentInfo product = ((TalentInfo)parent.getAdapter().getItem(position));
			if (product != null) {
				startTalentInfoDetailActivity(product);
			}
		} else if ("我的名片".equals(title)) {
			NameCard product = ((NameCard)parent.getAdapter().getItem(position));
			if (product != null) {
				startNameCardDetailActivity(product);
			}
		} else if ("我的产业园".equals(title)) {
			IndustrialPark product = ((IndustrialPark)parent.getAdapter().getItem(position));
			if (product != null) {
				startIndustryParkDetailActivity(product);
			}
		} else if ("我的新闻".equals(title)) {
			News product = ((News)parent.getAdapter().getItem(position));
			if (product != null) {
				startNewsDetailActivity(product);
			}
		} else if ("我的媒体号".equals(title)) {
			DingYueHaoBean bean = ((DingYueHaoBean)parent.getAdapter().getItem(position));
			if (bean != null) {
				Intent intent = new Intent(CommonMineActivity.this,DingYueHaoListActivity.class);
				// Media-account taps open the account's list screen with gettype and type 1,
				// mirroring the parameters of the list request.
				intent.putExtra("id", bean.getId());
				intent.putExtra("title", "媒体号");
				intent.putExtra("gettype", 1);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		} else if ("我的企业号".equals(title)) {
			DingYueHaoBean bean = ((DingYueHaoBean)parent.getAdapter().getItem(position));
			if (bean != null) {
				// Status 0 opens the detail screen in edit mode (event 1), status 1 shows an
				// in-review toast, and status 2 opens FabuActivity for a result; any other status
				// does nothing.
				if(bean.getStatus() == 0){
					Intent intent = new Intent(CommonMineActivity.this,DingyuehaoDetailActivity.class);
					intent.putExtra("KEY_ID",bean.getId());//企业号id
					intent.putExtra("title",bean.getTitle());//企业号名称
					intent.putExtra("event", 1);//编辑
					startActivity(intent);
				}else if(bean.getStatus() == 1){
					showToast("该企业号正在后台审核中");
				}else if(bean.getStatus() == 2){
					//编辑此企业号
					if (!LoginUtils.checkLogin(this)) {
						return;
					}
					Intent intent = new Intent(this, FabuActivity.class);
					intent.putExtra("title", "企业号");
					intent.putExtra("item", 16062801);
					intent.putExtra("data", bean);
					// The edit result leads to a page-1 reload in onActivityResult.
					startActivityForResult(intent, MODIFY_QIYEHAO_REQUESTCODE);
				}
			}
		}
	}
	public void switchPublish() {
		Intent intent = new Intent(this, FabuActivity.class);
		// The default code stays in place for the media and enterprise titles, which only add a
		// "title" extra. For example, "我的企业号" sends item 16062801 with title "企业号", while an
		// unmatched title sends 0.
		int item = 16062801;
		if ("我的项目".equals(title)) {
			item = 160527010;
		} else if ("我的新品".equals(title)) {
			item = 160527017;
		} else if ("我的人才".equals(title)) {
			item = 160527018;
		} else if ("我的名片".equals(title)) {
			item = 160527016;
		} else if ("我的产业园".equals(title)) {
			item = 160527015;
		} else if ("我的新闻".equals(title)) {
			item = 160526002;
		} else if ("我的媒体号".equals(title)) {
			intent.putExtra("title", "媒体号");
		} else if ("我的企业号".equals(title)) {
			intent.putExtra("title", "企业号");
		} else {
			item = 0;
		}
		intent.putExtra("item", item);
		// Request code 0; onActivityResult reloads the same way whatever code comes back.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both requestCode and resultCode are ignored, so even a cancelled publish or edit reloads
		// the list.
		super.onActivityResult(requestCode, resultCode, data);
      	isRefresh = true;
		/*从1开始*/
		mCurrentPage = 1;
		mParams.put("pageindex", "" + mCurrentPage);
		// The reset page index is written back into mParams first, because loadDatas sends
		// whatever the map holds.
		loadDatas(isRefresh);
	}

	/**
	 * 跳转到产业园详情页面
	 * 状态不为0时先加载产业园详情数据，然后到发布页面
	 * **/
	private void startIndustryParkDetailActivity(IndustrialPark product) {
		// A non-zero status fetches the full detail first, and the LOAD_PARK_DETAIL branch of
		// onSucceed then opens FabuActivity with it. Status 0 opens the read-only detail screen,
		// with the id sent as a string.
		if(product.getStatus() != 0){
			//加载产业园详情
			RequestJavaBean<BaseResult<ArrayList<IndustryParkDetail>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<IndustryParkDetail>>>(UrlConstants.INDUSTRY_PARK_DETAIL_URL, RequestMethod.POST,
					new TypeToken<BaseResult<ArrayList<IndustryParkDetail>>>() {}.getType());
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("id", product.getId());
			params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
			params.put("token", AppApplication.getInstance().getUserToken().getToken());
			requestJavaBean.addEncryptMap(params);
			HttpServer.getInstance().addRequest(this, LOAD_PARK_DETAIL, requestJavaBean, this, true, false);
		}else{
			Intent intent = new Intent(this, IndustryParkDetailActivity.class);
			intent.putExtra("id", ""	 + product.getId());
			startActivity(intent);
		}
	}

	/**
	 * 跳转到人才信息详情页面
	 * 状态不为0时先加载人才信息详情数据，然后到发布页面
	 * **/
	private void startTalentInfoDetailActivity(TalentInfo product) {
		if(product.getStatus() != 0){
			//加载人才信息详情
			loadTalentDetailMsg("" + product.getId());
		}else{
			Intent intent = new Intent(this, TalentInfoDetailActivity.class);
			intent.putExtra("id", "" + product.getId());
			startActivity(intent);
		}
	}

	/**
	 *  加载人才信息详情
	 */
	private void loadTalentDetailMsg(String id) {
		// Typed with TypeToken so the LOAD_TALENT_MSG branch can cast getDs directly; it uses the
		// same id, user_id and token parameters as the other detail requests.
		RequestJavaBean<BaseResult<ArrayList<TalentInfoDetail>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<TalentInfoDetail>>>(UrlConstants.TALENT_INFO_DETAIL_URL, RequestMethod.POST,
				new TypeToken<BaseResult<ArrayList<TalentInfoDetail>>>() {}.getType());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		params.put("token", AppApplication.getInstance().getUserToken().getToken());
		requestJavaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, LOAD_TALENT_MSG, requestJavaBean, this, true, false);
	}

	/**
	 * 跳转推广名片详情页面
	 * 状态不为0时先加载详情数据，然后到发布页面
	 * **/
	private void startNameCardDetailActivity(NameCard product) {
		// Same two-way pattern as the industrial park: fetch the detail and continue in the
		// LOAD_NAMECARD_DETAIL branch, or open NameCardDetailActivity directly for status 0.
		if(product.getStatus() != 0){
			RequestJavaBean<BaseResult<ArrayList<NameCardDetail>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<NameCardDetail>>>(UrlConstants.NAMECARD_DETAIL_URL, RequestMethod.POST,
					new TypeToken<BaseResult<ArrayList<NameCardDetail>>>() {}.getType());
			HashMap<String, Object> params = new HashMap<>();
			params.put("id", "" + product.getId());
			params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
			params.put("token", AppApplication.getInstance().getUserToken().getToken());
			requestJavaBean.addEncryptMap(params);
			HttpServer.getInstance().addRequest(this, LOAD_NAMECARD_DETAIL, requestJavaBean, this, true, false);
		}else{
			Intent intent = new Intent(this, NameCardDetailActivity.class);
			intent.putExtra("id", "" + product.getId());
			startActivity(intent);
		}
	}

	/**
	 * 跳转到新品详情页面
	 * 状态不为0时直接进入发布页面
	 * **/
	private void startNewsDetailActivity(Product product) {
		// No detail is fetched here: the list item itself goes to FabuActivity under "product".
		// Status 0 opens NewsDetail2Activity with the id as returned by getId, not converted to a
		// string as the other detail screens receive it.
		if(product.getStatus() != 0){
			Intent intent = new Intent(this, FabuActivity.class);
			intent.putExtra("item", 160527017);
			intent.putExtra("product", product);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, NewsDetail2Activity.class);
			intent.putExtra("id", product.getId());
			startActivity(intent);
		}
	}

	/**
	 * 跳转到新闻详情页面
	 * 状态不为0时直接进入发布页面
	 * **/
	private void startNewsDetailActivity(News news) {
		// Mirrors the Product overload, passing the News item under "news" with the item code
		// switchPublish uses for the news title.
		if(news.getStatus() != 0){
			Intent intent = new Intent(this, FabuActivity.class);
			intent.putExtra("item", 160526002);
			intent.putExtra("news", news);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, NewsDetail2Activity.class);
			intent.putExtra("id", news.getId());
			startActivity(intent);
		}
	}
}
