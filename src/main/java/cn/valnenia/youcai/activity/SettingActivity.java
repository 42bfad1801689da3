/*
 * Drives the settings screen: it shows the login state and the installed version, opens the
 * agreement, policy, about, ICP and permission pages, changes the password, switches the app type,
 * logs out, and checks for updates. initData checks the server version quietly and only updates
 * the version label, while tapping the version row repeats the check and shows the update dialog
 * when a newer version exists. The dialog downloads the APK into the app's external files
 * directory and shows progress, and installation goes ahead only if the package name and signing
 * certificates match this app. A failed download or install falls back to opening the APK URL in a
 * browser. The version response must have set appVersionBean before the dialog, download or
 * install steps run, because all of them read it.
 */
package cn.valnenia.youcai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import com.solbevel.youcai.bean.AppVersionBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetXmlDialog;
import cn.valnenia.youcai.wiget.ProgressTextView;
import cn.valnenia.youcai.wiget.TitleBarView;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class SettingActivity extends BaseActivity {
    private TextView currentVersionTv, loginTv;
    /**
     * Holds the last successful version response; createUpDateDialog, downLoadApk and the browser
     * fallbacks all read it.
     */
    private AppVersionBean appVersionBean;
    private ProgressTextView tv_upDate;
    private Dialog dialog;
    /**
     * Set when a download finishes and read by installApk, including the retry after returning
     * from the install-permission settings.
     */
    private String mApkPath;
    /**
     * Stays null until the first download starts; afterwards it is used to ignore repeated update
     * taps and to cancel a running download when the dialog is closed.
     */
    private DownloadRequest dowloadRequest;

    @Override
    protected int setContentResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setWindowStyle(true, true, true);
        AppApplication.getInstance().addTempPages(this);
        currentVersionTv = findViewById(R.id.currentVersionTv);
        currentVersionTv.setText("当前版本 " + AppTool.getVersionName(mContext));
        loginTv = findViewById(R.id.loginTv);
        // Must run after loginTv is looked up, because onRefresh writes its label.
        onRefresh();
    }

    @Override
    protected void initEvent() {
        TitleBarView titleBarView = findViewById(R.id.titleBarView);
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        findViewById(R.id.loginTv).setOnClickListener(this);
        findViewById(R.id.xieyiLl).setOnClickListener(this);
        findViewById(R.id.yinsiLl).setOnClickListener(this);
        findViewById(R.id.setPwdLl).setOnClickListener(this);
        findViewById(R.id.aboutLl).setOnClickListener(this);
        findViewById(R.id.appVersionLl).setOnClickListener(this);
        findViewById(R.id.quanxianSettingLl).setOnClickListener(this);
        findViewById(R.id.changeAppLl).setOnClickListener(this);
        findViewById(R.id.ICPLl).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ICPLl:
                // This row uses the fully qualified CommonWebViewActivity from the com.solbevel
                // package, while the other web rows resolve the name in this activity's own
                // package.
                startActivity(new Intent(mContext, com.solbevel.youcai.activity.CommonWebViewActivity.class).putExtra("title", "ICP备案"));
                break;
            case R.id.xieyiLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "用户协议"));
                break;
            case R.id.yinsiLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "隐私政策"));
                break;
            case R.id.aboutLl:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "关于我们"));
                break;
            case R.id.setPwdLl:
                // The password screen opens only when isLogin(mContext) returns true; it receives
                // the extra keyType 1.
                if (AppApplication.getInstance().isLogin(mContext))
                    startActivity(new Intent(mContext, ForgetPwdActivity.class).putExtra("keyType", 1));
                break;
            case R.id.changeAppLl:
                startActivity(new Intent(mContext, ChooseAppTypeActivity.class));
                break;
            case R.id.appVersionLl:
                getVersionMsg(true);
                break;
            case R.id.quanxianSettingLl:
                startActivity(new Intent(mContext, SettingPermissionActivity.class));
                break;
            case R.id.loginTv:
                if (AppApplication.getInstance().isLogin(mContext)) {
                    // The label is refreshed to "登录" right after logout, before the login screen
                    // opens, so returning here shows the logged-out state.
                    AppApplication.getInstance().loginout();
                    onRefresh();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // With isCheck false the check only rewrites the version label and never opens the dialog;
        // the same flag is also passed as the last addRequest argument.
        getVersionMsg(false);
    }

    /**
     * 刷新登录
     */
    @Override
    public void onRefresh() {
        boolean isLogin = AppApplication.getInstance().isLogin();
        if (isLogin) {
            loginTv.setText("退出登录");
        } else {
            loginTv.setText("登录");
        }
    }

    /**
     * 获取版本信息
     */
    private void getVersionMsg(boolean isCheck) {
        // The channel stays an empty string when the package lookup throws NameNotFoundException,
        // and it is still sent to the server.
        String channel = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        Type type1 = new TypeToken<BaseResult<AppVersionBean>>() {
        }.getType();
        RequestJavaBean javaBean = new RequestJavaBean<BaseResult<AppVersionBean>>("https://m.appserver.example/service/api.ashx?action=GetTerminalAndroidAppInfo", RequestMethod.POST, type1);
        javaBean.addParams(params);
        HttpServer.getInstance().addRequest(mContext, 0, javaBean, new RequestListener<BaseResult<AppVersionBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<AppVersionBean>> response) {
                BaseResult<AppVersionBean> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    appVersionBean = baseResult.getDs();
                    // Only a compareVersion result of 1 counts as an update being available; any
                    // other result labels the installed build as the latest.
                    if (AppTool.compareVersion(AppTool.getVersionName(mContext), appVersionBean.getVersion()) == 1) {
                        currentVersionTv.setText("当前版本 " + AppTool.getVersionName(mContext) + "（有新版本可更新）");
                        if (isCheck) {
                            dialog = createUpDateDialog();
                            // The response arrives asynchronously, so the activity may already be
                            // destroyed; showing a dialog on a destroyed activity's window would
                            // fail.
                            if (!isDestroyed()) {
                                dialog.show();
                            }
                        }
                    } else {
                        currentVersionTv.setText("当前版本 " + AppTool.getVersionName(mContext) + "（已是最新版本）");
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<AppVersionBean>> response) {
            }
        }, true, isCheck);
    }

    /**
     * 创建更新版本对话框
     */
    private Dialog createUpDateDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        TextView tvVersion = (TextView) dialogView.findViewById(R.id.tv_version);
        TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_upDate = (ProgressTextView) dialogView.findViewById(R.id.tv_upDate);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        // When force_update is 1 the close button is hidden and the back key cannot cancel the
        // dialog, so downloading is the only way out; a touch outside never cancels it in either
        // case.
        if (appVersionBean.getForce_update() == 1)
            ivClose.setVisibility(View.GONE);
        // This also assigns the dialog field, so the close listener and the download callbacks
        // work on this same instance.
        dialog = new Dialog(this, R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(appVersionBean.getForce_update() != 1);
        dialog.setContentView(dialogView);

        tvVersion.setText("V" + appVersionBean.getVersion());
        tvMsg.setText(appVersionBean.getUpdate_remark());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the dialog also cancels a download that has started, so it does not keep
                // running in the background.
                if (dowloadRequest != null && dowloadRequest.isStarted()) {
                    dowloadRequest.cancel();
                }
            }
        });
        tv_upDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a download is running is ignored, so a second tap cannot start a
                // parallel download into the same file.
                if (dowloadRequest != null && dowloadRequest.isStarted()) {
                    return;
                }
                downLoadApk();
            }
        });
        return dialog;
    }

    /**
     * 下载apk
     */
    private void downLoadApk() {
        File externalFilesDir = getExternalFilesDir(null);
        // The file name comes from the server version: version 2.1.0 gives youcai_2.1.0.apk.
        String apkName = "youcai_" + appVersionBean.getVersion() + ".apk";
        // NoHttp download parameters: the URL, the target folder, the file name, no range resume,
        // and deletion of any existing file with the same name.
        dowloadRequest = NoHttp.createDownloadRequest(StringUtil.addPrestrIf(appVersionBean.getApk_url()), externalFilesDir.getAbsolutePath(), apkName, false, true);
        HttpServer.getInstance().addDownload(0, dowloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // Any download error falls back to opening the APK URL in a browser.
                upDateApp(appVersionBean.getApk_url());
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                // Progress is drawn only while the dialog is showing, so updates that arrive after
                // it is dismissed are dropped.
                if (dialog != null && dialog.isShowing()) {
                    tv_upDate.setProgress(progress);
                }
            }

            @Override
            public void onFinish(int what, String filePath) {
                // The path is stored before installing, so a later installApk call, such as the
                // one in onActivityResult, can reuse it.
                mApkPath = filePath;
                dialog.dismiss();
                installApk();
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }

    /**
     * 显示安装权限设置dialog
     */
    private void showInstallPermissionDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_install, null);
        final ActionSheetXmlDialog dialog = new ActionSheetXmlDialog(mContext).builder(view).setCancelable(false).setCanceledOnTouchOutside(false);
        view.findViewById(R.id.comfireTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the system settings page for installing unknown
                // apps opens for this package; request code 999 links the return to
                // onActivityResult.
                dialog.dismiss();
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 999);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The install is retried for any result code, including a plain back press from the
        // settings page.
        if (requestCode == 999) {
            installApk();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 安装apk
     */
    private void installApk() {
        Logger.e("apk：" + mApkPath);
        try {
            File file = new File(mApkPath);
            // An APK that fails the package and signature check is deleted, and the method returns
            // with no message and no browser fallback.
            if (!isSignedAsThisApp(file)) {
                file.delete();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // setFlags replaces every earlier flag, leaving only FLAG_ACTIVITY_NEW_TASK on
                // this path.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            upDateApp(appVersionBean.getApk_url());
        }
    }

    /**
     * 校验安装包与当前应用的包名和签名一致
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, carries no signatures, or declares a package
        // name different from this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The certificates are compared as sets, so their order does not matter, but the sets
            // must be identical: {A} against {A, B} fails.
            return own.signatures != null
                    && new HashSet<>(Arrays.asList(own.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转浏览器更新app
     */
    private void upDateApp(String url) {
        // A plain ACTION_VIEW intent, so the system chooses the app that opens the URL, usually a
        // browser.
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringUtil.addPrestrIf(url)));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }
}
