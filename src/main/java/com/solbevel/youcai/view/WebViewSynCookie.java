/*
 * Extends WebView so that pages load with the app's identity headers and with the cookies held in
 * the NoHttp cookie store, and so that shop pages get their query and session data as one
 * encrypted parameter. Every load passes through loadUrl(String), which copies matching cookies
 * into the WebView CookieManager and flushes them before loading with the headers. loadUrl(String,
 * HashMap) first rewrites the URL for shop hosts. A long press on an image can save it through a
 * background download, whose outcome returns as a Handler message and shows a toast. Touch and
 * over-scroll hooks ask the parent to stop or resume intercepting gestures, and each hook can be
 * switched off by a flag.
 */
package com.solbevel.youcai.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.DeviceIdUtil;

import com.solbevel.youcai.listener.ImageDownLoadCallBack;
import com.solbevel.youcai.service.DownLoadImageService;
import com.solbevel.youcai.utils.AESUtil;
import cn.valnenia.youcai.util.ToastUtil;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WebViewSynCookie extends WebView {

    /**
     * Read only by the long-click listener; an image long press is still consumed when this is
     * false, just without the dialog.
     */
    private boolean canSaveImge;
    /**
     * Built without an explicit Looper, so it posts to the thread that constructs the view. The
     * download thread reports through it so the toast runs there: what 1 means saved, what 0 means
     * failed.
     */
    private Handler handler  = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==0){
                ToastUtil.showShort(mContext,"图片保存失败!");
            }else if(msg.what==1){
                ToastUtil.showLong(mContext,"图片已保存到\"示例在线\"相册!");
            }
            return false;
        }
    });

    private Context mContext;
    public WebViewSynCookie(Context context) {
        super(context);
        mContext = context;
        initWebView();
    }

    public WebViewSynCookie(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWebView();
    }

    public WebViewSynCookie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initWebView();
    }

    /**
     * Called from every constructor. JavaScript and DOM storage are enabled for the pages,
     * mixed-content compatibility lets an https page load some http sub-resources, and on API 21+
     * this view also accepts third-party cookies.
     */
    private void initWebView() {
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setUseWideViewPort(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }
        onLongClick();
    }

    /**
     * Writes the CookieManager's in-memory cookies to storage: CookieManager.flush on API 21+,
     * otherwise CookieSyncManager created from the NoHttp context. synCookie does the same after
     * copying cookies.
     */
    public void flushCookie() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(NoHttp.getContext()).sync();
        }
    }

    private void onLongClick() {
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For the two image hit types, getExtra holds the image URL, which the confirm
                // button passes to onDownLoad.
                final HitTestResult hitTestResult = getHitTestResult();
                if (hitTestResult.getType() == HitTestResult.IMAGE_TYPE || hitTestResult.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    if(canSaveImge){
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("保存图片到本地");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String imgPath = hitTestResult.getExtra();
                                onDownLoad(imgPath);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }
                    // Returning true consumes the long press for any image, even when saving is
                    // off; other hits return false and keep the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public void loadUrl(String url, HashMap<String,Object> paramsMap) {
        if(isShopUrl(url)){
            if(paramsMap==null){
                paramsMap = new HashMap<>();
            }
            if(url.contains("?")){
                String[] split = url.split("\\?");
                url = split[0];
                if (split.length > 1) {
                    split = split[1].split("&");
                    for (int i = 0; i < split.length; i++) {
                        String[] s = split[i].split("=");
                        if(s.length==2){
                            paramsMap.put(s[0],s[1]);
                        }
                    }
                }
            }
            // user_id and token are added only for a logged-in user; the device, version, source
            // and channel fields are added every time and overwrite any query parameter with the
            // same name.
            if(AppApplication.getInstance().isLogin()){
                paramsMap.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
                paramsMap.put("token", AppApplication.getInstance().getUserToken().getToken());
            }
            paramsMap.put("UUID", DeviceIdUtil.getDeviceId(mContext));
            paramsMap.put("version", AppTool.getVersionName(mContext));
            paramsMap.put("fromsys","ycterminalapp");
            paramsMap.put("channel","yingyongbao");

            // The whole map becomes one encrypted string, URL-encoded so it survives as a single
            // query value; if UTF-8 encoding throws, the unencoded string is appended instead.
            String encrypt = AESUtil.getInstance().produceParams(paramsMap);
            try {
                encrypt = URLEncoder.encode(encrypt,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url+="?param="+encrypt;
        }
        loadUrl(url);
    }

    /**
     * Returns false for null, for a missing scheme or host, and for any scheme other than http or
     * https. The host is compared case-insensitively. The host must equal m.shop.example or end in
     * ".m.shop.example", so "xm.shop.example" does not match; m.site.example, the host that
     * StringUtil.addPrestrIf gives the app's own pages, matches too.
     */
    private static boolean isShopUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("m.shop.example") || host.endsWith(".m.shop.example") || host.equals("m.site.example");
    }

    /**
     * Every load, the shop path included, ends here so the headers and the cookie sync always
     * apply. The headers go only with this top-level request.
     */
    @Override
    public void loadUrl(String url) {
        Logger.e(url);
        Map<String, String> headers = new HashMap<>();
        headers.put("UUID", DeviceIdUtil.getDeviceId(mContext));
        headers.put("version", AppTool.getVersionName(mContext));
        Logger.e("================>" + AppTool.getVersionName(mContext));
        headers.put("fromsys","ycterminalapp");
        headers.put("channel","yingyongbao");
        // The five %s slots take, in order, the fixed product name, the OS codename, the release,
        // the manufacturer and the build id.
        headers.put("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)", "youcai", Build.VERSION.CODENAME, Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID));
        // 同步cookie到WebView
        try {
            // URI.create throws IllegalArgumentException on a malformed URL; the catch skips the
            // cookie copy, but the page still loads.
            synCookie(URI.create(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.loadUrl(url, headers);
    }

    /**
     * Asks the NoHttp store for the cookies that apply to the URI and writes each into the WebView
     * CookieManager under its own domain, rebuilt as a Set-Cookie style string with path and
     * domain. Nothing is written or flushed when the store returns null or an empty list;
     * otherwise the flush makes the cookies available before super.loadUrl runs.
     */
    private void synCookie(java.net.URI cookieURI) {
        List<HttpCookie> cookies = NoHttp.getInitializeConfig().getCookieStore().get(cookieURI);
        CookieManager cookieManager = CookieManager.getInstance();
        if (null != cookies && cookies.size() > 0) {
            for (HttpCookie cookie : cookies)
                cookieManager.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue() + "; path=" + cookie.getPath() + "; domain=" + cookie.getDomain());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.createInstance(NoHttp.getContext()).sync();
            }
        }
    }

    /**
     * The service runs on a new thread so the image fetch stays off the UI thread. Its callbacks
     * run on that thread and only post messages to handler; only the Bitmap success overload sends
     * one.
     */
    private void onDownLoad(String imgPath){
        DownLoadImageService service = new DownLoadImageService(mContext,imgPath, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {

            }

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDownLoadFailed() {
                handler.sendEmptyMessage(0);
            }
        });
        Thread t = new Thread(service);
        t.start();
    }

    /**
     * Both flags start true and are changed only through their setters.
     */
    private boolean onOverScrollIntercept = true;
    private boolean onTouchEventIntercept = true;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX is true when a horizontal scroll hits the page edge; handing interception back
        // lets an enclosing ViewPager or scroll container take the rest of the swipe.
        if (onOverScrollIntercept)
            if (onOverScrollIntercept && clampedX) {
                ViewParent viewParent = findViewParentIfNeeds(this);
                viewParent.requestDisallowInterceptTouchEvent(false);
            }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the parent is told not to intercept, so the gesture stays with the page
        // until onOverScrolled releases it.
        if (onTouchEventIntercept)
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent viewParent = findViewParentIfNeeds(this);
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
            }
        return super.onTouchEvent(event);
    }

    public void setOnTouchEventIntercept(boolean onTouchEventIntercept) {
        this.onTouchEventIntercept = onTouchEventIntercept;
    }

    public void setOnOverScrollIntercept(boolean onOverScrollIntercept) {
        this.onOverScrollIntercept = onOverScrollIntercept;
    }

    /**
     * Returns v's immediate parent, or null when v is not attached.
     */
    private ViewParent findViewParentIfNeeds(View v) {
        ViewParent parent = v.getParent();
        if (parent == null) {
            return null;
        } else if (!(parent instanceof ViewPager || parent instanceof AbsListView || parent instanceof ScrollView || parent instanceof HorizontalScrollView) && parent instanceof View) {
            findViewParentIfNeeds((View) parent);
        }
        return parent;
    }
    /**长按图片是否保存,默认不保存**/
    public void setCanSaveImge(boolean canSaveImge){
        this.canSaveImge = canSaveImge;
    }

    public boolean getCanSaveImge(){
        return canSaveImge;
    }
}
