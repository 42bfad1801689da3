/*
 * Serves as the process-wide Application singleton. onCreate records the instance, pre-initialises
 * analytics, and configures the image loader and NoHttp with request headers picked by the stored
 * app-type flag. preInit and initAll are public and not called in this class; they finish loading
 * user data, tracking activities and starting the SDKs. The logged-in state lives in userToken and
 * userInfo, which are mirrored as JSON in preferences and cleared together with the cookies on
 * logout. Other shared state sits in plain fields, two maps, two activity lists and one VIP bean
 * per app type.
 */
package cn.valnenia.youcai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.bean.ModulePermissionBean;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.inter.ActivityCallback;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.MediaLoader;
import cn.valnenia.youcai.util.SharedPreferencedUtils;
import cn.valnenia.youcai.util.StringUtil;

import com.google.gson.Gson;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.solbevel.youcai.activity.MainActivity;
import com.solbevel.youcai.bean.YoucaiUserPermissionBean;
import com.solbevel.youcai.utils.AuthImageDownloader;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class AppApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static AppApplication mInstance;
    /**
     * Holds the newest activity first, because onActivityCreated adds at the head. It stays null
     * until preInit runs, so getActivityStack and clearActivityStack need preInit to have been
     * called first.
     */
    private LinkedList<Activity> activityStack;

    /**
     * After either setter runs, at most one of mainActivityQy and mainActivityZd is non-null,
     * because each setter clears the other.
     */
    private MainActivity mainActivityQy;
    private boolean clikAd = false;
    private UserToken userToken;
    private UserInfo userInfo;
    private cn.valnenia.youcai.activity.MainActivity mainActivityZd;
    public int payResult = 100;
    private boolean hashNewVersion = false;
    private boolean hasShowLoginPage = false;
    private boolean ifShowCailiaoDaxueGuankanJilu = true;

    //cookie持久化监听，DBCookieStore
    private DBCookieStore.CookieStoreListener cookieStoreListener = new DBCookieStore.CookieStoreListener() {
        @Override
        public void onSaveCookie(URI uri, HttpCookie cookie) {
            Logger.i("cookie=> " + cookie.toString());
            // Sets the max age to the current epoch time in milliseconds plus 100 years in
            // milliseconds (100 × 365 × 24 × 60 × 60 × 1000). The 100L literal makes the product a
            // long, so it does not overflow int.
            cookie.setMaxAge(System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000);
        }

        @Override
        public void onRemoveCookie(URI uri, HttpCookie cookie) {

        }
    };



    /**
     * 记录所有Activity.
     */
    private ArrayList<Activity> tempPages = new ArrayList<Activity>();


    /**
     * 记录所有值.
     */
    private Map<String, Object> valueStack = new HashMap<String, Object>();
    private int hangyeCurrentSize;
    private int hangyeMaxSize;
    /**
     * Starts as the build's API host and can be replaced at runtime through setServerPre.
     */
    private String SERVER_PRE = BuildConfig.API_HOST;
    private int cmf_vip_switch;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Only pre-initialises analytics here; the full UMConfigure.init call is made in initAll.
        UMConfigure.preInit(this,"",null);
        initImageLoader();
        // The app-type flag defaults to true when it was never stored, which selects the
        // ycterminalapp fromsys header.
        initHttp(SharedPreferencedUtils.getBoolean(this,"KEY_APP_TYPE_YOUCAI",true));
    }

    /**
     * 预初始化
     */
    public void preInit(boolean isYoucai){
        initUserData();
        // Created before the lifecycle callbacks are registered, because onActivityCreated writes
        // into it.
        activityStack = new LinkedList<>();
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
        registerActivityLifecycle();
    }

    /**
     * 初始化
     */
    public void initAll(boolean isYoucai){
        JCoreInterface.setWakeEnable(this, false);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        MobSDK.submitPolicyGrantResult(true, null);
        MobSDK.init(this);
        // Completes the analytics setup that onCreate only pre-initialised, then switches page
        // collection to automatic mode.
        UMConfigure.init(this,"",null,UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
    }

    //activity的生命周期管理
    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityCallback(){
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Adding at the head keeps the list ordered from newest to oldest.
                activityStack.addFirst(activity);
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Activities leave the stack only here, when they are destroyed, not when finish
                // is called.
                activityStack.remove(activity);
            }
        });
    }
    //初始化图片载入库，imageLoader
    private void initImageLoader() {
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory but drops the
        // alpha channel. The placeholder drawable is shown while loading, on failure and for an
        // empty URI.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .resetViewBeforeLoading(false).showImageOnFail(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)  // 设置uri为null或空白时候显示的图片
                .showImageOnLoading(R.drawable.placeholder)   // 设置在url还没返回图片时候显示的图
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The memory cache is limited to 8 × 1024 × 1024 = 8,388,608 bytes. LIFO loads the most
        // recently requested image first. Downloads go through AuthImageDownloader on three
        // threads.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(8 * 1024 * 1024))// 8 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .imageDownloader(new AuthImageDownloader(this)).build();
        ImageLoader.getInstance().init(configuration);
    }
    // 返回单例
    public static AppApplication getInstance() {
        return mInstance;
    }

    /**
     * 初始化网络访问的配置
     */
    public void initHttp(boolean isYoucai){
        // For example, isYoucai = true sends fromsys "ycterminalapp" and false sends
        // "youcaicomapp".
        String fromSys = isYoucai ? "ycterminalapp" : "youcaicomapp";
        // Both timeouts are 30 × 1000 = 30,000 ms. Responses are cached in a database, cookies are
        // persisted through the listener above, and a failed request is retried once.
        InitializationConfig config = InitializationConfig.newBuilder(this)
                .connectionTimeout(30 * 1000)//设置超时时间
                .readTimeout(30 * 1000)//设置超时时间
                .cacheStore(
                        new DBCacheStore(this).setEnable(true)//启用数据库保存缓存
                )
                .cookieStore(new DBCookieStore(this).setCookieStoreListener(cookieStoreListener))
                .addHeader("version", AppTool.getVersionName(this))
                .addHeader("fromsys",fromSys)
                .addHeader("channel","yingyongbao")
                .retry(1)//失败时自动重试
                .build();
        NoHttp.initialize(config);
        Logger.setTag("");
        Logger.setDebug(false);
    }

    /**
     * Counts as logged in only when both the user info and the token are held in memory.
     */
    public boolean isLogin(){
        return userInfo != null && userToken != null;
    }
    /**
     * Same check as isLogin(), but when logged out it also opens LoginActivity from the given
     * context before returning false.
     */
    public boolean isLogin(Context context){
        boolean isLogin = userInfo != null && userToken != null;
        if(!isLogin){
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return isLogin;
    }

    /**
     * 临时页面，跳转下一页面时需要执行这些页面finish()
     * @param activity
     */
    public void addTempPages(Activity activity){
        tempPages.add(activity);
    }

    /**
     * 移除之前用来创建临时页面的Activity
     * @param activity
     */
    public void removeTempPage(Activity activity) {
        tempPages.remove(activity);
    }


    /**
     * 关闭临时页面
     */
    public void clearTempPages(){
        // Finishes each entry that is non-null and not already finishing. Entries stay in the list
        // afterwards until removeTempPage drops them.
        int index = 0;
        while (index < tempPages.size()) {
            if(tempPages.get(index)!=null && !tempPages.get(index).isFinishing()){
                tempPages.get(index).finish();
            }
            index++;
        }
    }

    public Map<String, Object> getValueStack(){
        return valueStack;
    }


    /**
     * clearUserData also nulls userInfo, wipes the stored login keys and empties both cookie
     * stores; the analytics profile is signed off last.
     */
    public void loginout() {
        userInfo = null;
        clearUserData();
        NoHttp.getInitializeConfig().getCookieStore().removeAll();  // 清除cookie
        MobclickAgent.onProfileSignOff();
    }
    public LinkedList<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * Only calls finish; each activity leaves the stack later, through the onActivityDestroyed
     * callback.
     */
    public void clearActivityStack() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
    }
    /**
     * Clears the other main-activity reference so that only this one is held.
     */
    public void setMainActivityZD(cn.valnenia.youcai.activity.MainActivity activity){
        mainActivityQy = null;
        mainActivityZd = activity;
    }

    public cn.valnenia.youcai.activity.MainActivity getMainActivityZd() {
        return mainActivityZd;
    }

    public MainActivity getMainActivityQy() {
        return mainActivityQy;
    }

    public void setMainActivityQy(MainActivity activity){
        mainActivityZd = null;
        mainActivityQy = activity;
    }
    public void setHangyeCurrentSize(int hangyeCurrentSize) {
        this.hangyeCurrentSize = hangyeCurrentSize;
    }

    public int getHangyeCurrentSize() {
        return hangyeCurrentSize;
    }

    public void setHangyeMaxSize(int hangyeMaxSize) {
        this.hangyeMaxSize = hangyeMaxSize;
    }

    public int getHangyeMaxSize() {
        return hangyeMaxSize;
    }


    public boolean isHashNewVersion() {
        return hashNewVersion;
    }
    public void setHashNewVersion(boolean hashNewVersion) {
        this.hashNewVersion = hashNewVersion;
    }

    public boolean isIfShowCailiaoDaxueGuankanJilu() {
        return ifShowCailiaoDaxueGuankanJilu;
    }

    public void setIfShowCailiaoDaxueGuankanJilu(boolean ifShowCailiaoDaxueGuankanJilu) {
        this.ifShowCailiaoDaxueGuankanJilu = ifShowCailiaoDaxueGuankanJilu;
    }
    public boolean isHasShowLoginPage() {
        return hasShowLoginPage;
    }
    public void setHasShowLoginPage(boolean hasShowLoginPage) {
        this.hasShowLoginPage = hasShowLoginPage;
    }

    public boolean isClikAd() {
        return clikAd;
    }

    public void setClikAd(boolean clikAd) {
        this.clikAd = clikAd;
    }

    public String getCacheFolder(){
        // Builds "<external storage root>/<package name>"; getImageCacheFolder appends
        // "imageCache" to it.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName();
    }
    public String getImageCacheFolder(){
        return getCacheFolder() + File.separator + "imageCache";
    }


    /**
     * Both getters are called for their side effect of loading the stored JSON into the fields.
     */
    private void initUserData() {
        getUserToken();
        getUserInfo();
    }
    /**
     * A null token clears only the in-memory field; the stored "user_token" and "has_login" values
     * stay as they were.
     */
    public void saveUserToken(UserToken userToken) {
        this.userToken = userToken;
        if(userToken != null) {
            PreferencesUtils.putString(this, "user_token", new Gson().toJson(userToken));
            PreferencesUtils.putBoolean(this, "has_login", true);
        }
    }
    /**
     * Parses the stored JSON lazily, only while the field is null. After clearUserData the stored
     * value is the empty string, so this returns null.
     */
    public UserToken getUserToken() {
        if(userToken == null){
            String u = PreferencesUtils.getString(this, "user_token");
            if(!StringUtil.isEmpty(u)) {
                userToken = new Gson().fromJson(u, UserToken.class);
            }
        }
        return userToken;
    }
    /**
     * The JSON is written under "user_info" only when it is non-empty; the field is replaced in
     * any case.
     */
    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        String info = new Gson().toJson(userInfo);
        if(!StringUtil.isEmpty(info)) {
            PreferencesUtils.putString(this, "user_info", info);
        }
    }
    /**
     * Reads preferences on every call but parses only when the field is null, so an in-memory
     * value set by saveUserInfo takes precedence.
     */
    public UserInfo getUserInfo() {
        String info = PreferencesUtils.getString(this, "user_info");
        if(userInfo == null && !StringUtil.isEmpty(info)){
            userInfo = new Gson().fromJson(info, UserInfo.class);
        }
        return userInfo;
    }
    /**
     * Empties the token, info and account keys and sets has_login to false. It also empties both
     * the cookie manager's store and the configured cookie store.
     */
    public void clearUserData(){
        userToken = null;
        userInfo = null;
        PreferencesUtils.putString(this, "user_token", "");
        PreferencesUtils.putString(this, "user_info", "");
        PreferencesUtils.putString(this, "account", "");
        PreferencesUtils.putBoolean(this, "has_login", false);
        NoHttp.getInitializeConfig().getCookieManager().getCookieStore().removeAll();
        NoHttp.getInitializeConfig().getCookieStore().removeAll();
        Log.i("TAG" ,"----------------clearUserData，" + PreferencesUtils.getString(this, "user_info"));
    }
    /**
     * Finishes the temporary pages first, then ends the process with status 0.
     */
    public void exitAPP() {
        clearTempPages();
        System.exit(0);
    }


    /**
     * Goes through the singleton to clearUserData, so it removes the stored login data as well as
     * the cookies.
     */
    public void clearCookieData() {
        AppApplication.getInstance().clearUserData();
    }

    public String getServerPre() {
        return SERVER_PRE;
    }
    public void setServerPre(String SERVER_PRE) {
        this.SERVER_PRE = SERVER_PRE;
    }
    public int getCmf_vip_switch() {
        return cmf_vip_switch;
    }
    public void setCmf_vip_switch(int cmf_vip_switch) {
        this.cmf_vip_switch = cmf_vip_switch;
    }
    private String newVersion;
    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
    public String getNewVersion() {
        return newVersion;
    }

    /**
     * A general key-value store, kept apart from valueStack and reached through put and get; get
     * returns null for a missing key.
     */
    private Map<String,Object> bundle=new HashMap<String,Object>();
    public void put(String key,Object data){
        bundle.put(key,data);
    }
    public Object get(String key){
        return bundle.get(key);
    }

    /**
     * 模块权限
     */
    private Map<String,ModulePermissionBean> mPermissionList;
    /**
     * Merges into the existing map: new keys are added, matching keys are overwritten and the rest
     * are kept.
     */
    public void setPermissionList(Map<String,ModulePermissionBean> data){
        if(mPermissionList == null){
            mPermissionList = new HashMap<>();
        }
        mPermissionList.putAll(data);
    }
    public Map<String,ModulePermissionBean> getPermissionList(){
        if(mPermissionList == null){
            mPermissionList = new HashMap<>();
        }
        return mPermissionList;
    }
    /**
     * Returns null both when no permissions were ever set and when the key is absent.
     */
    public ModulePermissionBean getPermission(String key){
        if(mPermissionList != null){
            return mPermissionList.get(key);
        }
        return null;
    }
    private YoucaiUserPermissionBean youcaiZZDVip;
    private YoucaiUserPermissionBean youcaiCLDVip;

    /**
     * 会员权限
     */
    public void setVipType(boolean isZZD,YoucaiUserPermissionBean data) {
        if (isZZD) {
            youcaiZZDVip = data;
        } else {
            youcaiCLDVip = data;
        }
    }
    /**
     * Uses the stored app-type flag, which defaults to true, so the bean goes to the ZZD slot
     * unless the flag was saved as false.
     */
    public void setVipType(YoucaiUserPermissionBean data){
        boolean isZZD = SharedPreferencedUtils.getBoolean(this,"KEY_APP_TYPE_YOUCAI",true);
        setVipType(isZZD,data);
    }
    /**
     * Creates an empty bean on first access, so this never returns null.
     */
    public YoucaiUserPermissionBean getVipType(boolean isZZD){
        if (isZZD) {
            if (youcaiZZDVip == null) {
                youcaiZZDVip = new YoucaiUserPermissionBean();
            }
            return youcaiZZDVip;
        } else {
            if (youcaiCLDVip == null) {
                youcaiCLDVip = new YoucaiUserPermissionBean();
            }
            return youcaiCLDVip;
        }
    }
    public  YoucaiUserPermissionBean getVipType(){
        boolean isZZD = SharedPreferencedUtils.getBoolean(this,"KEY_APP_TYPE_YOUCAI",true);
        return getVipType(isZZD);
    }

}
