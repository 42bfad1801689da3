/*
 * Home-screen fragment that shows a banner carousel and seven grids of function entries, and sends
 * each tap to another screen only after a login and per-module permission check. The banner, the
 * permission map and the user profile are fetched over HTTP. Their callbacks fill the pager and
 * its dot indicator, fill list_limit, and toggle the per-section images. Each grid tap passes its
 * title string to jumpActivity, which stores it in currentCategoryName before checkLogin reads it.
 * Pull-to-refresh and every LoginStatusEvent re-run the permission load. The support dialog reads
 * telNumber and wxPic, which getYoucaiKefuTel stores just before it opens the dialog.
 */
package com.solbevel.youcai.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.FragmentToActivity;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.activity.TabXuqiuFragment;
import cn.valnenia.youcai.bean.ModulePermissionBean;
import cn.valnenia.youcai.bean.UserInfo;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solbevel.youcai.activity.CommonWebViewActivity;
import com.solbevel.youcai.activity.QiyeFuwuActivity;
import com.solbevel.youcai.activity.TabCaigouGuanjiaShoucangFragment;
import com.solbevel.youcai.activity.TabCaigouShangFragment;
import com.solbevel.youcai.activity.TabCailiaoUniversaFragment;
import com.solbevel.youcai.activity.TabDianziWenkuFragment;
import com.solbevel.youcai.activity.TabFocuseYanfaFragment;
import com.solbevel.youcai.activity.TabGongyingShangFragment;
import com.solbevel.youcai.activity.TabIndustrialParkFragment;
import com.solbevel.youcai.activity.TabJicaixinxiFragment;
import com.solbevel.youcai.activity.TabJigouFragment;
import com.solbevel.youcai.activity.TabKehuTuijianFragment;
import com.solbevel.youcai.activity.TabMyStudyCenterFragment;
import com.solbevel.youcai.activity.TabProfessorActivity;
import com.solbevel.youcai.activity.TabQiyeKuFragment;
import com.solbevel.youcai.activity.TabTestDeviceFragment;
import com.solbevel.youcai.activity.TabXunjiaFragment;
import com.solbevel.youcai.activity.TabYanbaoWodeFragment;
import com.solbevel.youcai.activity.TabYingxiaoArticleFragment;
import com.solbevel.youcai.activity.TabYingxiaohaibaoFragment;
import com.solbevel.youcai.activity.TabYuangongStudyFragment;
import com.solbevel.youcai.activity.TechnologyServiceActivity;
import com.solbevel.youcai.activity.YanfaZhushouManageActivity;
import cn.valnenia.youcai.adapter.CommonViewPagerViewAdapter;
import com.solbevel.youcai.adapter.FunctionCategoryAdapter;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.base.BaseFragment;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.TipsBean;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.FunctionCategoryUtil;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.RoundedImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** -------------首页默认界面-------------- */
public class HomeFragment1 extends BaseFragment{
	/**
	 * Log tag for this fragment; loadUserInfo logs under the literal "TAG" instead.
	 */
	public static final String TAG="HomeFragment1";
	private LinearLayout linearLayout;
	/**
	 * Switched to content or empty only by the permission response in loadYcUserPermission.
	 */
	private MultipleStatusView multipleStatusView;
	/**
	 * One image per section, toggled by the matching boolean flag of the permission response: GONE
	 * when the flag is true, VISIBLE when it is false.
	 */
	private ImageView imgHuokeDashi, imgCaigouGuanjia, imgXuqiuFabu, imgYanfaZhushou, imgChanyeDashuju, imgCailiaoDaxue;
	/**
	 * Holds one small dot view per banner; the enabled dot marks the current pager page.
	 */
	private LinearLayout ll_indicator;
	private ViewPager viewPager;
	private RecyclerView recyclerViewHuokeDashi, recyclerViewCaigouGuanjia,
			recyclerViewXuqiufabu, recyclerViewYanfaZhushou, recyclerViewChanyeDashuju, recyclerViewCailiaoDaxue, recyclerViewQiyeFuwu;

	/**
	 * One adapter per grid, each fed from the list of the same prefix and each routing clicks to
	 * jumpActivity.
	 */
	private FunctionCategoryAdapter huokeDashiModuleAdapter, caigouGuanjiaModuleAdapter, xuqiuFabuModuleAdapter,
			yanfaZhushouModuleAdapter, chanyeDashujuModuleAdapter, cailiaoDaxueModuleAdapter, qiyeFuwuModuleAdapter;
	
	/**
	 * Filled from the title arrays by initFunctionModuleData, which appends without clearing, so
	 * each further call would add every title to its grid again.
	 */
	private ArrayList<String> huokeDashiDatas = new ArrayList<>();
	private ArrayList<String> caigouGuanjiaDatas = new ArrayList<>();
	private ArrayList<String> xuqiuFabuDatas = new ArrayList<>();
	private ArrayList<String> yanfaZhushouDatas = new ArrayList<>();
	private ArrayList<String> chanyeDashujuDatas = new ArrayList<>();
	private ArrayList<String> cailiaoDaxueDatas = new ArrayList<>();
	private ArrayList<String> qiyeFuwuDatas = new ArrayList<>();

	/**
	 * Stopped by finishRefresh in the banner and user-info callbacks, on success and on failure.
	 */
	private SmartRefreshLayout smartRefresh;

	/**
	 * Each title is both the text shown in a grid and the case label in jumpActivity;
	 * FunctionCategoryUtil also maps it to the permission key, so any change here must be matched
	 * there.
	 */
	String[] huokeDashiTitles = {"客户推荐", "营销文章", "营销海报", "电子文库"};
	String[] caigouGuanjiaTitles = {"采购服务", "采购市场", "集采信息",
			"寻源询价", "我是采购商",
			"我是供应商", "我的收藏"};

	String[] xuqiuFabuTitles = {"行业需求", "终端需求", "材料需求"};
	String[] yanfaZhushouTitles = {"专家", "技术方案", "测试机构", "测试服务", "研发助手管理", "收藏研发"};
	String[] chanyeDashujuTitles = {"企业库", "产业园", "研报"};
	String[] cailiaoDaxueTitles = {"材料云课堂", "我的学习", "员工学习"};
	String[] qiyeFuwuTitles = {"企业服务", "VIP客服"};

	/**
	 * Keyed by each ModulePermissionBean's path_name. It stays null until the first successful
	 * permission response, and while null checkLogin lets every logged-in user through.
	 */
	private Map<String, ModulePermissionBean> list_limit;//模块权限列表

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment host attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_home_1, container, false);
		return view;
	}

	@Override
	protected void bindEvent(View mView) {
		// Starts the first permission and banner requests.
		initData();
		// On each LoginStatusEvent, delivered on the main thread, the permissions are reloaded so
		// the module gates follow login and logout; the registration is passed to add.
		add(RxBus.getDefault().register(LoginStatusEvent.class, new Consumer<LoginStatusEvent>() {
			@Override
			public void accept(LoginStatusEvent event) throws Exception {
				Log.i(TAG, "xxxxxxxxxxxxxx更新");
				loadYcUserPermission();
			}
		}, AndroidSchedulers.mainThread()));
	}

	@Override
	protected void initView(View mView) {
		linearLayout = this.mView.findViewById(R.id.linearLayout);
		multipleStatusView = this.mView.findViewById(R.id.multipleStatusView);

		imgHuokeDashi = mView.findViewById(R.id.imgHuokeDashi);
		imgCaigouGuanjia = mView.findViewById(R.id.imgCaigouGuanjia);
		imgXuqiuFabu = mView.findViewById(R.id.imgXuqiuFabu);
		imgYanfaZhushou = mView.findViewById(R.id.imgYanfaZhushou);
		imgChanyeDashuju = mView.findViewById(R.id.imgChanyeDashuju);
		imgCailiaoDaxue = mView.findViewById(R.id.imgCailiaoDaxue);

		viewPager = mView.findViewById(R.id.viewPager);
		ll_indicator = mView.findViewById(R.id.ll_indicator);
		recyclerViewHuokeDashi = mView.findViewById(R.id.recyclerViewHuokeDashi);
		recyclerViewCaigouGuanjia = mView.findViewById(R.id.recyclerViewCaigouGuanjia);
		recyclerViewXuqiufabu = mView.findViewById(R.id.recyclerViewXuqiufabu);
		recyclerViewYanfaZhushou = mView.findViewById(R.id.recyclerViewYanfaZhushou);
		recyclerViewChanyeDashuju = mView.findViewById(R.id.recyclerViewChanyeDashuju);
		recyclerViewCailiaoDaxue = mView.findViewById(R.id.recyclerViewCailiaoDaxue);
		recyclerViewQiyeFuwu = mView.findViewById(R.id.recyclerViewQiyeFuwu); 
		smartRefresh = mView.findViewById(R.id.smartRefresh);
		// A refresh always reloads the banner and the permissions, and reloads the profile only
		// for a logged-in user, because loadUserInfo reads the stored user token.
		smartRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				initBanner(1);
				loadYcUserPermission();
				if (AppApplication.getInstance().isLogin()) {
					loadUserInfo();
				}
			}
		});
		// Must run after the recycler views above are found, because it sets their layout managers
		// and adapters.
		initFunctionModuleData();
	}

	@Override
	protected void initData() {
		loadYcUserPermission();
		initBanner(1);
	}

	/**
	 * 初始化Banner数据
	 */
	private void initBanner(final int state) {
		// The state argument is sent as "place"; both callers pass 1.
		HashMap<String, Object> map = new HashMap<>();
		map.put("place", state);
		// The anonymous TypeToken subclass keeps the full generic type, so the response is parsed
		// into BaseResult<ArrayList<HomeBanner>>.
		RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> bean = new RequestJavaBean<>(UrlConstants.GET_YOUCAI_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
		}.getType());
		bean.addEncryptMap(map);

		HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
				BaseResult<ArrayList<HomeBanner>> result = response.get();
				// Only status 1 rebuilds the carousel. Any other status, or a null or empty list,
				// leaves the pager and dots from the last load in place.
				if (result.getStatus() == 1) {
					final ArrayList<HomeBanner> ds = result.getDs();
					if (ds != null && ds.size() > 0) {
						CommonViewPagerViewAdapter commonViewPagerAdapter = new CommonViewPagerViewAdapter();
						// Corner radius and dot size are both 6dp and each dot has an 8dp left
						// margin, all converted to pixels for the current screen density.
						float corners = ScreenUtils.dpToPx(mContext, 6);
						int size = ScreenUtils.dpToPxInt(mContext, 6);
						int margin = ScreenUtils.dpToPxInt(mContext, 8);
						viewPager.setVisibility(View.VISIBLE);
						// Cleared first so that a refresh replaces the dots instead of adding a
						// second set.
						ll_indicator.removeAllViews();
						for (final HomeBanner banner : ds) {
							RoundedImageView iv = new RoundedImageView(mContext);
							iv.setCornerRadius(corners, corners, corners, corners);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							// Views are added to the adapter in list order, so pager page i shows
							// banner i and matches dot i.
							commonViewPagerAdapter.addView(iv);
							Glide.with(mContext).load(StringUtil.addPrestrIf(banner.getImg_url())).into(iv);
							iv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// A tap hands the whole HomeBanner to AppUtils.doPageJump,
									// which chooses the target.
									AppUtils.doPageJump(mContext,banner);
								}
							});
							View view = new View(mContext);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
							params.leftMargin = margin;
							view.setLayoutParams(params);
							view.setBackgroundResource(R.drawable.bg_oval_grey_selector);
							// Every dot starts disabled; the enabled state marks the current page.
							view.setEnabled(false);
							ll_indicator.addView(view);
						}
						// The pager starts on page 0, so the first dot is enabled at once.
						if (ll_indicator.getChildCount() > 0) {
							ll_indicator.getChildAt(0).setEnabled(true);
						}
						// A single banner needs no indicator, while two or more show one dot each;
						// for example, 3 banners give 3 visible dots.
						if (ds.size() == 1) {
							ll_indicator.setVisibility(View.GONE);
						} else {
							ll_indicator.setVisibility(View.VISIBLE);
						}
						viewPager.setAdapter(commonViewPagerAdapter);
						// onPageSelected disables every dot and then enables the one at the new
						// position; selecting page 2 of 3 lights the third dot.
						viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							@Override
							public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

							}
							@Override
							public void onPageSelected(int position) {
								for (int i = 0; i < ll_indicator.getChildCount(); i++) {
									ll_indicator.getChildAt(i).setEnabled(false);
								}
								ll_indicator.getChildAt(position).setEnabled(true);
							}
							@Override
							public void onPageScrollStateChanged(int state) {
							}
						});
					}
				}
				// Runs after any parsed response, whatever its status, so the refresh spinner
				// always stops.
				smartRefresh.finishRefresh();
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
				// A failed request also stops the spinner; the old carousel stays.
				smartRefresh.finishRefresh();
			}
		}, false, false);
	}

	private void initFunctionModuleData() {
		// Copies each fixed title array into the list that backs its adapter.
		for (String title : huokeDashiTitles){
			huokeDashiDatas.add(title);
		}
		for (String title :caigouGuanjiaTitles){
			caigouGuanjiaDatas.add(title);
		}
		for (String title :xuqiuFabuTitles){
			xuqiuFabuDatas.add(title);
		}
		for (String title :yanfaZhushouTitles){
			yanfaZhushouDatas.add(title);
		}
		for (String title :chanyeDashujuTitles){
			chanyeDashujuDatas.add(title);
		}
		for (String title :cailiaoDaxueTitles){
			cailiaoDaxueDatas.add(title);
		}
		for (String title :qiyeFuwuTitles){
			qiyeFuwuDatas.add(title);
		}
		// Every section below repeats one pattern: create the adapter, give it its titles, send
		// clicks to jumpActivity, set up the 4-column grid, then attach the adapter.
		huokeDashiModuleAdapter = new FunctionCategoryAdapter(mContext, 1, null);
		huokeDashiModuleAdapter.changeData(huokeDashiDatas);
		huokeDashiModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
			@Override
			public void onItemClick(View view, String s) {
				jumpActivity(s);
			}
		});
		// The item count is passed so the grid decoration can decide which items get bottom
		// spacing.
		initRecyclerView(recyclerViewHuokeDashi, huokeDashiDatas.size());
		recyclerViewHuokeDashi.setAdapter(huokeDashiModuleAdapter);

		caigouGuanjiaModuleAdapter = new FunctionCategoryAdapter(mContext, 1, null);
		caigouGuanjiaModuleAdapter.changeData(caigouGuanjiaDatas);
		caigouGuanjiaModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
			@Override
			public void onItemClick(View view, String s) {
				jumpActivity(s);
			}
		});
		initRecyclerView(recyclerViewCaigouGuanjia, caigouGuanjiaDatas.size());
		recyclerViewCaigouGuanjia.setAdapter(caigouGuanjiaModuleAdapter);

		xuqiuFabuModuleAdapter = new FunctionCategoryAdapter(mContext, 1, null);
		xuqiuFabuModuleAdapter.changeData(xuqiuFabuDatas);
		xuqiuFabuModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
			@Override
			public void onItemClick(View view, String s) {
				jumpActivity(s);
			}
		});
		initRecyclerView(recyclerViewXuqiufabu, xuqiuFabuDatas.size());
		recyclerViewXuqiufabu.setAdapter(xuqiuFabuModuleAdapter);

		yanfaZhushouModuleAdapter = new FunctionCategoryAdapter(mContext, 1, null);
		yanfaZhushouModuleAdapter.changeData(yanfaZhushouDatas);
		yanfaZhushouModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
			@Override
			public void onItemClick(View view, String s) {
				jumpActivity(s);
			}
		});
		initRecyclerView(recyclerViewYanfaZhushou, yanfaZhushouDatas.size());
		recyclerViewYanfaZhushou.setAdapter(yanfaZhushouModuleAdapter);

		chanyeDashujuModuleAdapter = new FunctionCategoryAdapter(mContext, 1, null);
		chanyeDashujuModuleAdapter.changeData(chanyeDashujuDatas);
		chanyeDashujuModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
			@Override
			public void onItemClick(View view, String s) {
				jumpActivity(s);
			}
		});
		initRecyclerView(recyclerViewChanyeDashuju, chanyeDashujuDatas.size());
		recyclerViewChanyeDashuju.setAdapter(chanyeDashujuModuleAdapter);

		cailiaoDaxueModuleAdapter = new FunctionCategoryAdapter(mContext, 1, null);
		cailiaoDaxueModuleAdapter.changeData(cailiaoDaxueDatas);
		cailiaoDaxueModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
			@Override
			public void onItemClick(View view, String s) {
				jumpActivity(s);
			}
		});
		initRecyclerView(recyclerViewCailiaoDaxue, cailiaoDaxueDatas.size());
		recyclerViewCailiaoDaxue.setAdapter(cailiaoDaxueModuleAdapter);

		qiyeFuwuModuleAdapter = new FunctionCategoryAdapter(mContext, 1, null);
		qiyeFuwuModuleAdapter.changeData(qiyeFuwuDatas);
		qiyeFuwuModuleAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<String>() {
			@Override
			public void onItemClick(View view, String s) {
				jumpActivity(s);
			}
		});
		initRecyclerView(recyclerViewQiyeFuwu, qiyeFuwuDatas.size());
		recyclerViewQiyeFuwu.setAdapter(qiyeFuwuModuleAdapter);
	}

	/**
	 * Stores the tapped title before any checkLogin call, because checkLogin looks up the
	 * permission by currentCategoryName. A title with no case here does nothing.
	 */
	private void jumpActivity(String title) {
		currentCategoryName = title;
		switch (title) {
			// 获客大师
			case "客户推荐":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabKehuTuijianFragment.class));
				}
				break;
			case "营销文章":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabYingxiaoArticleFragment.class));
				}
				break;
			case "营销海报":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabYingxiaohaibaoFragment.class));
				}
				break;
			case "电子文库":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabDianziWenkuFragment.class));
				}
				break;

			// 采购管家
			case "采购服务":
				if (checkLogin()) {
					startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "采购服务"));
				}
				break;
			case "采购市场":
				// "采购市场" runs only the check, so the user may see the login screen or a permission
				// dialog, but no screen is opened.
				checkLogin();
				break;
			case "集采信息":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabJicaixinxiFragment.class));
				}
				break;
			case "寻源询价":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabXunjiaFragment.class));
				}
				break;
			case "我是采购商":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabCaigouShangFragment.class));
				}
				break;
			case "我是供应商":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabGongyingShangFragment.class));
				}
				break;
			case "我的收藏":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabCaigouGuanjiaShoucangFragment.class));
				}
				break;
				// 需求发布
			case "行业需求":
				if (checkLogin()) {
					// All three "需求" titles open the same screen and are told apart only by the
					// "title" extra.
					startActivity(new Intent(mContext, TabXuqiuFragment.class).putExtra("title", title));
				}
				break;
			case "终端需求":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabXuqiuFragment.class).putExtra("title", title));
				}
				break;
			case "材料需求":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabXuqiuFragment.class).putExtra("title", title));
				}
				break;
				// 研发助手
			case "专家":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabProfessorActivity.class));
				}
				break;
			case "技术方案":
				if (checkLogin()) {
					Intent intent = new Intent(mContext, TechnologyServiceActivity.class);
					intent.putExtra("showPage", "技术方案");
					mContext.startActivity(intent);
				}
				break;
			case "测试机构":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabJigouFragment.class));
				}
				break;
			case "测试服务":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabTestDeviceFragment.class));
				}
				break;
			case "研发助手管理":
				if (checkLogin()) {
					startActivity(new Intent(mContext, YanfaZhushouManageActivity.class));
				}
				break;
			case "收藏研发":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabFocuseYanfaFragment.class));
				}
				break;
				// 产业大数据
			case "企业库":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabQiyeKuFragment.class));
				}
				break;
			case "产业园":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabIndustrialParkFragment.class));
				}
				break;
			case "研报":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabYanbaoWodeFragment.class));
				}
				break;
				// 材料大学
			case "材料云课堂":
				if (checkLogin()) {
					Intent intent = new Intent(mContext,TabCailiaoUniversaFragment.class);
					startActivity(intent);
				}
				break;
			case "我的学习":
				if (checkLogin()) {
					// Opens a generic host activity and passes the class name of the fragment it
					// should show in the "keyType" extra.
					Intent intent2 = new Intent(mContext, FragmentToActivity.class);
					intent2.putExtra("keyType", TabMyStudyCenterFragment.class.getName());
					startActivity(intent2);
				}
				break;
			case "员工学习":
				if (checkLogin()) {
					startActivity(new Intent(mContext, TabYuangongStudyFragment.class));
				}
				break;
				// 企业服务
			case "企业服务":
				if (checkLogin()) {
					startActivity(new Intent(mContext, QiyeFuwuActivity.class));
				}
				break;
			case "VIP客服":
				if (checkLogin()) {
					// Nothing opens at once: the support dialog appears only if the type-32
					// request returns status 1.
					getYoucaiKefuTel(32);
				}
				break;
		}
	}

	/**
	 * Set by jumpActivity just before checkLogin, which reads it for the permission lookup.
	 */
	private String currentCategoryName;

	/**
	 * Returns true only if the entry may open. When logged out it opens the login screen and
	 * returns false. When logged in with no map yet, or no entry for the title, it returns true.
	 * Only a permission_value of 0 blocks: type 1 shows the buy dialog, type 2 shows the
	 * unassigned dialog, and any other type shows a toast, all returning false. For example,
	 * permission_value 0 with type 2 shows the unassigned dialog and returns false.
	 */
	public boolean checkLogin() {
		if (AppApplication.getInstance().isLogin()) {

			if (list_limit != null) {
				ModulePermissionBean moduleBean =
						list_limit.get(FunctionCategoryUtil.getCategoryEnglishName(currentCategoryName));
				if (moduleBean != null) {
					if (moduleBean.getPermission_value() == 0) {//无权访问
						if (moduleBean.getNo_permission_type() == 1) {//未购
							showBuyDialog();
						} else if (moduleBean.getNo_permission_type() == 2) {//未分配
							showWeifenpeiDialog();
						} else {
							showToast("后台系统未开放权限，请联系有材官方客服！");
						}
						return false;
					} else {//有权访问
						return true;
					}
				}
			}
			return true;
		} else {
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivity(intent);
			return false;
		}
	}

	/**
	 * 尚未分配店员弹框
	 */
	private void showWeifenpeiDialog() {
		// Shows the dialog explaining that the module is not assigned; its confirm button only
		// dismisses it.
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_weifenpei, null);
		View tvComfirm = dialogView.findViewById(R.id.comfirmTv);
		tvComfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		// The width is four fifths of the screen; on a 1080px-wide screen that is 1080 * 4 / 5 =
		// 864px. The height wraps the content.
		lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		// A dialog cannot be shown on a destroyed activity, so in that case it is built but not
		// shown.
		if (!getActivity().isDestroyed()) {
			dialog.show();
		}
	}

	/**
	 * 初始化RecyclerView
	 *
	 * @param recyclerView
	 * @param count        item数目
	 */
	private void initRecyclerView(RecyclerView recyclerView, int count) {
		// Every function grid has 4 columns.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Adds 30dp of bottom space only when a grid holds more than 4 items, and only for
				// positions where count - position > 4. For the 7 purchasing titles, positions 0
				// to 2 get the space and positions 3 to 6 do not. Grids of 4 or fewer items get
				// none.
				int position = parent.getChildAdapterPosition(view);
				if (count > 4) {
					if (count - position > 4) {
						outRect.bottom = ScreenUtils.dpToPxInt(mContext, 30);
					}
				}
			}
		});
	}

	/**
	 * Buy prompt shown for type-1 denials. Close only dismisses it. Buy dismisses it and then
	 * fetches the support contact, which opens the support dialog. The version-info button opens
	 * the web page titled "有材VIP介绍".
	 */
	private void showBuyDialog() {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy_taocan, null);
		dialogView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogView.findViewById(R.id.tvBuy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				getYoucaiKefuTel(32);
			}
		});
		dialogView.findViewById(R.id.tvCheckTaocanVersion).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mContext.startActivity(new Intent(
						mContext, CommonWebViewActivity.class).putExtra("title", "有材VIP介绍"));
			}
		});
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		if (!getActivity().isDestroyed()) {
			dialog.show();
		}
	}

	/**
	 * Builds the support dialog from telNumber and wxPic, which must already be set by
	 * getYoucaiKefuTel.
	 */
	private void showYoucaiKefuDialog() {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_yc_kefu, null);
		TextView tvMobile = dialogView.findViewById(R.id.tvMobile);
		TextView tvCall = dialogView.findViewById(R.id.tvCall);
		TextView tvSendToWx = dialogView.findViewById(R.id.tvSendToWx);
		// Html.fromHtml turns the <u> tag into underlined link-style text.
		tvSendToWx.setText(Html.fromHtml("<u>发送图片到微信，</u>"));
		ImageView imgWx = dialogView.findViewById(R.id.imgWx);
		// The send-to-WeChat click is attached only when there is a picture, so with no picture
		// the text does nothing.
		if (!TextUtils.isEmpty(wxPic)) {
			tvSendToWx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HomeBanner homeBanner = new HomeBanner();
					homeBanner.setImg_url(StringUtil.addPrestrIf(wxPic));
					ShareUtils.getInstance(mContext).startShare("Wechat", homeBanner);
				}
			});
		}
		Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
		// A long press on the image opens a one-item action sheet that shares the picture, or
		// shows "暂无图片" when there is none. Returning true marks the long press as handled.
		imgWx.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (!TextUtils.isEmpty(wxPic)) {
					new ActionSheetDialog(mContext).builder().setTitle("客服微信").addSheetItem("发送图片到微信", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							ShareUtils.getInstance(mContext).shareImageCommon(wxPic, "Wechat");
						}
					}).create().show();
				} else {

					ToastUtil.showShort(mContext, "暂无图片");
				}
				return true;
			}
		});
		tvCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no number, a toast is shown. Otherwise, if CALL_PHONE is not yet granted,
				// it is requested with code 99; if it is granted, ACTION_DIAL opens the dialer
				// with the number filled in.
				if (!TextUtils.isEmpty(telNumber)) {
					int REQUEST_CODE_CONTACT = 99;
					String[] permissions = {Manifest.permission.CALL_PHONE};
					for (String str : permissions) {
						if (ContextCompat.checkSelfPermission(mContext, str) != PackageManager.PERMISSION_GRANTED) {
							//申请权限
							ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_CODE_CONTACT);
						} else {
							//拨打电话
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}
				} else {
					ToastUtil.showShort(mContext, "暂无客服联系方式");
				}
			}
		});
		Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
		// The number line shows "暂无" when the number is empty.
		tvMobile.setText(TextUtils.isEmpty(telNumber) ? "暂无" : "咨询电话/微信:" + telNumber);
		dialogView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(dialogView);
		// Unlike the other two dialogs, an outside touch does not close this one; only the close
		// image does.
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		if (!getActivity().isDestroyed()) {
			dialog.show();
		}
	}

	/**
	 * Support phone number, overwritten on each successful getYoucaiKefuTel call.
	 */
	private String telNumber;
	/**
	 * Support WeChat picture path, passed through StringUtil.addPrestrIf before loading or
	 * sharing.
	 */
	private String wxPic;

	/**
	 * 加载用户信息
	 */
	protected void loadUserInfo() {
		// Sends the stored user_id and token, so it may only run when logged in; the refresh
		// listener checks isLogin before calling it.
		Log.i("TAG", "----------加载用户信息数据---------");
		HashMap<String, Object> map = new HashMap<>();
		map.put("action", "get_user_info");
		map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		map.put("token", AppApplication.getInstance().getUserToken().getToken());
		RequestJavaBean<BaseResult<UserInfo>> bean = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
		}.getType());
		bean.addEncryptMap(map);

		HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<UserInfo>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
				// The spinner is stopped before the result is read; only status 1 saves the
				// returned profile through AppApplication.
				smartRefresh.finishRefresh();
				BaseResult<UserInfo> result = response.get();
				if (result.getStatus() == 1) {
					AppApplication.getInstance().saveUserInfo(result.getDs());
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
				smartRefresh.finishRefresh();
			}
		}, true, false);
	}


	/**
	 * 获取有材客服电话
	 */
	public void getYoucaiKefuTel(final int type) {
		// Requests the support contact info for the given type; jumpActivity and the buy dialog
		// both pass 32.
		HashMap<String, Object> map = new HashMap<>();
		map.put("type", type);
		RequestJavaBean<BaseResult<TipsBean>> bean = new RequestJavaBean<>(UrlConstants.GET_TIPS, RequestMethod.POST, new TypeToken<BaseResult<TipsBean>>() {
		}.getType());
		bean.addEncryptMap(map);

		HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<TipsBean>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<TipsBean>> response) {
				BaseResult<TipsBean> result = response.get();
				if (result.getStatus() == 1) {
					TipsBean tipsBean = result.getDs();
					// Both fields are replaced before the dialog is built, so the dialog always
					// shows the latest result. A failure is ignored and no dialog appears.
					telNumber = tipsBean.getTel();
					wxPic = tipsBean.getWeixin();
					showYoucaiKefuDialog();
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<TipsBean>> response) {
			}
		}, true, true);
	}

	/**
	 * Computed once when the fragment is constructed: the public Pictures folder on external
	 * storage, with a trailing separator so a file name can be appended directly.
	 */
	private String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
	private void savePic() {
		// Downloads wxPic as a Bitmap through the NoHttp queue, then writes it as a JPEG at
		// quality 100, named by the current time in milliseconds plus ".jpg".
		Request<Bitmap> request = NoHttp.createImageRequest(StringUtil.addPrestrIf(wxPic));
		NoHttp.getRequestQueueInstance().add(0, request, new OnResponseListener<Bitmap>() {
			@Override
			public void onStart(int what) {

			}

			@Override
			public void onSucceed(int what, Response<Bitmap> response) {
				Bitmap bm = response.get();
				try {
					FileOutputStream fos = new FileOutputStream(new File(filePath + System.currentTimeMillis() + ".jpg"));
					bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				showToast("图片保存成功！");
			}

			@Override
			public void onFailed(int what, Response<Bitmap> response) {

			}

			@Override
			public void onFinish(int what) {

			}
		});

	}

	/**
	 * 加载有材用户权限信息信息数据
	 */
	private void loadYcUserPermission() {
		// The request carries no parameters of its own; the map is still passed through
		// addEncryptMap like the other requests.
		HashMap<String, Object> map = new HashMap<>();
		RequestJavaBean<BaseResult<YoucaiUserPermissionBean>> bean = new RequestJavaBean<BaseResult<YoucaiUserPermissionBean>>(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST, new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {
		}.getType());
		bean.addEncryptMap(map);
		HttpServer.getInstance().addRequest(mContext, 0, bean, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
				BaseResult<YoucaiUserPermissionBean> result = response.get();
				// A status other than 1, or a failed request, changes nothing, and list_limit
				// keeps its previous value. Status 1 with a null payload switches to the empty
				// view.
				if (result.getStatus() == 1) {
					YoucaiUserPermissionBean permissionBean = result.getDs();
					if (permissionBean != null) {
						multipleStatusView.showContent();
						Log.i(TAG, "-----------------visible");
						linearLayout.setVisibility(View.VISIBLE);
						// A new map replaces the old one, so modules missing from the latest
						// response stop being checked. If two entries share a path_name, the later
						// one wins.
						list_limit = new HashMap<>();
						for (ModulePermissionBean bean : permissionBean.getList_permission()) {
							list_limit.put(bean.getPath_name(), bean);
						}
						// Each section flag works the same way: true hides the section's image and
						// false shows it.
						if (permissionBean.isHuokedashi()) {//有获客大师
							imgHuokeDashi.setVisibility(View.GONE);
						} else {
							imgHuokeDashi.setVisibility(View.VISIBLE);
						}
						if (permissionBean.isCaigouguanjia()) {//有采购管家
							imgCaigouGuanjia.setVisibility(View.GONE);
						} else {
							imgCaigouGuanjia.setVisibility(View.VISIBLE);
						}
						if (permissionBean.isXuqiufabu()) {//有需求发布
							imgXuqiuFabu.setVisibility(View.GONE);
						} else {
							imgXuqiuFabu.setVisibility(View.VISIBLE);
						}
						if (permissionBean.isYanfazhushou()) {//有研发助手
							imgYanfaZhushou.setVisibility(View.GONE);
						} else {
							imgYanfaZhushou.setVisibility(View.VISIBLE);
						}
						if (permissionBean.isBigdata()) {//有产业大数据
							imgChanyeDashuju.setVisibility(View.GONE);
						} else {
							imgChanyeDashuju.setVisibility(View.VISIBLE);
						}
						if (permissionBean.isUniversity()) {//有材料大学
							imgCailiaoDaxue.setVisibility(View.GONE);
						} else {
							imgCailiaoDaxue.setVisibility(View.VISIBLE);
						}
					} else {
						multipleStatusView.showEmpty();
					}
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
			}
		}, true, false);
	}
}
