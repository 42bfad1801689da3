/*
 * Shows a meeting detail page in a WebView, loaded from a server URL built from the intent's "id",
 * the app version and, when someone is logged in, the user id. A title-bar heart toggles the
 * favorite, a share button shares the article, and a JavaScript bridge lets the page trigger
 * shares or in-app jumps. initData fetches red-packet info into hongbaoInfoBean. Both the back
 * arrow and the hardware back key read that field to decide whether to show a "share to save
 * money" dialog before leaving. The dialog is throttled by a timestamp saved in preferences.
 * mStatus is the favorite state shared by the status fetch and the toggle. msgBody links the
 * share-link request to the contact picker result, which ends in a prefilled SMS.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.util.AppTool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FavoriteStatuBean;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.HongbaoInfoBean;
import com.solbevel.youcai.bean.ShareBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.PermissionUtil;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.utils.ScreenUtils;
import com.solbevel.youcai.utils.ShareUtils;
import com.solbevel.youcai.view.WebViewSynCookie;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page id comes only from the "id" intent extra, and every request and the page URL reuse it.
 */
public class InvestmentMeetingDetailActivity extends BaseActivity {
    private WebViewSynCookie webView;
    private ProgressBar progress;
    /**
     * Stays null until loadShareMessage gets a status-1 response. The back handlers treat null as
     * "no red packet" and simply leave.
     */
    private HongbaoInfoBean hongbaoInfoBean;
    /**
     * Holds the subscription of the favorite-hint countdown so that onError and onComplete can
     * dispose it.
     */
    private Disposable mDisposable;
    /**
     * Holds the most recently shown favorite hint popup. It is dismissed when the countdown ends
     * or the activity stops.
     */
    private PopupWindow mPopupWindow;
    /**
     * Request code of the contact picker started by getShareLink and handled in onActivityResult.
     */
    private final int GET_CONTACT = 10;
    /**
     * Favorite state: 1 means favorited, 0 means not. shouChang flips it before its request and
     * flips it back if the request fails.
     */
    private int mStatus = 0;
    /**
     * The SMS text built by getShareLink before the contact picker opens. It is read when the pick
     * returns, so it must be set before that result arrives.
     */
    String msgBody = "";
    /**
     * When this request code comes back, onActivityResult runs the contacts and SMS permission
     * check again.
     */
    private final int REQUEST_CONTACT_PERMISSION = 111;
    /**
     * Set by onPageFinished and never reset, so every resume after the first finished load also
     * calls the page's handlePageCallBack.
     */
    private boolean ifLoadPageFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView looks up the progress bar and the WebView.
        setContentView(R.layout.activity_investment_meeting_detail);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        setRightButtonDrawable(R.drawable.icon_share_black, "分享");
        // Starts in the gray "not favorited" look. getShouChangStatus switches it to red once the
        // server reports the page as favorited.
        setRightButtonLeftDrawable(R.drawable.icon_heart_gray,"收藏","#555555");
        progress = (ProgressBar) findViewById(R.id.progress);
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume. For example, id "42" and version "1.2.0" give
        // ".../activity_detail_yc.aspx?id=42&version=1.2.0". A missing extra concatenates as
        // "id=null".
        String url = AppApplication.getInstance().getServerPre() + "/app/activity/activity_detail_yc.aspx?id=" + getIntent().getStringExtra("id")+"&version="+ AppTool.getVersionName(this);
        // The "ud" parameter is added only for a logged-in user, so the same page URL works for
        // guests.
        if (AppApplication.getInstance().getUserInfo() != null){
            url += "&ud="+ AppApplication.getInstance().getUserInfo().getUser_id();
        }
        // The page reloads on every resume, so returning from a share, a login or another screen
        // re-renders it with the current user.
        webView.loadUrl(url);
        // The favorite state is fetched again on every resume, so the heart reflects changes made
        // elsewhere.
        getShouChangStatus();
        // Skipped on the first resume because no load has finished yet. From then on, the page's
        // JavaScript callback is invoked each time the activity comes back.
        if (ifLoadPageFinish){
            webView.loadUrl("javascript:handlePageCallBack()");
            Log.i("TAG","**************************加载handlePageCallBack()方法************************");
        }
    }

    private void initWebView() {
        webView = (WebViewSynCookie) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both by the page and by the MyBrowserAPI bridge added below.
        webSettings.setJavaScriptEnabled(true);
        setWebView(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar follows the load percentage, 0 to 100, and onPageFinished hides it.
                progress.setProgress(newProgress);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The screen title mirrors the HTML title of whatever page is showing.
                setTitleText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so the page stays
                // blank on such errors.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are handed to the system dialer through ACTION_VIEW and are not
                // loaded in the WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                // Every other URL falls back to the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
                // Marks that at least one load has finished, which enables the callback in
                // onResume.
                ifLoadPageFinish = true;
            }
        });

        // The page calls this object as MyBrowserAPI.handleClick(json, baseURL).
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handleClick(final String bannerJson, String baseURL) {
                // JavaScript interface methods run on a WebView background thread, so the share or
                // page jump is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // bannerJson carries a JSON banner object, not a URL. Malformed JSON is
                            // only logged and nothing happens.
                            JSONObject jsonObj = new JSONObject(bannerJson);
                            Gson gson = new Gson();

                            // The validated JSON is re-serialized and mapped onto HomeBanner with
                            // Gson.
                            HomeBanner bannerInfoBean = gson.fromJson(jsonObj.toString(), HomeBanner.class);
                            if (bannerInfoBean != null) {
                                // Type 95 shares this article to WeChat Moments, keyed by the
                                // intent id. Any other type is passed to AppUtils.doPageJump for
                                // navigation.
                                if (bannerInfoBean.getType() == 95){
                                    HashMap<String,Object> paramsMap = new HashMap<>();
                                    paramsMap.put("article_id",getIntent().getStringExtra("id"));
                                    ShareUtils.getInstance(InvestmentMeetingDetailActivity.this).shareDetailCommon(paramsMap,ShareUtils.PATFORM_WEIXINGFRENT);
                                }else {
                                    AppUtils.doPageJump(InvestmentMeetingDetailActivity.this,bannerInfoBean);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "MyBrowserAPI");
    }

    @Override
    protected void bindEvent() {
        // Back arrow logic. With no red-packet info, it just finishes. If no popup was ever
        // recorded (stored 0) and the amount is positive, it shows the dialog, records the time
        // and stays. Otherwise it shows the dialog again only once pop_time seconds have passed.
        // For example, last=1,000,000 ms and pop_time=3600 give showtime=4,600,000 ms; before that
        // moment it finishes. The 1000L multiplier keeps the arithmetic in long.
        backRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (hongbaoInfoBean != null) {
                        if (PreferencesUtils.getLong(InvestmentMeetingDetailActivity.this, "lastHongbaoPOPTime", 0) == 0) {
                            if (hongbaoInfoBean.getAmount() > 0) { //红包才显示
                                showHongbaoMessage();
                                PreferencesUtils.putLong(InvestmentMeetingDetailActivity.this, "lastHongbaoPOPTime", System.currentTimeMillis());
                            } else {
                                finish();
                            }
                        } else {
                                long lastTime = PreferencesUtils.getLong(InvestmentMeetingDetailActivity.this, "lastHongbaoPOPTime");
                                long showtime = lastTime + hongbaoInfoBean.getPop_time() * 1000L;
                                long currentTime = System.currentTimeMillis();
                                if (currentTime >= showtime) {
                                    if (hongbaoInfoBean.getAmount() > 0) { //红包才显示
                                        showHongbaoMessage();
                                        PreferencesUtils.putLong(InvestmentMeetingDetailActivity.this, "lastHongbaoPOPTime", currentTime);

                                    } else {
                                        finish();
                                    }
                                } else {
                                    finish();
                                }
                        }
                    } else {
                        finish();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
            // Starts filling hongbaoInfoBean in the background. Until the response arrives, back
            // presses leave directly.
            loadShareMessage();
    }

    /**
     * Asks the share-message endpoint with the page id. On status 1 it shows dialog_hongbao with
     * the "info" text from the raw JSON, and its share items route to onClickEvent. Its close icon
     * only dismisses the dialog and does not finish the activity.
     */
    private void showShareMessage() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", getIntent().getStringExtra("id"));
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_SHARE_MESSAGE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    View convertView = LayoutInflater.from(InvestmentMeetingDetailActivity.this).inflate(R.layout.dialog_hongbao, null);
                    convertView.findViewById(R.id.ll_qq_ad).setOnClickListener(InvestmentMeetingDetailActivity.this);
                    convertView.findViewById(R.id.ll_weixin).setOnClickListener(InvestmentMeetingDetailActivity.this);
                    convertView.findViewById(R.id.ll_wx_moment).setOnClickListener(InvestmentMeetingDetailActivity.this);
                    convertView.findViewById(R.id.ll_contact).setOnClickListener(InvestmentMeetingDetailActivity.this);
                    TextView tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
                    ImageView iv_close = (ImageView) convertView.findViewById(R.id.iv_close);
                    Dialog dialog = new Dialog(InvestmentMeetingDetailActivity.this, R.style.ActionDialogStyle);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(convertView);
                    try {
                        tv_detail.setText(baseResult.getJsonObject().getString("info"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The response can arrive after the activity is destroyed. Showing a dialog
                    // then would fail, so it is skipped.
                    if (!isDestroyed()) {
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, true);
    }

    private void loadShareMessage() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", getIntent().getStringExtra("id"));
        // Same endpoint as showShareMessage, but the "ds" payload is typed as HongbaoInfoBean
        // through a Gson TypeToken.
        RequestJavaBean<BaseResult<HongbaoInfoBean>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_SHARE_MESSAGE, RequestMethod.POST, new TypeToken<BaseResult<HongbaoInfoBean>>() {
        }.getType());
        requestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<BaseResult<HongbaoInfoBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<HongbaoInfoBean>> response) {
                BaseResult<HongbaoInfoBean> baseResult = response.get();
                // Only a status-1 response stores the bean. Other statuses and onFailed leave it
                // null, so back simply exits.
                if (baseResult.getStatus() == 1) {
                    hongbaoInfoBean = baseResult.getDs();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<HongbaoInfoBean>> response) {

            }
        }, true, true);
    }

    /**
     * Callers only reach this after checking that hongbaoInfoBean is non-null with a positive
     * amount. Closing the dialog also finishes the activity, because it was shown in place of
     * leaving.
     */
    private void showHongbaoMessage() {
        final Dialog dialogAddInfo = new Dialog(mContext, R.style.CustomDialog);
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_hongbao, null);
        convertView.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddInfo.dismiss();
                finish();
            }
        });
        // group_id 0 titles the dialog as a meeting share. Any other value titles it as a
        // contact-list share, which matches the branch taken in onClickEvent.
        if (hongbaoInfoBean.getGroup_id() == 0){
            ((TextView) convertView.findViewById(R.id.titleTv)).setText("分享会议立减");
        }else {
            ((TextView) convertView.findViewById(R.id.titleTv)).setText("分享通讯录立减");
        }

        ((TextView) convertView.findViewById(R.id.titleSecondTv)).setText("¥" + hongbaoInfoBean.getAmount());
        // The share items route their clicks to this activity's onClickEvent.
        convertView.findViewById(R.id.ll_qq_ad).setOnClickListener(this);
        convertView.findViewById(R.id.ll_weixin).setOnClickListener(this);
        convertView.findViewById(R.id.ll_wx_moment).setOnClickListener(this);
        convertView.findViewById(R.id.sina).setOnClickListener(this);
        dialogAddInfo.setContentView(convertView);
        dialogAddInfo.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialogAddInfo.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog takes four fifths of the screen width, for example 1080 px becomes 864 px,
        // with the height wrapping its content.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // Guards against showing a window for an activity that is already destroyed.
        if (!isDestroyed()) {
            dialogAddInfo.show();
        }
    }

    /**
     * Each of the three platform share items branches on group_id. At 0 it shares the article
     * detail keyed by article_id. Otherwise it requests a list link with channel "通讯录" and
     * category group_id. Ids not listed in the switch fall to default and do nothing.
     */
    @Override
    protected void onClickEvent(View v) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("article_id", getIntent().getStringExtra("id"));
        switch (v.getId()) {
            case R.id.ll_qq_ad:
                if (hongbaoInfoBean.getGroup_id() == 0){
                    ShareUtils.getInstance(this).shareDetailCommon(paramsMap, ShareUtils.PATFORM_QQ);
                }else {
                    HashMap<String, Object> linkParamsMap = new HashMap<>();
                    linkParamsMap.put("channel","通讯录");
                    linkParamsMap.put("category",hongbaoInfoBean.getGroup_id());
                    ShareUtils.getInstance(this).getShareUrl(ShareUtils.PATFORM_QQ,UrlConstants.SHARE_LIST_LINK,linkParamsMap);
                }
                break;
            case R.id.ll_weixin:
                if (hongbaoInfoBean.getGroup_id() == 0){
                    ShareUtils.getInstance(this).shareDetailCommon(paramsMap, ShareUtils.PATFORM_WEIXING);
                }else {
                    HashMap<String, Object> linkParamsMap = new HashMap<>();
                    linkParamsMap.put("channel","通讯录");
                    linkParamsMap.put("category",hongbaoInfoBean.getGroup_id());
                    ShareUtils.getInstance(this).getShareUrl(ShareUtils.PATFORM_WEIXING,UrlConstants.SHARE_LIST_LINK,linkParamsMap);
                }
                break;
            case R.id.ll_wx_moment:
                if (hongbaoInfoBean.getGroup_id() == 0){
                    ShareUtils.getInstance(this).shareDetailCommon(paramsMap, ShareUtils.PATFORM_WEIXINGFRENT);
                }else {
                    HashMap<String, Object> linkParamsMap = new HashMap<>();
                    linkParamsMap.put("channel","通讯录");
                    linkParamsMap.put("category",hongbaoInfoBean.getGroup_id());
                    ShareUtils.getInstance(this).getShareUrl(ShareUtils.PATFORM_WEIXINGFRENT,UrlConstants.SHARE_LIST_LINK,linkParamsMap);
                }
                break;
            // The title-bar share button shares the article without naming a platform.
            case R.id.ll_right_share:
                ShareUtils.getInstance(this).shareDetailCommon(paramsMap);
                break;
            // The heart button left of the share button toggles the favorite.
            case R.id.nav_right_button_left:
                shouChang();
                break;
            default:
                break;
        }
    }

    /**
     * 收藏
     */
    private void shouChang() {
        // Optimistic toggle: mStatus flips first and the new value is sent. On status 1 the icon
        // is redrawn. On any other status or on a failure the flip is undone and the icon is left
        // alone. For example, mStatus 0 sends 1; success turns the heart red, and a failure
        // restores 0.
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.SHOUCHANG, RequestMethod.POST, BaseResult.class);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", getIntent().getStringExtra("id"));
        if (mStatus == 1){
            mStatus = 0;
        }else {
            mStatus = 1;
        }
        paramsMap.put("status", mStatus);
        requestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(mContext, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    if (mStatus ==0){
                        setRightButtonLeftDrawable(R.drawable.icon_heart_gray,"收藏","#555555");
                    }else {
                        setRightButtonLeftDrawable(R.drawable.icon_heart_red,"收藏","#E63232");
                    }
                } else {
                    mStatus = mStatus == 1 ? 0 : 1;
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
                mStatus = mStatus == 1 ? 0 : 1;
            }
        }, true, true);
    }

    /**
     * 获取收藏状态
     */
    private void getShouChangStatus() {
        // On status 1 it adopts favourite_status from the payload. A 1 paints the heart red.
        // Anything else starts a 4-second countdown that shows the favorite hint popup and then
        // removes it. Failures change nothing.
        RequestJavaBean<BaseResult<FavoriteStatuBean>> shouchangStatuRequestJavaBean = new RequestJavaBean<>(UrlConstants.GET_SHOUCHANG_STATUS, RequestMethod.POST, new TypeToken<BaseResult<FavoriteStatuBean>>() {
        }.getType());
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("article_id", getIntent().getStringExtra("id"));
        shouchangStatuRequestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(mContext, 0, shouchangStatuRequestJavaBean, new RequestListener<BaseResult<FavoriteStatuBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<FavoriteStatuBean>> response) {
                BaseResult<FavoriteStatuBean> statusRequestJavaBean = response.get();
                if (statusRequestJavaBean.getStatus() == 1) {
                    mStatus = statusRequestJavaBean.getDs().getFavourite_status();
                    if (mStatus == 1){
                        setRightButtonLeftDrawable(R.drawable.icon_heart_red,"收藏","#E63232");
                    }else {
                        // 未收藏时显示收藏提示，4秒后关闭
                        Observable.interval(1, 1, TimeUnit.SECONDS).take(4).map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                // take(4) yields indexes 0 to 3, which map to 3, 2, 1, 0 seconds
                                // left, one per second after a 1-second delay.
                                return 4 - aLong - 1;
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Also handed to the activity's add method before the popup
                                // appears.
                                mDisposable = d;
                                add(mDisposable);
                                // The hint appears as soon as the countdown subscribes, not at its
                                // first tick, and only while the activity is not finishing.
                                if (!isFinishing()) {
                                    showFocusePop();
                                }
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // The remaining seconds are only logged. The popup's visibility
                                // does not depend on them.
                                Logger.e(aLong + "秒");
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (null != mDisposable && !mDisposable.isDisposed()) {
                                    mDisposable.dispose();
                                }
                            }

                            @Override
                            public void onComplete() {
                                // The countdown ends after its fourth tick. Its subscription is
                                // disposed, then the hint is removed unless the activity is
                                // finishing.
                                if (null != mDisposable && !mDisposable.isDisposed()) {
                                    mDisposable.dispose();
                                }
                                if (!isFinishing()) {
                                    dissmissShouchangPop();
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<FavoriteStatuBean>> response) {

            }
        }, true, false);
    }

    /**
     * The popup exists only after a countdown has started, hence the null check.
     */
    private void dissmissShouchangPop() {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onStop() {
        // Hides the favorite hint when the activity leaves the screen, so it is not left showing
        // over the hidden activity.
        super.onStop();
        dissmissShouchangPop();
    }

    /**
     * 提示收藏
     */
    private void showFocusePop() {
        // A new popup is created on each call and replaces the previous reference. It is anchored
        // below the heart button.
        mPopupWindow = new PopupWindow(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_shouchang, null);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.showAsDropDown(nav_right_button_left);
    }

    /**
     * 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the WebView history. Only with no history left does it apply
        // the same red-packet throttle as the back arrow. It returns true only when the dialog was
        // shown. Every other case falls through to super, which performs the normal back behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                if (hongbaoInfoBean != null) {
                    if (PreferencesUtils.getLong(this, "lastHongbaoPOPTime", 0) == 0) {
                        if (hongbaoInfoBean.getAmount() > 0) { //红包才显示
                            showHongbaoMessage();
                            PreferencesUtils.putLong(this, "lastHongbaoPOPTime", System.currentTimeMillis());
                            return true;
                        }
                    } else {

                        // Same rule as the back arrow: the dialog shows again only pop_time
                        // seconds after the stored time, in milliseconds.
                        long lastTime = PreferencesUtils.getLong(this, "lastHongbaoPOPTime");
                        long showtime = lastTime + hongbaoInfoBean.getPop_time() * 1000L;
                        long currentTime = System.currentTimeMillis();
                        if (currentTime >= showtime) {
                            if (hongbaoInfoBean.getAmount() > 0) { //红包才显示
                                showHongbaoMessage();
                                PreferencesUtils.putLong(this, "lastHongbaoPOPTime", currentTime);
                                return true;
                            }

                        }
                    }
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取分享链接
     */
    private void getShareLink() {
        // Fetches the share info for this article, builds msgBody from it and opens the contacts
        // picker. For example, title "A" and msg "/s/1" give "A", then the link line with
        // serverPre + "/s/1", then the summary on a third line.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("article_id", getIntent().getStringExtra("id"));
        RequestJavaBean<ShareBean> requestJavaBean = new RequestJavaBean<>(UrlConstants.SHARE_URL, RequestMethod.POST, ShareBean.class);
        requestJavaBean.addEncryptMap(paramsMap);
        HttpServer.getInstance().addRequest(this, 0, requestJavaBean, new RequestListener<ShareBean>() {
            @Override
            public void onSucceed(int what, Response<ShareBean> response) {
                ShareBean shareBean = response.get();
                if (shareBean.getStatus() == 1) {
                    // 选择联系人后跳转至短信界面
                    String zhaiyao = "";
                    String img = shareBean.getImg();
                    String sharePre = AppApplication.getInstance().getServerPre();
                    String url = sharePre + shareBean.getMsg();
                    String title = shareBean.getTitle();
                    zhaiyao = shareBean.getZhaiyao();
                    msgBody = title + "\n申请会员请点击链接 " + url + "\n" + zhaiyao;
                    // The pick result comes back to onActivityResult under GET_CONTACT, where
                    // msgBody is sent to the chosen contact.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, GET_CONTACT);
                }
            }

            @Override
            public void onFailed(int what, Response<ShareBean> response) {

            }
        }, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_CONTACT:
                if (resultCode == RESULT_OK) {
                    // Only RESULT_OK is handled. A cancelled pick sends nothing.
                    Uri contactData = data.getData();
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    if (cursor != null) {
                        // The picked contact is the first row of the returned cursor, which is
                        // passed to getContactPhone positioned on it.
                        cursor.moveToFirst();
                        String mNumber = getContactPhone(cursor);
                        sendSmsWithBody(mNumber, msgBody);
                    }
                }
                break;
            case REQUEST_CONTACT_PERMISSION:
                // Asks again for contacts and SMS permission. Once both are granted, the
                // share-link flow starts.
                PermissionUtil.with(mContext)
                        .rationale("需要权限才能正常使用该功能")
                        .permission(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS)
                        .start(new OnPermissionResult() {
                            @Override
                            public void succeed() {
                                getShareLink();
                            }
                        });
                break;
        }
    }

    /**
     * Reads HAS_PHONE_NUMBER from the contact row. If it is positive, it queries every phone row
     * for that contact id and keeps the last number whose TYPE is 2, the mobile type. For example,
     * with a home and a mobile number it returns the mobile. It returns "" when there is no number
     * or no mobile number.
     */
    private String getContactPhone(Cursor cursor) {
        int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        String phoneResult = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人的电话号码的cursor;
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                            + contactId, null, null);
            if (phones.moveToFirst()) {
                for (; !phones.isAfterLast(); phones.moveToNext()) {
                    int index = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phones.getInt(typeindex);
                    String phoneNumber = phones.getString(index);
                    switch (phone_type) {
                        case 2:
                            phoneResult = phoneNumber;
                            break;
                    }
                }
            }
            // The phone cursor is opened here, so it is closed here after scanning.
            if (!phones.isClosed()) {
                phones.close();
            }
        }
        return phoneResult;
    }

    /**
     * Opens the SMS app addressed to the number through an smsto: URI, with the text prefilled via
     * the "sms_body" extra. Nothing is sent without the user.
     */
    public void sendSmsWithBody(String phoneNumber, String msgBody) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
        sendIntent.putExtra("sms_body", msgBody);
        startActivity(sendIntent);
    }

    /**
     * Shared listener callbacks from the base activity. Every request here passes its own
     * listener, so these stay empty.
     */
    @Override
    public void onSucceed(int what, Response response) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
