/*
 * Hosts one WebView screen whose behaviour is picked by the "title" extra, and connects the page
 * to native login, payment, sharing, PDF download and image upload. initView and initWebView set
 * up the views, the WebView clients and a script bridge named "MyBrowserAPI". initData chooses the
 * URL, records its host and loads it. Bridge messages become HomeBanner objects whose type selects
 * a native action, but only while pageHost still equals loadedHost. Network replies return through
 * onSucceed, keyed by the request codes in the fields. needReload and canReload decide whether
 * onResume reloads the page, and each pause or resume is reported to the page's handlePageCallBack
 * function.
 */
package com.solbevel.youcai.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.wiget.WebChromeClientEx;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.FileUpLoadResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.LoginStatusEvent;
import com.solbevel.youcai.bean.ShareBean;
import com.solbevel.youcai.bean.XieyiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.listener.OnPermissionResult;
import com.solbevel.youcai.utils.AppUtils;
import com.solbevel.youcai.utils.FileUtils;
import com.solbevel.youcai.utils.LoginUtils;
import com.solbevel.youcai.utils.PayUtils;
import com.solbevel.youcai.utils.PermissionUtil;
import com.solbevel.youcai.utils.PreferencesUtils;
import com.solbevel.youcai.utils.RxBus;
import com.solbevel.youcai.utils.ShareUtils;
import cn.valnenia.youcai.util.StringUtil;
import com.solbevel.youcai.view.ActionSheetDialog;
import com.solbevel.youcai.view.ActionSheetPaylDialog;
import com.solbevel.youcai.view.ActionSheetShopMallDialog;
import com.solbevel.youcai.view.WebViewSynCookie;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Every request queued with this activity as its listener comes back through the onSucceed and
 * onFailed overrides below, where the request code passed as "what" picks the branch.
 */
public class CommonHorizolWebViewActivity extends BaseActivity {


    /**
     * Request code for the login screen; onActivityResult reruns initData for this code whatever
     * the result code was, so the page is reloaded after any return from login.
     */
    private final int LOGIN_TAG = 200;
    public static final String DIR_PATH = "Youcai_yanbao";
    /**
     * Joins the user id and the file name in getFileName, so each user gets their own copy of a
     * download: user "42" and link ".../report.pdf" give "42==report.pdf".
     */
    public static final String SPERATOR = "==";
    /**
     * Request code for the contact picker, which is launched only after a GET_SHARE_LINK reply has
     * filled msgBody.
     */
    public static final int GET_CONTACT = 10;

    private TextView titleTv,tv_process;
    private ProgressBar progress;
    private WebViewSynCookie webView;
    private String title;
    private RelativeLayout rl_process;
    /**
     * Read from the intent in initView; it selects the status bar colouring, the white or black
     * share icon, and how received page titles are shown.
     */
    private boolean istransbar = false;
    /**
     * Set only for the "link_url页面" title when the "showTitle" extra is "1"; together with
     * istransbar it writes the page title into titleTv in fully transparent white.
     */
    private boolean showTitle = false;
    /**
     * One-shot flag: set before leaving for login, payment, sharing or a type 1034 jump, then
     * cleared and acted on by the next onResume so the page reflects what changed elsewhere.
     */
    boolean needReload = false;
    /**
     * Last message decoded by handleClick; it is replaced on every bridge call.
     */
    private HomeBanner banner;
    private String url = "";
    private ImageView iv_file;
    /**
     * When true, every onResume reloads the page. It is cleared for "link_url页面" pages and before
     * the album picker opens, so coming back from the picker leaves the current page in place for
     * the upload callback.
     */
    private boolean canReload = true;
    /**
     * Lets the first onResume send "onPageInit" to the page and every later one send
     * "onPageResume".
     */
    private boolean firstResume = true;
    /**
     * Channel recorded by getShuoMing and sent with the share request from the popup built in
     * onSucceed.
     */
    private String mChannel = "";
    /**
     * Makes the invite dialog on the order details screen appear only on the first back press that
     * finds no web history.
     */
    private boolean hasShow = false;
    /**
     * When true, finish also clears the application's temporary page list.
     */
    private boolean canClear = false;
    /**
     * Request codes passed as "what" to HttpServer and matched in onSucceed; each reply is told
     * apart only by this number.
     */
    private final int ADD_TOCAR = 11,GET_SHUOMING = 12,MAKE_ORDER = 13,ADD_DOWN_LOAD = 14,GET_SHARE_LINK=15;
    /**
     * mallDialog is built on the first toBuy call and reused afterwards, so its product id comes
     * from the intent at that first call.
     */
    private ActionSheetShopMallDialog mallDialog,mallCarDialog;
    private BaseResult resultShuoming;
    /**
     * Kept in a field because onBackPressed asks it first whether it can go back, before the
     * WebView history is checked.
     */
    private WebChromeClientEx webChromeClientEx;
    private XieyiBean mXieyiBean;
    boolean isRefuse;
    /**
     * Last download started by gotoNext; the back key's "取消下载" option cancels it.
     */
    private DownloadRequest mDownloadRequest;
    private String loadedHost;  // 本页打开的网页的域名
    /**
     * Rewritten by onPageStarted on every navigation while loadedHost stays fixed, so the two
     * differ once the page leaves its starting host.
     */
    private String pageHost;    // 当前显示的网页的域名

    /**
     * Only sets the layout; the findViewById calls in initView rely on this layout being in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview_qy);
    }

    @Override
    protected void initView() {



        // The WebView is handed to the base class before the other views are looked up.
        webView = (WebViewSynCookie) findViewById(R.id.wv_webview);
        setWebView(webView);
        istransbar = getIntent().getBooleanExtra("istransbar", false);
        if (istransbar) {
            // Defaults to R.color.black; a caller that passes 0 gets transparent status and
            // navigation bars instead of a coloured status bar.
            int statubarcolor = getIntent().getIntExtra("statubarcolor", R.color.black);
            if(statubarcolor!=0){
                setStatusBarColor(statubarcolor);
                setTitleBarColor(R.color.transparent);
            }else {
                setStatusAndNavBarColor(R.color.transparent, true);
            }
        } else {
            setStatusAndNavBarColor(R.color.white);
        }

        // Both preference flags are reset to false each time this screen builds its views.
        PreferencesUtils.putBoolean(this, "cardetail", false);
        PreferencesUtils.putBoolean(this, "orderresult", false);
        this.title = getIntent().getStringExtra("title");
        this.progress = (ProgressBar) findViewById(R.id.progress);
        this.rl_process = (RelativeLayout) findViewById(R.id.rl_process);
        this.tv_process = (TextView) findViewById(R.id.tv_process);
        this.titleTv = (TextView) findViewById(R.id.titleTv);
        iv_file = (ImageView) findViewById(R.id.iv_file);
        // Clicks on the file icon go to onClickEvent, which opens the download screen for the
        // KEY_ID article.
        iv_file.setOnClickListener(this);

        initWebView();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Reloads whatever page is showing now, which may differ from the URL first loaded.
     */
    @Override
    public void onRefresh() {
        if (webView != null) {
            webView.reload();
        }
    }


    /**
     * Only the "link_url页面" title sets url here; for any other title url keeps its earlier value,
     * starting as the empty string, before StringUtil.addPrestrIf is applied.
     */
    @Override
    protected void initData() {

        if ("link_url页面".equals(title)) {
            canReload = false;
            // This kind of page turns off reload-on-resume so navigation inside it is not reset by
            // every return to the screen.
            AppApplication.getInstance().removeTempPage(this);
            if ("1".equals(getIntent().getStringExtra("showTitle"))) {
                showTitle = true;
            }

            // The share button is added only when KEY_ID is 0 or absent, since 0 is the default
            // read here.
            if(getIntent().getIntExtra("KEY_ID",0) == 0) {
                if (istransbar) {
                    setRightButtonDrawable(R.drawable.icon_share_white, "分享");
                } else {
                    setRightButtonDrawable(R.drawable.icon_share_black, "分享");
                }
            }


            // initLinkUrl returns the link unchanged and ignores this empty map.
            HashMap<String, Object> params = new HashMap<>();
            url = initLinkUrl(getIntent().getStringExtra("link_url"), params);
        }


        url = StringUtil.addPrestrIf(url);
        // Both hosts start as the host of the final URL. A null URL leaves loadedHost null, and
        // isTrustedPage then rejects every bridge message; a rerun after login also resets
        // pageHost to this starting host.
        loadedHost = pageHost = url == null ? null : Uri.parse(url).getHost();

        Logger.e(url);
        webView.loadUrl(url);


    }



    /**
     * Builds an ARGB colour from a six-digit RGB hex string and an opacity factor: s "ffffff" with
     * factor 0.5 gives "#7fffffff".
     */
    public static int mixtureColor(String s, float factor) {
        // The factor scales 0xff, so it is expected between 0 and 1 to keep the alpha at two hex
        // digits: 0.5 gives (int) 127.5 = 127, which is "7f".
        String a = Integer.toHexString((int) (0xff * factor));
        // A single hex digit is left-padded: factor 0.02 gives 5, written "05", so the string
        // keeps the eight digits of #AARRGGBB.
        if (a.length() < 2)
            a = "0" + a;
        String parseColor = "#" + a + s;
        int color = Color.parseColor(parseColor);
        return color;
    }


    @Override
    protected void bindEvent() {

        // All five views route their clicks to onClickEvent.
        findViewById(R.id.rl_car).setOnClickListener(this);
        findViewById(R.id.tv_addtocar).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        findViewById(R.id.back_current).setOnClickListener(this);
        findViewById(R.id.shareLl).setOnClickListener(this);


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume while canReload is true, independent of the one-shot needReload
        // below.
        if (canReload) {
            webView.reload();
        }

        if (needReload) {
            needReload = false;
            webView.reload();
        }
        if (firstResume) {
            firstResume = false;
            // The event is sent as a call to a page function named handlePageCallBack with a JSON
            // object holding event_type.
            webView.loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageInit\"})");
        } else {
            webView.loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageResume\"})");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (webView != null) {
            // Tells the page it is leaving, then runs a script that pauses the first video element
            // on the page.
            webView.loadUrl("javascript:handlePageCallBack({\"event_type\":\"onPageOut\"})");

            //交互网页js,进行暂停 修改相关内容
            webView.loadUrl("javascript: "
                    + "(function(){ var video = document.getElementsByTagName('video')[0]; video.pause(); })()");
        }
    }

    @Override
    protected void onClickEvent(final View v) {
        switch (v.getId()) {
            case R.id.shareLl:
            case R.id.ll_right_share:
                // Marks the page for reload when the user returns from the share flow.
                needReload = true;
                if ("link_url页面".equals(title)) {
                    // KEY_ID is read here with a default of 1: KEY_ID 0 shares the page now
                    // showing, taken from webView.getUrl so it follows navigation, 2 opens another
                    // instance titled "VR展馆", and an absent extra matches neither branch.
                    int key_id = getIntent().getIntExtra("KEY_ID", 1);
                    if (key_id == 0) {
                        HashMap<String, Object> listMap = new HashMap<>();
                        listMap.put("link_url", webView.getUrl());
                        listMap.put("type", 1);
                        ShareUtils.getInstance(this).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, listMap);
                    } else if (key_id == 2) {
                        startActivity(new Intent(mContext, CommonHorizolWebViewActivity.class).putExtra("title", "VR展馆"));
                    }
                }
                break;
            case R.id.nav_right_text:
                // Only a KEY_ID of -100 on a "link_url页面" page makes the right text open the VIP
                // rights page.
                int id = getIntent().getIntExtra("KEY_ID", 0);
                if ("link_url页面".equals(title) && id == -100) {
                    startActivity(new Intent(mContext, CommonHorizolWebViewActivity.class).putExtra("title", "VIP会员权益"));
                }

                break;
            case R.id.iv_file:
                // Here KEY_ID is read as a String extra; an empty or absent value gives article 0,
                // and a non-numeric one makes Integer.valueOf throw NumberFormatException.
                String file_id = getIntent().getStringExtra("KEY_ID");
                int article_id = 0;
                if (!TextUtils.isEmpty(file_id)) {
                    article_id = Integer.valueOf(file_id);
                }

                // The download screen opens only when LoginUtils.checkLogin returns true.
                if (LoginUtils.checkLogin(this)) {
                    Intent intent = new Intent(this, DownLoadFileActivity.class);
                    intent.putExtra("article_id", article_id);
                    startActivity(intent);
                }

                break;
            case R.id.back_current:
                // Steps back in web history first and closes the screen only when no history
                // remains.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;

        }
    }


    /**
     * Shows a bottom sheet of share targets; WeChat, Moments and QQ request a share URL for the
     * "invite" channel, while the contact option asks for contact and SMS permissions and then
     * starts getShareLink, which leads to the contact picker and an SMS draft.
     */
    public void showShareDialog() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("channel", "invite");

        final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp;
        // Zero decor padding, bottom gravity and full width make the dialog span the bottom edge
        // of the screen.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp = mWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        mWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_share_yaoqing, null);
        dialog.setContentView(view);

        view.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareUtils.getInstance(CommonHorizolWebViewActivity.this).getShareUrl("Wechat", UrlConstants.SHARE_LIST_LINK, params);
            }
        });
        view.findViewById(R.id.ll_wx_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareUtils.getInstance(CommonHorizolWebViewActivity.this).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, params);
            }
        });
        view.findViewById(R.id.ll_qq_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareUtils.getInstance(CommonHorizolWebViewActivity.this).getShareUrl("QQ", UrlConstants.SHARE_LIST_LINK, params);
            }
        });
        view.findViewById(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtil.with(mContext)
                        .rationale("需要联系人和短信权限才能正常使用该功能")
                        .permission(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS)
                        .start(new OnPermissionResult() {
                            @Override
                            public void succeed() {
                                getShareLink();
                            }
                        });


            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is not destroyed, because a destroyed
        // activity can no longer host a dialog window.
        if (!isDestroyed()) {
            dialog.show();//显示对话框
        }
    }


    /**
     * Points goods (title "积分商品详情") go straight to CarScoreDetailActivity; other goods go through
     * a quantity dialog whose result opens CarDetailActivity for direct purchase.
     */
    private void toBuy() {
        if ("积分商品详情".equals(title)) {
            startActivity(new Intent(this, CarScoreDetailActivity.class)
                    .putExtra("KEY_ID", getIntent().getStringExtra("KEY_ID"))
                    .putExtra("title", "直接购买")
            );

        } else {
            if (mallDialog == null) {
                mallDialog = new ActionSheetShopMallDialog(mContext).builder(getIntent().getStringExtra("KEY_ID"))
                        .onResult(new ActionSheetShopMallDialog.OnGoodResultListener() {
                            @Override
                            public void onGoodResult(String id, int amount) {
                                // The chosen product and amount travel as a one-entry map, so
                                // choosing 3 of product id gives {id: 3} under KEY_PARAMS.
                                HashMap<String, Integer> beans = new HashMap<>();
                                beans.put(id, amount);
                                startActivity(new Intent(mContext, CarDetailActivity.class).putExtra("KEY_ID", id).putExtra("KEY_PARAMS", beans).putExtra("title", "直接购买"));

                            }
                        });
            }
            if (!isDestroyed()) {
                mallDialog.show();
            }
        }


    }

    /**
     * Adds one unit of the given product to the cart; points goods also send type 1, and the reply
     * comes back to onSucceed as ADD_TOCAR.
     */
    private void addToCar(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("quantity", 1);
        if ("积分商品详情".equals(title)) {
            params.put("type", 1);
        }

        RequestJavaBean rq = new RequestJavaBean<>(UrlConstants.MALL_ADD_CAR, RequestMethod.POST, BaseResult.class);
        rq.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, ADD_TOCAR, rq, this, true, true);
    }


    /**
     * Increments a locally stored cart count, broadcasts KEY_NOTIFY_CAR_COUNT and updates the
     * badge. Points goods and other goods keep separate counters, so a stored count of 0 becomes 1
     * and the badge shows "1".
     */
    private void notifyCarCount() {
        if ("积分商品详情".equals(title)) {
            PreferencesUtils.putInt(this, "KEY_COUNT_SCORE", PreferencesUtils.getInt(this, "KEY_COUNT_SCORE", 0) + 1);
            sendBroadcast(new Intent().setAction("KEY_NOTIFY_CAR_COUNT"));
            final TextView tv = (TextView) findViewById(R.id.tv_amount);
            int count = PreferencesUtils.getInt(this, "KEY_COUNT_SCORE", 0);
            if (count > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(count + "");
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            PreferencesUtils.putInt(this, "keyCount", PreferencesUtils.getInt(this, "keyCount", 0) + 1);
            sendBroadcast(new Intent().setAction("KEY_NOTIFY_CAR_COUNT"));
            final TextView tv = (TextView) findViewById(R.id.tv_amount);
            int count = PreferencesUtils.getInt(this, "keyCount", 0);
            if (count > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(count + "");
            } else {
                tv.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Stores the channel for the later share popup and requests the product's share info; the
     * reply is handled in onSucceed under GET_SHUOMING.
     */
    private void getShuoMing(String channel) {
        mChannel = channel;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean rq = new RequestJavaBean<>(UrlConstants.GET_PRODUCT_SHAREINFO, RequestMethod.POST, BaseResult.class);
        rq.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, GET_SHUOMING, rq, this, true, false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key priority: an active download first asks whether to cancel, then web history
        // steps back, then the order details screen may show the invite dialog, and only after
        // that the default handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // rl_process is visible from a download's onStart until it finishes or is cancelled,
            // and it stays visible after a download error.
            if (rl_process.isShown()) {
                new ActionSheetDialog(this).builder().addSheetItem("取消下载", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The request may be null if no download was started through gotoNext; the
                        // progress panel is hidden in either case.
                        if (mDownloadRequest != null) {
                            mDownloadRequest.cancel();
                        }
                        rl_process.setVisibility(View.GONE);
                    }
                }).addSheetItem("继续下载", ActionSheetDialog.SheetItemColor.Blue, null).setTitle("研报正在下载中,您想？").create().show();
                return true;
            }
            if (webView.canGoBack()) {

                webView.goBack();
                return true;
            } else {

                // On "订单详情", the first back press with no web history shows the invite dialog and
                // consumes the key, unless keyShow is -1; the next back press falls through to the
                // default.
                if ("订单详情".equals(title)) {
                    if (getIntent().getIntExtra("keyShow", 0) != -1) {
                        if (!hasShow) {
                            hasShow = true;
                            showYaoqingDialog();
                            return true;
                        } else {
                            return super.onKeyDown(keyCode, event);
                        }

                    } else {
                        return super.onKeyDown(keyCode, event);
                    }

                }

                return super.onKeyDown(keyCode, event);
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds the invite dialog; its dismiss listener clears the temporary pages and finishes this
     * screen, so every way of closing it, including the buttons below, also closes the activity.
     */
    private void showYaoqingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_yaoqing, null);
        final Dialog libaoDialog = new Dialog(this, R.style.ActionDialogStyle);
        // Touching outside does not close it, so the screen stays until a button dismisses the
        // dialog.
        libaoDialog.setCanceledOnTouchOutside(false);
        libaoDialog.setContentView(view);
        libaoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppApplication.getInstance().clearTempPages();
                finish();
            }
        });
        TextView tv_yaoqing = (TextView) view.findViewById(R.id.tv_yaoqing);
        ImageView iv_buyVip = (ImageView) view.findViewById(R.id.iv_buyVip);
        tv_yaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first triggers the dismiss listener, so this screen finishes whether
                // or not the login check lets the invite page open.
                libaoDialog.dismiss();
                if (LoginUtils.checkLogin(CommonHorizolWebViewActivity.this)) {
                    Intent intent = new Intent(CommonHorizolWebViewActivity.this, CommonHorizolWebViewActivity.class);
                    intent.putExtra("title", "邀请好友送会员");
                    startActivity(intent);
                }
            }
        });
        iv_buyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button dismisses the dialog only after a successful login check, so
                // without login the dialog and the screen both stay.
                if (LoginUtils.checkLogin(mContext)) {
                    libaoDialog.dismiss();
                    startActivity(new Intent(CommonHorizolWebViewActivity.this, HuiyuanBuyActivity.class));
                }
            }
        });

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                libaoDialog.dismiss();
            }
        });
        if (!isDestroyed()) {
            libaoDialog.show();
        }
    }


    /**
     * Fetches the user's profile with the stored user id and token, both of which must already
     * exist. On status 1 it saves the profile and posts LoginStatusEvent(1) on RxBus; failures are
     * ignored.
     */
    protected void loadUserInfo() {
        HashMap<String, Object> postMap = new HashMap<>();
        postMap.put("action", "get_user_info");
        postMap.put("user_id", AppApplication.getInstance().getUserInfo().getUser_id());

        postMap.put("token", AppApplication.getInstance().getUserToken().getToken());

        RequestJavaBean rq = new RequestJavaBean<>(UrlConstants.USER_API_URL, com.yanzhenjie.nohttp.RequestMethod.POST,
                new TypeToken<BaseResult<UserInfo>>() {
                }.getType());
        rq.addEncryptMap(postMap);

        HttpServer.getInstance().addRequest(this, 0, rq, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> response) {
                BaseResult<UserInfo> baseResult = response.get();
                if (baseResult.getStatus() == 1) {
                    UserInfo userInfo = baseResult.getDs();
                    AppApplication.getInstance().saveUserInfo(userInfo);
                    RxBus.getDefault().post(new LoginStatusEvent(1));
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> response) {

            }
        }, true, true);

    }


    /**
     * Temporary pages are cleared only after the normal finish, and only when canClear is set.
     */
    @Override
    public void finish() {
        super.finish();
        if (canClear) {
            AppApplication.getInstance().clearTempPages();
        }

    }

    @Override
    public void onBackPressed() {
        // The chrome client gets the first chance to handle back, then the WebView history, then
        // the default behaviour.
        if (webChromeClientEx.canGoback()) {
            webChromeClientEx.goBack();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    private void initWebView() {
        // The mapping is inverted: an extra of 1 calls setCanSaveImge(false), and any other value,
        // including the default 0, calls setCanSaveImge(true).
        int canSaveImage = getIntent().getIntExtra("canSaveImage", 0);
        if (canSaveImage == 1) {
            webView.setCanSaveImge(false);
        } else {
            webView.setCanSaveImge(true);
        }
        webView.getSettings().setJavaScriptEnabled(true);

        // The chrome client feeds load progress into the progress bar and received page titles
        // into the title bar.
        webChromeClientEx=new WebChromeClientEx(this){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // With a transparent bar and showTitle set, the title goes into titleTv in
                // "#00ffffff", whose alpha 00 makes it invisible; in every other case it goes
                // through setTitleText.
                if (istransbar) {
                    if (showTitle) {
                        titleTv.setText(title);
                        titleTv.setTextColor(Color.parseColor("#00ffffff"));
                    } else {
                        setTitleText(title);
                    }
                } else {
                    setTitleText(title);
                }
            }
        };
        webView.setWebChromeClient(webChromeClientEx);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding to the page.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //跳转到拨号界面
                if (url.startsWith("tel:")) {
                    // tel: links are handed to the dialer through ACTION_VIEW, and returning true
                    // stops the WebView from loading them.
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(mIntent);
                    return true;
                }

                // Links ending in ".apk" go to whichever app handles ACTION_VIEW for that URI
                // rather than loading in the page.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                // Every other URL gets the default handling, which lets the WebView load it
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // pageHost follows every navigation start, including redirects and link clicks,
                // which is what isTrustedPage compares against loadedHost.
                pageHost = Uri.parse(url).getHost();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cookies are flushed after each finished page and the progress bar is hidden.
                webView.flushCookie();
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        //交互操作
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handleClick(String message){
                // The one-argument form passes a null callback, which then replaces any callback
                // name kept from an earlier call.
                handleClick(message,null);
            }


            @JavascriptInterface
            public void handleClick(final String message, String callBack) {

                // message  表示后台交互数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The host check runs on the UI thread, where onPageStarted writes
                        // pageHost, so it sees the host of the page showing now.
                        if (!isTrustedPage()) {
                            return;
                        }
                        try {

                            Logger.e(message);
                            // The callback name is stored before parsing, even if the message
                            // later fails to parse; upLoadImgList calls this function once images
                            // are uploaded.
                            mCallBack = callBack;
                            // Malformed JSON throws here and is caught below, so such a message
                            // does nothing beyond logging the stack trace.
                            JSONObject jsonObject = new JSONObject(message);

                            banner = new Gson().fromJson(jsonObject.toString(), HomeBanner.class);

                            //type  49 去登录
                            if (banner != null) {
                                banner.setWebView(webView);
                                // Dispatch by type: 49 opens login, 11 needs a logged-in user to
                                // open or download a file, 57 needs one to show payment, 127 shows
                                // the share sheet, 193 opens the album, and any other type goes to
                                // AppUtils.doPageJump.
                                if (banner.getType() == 49) {
                                    needReload = true;
                                    startActivityForResult(new Intent(CommonHorizolWebViewActivity.this, cn.valnenia.youcai.activity.LoginActivity.class), LOGIN_TAG);
                                } else if (banner.getType() == 11) {
                                    // With a user the file flow starts in gotoNext; without one,
                                    // login opens and its result reruns initData.
                                    if (AppApplication.getInstance().getUserInfo() != null) {
                                        gotoNext(banner);
                                    } else {
                                        startActivityForResult(new Intent(CommonHorizolWebViewActivity.this, cn.valnenia.youcai.activity.LoginActivity.class), LOGIN_TAG);
                                    }
                                } else if (banner.getType() == 57) {
                                    needReload = true;
                                    if (AppApplication.getInstance().getUserInfo() != null) {
                                        showPayDialog(banner);
                                    } else {
                                        startActivityForResult(new Intent(CommonHorizolWebViewActivity.this, cn.valnenia.youcai.activity.LoginActivity.class), LOGIN_TAG);
                                    }
                                } else if (banner.getType() == 127) {
                                    needReload = true;
                                    showShareDialog();
                                } else if (banner.getType() == 193) {
                                    // Reload-on-resume is turned off before the picker opens, and
                                    // the banner's article_id becomes the picker's selection
                                    // limit.
                                    canReload = false;
                                    //直接跳到相册
                                    selectPic(banner.getArticle_id());
                                } else {
                                    // Type 1034 also marks the page for reload before the generic
                                    // page jump.
                                    if (banner.getType() == 1034) {
                                        needReload = true;
                                    }
                                    AppUtils.doPageJump(mContext, banner);
                                }

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }


            @JavascriptInterface
            public void handleShare(String message){
                handleShare(message, null);
            }

            @JavascriptInterface
            public void handleShare(final String message, String callBack) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTrustedPage()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(message);

                            HashMap<String, Object> listMap = new HashMap<>();
                            listMap.put("channel", "invite");
                            switch (jsonObject.getInt("type")) {
                                case 1:
                                    ShareUtils.getInstance(CommonHorizolWebViewActivity.this).getShareUrl("QQ", UrlConstants.SHARE_LIST_LINK, listMap);
                                    break;
                                case 2:
                                    ShareUtils.getInstance(CommonHorizolWebViewActivity.this).getShareUrl("Wechat", UrlConstants.SHARE_LIST_LINK, listMap);

                                    break;
                                case 3:
                                    ShareUtils.getInstance(CommonHorizolWebViewActivity.this).getShareUrl("WechatMoments", UrlConstants.SHARE_LIST_LINK, listMap);
                                    break;
                                case 4:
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


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "MyBrowserAPI"); // name 은 javascript 메소드를 호출 할때 사용할 예정
    }

    /**
     * Shows an explanation first, then opens the album with the camera and two columns. The
     * argument caps the selection, so 3 allows up to three images; an empty result uploads
     * nothing.
     */
    private void selectPic(final int article_id) {
        new AlertDialog.Builder(mContext)
                .setMessage("需要相册、相机和存储权限用以选择和拍摄图片做头像。")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Album.image(mContext)
                                .multipleChoice()
                                .camera(true)
                                .selectCount(article_id)
                                .columnCount(2)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(ArrayList<AlbumFile> result) {
                                        if (result.size() > 0) {
                                            upLoadImgList(result);
                                        }
                                    }
                                }).start();

                    }
                }).create().show();
    }

    /**
     * Opens the file if this user's copy already exists; otherwise downloads it into the app's
     * external files directory under getFileName and opens it when the download finishes.
     */
    private void gotoNext(HomeBanner banner) {
        if (checkDownLoadStatus(banner)) {
            startPDFReaderActivity(banner);
        } else {
            if (!StringUtil.isBlank(banner.getLink_url())) {
                String downUrl = banner.getLink_url();

                // Relative links are prefixed with the server prefix: "/doc/a.pdf" becomes that
                // prefix followed by "/doc/a.pdf". The file name still comes from the original
                // link, whose last segment is the same.
                if (downUrl != null && !downUrl.startsWith("http")) {
                    downUrl = AppApplication.getInstance().getServerPre() + downUrl;
                }

                final HomeBanner finalListBean = banner;
                DownloadRequest request = NoHttp.createDownloadRequest(downUrl, getExternalFilesDir(null).getAbsolutePath(),
                        getFileName(banner), false, true);
                // Kept so the back key's cancel option can stop this download.
                mDownloadRequest = request;
                HttpServer.getInstance().addDownload(100, request, new DownloadListener() {
                    @Override
                    public void onDownloadError(int what, Exception exception) {
                        // On error the panel stays visible with an error message and nothing is
                        // opened.
                        tv_process.setText("下载出错啦！！！");
                    }

                    @Override
                    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                        rl_process.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(int what, int progress, long fileCount, long speed) {
                        tv_process.setText("正在下载 " + progress + "%");
                    }

                    @Override
                    public void onFinish(int what, String filePath) {
                        rl_process.setVisibility(View.GONE);
                        // The banner captured as finalListBean rebuilds the same path that was
                        // downloaded to.
                        startPDFReaderActivity(finalListBean);
                    }

                    @Override
                    public void onCancel(int what) {
                        rl_process.setVisibility(View.GONE);
                    }
                });

            } else {
                showToast("文件不存在或已损坏!");
            }

        }
    }

    /**
     * Requests a paid order for the KEY_ID article with the stored user id and token under the
     * MAKE_ORDER code.
     */
    private void makeOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", getIntent().getStringExtra("KEY_ID"));
        params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        params.put("token", AppApplication.getInstance().getUserToken().getToken());
        RequestJavaBean rq = new RequestJavaBean<>(UrlConstants.PAY_YANBAO, RequestMethod.POST, BaseResult.class);
        rq.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, MAKE_ORDER, rq, this, true, false);
    }

    /**
     * Opens the stored file with an external PDF viewer; when no app can handle it,
     * FileDisplayActivity shows it instead, with an empty title if the banner has none.
     */
    private void startPDFReaderActivity(HomeBanner banner) {

        final String filePath = getFilePath(getFileName(banner));
        File file = new File(filePath);
        if (file.exists()) {
            try {
                FileUtils.startActionFile(this, file, "application/pdf");

            } catch (ActivityNotFoundException e) {
                mContext.startActivity(new Intent(mContext, FileDisplayActivity.class)
                        .putExtra("KEY_FILE_PATH", filePath).putExtra("KEY_FILE_NAME", TextUtils.isEmpty(banner.getTitle()) ? "" : banner.getTitle()));
            }
        } else {
            showToast("无法读取下载的文件！");
        }
    }

    /**
     * Treats any existing file at the expected path as downloaded; no size or content check is
     * made.
     */
    private boolean checkDownLoadStatus(HomeBanner banner) {
        File file = new File(getFilePath(getFileName(banner)));
        if (file.exists()) {
            return true;
        }
        return false;
    }


    /**
     * Takes everything after the last "/" of the link and prefixes the user id: user "7" and link
     * "/files/r1.pdf" give "7==r1.pdf". A link with no "/" is used whole.
     */
    private String getFileName(HomeBanner banner) {
        String userId = AppApplication.getInstance().getUserToken().getUser_id();
        String url = banner.getLink_url();
        int firstIndex = url.lastIndexOf("/") + 1;
        int lastIndex = url.length();
        String fileName = url.substring(firstIndex, lastIndex);
        return userId + SPERATOR + fileName;
    }

    /**
     * Uses the same external files directory that gotoNext downloads into, so checkDownLoadStatus
     * and startPDFReaderActivity look where the download was written.
     */
    private String getFilePath(String filename) {
        Log.i("TAG", "------------------filePath:" + filename);
        String filePath = this.getExternalFilesDir(null).getAbsolutePath() + File.separator + filename;
        return filePath;
    }

    /**
     * Reports one more download of the KEY_ID article under the ADD_DOWN_LOAD code.
     */
    private void addDownLoadNum() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", getIntent().getStringExtra("KEY_ID"));
        RequestJavaBean rq = new RequestJavaBean<>(UrlConstants.DOWNLOAD_COUNT_ADD, RequestMethod.POST, BaseResult.class);
        rq.addEncryptMap(params);
        HttpServer.getInstance().addRequest(this, ADD_DOWN_LOAD, rq, this, true, false);
    }


    /**
     * The pay dialog gets the research-report order type, the article id as text and the title;
     * IPayCallBack reloads the page when the payment code is 0.
     */
    private void showPayDialog(HomeBanner banner) {
        ActionSheetPaylDialog dialog = new ActionSheetPaylDialog(this).builder(new IPayCallBack())
                .setPayMessage(PayUtils.OrderType.ORDER_TYPE_YANBAO.getValue(), banner.getArticle_id() + "", banner.getTitle());
        if (!isDestroyed()) {
            dialog.show();
        }
    }


    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case GET_SHUOMING:
                resultShuoming = (BaseResult) response.get();
                // A reduction of "0" hides the discount row; any other value, for example "5",
                // shows "邀请1名立减5元，" and makes the invite text open the invite page.
                String reduction = resultShuoming.getJsonObject().optString("reduction_per_invite");
                if ("0".equals(reduction)) {
                    findViewById(R.id.lijianLl).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.lijianLl).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lijian)).setText("邀请1名立减" + reduction + "元，");

                    findViewById(R.id.yaoqingTv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, CommonHorizolWebViewActivity.class).putExtra("title", "邀请好友送会员"));
                        }
                    });
                }

                // optInt returns 0 when pop_share is missing, so the popup appears only when the
                // server sends exactly 1.
                int pop_share = resultShuoming.getJsonObject().optInt("pop_share");

                if (pop_share == 1) {
                    final String popMsg = resultShuoming.getJsonObject().optString("pop_share_msg");
                    final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop_share, null);
                    ((TextView) inflate.findViewById(R.id.messageTv)).setText("恭喜您\n收到" + popMsg);
                    ((TextView) inflate.findViewById(R.id.tvTips)).setText(Html.fromHtml("最高减免<font color='#FF5D5A'>500</font>元<br/>分享即可获得"));
                    inflate.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    inflate.findViewById(R.id.shareTv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            HashMap<String, Object> listMap = new HashMap<>();
                            // The share uses the channel recorded by getShuoMing and the KEY_ID
                            // extra as the category.
                            listMap.put("channel", mChannel);
                            listMap.put("category", getIntent().getStringExtra("KEY_ID"));
                            ShareUtils.getInstance(CommonHorizolWebViewActivity.this).shareListCommon(UrlConstants.SHARE_LIST_LINK, listMap);
                        }
                    });
                    dialog.setContentView(inflate);
                    dialog.setCanceledOnTouchOutside(false);
                    if (!isDestroyed()) {
                        dialog.show();
                    }

                }

                break;
            case ADD_TOCAR:
                BaseResult baseResult3 = (BaseResult) response.get();
                // Only status 1 shows the server message and bumps the local cart count.
                if (baseResult3.getStatus() == 1) {

                    showToast(baseResult3.getMsg());
                    notifyCarCount();
                    // 添加购物车成功

                }
                break;

            case GET_SHARE_LINK:
                ShareBean baseResult = (ShareBean) response.get();
                if (baseResult.getStatus() == 1) {
                    baseResult.getImg();
                    // The share link is the server prefix plus the returned msg. The SMS text is
                    // stored in the static msgBody, and the flow continues in onActivityResult
                    // once a contact is picked.
                    String url = AppApplication.getInstance().getServerPre() + baseResult.getMsg();
                    msgBody = baseResult.getTitle() + "\n申请会员请点击链接 " + url  + "\n" + baseResult.getZhaiyao();
                    Intent sendIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(sendIntent, GET_CONTACT);
                }
                break;


        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Failures for every request code only close the progress dialog; no message is shown.
        dissmissProgressDialog();
    }

    /**
     * Requests an invite share link as a ShareBean; the reply arrives in onSucceed as
     * GET_SHARE_LINK.
     */
    private void getShareLink() {
        HashMap<String, Object> listMap = new HashMap<>();
        listMap.put("channel", "invite");

        RequestJavaBean rq = new RequestJavaBean<>(UrlConstants.SHARE_LIST_LINK, RequestMethod.POST, ShareBean.class);
        rq.addEncryptMap(listMap);
        HttpServer.getInstance().addRequest(this, GET_SHARE_LINK, rq, this, true, true);

    }


    /**
     * JavaScript function name from the last handleClick; upLoadImgList builds a call to it, so it
     * is null after a one-argument handleClick.
     */
    private String mCallBack;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked contact continues the SMS flow: a cancelled pick returns early, and otherwise
        // the first row's phone number and msgBody go to the SMS composer.
        if(requestCode==GET_CONTACT){
            if (resultCode != RESULT_OK) return;
            Uri contactData = data.getData();
            //Starts the query
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String number = getContactPhone(cursor);
                sendSmsWithBody(number,msgBody);
            }
        }else if(requestCode == LOGIN_TAG){
            initData();
        }
    }

    /**
     * Uploads every picked image under "Filedata" as "image.jpg" parts. On status 1 it joins the
     * returned paths with commas and calls the page callback: paths a.jpg and b.jpg give
     * callback("a.jpg,b.jpg"), and an empty list gives callback("").
     */
    private void upLoadImgList(ArrayList<AlbumFile> arr) {
        showProgressDialog();
        List<Binary> textFileBinaryArrayList = new ArrayList<>();
        for (AlbumFile albumFile : arr) {
            Binary fileBinary = new FileBinary(new File(albumFile.getPath()),
                    "image.jpg", "image/*");
            textFileBinaryArrayList.add(fileBinary);
        }
        RequestJavaBean<BaseResult<ArrayList<FileUpLoadResult>>> rq = new RequestJavaBean<>(UrlConstants.UPLOAD_IMAGE_muti, com.yanzhenjie.nohttp.RequestMethod.POST, new TypeToken<BaseResult<ArrayList<FileUpLoadResult>>>() {
        }.getType());
        rq.add("Filedata", textFileBinaryArrayList);
        HttpServer.getInstance().addRequest(this, 0, rq, new RequestListener<BaseResult<ArrayList<FileUpLoadResult>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
                dissmissProgressDialog();
                BaseResult<ArrayList<FileUpLoadResult>> listBaseResult = response.get();
                if (listBaseResult.getStatus() == 1) {
                    ArrayList<FileUpLoadResult> list = listBaseResult.getFiles();
                    imgs = "";
                    for (FileUpLoadResult item :
                            list) {
                        imgs = imgs + item.getPath() + ",";
                    }

                    // Removes the trailing comma left by the loop; an empty string is left as it
                    // is.
                    if (imgs.endsWith(",")) {
                        imgs = imgs.substring(0, imgs.length() - 1);
                    }
                    // JSONObject.quote turns the joined paths into a quoted, escaped script string
                    // literal, so the generated call is well-formed.
                    String js = mCallBack + "(" + JSONObject.quote(imgs) + ")";
                    webView.evaluateJavascript(js, null);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
                dissmissProgressDialog();
            }

        }, true, false);

    }

    /**
     * Comma-separated paths from the last upload; it is reset before each rebuild.
     */
    private String imgs = "";

    /**
     * Only the site this screen opened may use the bridge, not a page followed to another host.
     */
    private boolean isTrustedPage() {
        // Both hosts must be present and equal ignoring case; a null loadedHost or a null pageHost
        // gives false.
        return loadedHost != null && loadedHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Returns "" unless HAS_PHONE_NUMBER is above 0; otherwise it scans the contact's phone rows,
     * and the last number whose type is 2 wins, so a contact with no such number also yields "".
     */
    private String getContactPhone(Cursor cursor) {
        int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);

        int phoneNum = cursor.getInt(phoneColumn);
        String result = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            if (phone.moveToFirst()) {
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    String phoneNumber = phone.getString(index);
                    switch (phone_type) {
                        case 2:
                            result = phoneNumber;
                            break;

                    }
                }
            }
            // The phone cursor is closed after the scan; the contact cursor from onActivityResult
            // is left to managedQuery.
            if (!phone.isClosed()) {
                phone.close();
            }
        }
        return result;
    }

    /**
     * Opens an SMS composer addressed to the number with the body prefilled; the user still sends
     * it, and an empty number gives "smsto:" with no recipient.
     */
    public void sendSmsWithBody(String number, String message) {
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", message);

        startActivity(intent);
    }

    /**
     * Static, so the text set by a GET_SHARE_LINK reply is shared across instances and read when
     * the contact picker returns.
     */
    public static String msgBody = "";

    class IPayCallBack implements ActionSheetPaylDialog.PayCallBack {

        @Override
        public void payResult(int code, String message) {
            // A code of 0 reloads the page so it shows the paid state; the message is shown
            // whatever the code.
            if (code == 0) {
                webView.reload();
            }
            showToast(message);
        }
    }

    /**
     * Holder for a single int position with a getter and a setter.
     */
    class PositionEvent {
        private int position;

        public PositionEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Returns the link unchanged; the params map is ignored.
     */
    private String initLinkUrl(String url, HashMap<String, Object> params) {
        return url;
    }



}
