/*
 * Shows the signed-in user's business-card hub as one RecyclerView built from five vlayout
 * sub-adapters stacked in the order they are added: profile header, share/edit row, a grid of
 * seven option tiles, a sticky visitor filter bar, and a paged list of visitor cards. Clicks on
 * share, edit and the tiles are gated by permissionBean, which loadYcUserPermission fills in;
 * depending on company status and card permission, a click navigates, shares, or opens an
 * unverified, pending or purchase dialog. The visitor list is paged through the shared mParams map
 * and mCurrentPageindex: load-more and the filter bar change them before calling loadMingpian,
 * which rolls the page back when a request fails. onResume redraws the header from cached user
 * info and reloads it from the server to refresh the values carried by four of the tiles.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.solbevel.youcai.adapter.MingpianFangwenAdapter;
import com.solbevel.youcai.adapter.MingpianFangwenTitleAdapter;
import com.solbevel.youcai.adapter.MingpianHeaderAdapter;
import com.solbevel.youcai.adapter.MingpianOptionAdapter;
import com.solbevel.youcai.adapter.MingpianShareAndEditAdapter;
import com.solbevel.youcai.base.BaseActivity;
import cn.valnenia.youcai.adapter.BaseDelegateAdapter;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.MingpianFangwenBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.bean.TipsBean;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.HuiyuanBuyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的名片Activity
 */
public class MyMingpianActivity extends BaseActivity {

	/**
	 * Parent adapter that hosts every section; the order of addAdapter calls in initView fixes the
	 * vertical order of the sections.
	 */
	private DelegateAdapter delegateAdapter;
	private MingpianHeaderAdapter headerAdapter;
	private MingpianOptionAdapter optionAdapter;
	/**
	 * Stays null until the permission request first succeeds; while it is null, every gated click
	 * handler does nothing.
	 */
	private YoucaiUserPermissionBean permissionBean;
	private MingpianFangwenAdapter fangwenAdapter;
	/**
	 * Request parameters shared by every loadMingpian call, holding page index, page size and the
	 * is_open filter; null until initData runs, so load-more and filter clicks depend on initData
	 * having run first.
	 */
	private HashMap<String, Object> mParams;
	/**
	 * One-based page of visitor cards; it is advanced before a load-more request and moved back if
	 * that request fails.
	 */
	private int mCurrentPageindex = 1;
	private SmartRefreshLayout smartRefreshLayout;
	/**
	 * The two status dialogs are built on first use and reused after that, so their views and
	 * listeners are set up only once.
	 */
	private Dialog dialogRenzhenging;
	private Dialog dialogWeirenzheng;
	private Dialog dialogBuy;

	/**
	 * Filled by getYoucaiKefuTel just before showYoucaiKefuDialog reads them; both may be null or
	 * empty, and the dialog checks for that.
	 */
	private String telNumber;
	private String wxPic;
	/**
	 * Folder for images saved by savePic, under the shared pictures directory of external storage,
	 * ending in a separator so a file name can be appended directly.
	 */
	private String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mingpian);
	}

	@Override
	protected void initView() {
		setStatusAndNavBarColor(R.color.white);
		setTitleText("个人中心");
		smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
		// Load-more advances the page and writes it into mParams before the request; loadMingpian
		// decrements it again on failure, so a failed page is retried on the next pull.
		smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				mCurrentPageindex++;
				mParams.put("pageindex", mCurrentPageindex);
				loadMingpian();
			}
		});
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
		recyclerView.setLayoutManager(layoutManager);
		delegateAdapter = new DelegateAdapter(layoutManager, true);

		LinearLayoutHelper helper1 = new LinearLayoutHelper();
		int padding1 = ScreenUtils.dpToPxInt(mContext, 15f);
		helper1.setPadding(padding1, padding1, padding1, padding1);
		helper1.setBgColor(0xffffffff);
		// The header section is added first, so it sits at the top; onResume pushes the user info
		// into it.
		headerAdapter = new MingpianHeaderAdapter(mContext, 10, helper1);
		delegateAdapter.addAdapter(headerAdapter);

		MingpianShareAndEditAdapter shareAndEditAdapter = new MingpianShareAndEditAdapter(mContext, 20);
		// One placeholder object makes the adapter render its single row of share and edit
		// buttons.
		shareAndEditAdapter.addData(new Object());
		shareAndEditAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
			@Override
			public void onChildViewClick(View childView, Object object) {
				switch (childView.getId()) {
					case R.id.editBtn:
						// Edit and share use the same company-status switch: statuses 0 and 2 show
						// the unverified dialog, 3 shows the pending dialog, 1 proceeds, and any
						// other value does nothing.
						if (permissionBean != null) {
							switch (permissionBean.getCompany_status()) {
								case 0://不是企业认证用户
								case 2://认证失败
									showWeirenzhengDialog();
									break;
								case 1://企业认证用户，查看权限
									startActivity(new Intent(mContext, MingpianEditActivity.class));
									break;
								case 3://认证中
									showRenzhengingDialog();
									break;
							}
						}
						break;
					case R.id.shareBtn:
						if (permissionBean != null) {

							switch (permissionBean.getCompany_status()) {
								case 0://不是企业认证用户
								case 2://认证失败
									showWeirenzhengDialog();
									break;
								case 1://企业认证用户，查看权限
									// The share link carries the current user's id with type 3;
									// without card permission the purchase dialog is shown
									// instead.
									if (permissionBean.isCard_permission()) {//有名片权限则分享，未开通显示购买
										HashMap<String, Object> params = new HashMap<>();
										params.put("id", AppApplication.getInstance().getUserInfo().getUser_id());
										params.put("type", 3);
										ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, params);
									} else {
										showBuyDialog();
									}
									break;
								case 3://认证中
									showRenzhengingDialog();
									break;
							}
						}
						break;
				}
			}
		});
		delegateAdapter.addAdapter(shareAndEditAdapter);

		UserInfo userBean = AppApplication.getInstance().getUserInfo();
		// Four-column grid with auto-expand off, so the seven tiles fill two rows of four and
		// three, and the last row is not stretched.
		GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
		gridLayoutHelper.setAutoExpand(false);
		gridLayoutHelper.setBgColor(0xffffffff);
		gridLayoutHelper.setGap(ScreenUtils.dpToPxInt(mContext, 14f));
		gridLayoutHelper.setMarginTop(ScreenUtils.dpToPxInt(mContext, 10f));
		gridLayoutHelper.setMarginBottom(ScreenUtils.dpToPxInt(mContext, 10f));
		int padding = ScreenUtils.dpToPxInt(mContext, 20);
		int padding2 = ScreenUtils.dpToPxInt(mContext, 10);
		gridLayoutHelper.setPadding(padding2, padding, padding2, padding);
		optionAdapter = new MingpianOptionAdapter(mContext, 30, gridLayoutHelper);
		ArrayList<SortItem> sortItems = new ArrayList<>();
		sortItems.add(new SortItem().setTitle("名片夹").setDrawableId(R.drawable.icon_card_op_mpj));
		sortItems.add(new SortItem().setTitle("名片访客").setDrawableId(R.drawable.icon_card_op_mpfk));
		// Tiles at positions 2 to 5 carry the user's message values in their id as text;
		// loadUserInfo later rewrites those positions by index, so this order has to stay as it
		// is.
		sortItems.add(new SortItem().setTitle("询问我的").setDrawableId(R.drawable.icon_card_op_xwwd).setId(userBean.getContact_message() + ""));
		sortItems.add(new SortItem().setTitle("店铺询单").setDrawableId(R.drawable.icon_card_op_dpxd).setId(userBean.getShop_message() + ""));
		sortItems.add(new SortItem().setTitle("询问企业").setDrawableId(R.drawable.icon_card_op_xwqy).setId(userBean.getCompany_message() + ""));
		sortItems.add(new SortItem().setTitle("询问产品").setDrawableId(R.drawable.icon_card_op_xwcp).setId(userBean.getProduct_message() + ""));
		sortItems.add(new SortItem().setTitle("设置").setDrawableId(R.drawable.icon_card_op_sz));
		optionAdapter.addData(sortItems);
		delegateAdapter.addAdapter(optionAdapter);
		optionAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<SortItem>() {
			@Override
			public void onItemClick(View v, SortItem data) {
				// Tile clicks follow the same status gate as share and edit, but with card
				// permission the target screen is chosen by matching the tile title, so renaming a
				// title here also breaks its navigation.
				if (permissionBean != null) {

					switch (permissionBean.getCompany_status()) {
						case 0://不是企业认证用户
						case 2://认证失败
							showWeirenzhengDialog();
							break;
						case 1://企业认证用户，查看权限
							if (permissionBean.isCard_permission()) {//如果有名片夹权限，查看，未开通显示购买
								if ("名片夹".equals(data.getTitle())) {
									startActivity(new Intent(mContext, MingpianJiaActivity.class));
								} else if ("名片访客".equals(data.getTitle())) {
									startActivity(new Intent(mContext, MingpianFangkeActivity.class));
								} else if ("询问我的".equals(data.getTitle())) {
									startActivity(new Intent(mContext, XunwenWodeActivity.class));
								} else if ("店铺询单".equals(data.getTitle())) {
									startActivity(new Intent(mContext, XunwenDianpuActivity.class));
								} else if ("询问企业".equals(data.getTitle())) {
									startActivity(new Intent(mContext, XunwenQiyeActivity.class));
								} else if ("询问产品".equals(data.getTitle())) {
									startActivity(new Intent(mContext, XunwenChanpingActivity.class));
								} else if ("设置".equals(data.getTitle())) {
									startActivity(new Intent(mContext, MingpianSettingActivity.class));
								}
							} else {
								showBuyDialog();
							}
							break;
						case 3://认证中
							showRenzhengingDialog();
							break;
					}

				}
			}
		});

		StickyLayoutHelper helper2 = new StickyLayoutHelper();
		// The sticky helper keeps the filter bar pinned at the top while the visitor list scrolls
		// under it.
		MingpianFangwenTitleAdapter fangwenTitleAdapter = new MingpianFangwenTitleAdapter(mContext, 40, helper2);
		// A single placeholder item renders the filter bar row.
		fangwenTitleAdapter.addData(new Object());
		fangwenTitleAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter() {
			@Override
			public void onChildViewClick(View childView, Object object) {
				if (childView.getId() == R.id.eidtBtnLl) {
					startActivity(new Intent(mContext, MingpianFangwenEditActivity.class));
				} else if (childView.getId() == R.id.radioGroup) {
					// Changing the filter resets paging to page 1, so loadMingpian clears the list
					// before adding results: all sets is_open 0, yes sets 1, no sets 2, and an
					// unknown id keeps the previous value.
					int id = ((RadioGroup) childView).getCheckedRadioButtonId();
					mCurrentPageindex = 1;
					mParams.put("pageindex", mCurrentPageindex);
					switch (id) {
						case R.id.rb_all:
							mParams.put("is_open", 0);
							break;
						case R.id.rb_yes:
							mParams.put("is_open", 1);
							break;
						case R.id.rb_no:
							mParams.put("is_open", 2);
							break;
					}
					loadMingpian();
				}
			}
		});
		delegateAdapter.addAdapter(fangwenTitleAdapter);

		LinearLayoutHelper fangwenHelper = new LinearLayoutHelper();
		fangwenHelper.setBgColor(0xffffffff);
		fangwenAdapter = new MingpianFangwenAdapter(mContext, 50, fangwenHelper);
		fangwenAdapter.setOnChildViewClickLisenter(new BaseDelegateAdapter.OnChildViewClickLisenter<MingpianFangwenBean>() {
			@Override
			public void onChildViewClick(View childView, MingpianFangwenBean mingpianFangwenBean) {
				if (childView.getId() == R.id.shareBtnLl) {
					HashMap<String, Object> params = new HashMap<>();
					// Sharing a visitor card uses that card's id with the same type 3 used for the
					// user's own share.
					params.put("id", mingpianFangwenBean.getId());
					params.put("type", 3);
					ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, params);
				}
			}
		});
		fangwenAdapter.setOnItemClickListener(new BaseDelegateAdapter.OnItemClickListener<MingpianFangwenBean>() {
			@Override
			public void onItemClick(View v, MingpianFangwenBean data) {
				// The detail page opens in a web view, with the card id passed as text under
				// KEY_ID.
				startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "名片详情页").putExtra("KEY_ID", data.getId() + ""));
			}
		});
		delegateAdapter.addAdapter(fangwenAdapter);

		recyclerView.setAdapter(delegateAdapter);
	}

	private void showBuyDialog() {
		// Nothing happens unless the login check passes; the payment callback reloads permissions
		// whatever its status, so permissionBean reflects any purchase on the next click.
		if (LoginUtils.checkLogin(mContext)) {
			new HuiyuanBuyDialog(mContext).build(new HuiyuanBuyDialog.PayCallBack() {
				@Override
				public void payResult(int status, String error_msg) {
					loadYcUserPermission();
				}
			}).request(101).show();
		}
	}

	/**
	 * 获取有菜客服电话
	 */
	public void getYoucaiKefuTel(int type) {
		// Posts the requested type to the tips endpoint; on status 1 it stores the phone number
		// and WeChat image and then opens the dialog, and any other status or a failure leaves the
		// dialog closed.
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", type);
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_TIPS, RequestMethod.POST, (new TypeToken<BaseResult<TipsBean>>() {
		}).getType());
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<TipsBean>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<TipsBean>> response) {
				BaseResult<TipsBean> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					TipsBean tipsBean = baseResult.getDs();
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
	 * 显示客服对话框
	 */
	private void showYoucaiKefuDialog() {
		final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
		View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_yc_kefu, null);
		TextView tvMobile = (TextView) root.findViewById(R.id.tvMobile);
		TextView tvCall = (TextView) root.findViewById(R.id.tvCall);
		final TextView tvSendToWx = (TextView) root.findViewById(R.id.tvSendToWx);
		// Html.fromHtml is used only to render the link text underlined.
		tvSendToWx.setText(Html.fromHtml("<u>发送图片到微信，</u>"));
		final ImageView imgWx = (ImageView) root.findViewById(R.id.imgWx);
		// The send action is attached only when an image address exists; otherwise tapping the
		// text does nothing.
		if (!TextUtils.isEmpty(wxPic)) {
			tvSendToWx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HomeBanner bean = new HomeBanner();
					bean.setImg_url(StringUtil.addPrestrIf(wxPic));
					ShareUtils.getInstance(mContext).startShare("Wechat", bean);
				}
			});
		}
		Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
		imgWx.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press on the image offers an action sheet for sending it to WeChat, or
				// shows a toast when there is no image address.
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
				if (!TextUtils.isEmpty(telNumber)) {
					// Without CALL_PHONE the tap only requests that permission and returns, so
					// dialing happens only on a tap made while the permission is already granted.
					if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(MyMingpianActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 99);
					} else {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				} else {
					ToastUtil.showShort(mContext, "暂无客服联系方式");
				}

			}
		});
		Glide.with(mContext).load(StringUtil.addPrestrIf(wxPic)).into(imgWx);
		// Shows a placeholder text when there is no number, otherwise a prefixed line with the
		// number.
		tvMobile.setText(TextUtils.isEmpty(telNumber) ? "暂无" : "咨询电话/微信:" + telNumber);
		root.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is four fifths of the screen width; for example, a 1080 px screen gives 4 *
		// 1080 / 5 = 864 px, with height fitting the content.
		lp.width = 4 * ScreenUtils.getScreenWidth(mContext) / 5; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		window.setAttributes(lp);
		dialog.show();
	}

	private void savePic() {
		// Downloads the WeChat image as a Bitmap through the NoHttp queue and writes it to
		// filePath.
		Request<Bitmap> request = NoHttp.createImageRequest(StringUtil.addPrestrIf(wxPic));
		NoHttp.getRequestQueueInstance().add(0, request, new OnResponseListener<Bitmap>() {
			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<Bitmap> response) {
				Bitmap bitmap = response.get();
				try {
					// Each save gets a new file named by the current time in milliseconds, so
					// saves never overwrite each other; it is written as JPEG at quality 100.
					FileOutputStream out = new FileOutputStream(new File(filePath + System.currentTimeMillis() + ".jpg"));
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
				} catch (Exception ex) {
					ex.printStackTrace();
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

	private void showRenzhengingDialog() {
		// Building the dialog only when the field is null means the setup runs once and later
		// calls just show it again.
		if (dialogRenzhenging == null) {
			dialogRenzhenging = new Dialog(mContext, R.style.CustomDialog);
			View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_renzhenging, null);
			root.findViewById(R.id.comfirmTv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogRenzhenging.dismiss();
				}
			});
			dialogRenzhenging.setContentView(root);
			dialogRenzhenging.setCanceledOnTouchOutside(true);
			Window window = dialogRenzhenging.getWindow();
			window.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = 4 * ScreenUtils.getScreenWidth(mContext) / 5; // 宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
			window.setAttributes(lp);
		}
		dialogRenzhenging.show();
	}

	private void showWeirenzhengDialog() {
		if (dialogWeirenzheng == null) {
			dialogWeirenzheng = new Dialog(mContext, R.style.CustomDialog);
			View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_wei_renzheng, null);
			root.findViewById(R.id.goRenzhengTv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses before starting the company verification screen so the dialog is
					// not left open on return.
					dialogWeirenzheng.dismiss();
					startActivity(new Intent(mContext, CompanySelftActivity.class));
				}
			});
			dialogWeirenzheng.setContentView(root);
			dialogWeirenzheng.setCanceledOnTouchOutside(true);
			Window window = dialogWeirenzheng.getWindow();
			window.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = 4 * ScreenUtils.getScreenWidth(mContext) / 5; // 宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
			window.setAttributes(lp);
		}
		dialogWeirenzheng.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the header at once from cached user info, then loadUserInfo refreshes it from
		// the server; headerAdapter must already exist, so initView has to run before the first
		// onResume.
		headerAdapter.changeData(AppApplication.getInstance().getUserInfo());
		loadUserInfo();
	}

	@Override
	protected void initData() {
		// Sets up the shared paging parameters: page 1, 40 cards per page, and is_open 0. This
		// must happen before either request and before any load-more or filter click writes to
		// mParams.
		mParams = new HashMap<>();
		mParams.put("pageindex", mCurrentPageindex);
		mParams.put("pagesize", 40);
		mParams.put("is_open", 0);
		loadYcUserPermission();
		loadMingpian();
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void onClickEvent(View view) {

	}

	/**
	 * 获取用户信息
	 */
	protected void loadUserInfo() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("action", "get_user_info");
		// Sends the user id and token held by the application for the current session.
		params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
		params.put("token", AppApplication.getInstance().getUserToken().getToken());
		RequestJavaBean request = new RequestJavaBean(UrlConstants.USER_API_URL, RequestMethod.POST, (new TypeToken<BaseResult<UserInfo>>() {
		}).getType());
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<UserInfo>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
				BaseResult<UserInfo> dataResult = response.get();
				if (dataResult.getStatus() == 1) {
					UserInfo userInfo = dataResult.getDs();
					// On status 1 the fresh user info is saved in the application, and the message
					// values of tiles 2 to 5 are rewritten in place, matching the order the tiles
					// were added in initView.
					AppApplication.getInstance().saveUserInfo(userInfo);
					optionAdapter.getDatas().get(2).setId(userInfo.getContact_message() + "");
					optionAdapter.getDatas().get(3).setId(userInfo.getShop_message() + "");
					optionAdapter.getDatas().get(4).setId(userInfo.getCompany_message() + "");
					optionAdapter.getDatas().get(5).setId(userInfo.getProduct_message() + "");
					// A single full refresh redraws the grid after the four values change.
					optionAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<UserInfo>> response) {
			}
		}, true, false);
	}

	/**
	 * Posts an empty parameter map; on status 1 it replaces permissionBean and passes it to the
	 * application, and on any other status the previous value, possibly null, is kept.
	 */
	private void loadYcUserPermission() {
		HashMap<String, Object> params = new HashMap<>();
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_YOUCAI_USER_PERMISSION, RequestMethod.POST, (new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {
		}).getType());
		request.addEncryptMap(params);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
				BaseResult<YoucaiUserPermissionBean> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					permissionBean = baseResult.getDs();
					AppApplication.getInstance().setVipType(permissionBean);
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
			}
		}, false, true);
	}

	/**
	 * 加载访客名片
	 */
	private void loadMingpian() {
		// Requests the page described by mParams; since the map is shared, this reflects the
		// latest page and filter set by load-more or the filter bar.
		RequestJavaBean request = new RequestJavaBean(UrlConstants.GET_VISIT_CARD, RequestMethod.POST, (new TypeToken<BaseResult<ArrayList<MingpianFangwenBean>>>() {
		}).getType());
		request.addEncryptMap(mParams);
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<ArrayList<MingpianFangwenBean>>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<ArrayList<MingpianFangwenBean>>> response) {
				// Load-more is finished first on every outcome, so the footer spinner always
				// stops.
				smartRefreshLayout.finishLoadmore();
				BaseResult<ArrayList<MingpianFangwenBean>> baseResult = response.get();
				if (baseResult.getStatus() == 1) {
					ArrayList<MingpianFangwenBean> kefuBeen = baseResult.getDs();
					// Page 1 replaces the list, which a filter change or the initial load needs,
					// while later pages are appended.
					if (mCurrentPageindex == 1) {
						fangwenAdapter.clear();
					}
					fangwenAdapter.addData(kefuBeen);
					// A page shorter than the 40 page size means the end was reached, so load-more
					// is switched off; for example, pages of 40 and then 12 cards stop after the
					// second page, and a full page turns it back on.
					if (kefuBeen.size() < 40) {
						smartRefreshLayout.setEnableLoadmore(false);
					} else {
						smartRefreshLayout.setEnableLoadmore(true);
					}
				} else if (mCurrentPageindex > 1) {
					mCurrentPageindex--;
					mParams.put("pageindex", mCurrentPageindex);
				}
			}

			@Override
			public void onFailed(int what, Response<BaseResult<ArrayList<MingpianFangwenBean>>> response) {
				// A network failure is handled the same way: the spinner stops and a page above 1
				// is rolled back so it can be retried.
				smartRefreshLayout.finishLoadmore();
				if (mCurrentPageindex > 1) {
					mCurrentPageindex--;
					mParams.put("pageindex", mCurrentPageindex);
				}
			}
		}, true, false);
	}

}
