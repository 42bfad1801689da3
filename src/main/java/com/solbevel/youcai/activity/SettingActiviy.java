/*
 * Runs the settings screen: most rows open another activity, and the logout, password and bind
 * rows first go through LoginUtils.checkLogin. It also shows and clears the cache size and checks
 * the server for a newer app version. When the server reports a newer version, an update dialog
 * downloads the APK into the app's external files folder, shows progress on a ProgressTextView,
 * and hands the file to the package installer. If the download or the install intent fails, it
 * opens the APK URL with ACTION_VIEW instead. onResume switches the exit row between logout and
 * login text according to the current login state.
 */
package com.solbevel.youcai.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.activity.ChooseAppTypeActivity;
import com.solbevel.youcai.bean.AppVersionBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetXmlDialog;
import cn.valnenia.youcai.wiget.ProgressTextView;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.utils.DataCleanManager;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.view.ActionDialog;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SettingActiviy extends BaseActivity{
	/**
	 * Filled only by a successful version check; the update dialog, the download and the browser
	 * fallback all read it, so they run only after that check.
	 */
	private AppVersionBean appVersionBean;
	/**
	 * The update dialog; onProgress writes to the progress view only while it is showing.
	 */
	private Dialog dialog;
	private ProgressTextView tv_upDate;
	/**
	 * Kept so the close button can cancel a running download and the update button does not start
	 * a second one.
	 */
	private DownloadRequest dowloadRequest;
	/**
	 * Written by the download's onFinish callback and read by installApk right after.
	 */
	private String mApkPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_qy);
	}
	@Override
	protected void initView() {
		setStatusAndNavBarColor(R.color.white);
		setTitleText("设置");
		AppApplication.getInstance().addTempPages(this);
		findViewById(R.id.rl_bind_account).setOnClickListener(this);
		findViewById(R.id.setting_change_password_item).setOnClickListener(this);
		findViewById(R.id.setting_clean_cache_item).setOnClickListener(this);
		findViewById(R.id.setting_update_rl).setOnClickListener(this);
		findViewById(R.id.setting_about_item).setOnClickListener(this);
		findViewById(R.id.setting_customer_service_item).setOnClickListener(this);
		findViewById(R.id.setting_share_item).setOnClickListener(this);
		findViewById(R.id.changeAppRl).setOnClickListener(this);
		findViewById(R.id.exit_tv).setOnClickListener(this);
		findViewById(R.id.ICPLl).setOnClickListener(this);

		// If reading the cache size throws, the label falls back to "0.00M".
		try {
			String cacheSize =  DataCleanManager.getApplicationCacheSize(this);
			((TextView) findViewById(R.id.tv_clear)).setText(cacheSize);
		} catch (Exception e){
			((TextView) findViewById(R.id.tv_clear)).setText("0.00M");
			e.printStackTrace();
		}
		TextView tv_new_version = (TextView) findViewById(R.id.tv_new_version);
		// Reads a flag that getVersionMsg sets; it is read only here, so a check made later on
		// this screen does not refresh the label.
		if(AppApplication.getInstance().isHashNewVersion()){
			tv_new_version.setText("新版本"+AppApplication.getInstance().getNewVersion()+"可更新");
		} else {
			tv_new_version.setText("已更新到最新版本");
		}
	}



	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so coming back from the login screen updates the label.
		if(AppApplication.getInstance().isLogin()){
			((TextView)findViewById(R.id.exit_tv)).setText("退出");
		}else{
			((TextView)findViewById(R.id.exit_tv)).setText("登入");
		}
	}
	@Override
	protected void bindEvent() {
		findViewById(R.id.userXieyiRl).setOnClickListener(this);
		findViewById(R.id.yinsiRl).setOnClickListener(this);
		findViewById(R.id.yinsiQuanxianRl).setOnClickListener(this);
	}
	@Override
	protected void initData() {}
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.userXieyiRl:
			Intent intent = new Intent(this, CommonWebViewActivity.class);
			intent.putExtra("title", getString(R.string.user_xieyi));
			startActivity(intent);
			break;
		case R.id.yinsiRl:
			Intent intent1 = new Intent(this, CommonWebViewActivity.class);
			intent1.putExtra("title", getString(R.string.user_yinsi));
			startActivity(intent1);
			break;
		case R.id.yinsiQuanxianRl:
			Intent intent2 = new Intent(mContext, SettingPermissionActivity.class);
			startActivity(intent2);
			break;
		case R.id.exit_tv:
			// Logs out, posts LoginStatusEvent(0) through RxBus so subscribers can react, then
			// replaces this screen with the login screen.
			if(LoginUtils.checkLogin(this)){
				AppApplication.getInstance().loginout();
				RxBus.getDefault().post(new LoginStatusEvent(0));
				Intent intent3 = new Intent(mContext, cn.valnenia.youcai.activity.LoginActivity.class);
				startActivity(intent3);
				finish();
			}

			break;
		case R.id.rl_bind_account:
			if (LoginUtils.checkLogin(this)){
				startActivity(new Intent(this, BindAccountActivity.class));
			}
			break;
		case R.id.setting_change_password_item:// 修改密码
			if (LoginUtils.checkLogin(this)){
				changePasswordActivity();
			}
			break;
		case R.id.setting_clean_cache_item:// 清理缓存数据
			cleanCache();
			break;
		case R.id.setting_update_rl:// 更新版本
			// Passing true lets the update dialog open when the server has a newer version.
			getVersionMsg(true);
			break;
		case R.id.setting_about_item:// 关于我们
			startActivity(new Intent(this, AboutAppActivity.class));
			break;
		case R.id.setting_customer_service_item:// 联系客服
			callCustomerService();
			break;
		case R.id.changeAppRl://切换app
			Intent intent21 = new Intent(mContext, ChooseAppTypeActivity.class);
			startActivity(intent21);
			break;
		case R.id.setting_share_item:
			Intent intent22 = new Intent(mContext, InviteActivity.class);
			startActivity(intent22);
			break;
		case R.id.ICPLl:
			startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title","ICP备案"));

			break;

		}
	}

	private void exitAccount() {
		new AsyncTask<String, String, String>() {
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... arg0) {

				AppApplication.getInstance().clearCookieData();
				return null;
			}

			protected void onPostExecute(String result) {
				RxBus.getDefault().post(new LoginStatusEvent(0));
				Log.i("TAG", "------------清空数据成功");
				Intent intent = new Intent(mContext, cn.valnenia.youcai.activity.LoginActivity.class);
				startActivity(intent);
				finish();
			}

		}.execute(null, null, null);
	}

	@Override
	public void onSucceed(int what, Response response) {
	}

	@Override
	public void onFailed(int what, Response response) {
	}

	private void getVersionMsg(boolean showUpDateDialog) {
		String metaValue="";
		try {
			ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			 // The channel name comes from the manifest meta-data; if the package lookup fails,
			 // metaValue keeps its initial value and is still sent.
			 metaValue = applicationInfo.metaData.getString("UMENG_CHANNEL");

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Map<String, Object> param = new HashMap<>();
		param.put("channel",metaValue);
		// The TypeToken keeps the generic type at runtime so the response can be parsed into
		// BaseResult<AppVersionBean>.
		Type type = new TypeToken<BaseResult<AppVersionBean>>(){}.getType();

		RequestJavaBean<BaseResult<AppVersionBean>> request = new RequestJavaBean<>("https://m.appserver.example/service/api.ashx?action=GetTerminalAndroidAppInfo", RequestMethod.POST, type);
		request.addParams(param);
		request.addHeader("fromsys","ycterminalapp");
		HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<AppVersionBean>>() {
			@Override
			public void onSucceed(int what, Response<BaseResult<AppVersionBean>> response) {
				BaseResult<AppVersionBean> responseBean = response.get();
				if(responseBean.getStatus() == 1){
					appVersionBean = responseBean.getDs();
					// Only a result of exactly 1 marks a new version; any other result leaves the
					// flag untouched and shows no dialog.
					if (AppTool.compareVersion(AppTool.getVersionName(mContext), appVersionBean.getVersion()) == 1) {
						AppApplication.getInstance().setHashNewVersion(true);
						if(showUpDateDialog){
							dialog = createUpDateDialog();
							// The reply can arrive after the activity is destroyed, and showing a
							// dialog on a destroyed activity would throw.
							if(!isDestroyed()){
								dialog.show();
							}

						}
					}
				}
			}

			// A failed version check is silent.
			@Override
			public void onFailed(int what, Response<BaseResult<AppVersionBean>> response) {

			}
		},true,false);
	}

	/**
	 * 更新版本dialog
	 */
	private Dialog createUpDateDialog() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
		TextView mVersion = (TextView) contentView.findViewById(R.id.tv_version);
		TextView mContent = (TextView) contentView.findViewById(R.id.tv_msg);
		tv_upDate = (ProgressTextView) contentView.findViewById(R.id.tv_upDate);
		ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
		// For a forced update the close button is hidden, so only the update button can be used.
		if (appVersionBean.getForce_update() == 1) {// 强制更新
			iv_close.setVisibility(View.GONE);
		}
		dialog = new Dialog(this, R.style.ActionDialogStyle);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Any dismissal of a forced-update dialog clears the activity stack and ends the
				// process, so the current version cannot keep running.
				if (appVersionBean.getForce_update() == 1) {
					AppApplication.getInstance().clearActivityStack();
					System.exit(0);
				}
			}
		});
		// Outside touches are ignored; the dialog is not made non-cancelable, so other dismissals
		// still reach the listener above.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(contentView);
		mVersion.setText("V" + appVersionBean.getVersion());

		mContent.setText(appVersionBean.getUpdate_remark());
		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancels an unfinished download before closing, so it does not keep running after
				// the dialog is gone.
				if (dowloadRequest != null && dowloadRequest.isStarted()) {
					dowloadRequest.cancel();
				}
				dialog.dismiss();

			}
		});
		tv_upDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignores taps while a download is already running.
				if (dowloadRequest != null && dowloadRequest.isStarted()) {
					return;
				}
				downLoadApk();
			}
		});
		return dialog;

	}

	private void downLoadApk() {
		File file = getExternalFilesDir(null);
		// For example, version "2.3.1" gives the file name "youcai_2.3.1.apk".
		String name = "youcai_" + appVersionBean.getVersion() + ".apk";
		// The two flags turn off range resume and allow an existing file of the same name to be
		// replaced.
		dowloadRequest = NoHttp.createDownloadRequest(StringUtil.addPrestrIf(appVersionBean.getApk_url()), file.getAbsolutePath(), name, false, true);
		HttpServer.getInstance().addDownload(0,dowloadRequest,new DownloadListener() {
			@Override
			public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

			}

			@Override
			public void onDownloadError(int what, Exception exception) {
				// On a download error, the APK URL is opened with ACTION_VIEW instead.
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
				// onFinish supplies the saved path, which installApk reads from mApkPath.
				mApkPath = filePath;
				installApk();
			}

			@Override
			public void onCancel(int what) {

			}
		});
	}

	/**
	 * Opens the system screen where the user can let this app install unknown apps, with request
	 * code 999.
	 */
	private void showInstallPermissionDialog() {
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_install, null);

		ActionSheetXmlDialog installDialog = new ActionSheetXmlDialog(mContext).builder(inflate).setCancelable(false).setCanceledOnTouchOutside(false);
		inflate.findViewById(R.id.comfireTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				installDialog.dismiss();
				// The package: URI points the settings screen at this app's own entry.
				Uri packageURI = Uri.parse("package:" + getPackageName());
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
				startActivityForResult(intent,999);
			}
		});
		installDialog.show();


	}

	private void installApk() {

		try {
			File file = new File(mApkPath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= 24) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri fileProviderUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", file);
				intent.setDataAndType(fileProviderUri, "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			upDateApp(appVersionBean.getApk_url());
		}
	}

	/**
	 * 下载
	 */
	private void upDateApp(String url) {
		Intent intent = new Intent();
		// The URL goes through StringUtil.addPrestrIf, as it does for the download request.
		intent.setData(Uri.parse(StringUtil.addPrestrIf(url)));
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
	}
	/**
	 * 修改密码
	 */
	private void changePasswordActivity() {
		startActivity(new Intent(this, ChangePasswordActivity.class));
	}

	/**
	 * 清理缓存
	 */
	private void cleanCache() {
		// The button labeled 确定 is the one wired through setNegativeButton and does the clearing;
		// 取消 does nothing.
		new ActionDialog(this).builder().setTitle("清除缓存").setMsg("是否清除本地缓存数据").setCancelable(false)
				.setNegativeButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new AsyncTask<String, String, String>() {
							protected void onPreExecute() {
								super.onPreExecute();
							}
							@Override
							protected String doInBackground(String... params) {
								// Clearing runs on the background thread; the label and toast wait
								// for onPostExecute on the main thread.
								DataCleanManager.cleanApplicationData(SettingActiviy.this);
								return null;
							}
							protected void onPostExecute(String result) {
								// The label is reset to "0.00M" without measuring the cache again.
								try {
									((TextView) findViewById(R.id.tv_clear)).setText("0.00M");
								} catch (Exception e){
									((TextView) findViewById(R.id.tv_clear)).setText("0.00M");
									e.printStackTrace();
								}
								showToast("缓存清除成功");
								// Clearing also drops the cookie data, so a logged-in user is
								// signed out and sent to the login screen, as on logout.
								if(AppApplication.getInstance().isLogin()){
									AppApplication.getInstance().clearCookieData();
									RxBus.getDefault().post(new LoginStatusEvent(0));
									Intent intent = new Intent(mContext, cn.valnenia.youcai.activity.LoginActivity.class);
									startActivity(intent);
									finish();
								}
							}

						}.execute(null, null, null);
					}
				}).setPositiveButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		}).show();
	}

	public void callCustomerService() {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// needed.
		new ActionDialog(this).builder().setTitle("拨打电话").setMsg("0755-00000000").setCancelable(false)
				.setNegativeButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						Uri data = Uri.parse("tel:" + "0755-00000000");
						intent.setData(data);
						startActivity(intent);
					}
				}).setPositiveButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		setResult(RESULT_OK);
		finish();
	}
}
