package cn.valnenia.youcai.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.adapter.CommonViewPagerViewAdapter;
import com.solbevel.youcai.bean.AppVersionBean;
import cn.valnenia.youcai.bean.Bundle;
import cn.valnenia.youcai.bean.ModulePermissionBean;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.fragment.BaseFragment;
import cn.valnenia.youcai.fragment.CailiaoCategoryFragment;
import cn.valnenia.youcai.fragment.CommonWebViewFragment;
import cn.valnenia.youcai.fragment.DiscoverNewFragment;
import cn.valnenia.youcai.fragment.HomeFragment;
import cn.valnenia.youcai.fragment.MineFragment;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.ScreenUtil;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.util.TabFragmentUtil;
import com.solbevel.youcai.view.ActionSheetXmlDialog;
import cn.valnenia.youcai.wiget.ProgressTextView;
import com.solbevel.youcai.view.RoundedImageView;
import cn.valnenia.youcai.wiget.WebViewSynCookie;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.activity.ContactListActivity;
import com.solbevel.youcai.api.CommonApi;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
    /**
     * Built in initView. Tab switching, back handling and the permission refresh all go through
     * it, so initView must run before any of them.
     */
    private TabFragmentUtil tabFragmentUtil;
    /**
     * Button in the update dialog, set in createUpDateDialog. It doubles as the download progress
     * display.
     */
    private ProgressTextView tv_upDate;
    /**
     * Filled by a successful version check. createUpDateDialog, downLoadApk and the install
     * fallbacks read it without a null check.
     */
    private AppVersionBean appVersionBean;
    /**
     * Holds the update dialog. Download progress is drawn only while this dialog is showing.
     */
    private Dialog dialog;
    /**
     * Null until a download finishes. Once set, tapping the update button installs the saved file
     * instead of downloading again.
     */
    private String mApkPath;
    /**
     * The running APK download. The dialog's close button cancels it only if it has started.
     */
    private DownloadRequest dowloadRequest;
    /**
     * Badge views: messageCountTv shows switch applications and messageMineTv shows the message
     * total. upDateNewCount fills both.
     */
    private TextView messageCountTv, messageMineTv;

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onClickEvent(View view) {
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initView() {
        setWindowStyle(true, false, true);
        AppApplication.getInstance().setMainActivityZD(this);

        // Tab positions follow bind order: 0 home, 1 category, 2 web view titled through a Bundle,
        // 3 discover with keyType 0, 4 mine. toTab, toChildTab and onBackPressed rely on position
        // 0 being HomeFragment.
        tabFragmentUtil = new TabFragmentUtil(this)
                .bindContainer(R.id.content_container)
                .bindTab(R.id.tabOneBtn, HomeFragment.class, true)
                .bindTab(R.id.tabTwoBtn, CailiaoCategoryFragment.class)
                .bindTab(R.id.tabThreeBtn, CommonWebViewFragment.class, new Bundle().putString("title", "寻源"))
                .bindTab(R.id.tabFourBtn, DiscoverNewFragment.class, new Bundle().putInt("keyType", 0))
                .bindTab(R.id.tabFiveBtn, MineFragment.class);
         messageCountTv = (TextView) findViewById(R.id.messageCountTv);
         messageMineTv = (TextView) findViewById(R.id.messageMineTv);

        // Waits one second so the tab bar is laid out before the third tab's on-screen bounds are
        // read. It then overlays a 13dp-tall hot icon on rootFl. x = half the tab width + 6dp +
        // tab left, so the icon starts 6dp right of the tab's centre. Example: a tab from 400 to
        // 600 px at 3x density gives 100 + 18 + 400 = 518. y = tab top + 4dp.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                findViewById(R.id.tabThreeBtn).getGlobalVisibleRect(rect);

                FrameLayout rootFl = (FrameLayout) findViewById(R.id.rootFl);

                ImageView imageView = new ImageView(mContext);
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ScreenUtil.dpToPxInt(mContext, 13f));
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.icon_hot);

                imageView.setX((rect.right - rect.left)/2 + ScreenUtil.dpToPx(mContext, 6f) + rect.left);
                imageView.setY(rect.top + ScreenUtil.dpToPx(mContext, 4f));
                rootFl.addView(imageView);
            }
        }, 1000);

        // When logged out, LoginActivity opens on top and this activity stays underneath, so the
        // tabs are already built when the user comes back.
        if(!AppApplication.getInstance().isLogin()){
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    /*
    跳转到相应的tab页
     */
    public MainActivity toTab(int position) {
        // Returns this so callers can chain toChildTab straight after switching tabs.
        tabFragmentUtil.performClickByPosition(position);
        return this;
    }

    /**
     * Delays one second so the fragment chosen by a preceding toTab is in place. Only a
     * BaseFragment receives the inner position; other fragments ignore the call.
     */
    public void toChildTab(final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = tabFragmentUtil.getCurrentFragment();
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).toTab(position);
                }

            }
        }, 1000);
    }

    @Override
    protected void initData() {
         // Order: the version check (which ends in either the update dialog or the banner popup),
         // then the push extra, then the launch banner, then user info when logged in.
         getVersionMsg(true);
         initJpushNotification(getIntent());
         gotoAD();
         if(AppApplication.getInstance().isLogin()){
             loadUserInfo();
         }
    }

    /**
     * 前往广告
     */
    private void gotoAD() {
        // The banner arrives in the launch intent under "keyBean". With no such extra, nothing
        // happens.
        HomeBanner homeBanner = (HomeBanner) getIntent().getSerializableExtra("keyBean");
        if (homeBanner != null) {
            AppUtils.doPageJump(this, homeBanner);
        }
    }


    @Override
    protected void onResume() {
        // Permissions reload on every resume. On first start user info is requested twice, once
        // here and once from initData.
        super.onResume();
        loadYcUserPermission();
        if(AppApplication.getInstance().isLogin()){
            loadUserInfo();
        }
    }

    /**
     * 更新用户信息
     */
    protected void loadUserInfo(){
        // Sends the action, user id and token as an encrypted map. getUserToken is assumed
        // non-null whenever isLogin is true.
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "get_user_info");
        map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        map.put("token", AppApplication.getInstance().getUserToken().getToken());

        Type type = new TypeToken<BaseResult<UserInfo>>(){}.getType();
        RequestJavaBean<BaseResult<UserInfo>> request = new RequestJavaBean<>(UrlConstants.USER_API_URL, RequestMethod.POST, type);
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(this, 0, request, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> result = response.get();
                // Status 1 means success. Any other status, or a failed request, leaves the saved
                // user info unchanged. The "UPDATE_UI" broadcast tells listeners to redraw before
                // the badges are recomputed.
                if(result.getStatus() == 1){
                    AppApplication.getInstance().saveUserInfo(result.getDs());

                    sendBroadcast(new Intent("UPDATE_UI"));

                    // 未读消息数目
                    upDateNewCount();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, false);
    }

    /**
     * Reads the user info saved in the application, not the response, so the badges reflect
     * whatever saveUserInfo stored last.
     */
    private void upDateNewCount() {
        UserInfo info = AppApplication.getInstance().getUserInfo();
        if (info != null) {
            int unCount = info.getSwitch_apply_count();

            // Counts above 99 show "99+": 150 shows "99+", 5 shows "5", and zero or less hides the
            // badge.
            if (unCount > 0) {
                messageCountTv.setVisibility(View.VISIBLE);
                if (unCount > 99)
                    messageCountTv.setText("99+");
                else
                    messageCountTv.setText(unCount + "");
            } else {
                messageCountTv.setVisibility(View.GONE);
            }

            // 消息总数
            int newMessageCount = info.getNew_message()+info.getGroup_notice_count() + info.getGroup_apply_count();

            // The total adds new messages, group notices and group applications: 3 + 2 + 1 shows
            // "6". Unlike the first badge, any non-zero total shows, and above 99 shows "99+".
            if (newMessageCount != 0) {
                messageMineTv.setVisibility(View.VISIBLE);
                if (newMessageCount > 99){
                    messageMineTv.setText("99+");
                }else {
                    messageMineTv.setText(newMessageCount+"");
                }
            } else {
                messageMineTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("TAG", "------首页onNewIntent------");
        // Replaces the stored intent so getIntent returns this newest intent rather than the one
        // that created the activity.
        setIntent(intent);
        initJpushNotification(intent);

        // 处理 youcai:// 链接，按路径打开对应页面
        Uri data = intent.getData();
        // Only links whose full string begins with this scheme, host and port are handled. The
        // path without its leading slash is used as a fully qualified class name. For example,
        // path "/a.b.SomeActivity" loads class a.b.SomeActivity. A class missing from the build or
        // the manifest is logged and skipped. The activity starts only if the manifest marks it
        // exported, and it starts with a bare intent that carries no query or extras.
        if (data != null) {
            String scheme = data.toString();
            if (scheme.startsWith("youcai://youcaihost:8888")) {
                String path = data.getPath();
                if (!StringUtil.isEmpty(path)) {
                    try {
                        Class<?> target = Class.forName(path.substring(1));
                        ActivityInfo activityInfo = getPackageManager().getActivityInfo(new ComponentName(mContext, target), 0);
                        if (activityInfo.exported) {
                            Intent intent1 = new Intent(mContext, target);
                            startActivity(intent1);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 获取用户权限列表
     */
    private void loadYcUserPermission() {
        // The parameter map is empty but is still sent through addEncryptMap.
        HashMap<String, Object> map = new HashMap<>();

        Type type = new TypeToken<BaseResult<YoucaiUserPermissionBean>>() {
        }.getType();
        RequestJavaBean<BaseResult<YoucaiUserPermissionBean>> request = new RequestJavaBean<>(UrlConstants.GET_YC_ZD_PERMISSION, RequestMethod.POST, type);
        request.addEncryptMap(map);

        HttpServer.getInstance().addRequest(mContext, 0, request, new RequestListener<BaseResult<YoucaiUserPermissionBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {
                BaseResult<YoucaiUserPermissionBean> result = response.get();
                if (result.getStatus() == 1) {
                    YoucaiUserPermissionBean permissionBean = result.getDs();
                    if (permissionBean != null) {
                        // Indexes modules by path name. A later entry with the same path name
                        // replaces the earlier one.
                        Map<String, ModulePermissionBean> hashMap = new HashMap<>();
                        for (ModulePermissionBean bean : permissionBean.getList_permission()) {
                            hashMap.put(bean.getPath_name(), bean);
                        }

                        AppApplication.getInstance().setPermissionList(hashMap);
                        // The stored app-type flag defaults to true when it was never saved.
                        boolean isYcVip = SharedPreferencedUtils.getBoolean(mContext, "KEY_APP_TYPE_YOUCAI", true);
                        AppApplication.getInstance().setVipType(isYcVip, permissionBean);
                    }

                    // On status 1 the current tab refreshes even when ds is null. The cast assumes
                    // every tab fragment is a BaseFragment.
                    if (tabFragmentUtil.getCurrentFragment() != null)
                        ((BaseFragment) tabFragmentUtil.getCurrentFragment()).onRefresh();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<YoucaiUserPermissionBean>> response) {

            }
        }, true, false);
    }

    /**
     * The "extra" string holds HomeBanner JSON. Empty extras are skipped. Malformed JSON or any
     * exception during the jump is printed and swallowed so startup continues.
     */
    private void initJpushNotification(Intent intent) {
        try {
            String data = intent.getStringExtra("extra");
            if (!StringUtil.isEmpty(data)) {
                Gson gson = new Gson();
                HomeBanner homeBanner = gson.fromJson(data, HomeBanner.class);
                AppUtils.doPageJump(this, homeBanner);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Checks that a token exists rather than calling isLogin before requesting user info.
        if (AppApplication.getInstance().getUserToken() != null) {
            loadUserInfo();//登录后更新用户信息
        }
    }

    private void refreshMessageDot() {
    }

    @Override
    public void onBackPressed() {
        // The web tab steps back through its own page history first. Any other non-home tab
        // returns to tab 0. Only from the home tab does back leave the activity.
        if (tabFragmentUtil.getCurrentFragment() instanceof CommonWebViewFragment) {
            WebViewSynCookie wv = ((CommonWebViewFragment) tabFragmentUtil.getCurrentFragment()).getWebView();
            if (wv.canGoBack()) {
                wv.goBack(); // goBack()表示返回WebView的上一页面
                return;
            }
        }
        if (!(tabFragmentUtil.getCurrentFragment() instanceof HomeFragment)) {
            tabFragmentUtil.performClickByPosition(0);
        } else {
            super.onBackPressed();
        }
    }

    /*
    获取版本信息
     */
    private void getVersionMsg(final boolean isShow) {
        // The channel comes from the manifest meta-data "UMENG_CHANNEL". It stays empty if the
        // package lookup throws.
        String channelID = "";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelID = info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("channel", channelID);

        // Uses the cn.valnenia.youcai.http classes rather than the imported com.solbevel ones,
        // hence the full names. The channel is sent as plain params, not encrypted.
        Type type = new TypeToken<cn.valnenia.youcai.http.BaseResult<AppVersionBean>>() {
        }.getType();
        cn.valnenia.youcai.http.RequestJavaBean<cn.valnenia.youcai.http.BaseResult<AppVersionBean>> request = new cn.valnenia.youcai.http.RequestJavaBean<>("https://m.appservice.example/service/api.ashx?action=GetTerminalAndroidAppInfo", RequestMethod.POST, type);
        request.addParams(paramsMap);

        cn.valnenia.youcai.http.HttpServer.getInstance().addRequest(mContext, 0, request, new cn.valnenia.youcai.http.RequestListener<cn.valnenia.youcai.http.BaseResult<AppVersionBean>>() {
            @Override
            public void onSucceed(int what, Response<cn.valnenia.youcai.http.BaseResult<AppVersionBean>> response) {
                cn.valnenia.youcai.http.BaseResult<AppVersionBean> result = response.get();
                if (result.getStatus() == 1) {
                    appVersionBean = result.getDs();
                    String appVersion = AppTool.getVersionName(mContext);
                    // Only a compare result of 1 flags a new version. Every other result requests
                    // the banner popup, so one check never shows both dialogs. isShow is true from
                    // initData.
                    int canUpdate = AppTool.compareVersion(appVersion, appVersionBean.getVersion());
                    if (canUpdate == 1) {
                        AppApplication.getInstance().setHashNewVersion(true);
                        if (isShow) {
                            dialog = createUpDateDialog();
                            // The response can arrive after the activity is gone, and showing a
                            // dialog on a destroyed activity's window fails.
                            if (!isDestroyed()) {
                                dialog.show();
                            }
                        }
                    } else {
                        initDialog();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<cn.valnenia.youcai.http.BaseResult<AppVersionBean>> response) {

            }
        }, true, false);
    }

    /**
     * 首页弹窗
     */
    private void initDialog() {
        // Sends place "103" and the last popup time, or 0 if none was saved. The server picks the
        // banners, and only a non-empty list opens the popup.
        HashMap<String, Object> map = new HashMap<>();
        map.put("place", "103");
        map.put("last_pop_time", SharedPreferencedUtils.getLong(mContext, "KEY_HOME_DIALOG_POP_TIME", 0L));// 上次弹窗时间
        CommonApi.getBanner(mContext, map, new RequestListener<BaseResult<ArrayList<HomeBanner>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
                BaseResult<ArrayList<HomeBanner>> result = response.get();
                if (result.getStatus() == 1) {
                    final ArrayList<HomeBanner> homeBanners = result.getDs();
                    if (homeBanners != null && homeBanners.size() > 0) {
                        showHomeDialog(homeBanners);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<HomeBanner>>> response) {
            }
        }, true, false);
    }

    /**
     * The current time is saved before the dialog is built, so the next request carries it even if
     * the activity is destroyed and the dialog never shows.
     */
    private void showHomeDialog(final ArrayList<HomeBanner> homeBanners) {
        // 记录当前时间
        SharedPreferencedUtils.setLong(mContext, "KEY_HOME_DIALOG_POP_TIME", System.currentTimeMillis());

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_home, null);
        final Dialog dialog1 = new Dialog(mContext, R.style.CustomDialog);
        dialog1.setContentView(view);
        dialog1.setCanceledOnTouchOutside(false);

        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        final LinearLayout ll_indicator = view.findViewById(R.id.ll_indicator);
        TextView goToTv = view.findViewById(R.id.goToTv);
        TextView nextToTv = view.findViewById(R.id.nextToTv);
        ImageView closeBtn = view.findViewById(R.id.btn_close);

        final CommonViewPagerViewAdapter adapter = new CommonViewPagerViewAdapter();

        // Pages get a 10dp radius on the top corners only. Indicator dots are 6dp with an 8dp left
        // margin.
        float round = ScreenUtil.dpToPx(mContext, 10);
        int size = ScreenUtil.dpToPxInt(mContext, 6);
        int margin = ScreenUtil.dpToPxInt(mContext, 8);
        // 添加控件
        for (final HomeBanner bean : homeBanners) {
            // Each banner adds one page and one dot in the same order, so page index, dot index
            // and banner index match. onPageSelected and goToTv rely on this.
            RoundedImageView imageView = new RoundedImageView(mContext);
            imageView.setCornerRadius(round, round, 0, 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            adapter.addView(imageView);
            Glide.with(getApplicationContext()).load(StringUtil.addPrestrIf(bean.getImg_url())).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.doPageJump(mContext, bean);
                }
            });

            // indicator
            View view1 = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            view1.setLayoutParams(params);
            view1.setBackgroundResource(R.drawable.bg_oval_grey_selector);
            // Dots start disabled, and the enabled state marks the current page through the
            // selector background. The first dot is enabled below.
            view1.setEnabled(false);
            ll_indicator.addView(view1);
        }
        if(ll_indicator.getChildCount() > 0) {
            ll_indicator.getChildAt(0).setEnabled(true);
        }
        // With a single banner, the next button and the dots are hidden because there is nothing
        // to page through.
        if(homeBanners != null && homeBanners.size() == 1){
            nextToTv.setVisibility(View.GONE);
            ll_indicator.setVisibility(View.GONE);
        }

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Disables every dot, then enables the dot at the selected position.
            @Override
            public void onPageSelected(int position) {
                // 更新指示器状态
                for (int i = 0; i < ll_indicator.getChildCount(); i++) {
                    ll_indicator.getChildAt(i).setEnabled(false);
                }
                ll_indicator.getChildAt(position).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        goToTv.setOnClickListener(new View.OnClickListener() {// 点击跳转到关联页面
            @Override
            public void onClick(View v) {
                // Opens the banner for the page currently shown, using the shared index.
                AppUtils.doPageJump(mContext, homeBanners.get(viewPager.getCurrentItem()));
            }
        });

        nextToTv.setOnClickListener(new View.OnClickListener() {// 点击nextTo按钮
            @Override
            public void onClick(View v) {
                // Wraps around: with three pages, next from page 2 returns to page 0.
                if (viewPager.getCurrentItem() != (adapter.getCount() - 1)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();// 点击关闭弹窗
            }
        });

        // The group dialog can only appear here, opening on top of the banner popup when a
        // logged-in user has a positive getGroup_join_no_audit count.
        if (!isDestroyed()) {
            dialog1.show();
            if(AppApplication.getInstance().isLogin()){
                if(AppApplication.getInstance().getUserInfo().getGroup_join_no_audit() > 0){
                    showGroupNoShenheDialog();
                }
            }
        }
    }

    /**
     * Both buttons close the dialog. The share button then opens ContactListActivity with keyType
     * 6.
     */
    private void showGroupNoShenheDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_group_no_shenhe, null);
        view.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.gotoShareTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, ContactListActivity.class).putExtra("keyType", 6));
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        if (!isDestroyed()) {
            dialog.show();
        }
    }


    /*
    创建更新框
     */
    private Dialog createUpDateDialog() {
        // Assigns the dialog field as well as returning it. getVersionMsg stores the same object.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        final TextView tv_version = (TextView) v.findViewById(R.id.tv_version);
        final TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
        tv_upDate = (ProgressTextView) v.findViewById(R.id.tv_upDate);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        // With force_update 1 the close button is hidden. Any dismissal, including by back, clears
        // the activity stack and exits the process.
        if (appVersionBean.getForce_update() == 1) {
            iv_close.setVisibility(View.GONE);
        }
        dialog = new Dialog(this, R.style.ActionDialogStyle);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (appVersionBean.getForce_update() == 1) {
                    AppApplication.getInstance().clearActivityStack();
                    System.exit(0);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        tv_version.setText("V" + appVersionBean.getVersion());
        tv_msg.setText(appVersionBean.getUpdate_remark());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a started download before closing, so progress stops reaching a closed
                // dialog.
                if (dowloadRequest != null && dowloadRequest.isStarted()) {
                    dowloadRequest.cancel();
                }
                dialog.dismiss();
            }
        });
        tv_upDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap downloads. A tap after a finished download installs the saved
                // file.
                if (mApkPath != null) {
                    installApk();
                } else {
                    downLoadApk();
                }
            }
        });
        return dialog;
    }

    /*
    下载apk
     */
    private void downLoadApk() {
        // Saves to the app-specific external files directory under a name that carries the
        // version: version 2.3.1 gives youcai_2.3.1.apk.
        File apkDir = getExternalFilesDir(null);
        String fileName = "youcai_" + appVersionBean.getVersion() + ".apk";
        dowloadRequest = NoHttp.createDownloadRequest(StringUtil.addPrestrIf(appVersionBean.getApk_url()), apkDir.getAbsolutePath(),
                fileName, false, true);
        cn.valnenia.youcai.http.HttpServer.getInstance().addDownload(0, dowloadRequest, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                // On a download error, falls back to opening the APK url with ACTION_VIEW.
                upDateApp(appVersionBean.getApk_url());
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                if (dialog != null && dialog.isShowing()) {
                    tv_upDate.setProgress(progress);
                }
            }

            @Override
            public void onFinish(int what, String filePath) {
                // Keeps the path so a later tap can install again without downloading, then starts
                // the install at once.
                mApkPath = filePath;
                installApk();
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }

    private void installApk() {
        try {
            File apkFile = new File(mApkPath);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", apkFile);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }

            startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
            upDateApp(appVersionBean.getApk_url());
        }
    }

    /*
   安卓8.0以上没有安装未知应用权限：
   */
    private void showInstallPermissionDialog() {
        View viewApk = LayoutInflater.from(mContext).inflate(R.layout.dialog_install, null);
        final ActionSheetXmlDialog actionSheetDialog = new ActionSheetXmlDialog(mContext)
                .builder(viewApk)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        viewApk.findViewById(R.id.comfireTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetDialog.dismiss();
                Uri packageURI = Uri.parse("package:" + MainActivity.this.getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 999);
            }
        });

        actionSheetDialog.show();
    }

    /**
     * Hands the url to whichever app handles ACTION_VIEW. This is the fallback when downloading or
     * installing fails.
     */
    private void upDateApp(String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringUtil.addPrestrIf(url)));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }
}
