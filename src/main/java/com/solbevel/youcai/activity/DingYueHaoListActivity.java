/*
 * Shows one subscription account's header and its recommended article list, keyed by the "id"
 * extra. initView sets up the list and adapter, then initData sends the header request and the
 * first page of articles. onSucceed routes each response by its what code to fill the header, add
 * list rows or show the unsubscribe result. The right-hand button opens a popup menu whose flags
 * come from the loaded header bean, and MyPopListen turns the menu choices into unsubscribe,
 * share, publish or search actions. Tapping an article opens its detail screen.
 */
package com.solbevel.youcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ListView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevel.youcai.adapter.NewsListAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DingYueHaoBean;
import com.solbevel.youcai.bean.News;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PopMenuUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订阅号的文章列表
 *
 */
public class DingYueHaoListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Type code passed to CommonSearchActivity as the "type" extra, both from this screen's menu
	 * and from the history screen.
	 */
	public static final int DINGYUELIST=160629;
	
	private ImageView iv_pic;
	private TextView tv_title;
	private TextView tv_zhaiyao;
	/**
	 * Stays null until the header request succeeds, so until then the right-button click shows no
	 * menu.
	 */
	private DingYueHaoBean bean;//订阅号头部显示的实体
	/**
	 * Page number sent as pageindex; while it is 1, a list response replaces the adapter rows
	 * instead of appending to them.
	 */
	private int mCurrentIndex=1;
	private final int LOAD_LIST_DATA=10;
	private final int LOAD_HEADER_MSG = 11;
	private final int REMOVE_DING = 12;
	/**
	 * Raw map for the article list request, built in initData; pageindex is stored as a string, so
	 * a later change to mCurrentIndex does not update it.
	 */
	private HashMap params;
	private NewsListAdapter mAdapter;
	private int gettype;
	private int type;
	/**
	 * Account id from the "id" extra; it keys the header, list, unsubscribe, publish and search
	 * requests.
	 */
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_dingyue_list);
	}
	@Override
	protected void initView() {
		id = getIntent().getStringExtra("id");
		setRightButtonDrawable(R.drawable.btn_share);
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_zhaiyao = (TextView) findViewById(R.id.tv_zhaiyao);
		ListView listView = (ListView) findViewById(R.id.listView);
		mAdapter = new NewsListAdapter(this);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * Requires bean to be non-null; it is only called after the header response has supplied one.
	 */
	private void initPage() {
		setTitleText(bean.getTitle());
		ImageLoader.getInstance().displayImage(bean.getImg_url(), iv_pic);
		tv_title.setText(bean.getTitle());
		tv_zhaiyao.setText(bean.getContent());
	}
	@Override
	protected void initData() {
		// Header and list requests go out back to back, and onSucceed tells their responses apart
		// only by the what code.
		loadHeaderMsg();
		params = new HashMap<>();
		params.put("pageindex", mCurrentIndex+"");
		params.put("pagesize", "30");
		params.put("dingyueID", id);
		//添加推荐关键字
		params.put("is_recommend", 1);
		loadListDatas();
	}
	protected void loadListDatas() {
		RequestJavaBean<BaseResult<ArrayList<News>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<News>>>(
				UrlConstants.NEWS_LIST_URL, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<News>>>(){}.getType());
		requestJavaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, LOAD_LIST_DATA, requestJavaBean, this, true, false);
	}
	private void loadHeaderMsg() {
		HashMap<String, Object> params =new HashMap<String, Object>();
		// gettype comes from the launching intent and defaults to 0 when absent.
		params.put("gettype", getIntent().getIntExtra("gettype", 0));
		// User id and token come from the application's stored user token.
		params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		params.put("token", AppApplication.getInstance().getUserToken().getToken());
		params.put("id", id);
		RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<DingYueHaoBean>>>(
		UrlConstants.DINGYUEHAO, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DingYueHaoBean>>>(){}.getType());
		requestJavaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, LOAD_HEADER_MSG, requestJavaBean, this, true, true);
	}
	@Override
	protected void bindEvent() {
		
	}
	 
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_right_share:
			if (bean!=null) {
				// Four branches set the popup flags from two values: the first flag is true
				// exactly when getHasding() is 1, the third exactly when getMyCreate() is
				// non-zero, and the second and fourth are always true. For example, hasding 1 with
				// myCreate 0 gives true, true, false, true.
				if (bean.getMyCreate()==0) {
					if (bean.getHasding()==1) {
						PopMenuUtils popMenuUtils = new PopMenuUtils();
						PopMenuUtils.showPopW4(DingYueHaoListActivity.this, v, new MyPopListen(), true, true, false,true);
					}else{
						PopMenuUtils popMenuUtils = new PopMenuUtils();
						PopMenuUtils.showPopW4(DingYueHaoListActivity.this, v, new MyPopListen(), false, true, false,true);
					}
				}else{
					if (bean.getHasding()==1) {
						PopMenuUtils popMenuUtils = new PopMenuUtils();
						PopMenuUtils.showPopW4(DingYueHaoListActivity.this, v, new MyPopListen(), true, true, true,true);
					}else{
						PopMenuUtils popMenuUtils = new PopMenuUtils();
						PopMenuUtils.showPopW4(DingYueHaoListActivity.this, v, new MyPopListen(), false, true, true,true);
					}
					
				}
				
			}
			
			break;

		default:
			break;
		}
	}
	
	class MyPopListen implements PopMenuUtils.MenuSelectListen4{

		@Override
		public void focus() {
			// The focus item sends the unsubscribe request, whose result comes back under
			// REMOVE_DING.
			removeDing();
		}
		@Override
		public void share() {
			if (bean != null) {
				//转发
				HashMap<String, Object> map = new HashMap<>();
				// A c_type of 1 labels the shared channel as a media account and any other value
				// as an enterprise account; the account id is sent as category.
				if (bean.getC_type() == 1) {
					map.put("channel", "媒体号");
				}else {
					map.put("channel", "企业号");
				}
				map.put("category", bean.getId());
				ShareUtils.getInstance(DingYueHaoListActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, map);
			}
		}

		@Override
		public void publish() {
			// The publish screen opens only when checkLogin returns true.
			if (LoginUtils.checkLogin(DingYueHaoListActivity.this)) {
				Intent intent = new Intent(DingYueHaoListActivity.this, FabuActivity.class);
				intent.putExtra("item", 160526002);
				intent.putExtra("dingyueID", id);
				startActivity(intent);
			}
		}

		@Override
		public void search() {
			//点击搜索图标
			Intent intent = new Intent(DingYueHaoListActivity.this, CommonSearchActivity.class);
			intent.putExtra("type", DINGYUELIST);
			intent.putExtra("dingyueID", id);
			startActivity(intent);
		}
	}

	@Override
	public void onSucceed(int what, Response response) {
		switch (what) {
		case LOAD_LIST_DATA:
			BaseResult<ArrayList<News>> result = (BaseResult<ArrayList<News>>) response.get();
			// Rows are added only for status 1; any other status leaves the list unchanged.
			if (result.getStatus()==1) {
				ArrayList<News> ds = result.getDs();
				if (mCurrentIndex ==1) {
					mAdapter.clear();
				}
				mAdapter.addData(ds);
			}
			break;
		case LOAD_HEADER_MSG:
			BaseResult<ArrayList<DingYueHaoBean>> result1 = (BaseResult<ArrayList<DingYueHaoBean>>) response.get();
			// Only the first bean of a non-empty list is used; an empty or failed result leaves
			// bean null and the header views unset.
			if (result1.getStatus()==1 && result1.getDs() != null && !result1.getDs().isEmpty()) {
				bean = result1.getDs().get(0);
				initPage();
			}
			break;
		case REMOVE_DING:
			BaseResult<ArrayList<DingYueHaoBean>> result3 = (BaseResult<ArrayList<DingYueHaoBean>>) response.get();
			if (result3.getStatus()==1) {
				// Success is shown only as the server's message.
				showToast(result3.getMsg());
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 取消订阅
	 */
	public void removeDing() {
		HashMap<String, Object> params =new HashMap<String, Object>();
		params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		params.put("token", AppApplication.getInstance().getUserToken().getToken());
		params.put("id", id);

		// Typed as plain BaseResult; onSucceed reads only getStatus and getMsg from this response.
		RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<BaseResult>(
				UrlConstants.REMOVE_DINGYUE, RequestMethod.POST, BaseResult.class);
		requestJavaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, REMOVE_DING, requestJavaBean, this, true, true);
	}
	@Override
	public void onFailed(int what, Response response) {
		
	}
	/**
	 * 列表点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter by position; the long id parameter shadows the id field,
		// which is not used here.
		News news = (News) parent.getAdapter().getItem(position);
		if (news != null) {
			Intent intent = new Intent(this, NewsDetail2Activity.class);
			intent.putExtra("id", news.getId());
			startActivity(intent);
		}
	}
}
