/*
 * Hosts the app's main screen, where a five-item bottom bar swaps fragments inside one container
 * while startup work runs alongside. A tap on a bar item goes through OnBottomItemClick to
 * changeFragmentState, which hides every tagged fragment and then shows or adds the chosen one in
 * a single transaction; the public change methods and incoming intents reach the same path by
 * simulating a click. On data init it handles page-jump extras, browser deep links and push
 * extras, then asks a version service whether an update exists. If one does, an update dialog
 * drives download, signer check and install; otherwise a pop-up of activity banners is fetched.
 * Each resume refreshes the user's info, which feeds the unread badges, and the module
 * permissions.
 */
package com.solbevel.youcai.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import com.solbevel.youcai.bean.AppVersionBean;
import cn.valnenia.youcai.bean.ModulePermissionBean;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.fragment.CailiaoCategoryFragment;
import cn.valnenia.youcai.fragment.CommonWebViewFragment;
import cn.valnenia.youcai.fragment.DiscoverNewFragment;
import cn.valnenia.youcai.fragment.HomeFragmentCailiaoduan;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.ScreenUtil;
import com.solbevel.youcai.view.ActionSheetXmlDialog;
import cn.valnenia.youcai.wiget.ProgressTextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.valnenia.youcai.adapter.CommonViewPagerViewAdapter;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.ShowBeginnerTipsEvent;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import com.solbevel.youcai.fragment.ItemFragment;
import com.solbevel.youcai.fragment.ProfileFragment2;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnRefreshListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import cn.valnenia.youcai.util.StatusBarUtil;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements OnClickListener{
	private View item_Profile;
	private HomeFragmentCailiaoduan homeFragment;
	private CailiaoCategoryFragment cailiaoCategoryFragment;
	private ProfileFragment2 profileFragment;
	private ImageView homeIconIv;
	private TextView homeTitleTv;//首页-刷新
	/**
	 * Loaded once in initBottomBarItem and reused for every home refresh spin.
	 */
	private Animation animation;
	/**
	 * Guards startAnimal and stopAnimal so the icon and title swap happen once per refresh, even
	 * if either is called twice.
	 */
	private boolean isLoadding;
	/**
	 * current_Item records the tab now showing; onKeyDown compares it with home_item to decide
	 * whether back should return home.
	 */
	private View current_Item, home_item, category_item, xunyuan_item, order_item;
	private TextView tv_message_mine,messageCountTv;
	/**
	 * Holds the update dialog; the download progress callback only updates tv_upDate while this
	 * dialog is showing.
	 */
	private Dialog dialog;
	private ProgressTextView tv_upDate;
	/**
	 * Kept so that closing the update dialog can cancel a download that has already started.
	 */
	private DownloadRequest dowloadRequest;
	/**
	 * Set when the download finishes, so a second tap installs instead of downloading again; reset
	 * to null when the signer check rejects the file.
	 */
	private String mApkPath;
	/**
	 * Filled by a successful version check; createUpDateDialog, downLoadApk and the install
	 * fallback all read it, so they must only run after that response.
	 */
	private AppVersionBean appVersionBean;
	private String newsType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_qy);
	}
	
	@Override
	protected void initView() {
		setTitleBarVisiable(false);
		initBottomBarItem();
		// Registers this instance with the application object before any data loading starts.
		AppApplication.getInstance().setMainActivityQy(this);
		messageCountTv = (TextView) findViewById(R.id.messageCountTv);
		tv_message_mine = (TextView) findViewById(R.id.tv_message_mine);
		// A logged-out user gets the login screen on top, but this activity stays underneath and
		// keeps initializing.
		if(!AppApplication.getInstance().isLogin()){
			startActivity(new Intent(mContext, cn.valnenia.youcai.activity.LoginActivity.class));
		}
	}

	@Override
	protected void bindEvent() {
		// 点击福利社红点消失
		add(RxBus.getDefault().register(UpDataPageEvent.class, new Consumer<UpDataPageEvent>(){
			@Override
			public void accept(UpDataPageEvent event) throws Exception {
				if("KEY_HAS_CLICK_FULISHE".equals(event.getmClassName())){
					boolean hasClick = SharedPreferencedUtils.getBoolean(mContext, "KEY_HAS_CLICK_FULISHE", false);
					if(hasClick){//点击福利社红点就消失
						findViewById(R.id.dotNew).setVisibility(View.GONE);
					}
				}
			}
		}));
		// Posts the event once right away so the dot reflects the stored flag at startup, not only
		// after another screen posts it.
		RxBus.getDefault().post(new UpDataPageEvent("KEY_HAS_CLICK_FULISHE"));
	}



	private void initBottomBarItem() {
		homeIconIv = (ImageView) findViewById(R.id.homeIconIv);
		homeTitleTv = (TextView) findViewById(R.id.homeTitleTv);
		animation = AnimationUtils.loadAnimation(mContext, R.anim.rerota_restart);
		// One shared listener instance, so its selectedBottomItem tracks the selection across all
		// five items.
		OnBottomItemClick listener = new OnBottomItemClick();
		home_item = findViewById(R.id.home_item);
		category_item = findViewById(R.id.category_item);
		xunyuan_item = findViewById(R.id.xunyuan_item);
		order_item = findViewById(R.id.order_item);
		item_Profile = findViewById(R.id.profile_item);
		home_item.setOnClickListener(listener);
		category_item.setOnClickListener(listener);
		xunyuan_item.setOnClickListener(listener);
		order_item.setOnClickListener(listener);
		item_Profile.setOnClickListener(listener);
		// performClick runs the listener, which marks home selected and adds the home fragment on
		// first run, so the container never starts empty.
		home_item.performClick();
		current_Item = home_item;
		// Waits one second so the bar has been laid out, then overlays the hot icon near the
		// xunyuan item using its on-screen rectangle.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				findViewById(R.id.xunyuan_item).getGlobalVisibleRect(rect);
				FrameLayout rootFl = (FrameLayout) findViewById(R.id.rootFl);
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ScreenUtil.dpToPxInt(mContext, 13)));
				imageView.setImageResource(R.drawable.icon_hot);
				// Example: an item spanning left 400 to right 600 gives x = 400 + 100 + 6dp in
				// pixels, placing the icon 6dp right of the item's centre and 4dp below its top.
				imageView.setX(rect.left + (rect.right - rect.left) / 2 + ScreenUtil.dpToPx(mContext, 6));
				imageView.setY(rect.top + ScreenUtil.dpToPx(mContext, 4));
				rootFl.addView(imageView);
			}
		}, 1000);
	}
	/**
	 * Stores the type and switches to the category tab; the null check makes this a no-op if the
	 * bar has not been set up yet.
	 */
	public void changeToNews(final String mtype) {
		newsType = mtype;
		if (category_item != null) {
			category_item.performClick();
		}

	}
	/**
	 * The order item shows DiscoverNewFragment, so this opens that tab.
	 */
	public void changeToBigData() {
		if (order_item != null) {
			order_item.performClick();
		}
	}

	public void changeToXunyuan() {
		if (xunyuan_item != null) {
			xunyuan_item.performClick();
		}
	}

	private void changeMine() {
		if (item_Profile != null) {
			item_Profile.performClick();
		}
	}
	private void changeHomePage(){
		if (home_item != null) {
			home_item.performClick();
		}
	}

	@Override
	protected void initData() {
		// Intent extras and deep links are handled first, then the push SDK is initialized before
		// the push extra is read, and the version check runs last because its outcome decides
		// between the update dialog and the activity pop-up.
		jumpToPage();
		wakeUpFromBrow();
		JPushInterface.init(this);
		initJpushNotification(getIntent());
		getVersionMsg(true);
		//已登录时加载用户信息
		if(AppApplication.getInstance().isLogin()){
			loadUserInfo();
		}
	}
	/**
	 * 显示活动信息
	 */
	private void initDialog(){
		// Requests pop-up banners for place 104, sending the time the pop-up was last shown, which
		// is 0 if it never was; only a status of 1 with a non-empty list opens the dialog, and
		// failures are ignored.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("place", "104");
		long last_pop_time = PreferencesUtils.getLong(mContext, "KEY_HOME_DIALOG_POP_TIME", 0);
		params.put("last_pop_time", last_pop_time);
		RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>(){}.getType());
		requestJavaBean.addEncryptMap(params);

		HttpServer.getInstance().addRequest(mContext,0,requestJavaBean,new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
				BaseResult<ArrayList<HomeBanner>> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					ArrayList<HomeBanner> detailJsonBeans = baseResult.getDs();
					if (detailJsonBeans != null && detailJsonBeans.size() > 0) {
						showHomeDialog(detailJsonBeans);
					}
				}
			}
			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {

			}
		},true,false);

	}
	private void showHomeDialog(final ArrayList<HomeBanner> list) {
		//记录一下首页弹窗弹出的时间
		PreferencesUtils.putLong(mContext, "KEY_HOME_DIALOG_POP_TIME", System.currentTimeMillis());
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_home, null);
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		final ViewPager viewPager = view.findViewById(R.id.viewPager);
		final LinearLayout ll_indicator = view.findViewById(R.id.ll_indicator);
		TextView goToTv = view.findViewById(R.id.goToTv);
		TextView nextToTv = view.findViewById(R.id.nextToTv);
		ImageView close_btn = view.findViewById(R.id.btn_close);
		final CommonViewPagerViewAdapter adapter = new CommonViewPagerViewAdapter();
		float radius = ScreenUtils.dpToPx(mContext, 10);
		int dotSize = ScreenUtils.dpToPxInt(mContext, 6);
		int margin_left = ScreenUtils.dpToPxInt(mContext, 8);
		// Each banner becomes one pager page with only its top corners rounded by 10dp, plus one
		// indicator dot that starts disabled; the dot's enabled state drives its selector
		// drawable.
		for (final HomeBanner banner : list) {
			RoundedImageView imageView = new RoundedImageView(mContext);
			imageView.setCornerRadius(radius, radius, 0, 0);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			adapter.addView(imageView);
			Glide.with(getApplicationContext()).load(StringUtil.addPrestrIf(banner.getImg_url())).into(imageView);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUtils.doPageJump(mContext, banner);
				}
			});
			View indicator = new View(mContext);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
			layoutParams.leftMargin = margin_left;
			indicator.setLayoutParams(layoutParams);
			indicator.setBackgroundResource(R.drawable.bg_oval_green_selector);
			indicator.setEnabled(false);
			ll_indicator.addView(indicator);
		}
		// Enables the first dot to match the pager's initial page 0.
		if (ll_indicator.getChildCount() > 0) {
			ll_indicator.getChildAt(0).setEnabled(true);
		}
		// With a single banner there is nothing to page through, so the next button and dots are
		// hidden.
		if (list != null && list.size() == 1) {
			nextToTv.setVisibility(View.GONE);
			ll_indicator.setVisibility(View.GONE);
		}
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Dots and pages come from the same loop, so position always indexes an existing
				// dot; all are cleared and only the selected one is re-enabled.
				for (int i = 0; i < ll_indicator.getChildCount(); i++) {
					ll_indicator.getChildAt(i).setEnabled(false);
				}
				ll_indicator.getChildAt(position).setEnabled(true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		goToTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps using the banner behind the page currently showing, not the one first
				// shown.
				AppUtils.doPageJump(mContext,list.get(viewPager.getCurrentItem()));
			}
		});
		nextToTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Advances one page and wraps: with 3 pages, index 2 goes back to 0, while index 0
				// or 1 goes to the next index.
				if (viewPager.getCurrentItem() != adapter.getCount() - 1) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				} else {
					viewPager.setCurrentItem(0);
				}
			}
		});
		close_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Shows nothing once the activity is destroyed; otherwise a logged-in user with pending
		// group joins also gets the pending-review dialog on top.
		if(!isDestroyed()){
			dialog.show();
			if(AppApplication.getInstance().isLogin() && AppApplication.getInstance().getUserInfo().getGroup_join_no_audit() > 0){
				showGroupNoShenheDialog();
			}
		}
		// The beginner tips event is posted after the pop-up step until the stored flag is set,
		// whether or not the dialog was shown.
		if (!SharedPreferencedUtils.getBoolean(mContext,"KEY_HAS_SHOW_BEGINNER_TIPS",false)){
			RxBus.getDefault().post(new ShowBeginnerTipsEvent());//首页弹窗过后，再显示
		}
	}

	/**
	 * 圈子信息待审核 dialog
	 */
	private void showGroupNoShenheDialog() {
		// The share button dismisses the dialog first and then opens the contact list with keyType
		// 6.
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_group_no_shenhe, null);
		View closeIv = view.findViewById(R.id.closeIv);
		View gotoShareTv = view.findViewById(R.id.gotoShareTv);
		closeIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		gotoShareTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mContext.startActivity(new Intent(mContext, ContactListActivity.class).putExtra("keyType", 6));
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		if(!isDestroyed()){
			dialog.show();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed because jumpToPage and wakeUpFromBrow read getIntent(); without it
		// they would act on the launch intent again.
		setIntent(intent);
		initJpushNotification(intent);
		wakeUpFromBrow();
		jumpToPage();
	}

	private void jumpToPage() {
		// A serialized banner in keyBean wins; otherwise KEY_ID picks a tab: 40 opens the order
		// tab, 1 the category tab with the title extra, 50 the profile tab and 30 home, while 0 or
		// any other value does nothing.
		HomeBanner advert = (HomeBanner) getIntent().getSerializableExtra("keyBean");
		if(advert != null){
			AppUtils.doPageJump(this,advert);
		}else {
			int jumpType = getIntent().getIntExtra("KEY_ID",0);
			switch (jumpType){
				case 40:
					changeToBigData();
					break;
				case 1://材料
					String keyTypeStr = getIntent().getStringExtra("title");
					changeToNews(keyTypeStr);
					break;
				case 50://我的
					changeMine();
					break;
				case 30://首页
					changeHomePage();
					break;
			}
		}

	}


	private void wakeUpFromBrow() {
		// Only VIEW intents that carry a data URI are treated as deep links.
		if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
			Uri uri = getIntent().getData();
			if (uri != null) {
				//从链接参数 type、article_id、title、link_url、img_url 组装跳转信息
				String type = uri.getQueryParameter("type");
				try {
					// A missing or non-numeric type makes parseInt throw, and the catch drops the
					// link; type 0 is ignored.
					int mtype = Integer.parseInt(type);
					// Example: ?type=3&article_id=12 builds a banner with type 3 and article 12,
					// and title, link and image are copied as given.
					if (mtype != 0) {
						HomeBanner advert = new HomeBanner();
						advert.setType(mtype);
						String article_idStr = uri.getQueryParameter("article_id");
						if (article_idStr != null) {
							// article_id is optional, but a non-numeric value throws and cancels
							// the whole jump.
							int article_id = Integer.parseInt(article_idStr);
							advert.setArticle_id(article_id);
						}
						String title = uri.getQueryParameter("title");
						advert.setTitle(title);
						String link_url = uri.getQueryParameter("link_url");
						advert.setLink_url(link_url);
						String img_url = uri.getQueryParameter("img_url");
						advert.setImg_url(img_url);
						AppUtils.doPageJump(mContext, advert);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// User info reloads only when logged in, while permissions reload on every resume.
		if (AppApplication.getInstance().isLogin()) {
			loadUserInfo();
		}
		//加载用户VIP权限
		loadYcUserPermission();
	}
	private void loadYcUserPermission() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		final RequestJavaBean<BaseResult<YoucaiUserPermissionBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST, new TypeToken<BaseResult<YoucaiUserPermissionBean>>(){}.getType());
		requestJavaBean.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext,0,requestJavaBean, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
				BaseResult<YoucaiUserPermissionBean> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					YoucaiUserPermissionBean youcaiUserPermissionBean = baseResult.getDs();
					if (youcaiUserPermissionBean != null) {
						// Permissions are indexed by path name; if two entries share a path name,
						// the later one replaces the earlier.
						Map<String, ModulePermissionBean> permissionMap = new HashMap<>();
						List<ModulePermissionBean> list_permission = youcaiUserPermissionBean.getList_permission();
						for (ModulePermissionBean modulePermissionBean : list_permission) {
							permissionMap.put(modulePermissionBean.getPath_name(), modulePermissionBean);
						}
						AppApplication.getInstance().setPermissionList(permissionMap);
						//判断当前app类型，来更新会员等级
						boolean isYoucaiApp = cn.valnenia.youcai.util.SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
						AppApplication.getInstance().setVipType(isYoucaiApp, youcaiUserPermissionBean);
					}
				}
			}
			@Override
			public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {

			}
		},true,false);
	}

	/**
	 * Needs a stored user token; on status 1 it saves the user, broadcasts UPDATE_UI and refreshes
	 * the badges, and failures are ignored.
	 */
	protected void loadUserInfo() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "get_user_info");
		params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		params.put("token", AppApplication.getInstance().getUserToken().getToken());
		RequestJavaBean<BaseResult<UserInfo>> requestJavaBean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>(){}.getType());
		requestJavaBean.addEncryptMap(params);

		HttpServer.getInstance().addRequest(this,0,requestJavaBean,new RequestListener<BaseResult<UserInfo>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
				BaseResult<UserInfo> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					UserInfo user = baseResult.getDs();
					AppApplication.getInstance().saveUserInfo(user);
					sendBroadcast(new Intent("UPDATE_UI"));
					upDateNewCount();
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

			}
		},true,false);
	}

	/**
	 * Badges cap at 99, so 7 shows "7", 150 shows "99+" and 0 hides the badge; with no stored user
	 * both badges are hidden.
	 */
	private void upDateNewCount() {
		UserInfo userInfo = AppApplication.getInstance().getUserInfo();
		if (userInfo != null) {
			int switch_count = userInfo.getSwitch_apply_count();
			if (switch_count != 0) {
				messageCountTv.setVisibility(View.VISIBLE);
				if (switch_count > 99) {
					messageCountTv.setText("99+");
				}else{
					messageCountTv.setText(switch_count+"");
				}
			} else {
				messageCountTv.setVisibility(View.GONE);
			}
			// The profile badge sums seven separate unread counters into one number.
			int total = userInfo.getNew_message() + userInfo.getGroup_notice_count() + userInfo.getGroup_apply_count() +
					userInfo.getContact_message() + userInfo.getCompany_message() + userInfo.getShop_message() +
					userInfo.getProduct_message();
			if (total != 0) {
				tv_message_mine.setVisibility(View.VISIBLE);
				if (total > 99) {
					tv_message_mine.setText("99+");
				}else{
					tv_message_mine.setText(total+"");
				}
			} else {
				tv_message_mine.setVisibility(View.GONE);
			}
		} else {
			messageCountTv.setVisibility(View.GONE);
			tv_message_mine.setVisibility(View.GONE);
		}
	}
	/**
	 * 获得版本信息
	 */
	private void getVersionMsg(final boolean showUpDateDialog) {
		// channel stays empty when the package lookup fails, and the request is still sent with
		// it.
		String channel = "";
		try {
			ApplicationInfo appInfo;
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("channel", channel);
		// Uses the other http package's request classes; params go through addParams rather than
		// addEncryptMap, and a fromsys header is added.
		cn.valnenia.youcai.http.RequestJavaBean<cn.valnenia.youcai.http.BaseResult<AppVersionBean>> requestJavaBean = new cn.valnenia.youcai.http.RequestJavaBean<>("https://m.appvendor.example/service/api.ashx?action=GetTerminalAndroidAppInfo",RequestMethod.POST,new TypeToken<cn.valnenia.youcai.http.BaseResult<AppVersionBean>>() {}.getType());
		requestJavaBean.addParams(params);
		requestJavaBean.addHeader("fromsys", "ycterminalapp");

		cn.valnenia.youcai.http.HttpServer.getInstance().addRequest(mContext,0,requestJavaBean,new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<AppVersionBean>>() {
			@Override
			public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<AppVersionBean>> response) {
				cn.valnenia.youcai.http.BaseResult<AppVersionBean> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					appVersionBean = baseResult.getDs();
					String localVesion = AppTool.getVersionName(mContext);
					String newVersion = appVersionBean.getVersion();
					// A result of 1 is taken to mean the server's version is newer; the app-wide
					// flag is then set, and the dialog appears only when the caller asked for it.
					if (AppTool.compareVersion(localVesion, newVersion) == 1) {
						AppApplication.getInstance().setHashNewVersion(true);//有新版本
						if (showUpDateDialog) {
							dialog = createUpDateDialog();
							if(!isDestroyed()){
								dialog.show();
							}
						}

					} else {
						//没有新版本就显示活动页
						initDialog();
					}
				}
			}
			@Override
			public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<AppVersionBean>> response) {

			}
		},true,false);
	}
	/**
	 * 更新弹窗
	 *
	 */
	private Dialog createUpDateDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
		TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		tv_upDate = (ProgressTextView) view.findViewById(R.id.tv_upDate);
		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
		// A forced update hides the close button so it cannot be skipped that way.
		if (appVersionBean.getForce_update() == 1) {
			iv_close.setVisibility(View.GONE);
		}
		dialog = new Dialog(this, R.style.ActionDialogStyle);
		// On a forced update any dismissal, including the back key since the dialog is cancelable,
		// clears the activity stack and ends the process.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (appVersionBean.getForce_update() == 1) {
					AppApplication.getInstance().clearActivityStack();
					System.exit(0);
				}
			}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		tv_version.setText("V" + appVersionBean.getVersion());
		tv_msg.setText(appVersionBean.getUpdate_remark());
		iv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A started download is cancelled before dismissing, so its callbacks do not keep
				// running behind a closed dialog.
				if (dowloadRequest != null && dowloadRequest.isStarted()) {
					dowloadRequest.cancel();
				}
				dialog.dismiss();
			}
		});

		tv_upDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once a file has been downloaded, tapping again installs from the saved path
				// instead of downloading again.
				if (mApkPath != null) {
					installApk();
				} else {
					downLoadApk();
				}
			}
		});
		return dialog;
	}
	/**
	 * 下载apk 文件
	 *
	 */
	private void downLoadApk() {
		File externalFilesDir = getExternalFilesDir(null);
		// Example: version 2.3.1 is saved as youcai_2.3.1.apk in the app's external files
		// directory.
		String fileName = "youcai_"+appVersionBean.getVersion()+".apk";
		dowloadRequest = NoHttp.createDownloadRequest(cn.valnenia.youcai.util.StringUtil.addPrestrIf(appVersionBean.getApk_url()),externalFilesDir.getAbsolutePath(), fileName,false,true);
		cn.valnenia.youcai.http.HttpServer.getInstance().addDownload(0,dowloadRequest, new DownloadListener() {
			@Override
			public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {

			}

			@Override
			public void onDownloadError(int what, Exception exception) {
				// On a download error the APK URL is opened externally instead.
				upDateApp(appVersionBean.getApk_url());
			}

			@Override
			public void onProgress(int what, int progress, long fileCount, long speed) {
				if (dialog != null && dialog.isShowing()) {
					tv_upDate.setProgress(progress);
				}
			}
			@Override
			public void onFinish(int what, String filePath) {
				// The path is kept before installing so a later tap can reuse it.
				mApkPath = filePath;
				installApk();
			}
			@Override
			public void onCancel(int what) {

			}
		});
	}

	/**
	 * The confirm button opens the system screen for allowing this package to install unknown
	 * apps, with request code 999; that settings action needs API 26, hence the annotation.
	 */
	private void showInstallPermissionDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_install, null);
		final ActionSheetXmlDialog actionSheetXmlDialog = new ActionSheetXmlDialog(mContext).builder(view)
				.setCancelable(false).setCanceledOnTouchOutside(false);
		View comfireTv = view.findViewById(R.id.comfireTv);
		comfireTv.setOnClickListener(new OnClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.O)
			@Override
			public void onClick(View v) {
				actionSheetXmlDialog.dismiss();
				Uri packageURI = Uri.parse("package:" + getPackageName());
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
				startActivityForResult(intent, 999);
			}
		});
		actionSheetXmlDialog.show();
	}

	/**
	 * 跳转安装app应用
	 *
	 */
	private void installApk() {
		try {
			String path = mApkPath;
			File appFile = new File(path);
			// A file whose signer or package does not match is deleted and the path is cleared, so
			// the next tap downloads again.
			if (!hasSameSigner(path)) {
				appFile.delete();
				mApkPath = null;
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// From API 24, file URIs passed to other apps throw, so a FileProvider content URI
			// with the package-name authority is used, and the read-grant flag lets the installer
			// open it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri contentUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", appFile);
				intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(appFile), "application/vnd.android.package-archive");
			}
			startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
			// Any failure while preparing the install falls back to opening the APK URL
			// externally.
			upDateApp(appVersionBean.getApk_url());
		}

	}

	/**
	 * Returns false when the archive cannot be parsed, has no signatures, the installed signatures
	 * are null, the package names differ, or this package cannot be found.
	 */
	private boolean hasSameSigner(String apkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
					|| installedInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			// Arrays.equals compares element by element in order, so the same signatures in a
			// different order count as a mismatch.
			return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 下载app应用
	 *
	 * @param path
	 */
	private void upDateApp(String path) {
		Intent intent = new Intent();
		intent.setData(Uri.parse(cn.valnenia.youcai.util.StringUtil.addPrestrIf(path)));
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
	}

	public void showNews() {
		category_item.performClick();
	}

	/**
	 * Each show method follows the same order: open one transaction, queue hides for all five
	 * tags, then show or add the target so a single commit applies everything.
	 */
	private void showProfileFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideAllFragment(transaction);
		initOrShowProfileFragmentByTag(transaction);
	}

	private void showXunyuanFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideAllFragment(transaction);
		initOrShowXunyuanFragmentByTag(transaction);
	}

	private void showDiscoverFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideAllFragment(transaction);
		initOrShowDiscoverFragmentByTag(transaction);
	}

	private void showHomeFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideAllFragment(transaction);
		initOrShowHomeFragmentByTag(transaction);
	}

	private void showCategoryFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideAllFragment(transaction);
		initOrShowCategoryFragmentByTag(transaction);
	}


	/**
	 * If the home fragment already exists, tapping home again shows it and starts a refresh with
	 * the spinning icon, and the icon is restored when the refresh reports any result; the first
	 * time it is only added.
	 */
	private void initOrShowHomeFragmentByTag(FragmentTransaction transaction) {
		homeFragment = (HomeFragmentCailiaoduan) getSupportFragmentManager().findFragmentByTag("HomeFragmentCailiaoduan");
		if (homeFragment != null) {
			transaction.show(homeFragment).commit();
			startAnimal();
			homeFragment.onRefresh(new OnRefreshListener() {
				@Override
				public void onResult(boolean isSuccess) {
					stopAnimal();
				}
			});
		} else {
			homeFragment = new HomeFragmentCailiaoduan();
			transaction.add(R.id.content_container, homeFragment, "HomeFragmentCailiaoduan").commit();
		}
	}

	/**
	 * Swaps the home icon and title to the loading state and spins the icon.
	 */
	private void startAnimal() {
		if (!isLoadding) {
			isLoadding = true;
			homeIconIv.setImageResource(R.drawable.i_loadding);
			homeTitleTv.setText("刷新");
			homeIconIv.startAnimation(animation);
		}
	}
	/**
	 * Restores the normal home icon and title after a refresh.
	 */
	private void stopAnimal() {
		if (isLoadding) {
			isLoadding = false;
			homeIconIv.clearAnimation();
			homeIconIv.setImageResource(R.drawable.bottombar_home);
			homeTitleTv.setText("首页");
		}
	}

	private void initOrShowDiscoverFragmentByTag(FragmentTransaction transaction) {
		DiscoverNewFragment discoverFragment = (DiscoverNewFragment) getSupportFragmentManager().findFragmentByTag("DiscoverNewFragment");
		if (discoverFragment != null) {
			transaction.show(discoverFragment).commit();
		} else {
			discoverFragment = new DiscoverNewFragment();
			Bundle bundle = new Bundle();
			// The discover fragment is created with keyType 1 as its argument.
			bundle.putInt("keyType", 1);
			discoverFragment.setArguments(bundle);
			transaction.add(R.id.content_container, discoverFragment, "DiscoverNewFragment").commit();
		}
	}

	private void initOrShowCategoryFragmentByTag(FragmentTransaction transaction) {
		cailiaoCategoryFragment = (CailiaoCategoryFragment) getSupportFragmentManager().findFragmentByTag("CailiaoCategoryFragment");
		if (cailiaoCategoryFragment != null) {
			transaction.show(cailiaoCategoryFragment).commit();
		} else {
			cailiaoCategoryFragment = new CailiaoCategoryFragment();
			transaction.add(R.id.content_container, cailiaoCategoryFragment, "CailiaoCategoryFragment").commit();
		}
	}
	/**
	 * 从极光推送通知打开的应用
	 *
	 */
	private void initJpushNotification(Intent intent) {
		try {
			String extra = intent.getStringExtra("extra");
			if (!StringUtil.isEmpty(extra)) {
				final HomeBanner homeBanner = new Gson().fromJson(extra,HomeBanner.class);
				AppUtils.doPageJump(this,homeBanner);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void initOrShowProfileFragmentByTag(FragmentTransaction transaction) {
		profileFragment = (ProfileFragment2) getSupportFragmentManager().findFragmentByTag("ProfileFragment2");
		if (profileFragment != null) {
			transaction.show(profileFragment).commit();
		} else {
			profileFragment = new ProfileFragment2();
			// Calling show right after add leaves the new fragment visible, the same as add alone.
			transaction.add(R.id.content_container, profileFragment, "ProfileFragment2").show(profileFragment).commit();
		}
	}

	/**
	 * The xunyuan tab is a web view fragment created with its title passed as an argument.
	 */
	private void initOrShowXunyuanFragmentByTag(FragmentTransaction transaction) {
		CommonWebViewFragment fragment = (CommonWebViewFragment) getSupportFragmentManager().findFragmentByTag("CommonWebViewFragment");
		if (fragment != null) {
			transaction.show(fragment).commit();
		} else {
			fragment = new CommonWebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("title", "寻源");
			fragment.setArguments(bundle);
			transaction.add(R.id.content_container, fragment, "CommonWebViewFragment").show(fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the app-wide ad click flag when this screen is destroyed.
		AppApplication.getInstance().setClikAd(false);
	}

	/**
	 * Shows the fragment found under the given tag or adds a new ItemFragment titled with the tag
	 * plus " fragment".
	 */
	private void initOrShowFragmentByTag(FragmentTransaction transaction, String tag) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment != null) {
			transaction.show(fragment).commit();
		} else {
			fragment = new ItemFragment();
			Bundle bundle = new Bundle();
			bundle.putString("title", tag + " fragment");
			fragment.setArguments(bundle);
			transaction.add(R.id.content_container, fragment, tag).commit();
		}
	}

	/**
	 * The tags here must match those used when adding; a fragment added under any other tag would
	 * stay visible over the new tab.
	 */
	private void hideAllFragment(FragmentTransaction transaction) {
		hideFragmentByTag(transaction, "HomeFragmentCailiaoduan");
		hideFragmentByTag(transaction, "CailiaoCategoryFragment");
		hideFragmentByTag(transaction, "CommonWebViewFragment");
		hideFragmentByTag(transaction, "DiscoverNewFragment");
		hideFragmentByTag(transaction, "ProfileFragment2");
	}

	private void hideFragmentByTag(FragmentTransaction transaction, String tag) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		// Only fragments that exist and are visible are hidden; missing tags are skipped.
		if (fragment != null && !fragment.isHidden()) {
			transaction.hide(fragment);
		}
	}

	/**
	 * Every tab gets transparent system bars, and only the xunyuan tab switches the status bar to
	 * dark mode.
	 */
	public void changeFragmentState(View view) {
		switch (view.getId()) {
			case R.id.home_item:
				current_Item = home_item;
				setStatusAndNavBarColor(R.color.transparent);
				StatusBarUtil.darkMode(this, false);
				showHomeFragment();
				break;
			case R.id.category_item:
				current_Item = category_item;
				setStatusAndNavBarColor(R.color.transparent);
				StatusBarUtil.darkMode(this, false);
				showCategoryFragment();
				break;
			case R.id.xunyuan_item:
				current_Item = xunyuan_item;
				setStatusAndNavBarColor(R.color.transparent);
				StatusBarUtil.darkMode(this, true);
				showXunyuanFragment();
				break;
			case R.id.order_item:
				current_Item = order_item;
				setStatusAndNavBarColor(R.color.transparent);
				StatusBarUtil.darkMode(this, false);
				showDiscoverFragment();
				break;
			case R.id.profile_item:
				current_Item = item_Profile;
				setStatusAndNavBarColor(R.color.transparent);
				StatusBarUtil.darkMode(this, false);
				showProfileFragment();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on any tab other than home returns to home and consumes the key; on home the
			// default behaviour runs.
			if (current_Item != home_item) {
				home_item.performClick();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Keeps exactly one bar item selected; onSelectedChange always returns true, so tapping the
	 * current tab again still runs changeFragmentState, which on home triggers a refresh.
	 */
	private class OnBottomItemClick implements OnClickListener {
		private View selectedBottomItem;
		@Override
		public void onClick(View v) {
			if (onSelectedChange(v)) {
				changeFragmentState(v);
			}
		}
		private boolean onSelectedChange(View currentSelectedBottomItem) {
			if (selectedBottomItem != null) {
				selectedBottomItem.setSelected(false);
			}
			currentSelectedBottomItem.setSelected(true);
			selectedBottomItem = currentSelectedBottomItem;
			return true;
		}
	}

	/**
	 * Base-class hooks are left empty; the requests in this screen pass their own listeners.
	 */
	@Override
	protected void onClickEvent(View view) {

	}

	@Override
	public void onFailed(int what, Response response) {

	}

	@Override
	public void onSucceed(int what, Response response) {

	}
}
