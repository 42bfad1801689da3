/*
 * A WebView with JavaScript, DOM storage and cookies turned on. Before every load it copies
 * matching NoHttp cookies into the WebView CookieManager and sends fixed device and app headers.
 * For the site's own http or https URLs, the two-argument loadUrl folds query pairs, login and
 * device fields into one encoded param value. Long-pressing an image asks before downloading it on
 * a new thread, and the result comes back through a Handler as a toast. An optional ViewPager is
 * told when to intercept horizontal swipes.
 */
package cn.valnenia.youcai.wiget;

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
import com.solbevel.youcai.service.DownLoadImageService;
import com.solbevel.youcai.listener.ImageDownLoadCallBack;
import cn.valnenia.youcai.util.AppTool;
import cn.valnenia.youcai.util.DeviceIdUtil;
import cn.valnenia.youcai.util.ToastUtil;

import com.solbevel.youcai.utils.AESUtil;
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

    private Context mContext;
    /**
     * A Handler built without a Looper binds to the thread that creates the view, normally the UI
     * thread, so the download thread's messages become toasts there. what 0 means failure and 1
     * means success.
     */
    private  Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what == 0){
                ToastUtil.showShort(mContext, "图片保存失败!");
            }else if(message.what == 1){
                ToastUtil.showLong(mContext, "图片已保存到\"示例应用\"相册!");
            }
            return false;
        }
    });

    public WebViewSynCookie(Context context) {
        super(context);
        this.mContext = context;
        initWebView();
    }

    public WebViewSynCookie(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initWebView();
    }

    public WebViewSynCookie(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initWebView();
    }

    /**
     * Called from each constructor, so every inflation path gets the same settings and long-press
     * handler.
     */
    private void initWebView(){
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setUseWideViewPort(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setDomStorageEnabled(true);
        // Mixed-content and per-WebView third-party cookie settings exist only from API 21, hence
        // the version checks.
        if(Build.VERSION.SDK_INT >= 21){
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        if(Build.VERSION.SDK_INT >= 21) {
            instance.setAcceptThirdPartyCookies(this, true);
        }
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setAllowFileAccess(true);
        onLongClick();
    }

    /**
     * On API 21+ this flushes CookieManager to storage; older versions sync through
     * CookieSyncManager created with NoHttp's context.
     */
    public void flushCookie(){
        if(Build.VERSION.SDK_INT >= 21){
            CookieManager.getInstance().flush();
        }else{
            CookieSyncManager.createInstance(NoHttp.getContext()).sync();
        }
    }

    private void onLongClick(){
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Captured as final so the dialog's confirm button can read the image URL from
                // getExtra later.
                final HitTestResult hitTestResult = getHitTestResult();
                if(hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String downloadUrl = hitTestResult.getExtra();
                            onDownLoad(downloadUrl);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Consumes the long press only for image hits; other hit types return false
                    // and keep default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * WebView load url
     * @param params  url?后面的param参数
     */
    public void loadUrl(String url, HashMap<String, Object> params) {
        // URLs that fail isSiteUrl go to loadUrl(String) unchanged, and params is ignored for
        // them.
        if (isSiteUrl(url)) {
            if(params == null){
                // A non-null caller map is changed in place and keeps the added keys after the
                // call.
                params = new HashMap<>();
            }
            if(url.contains("?")){//先拆分URL中的param参数
                // Splits at the first "?" only; with limit -1, "p?" still yields an empty second
                // part instead of a one-element array.
                String[] split = url.split("\\?", -1);
                String path = split[0];
                String[] split1 = split[1].split("&");
                for(String str : split1){
                    // Only exact key=value pairs survive: for "a=1&b&c=1=2", only a=1 is kept. URL
                    // values overwrite caller entries with the same key.
                    String[] keyValue = str.split("=");
                    if(keyValue.length == 2){
                        params.put(keyValue[0], keyValue[1]);
                    }
                }
                url = path;
            }
            // user_id and token are added only when logged in. The fixed keys below are put last,
            // so they override any query value with the same name.
            if(AppApplication.getInstance().isLogin()) {
                params.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
                params.put("token", AppApplication.getInstance().getUserToken().getToken());
            }
            params.put("UUID", DeviceIdUtil.getDeviceId(mContext));
            params.put("version", AppTool.getVersionName(mContext));
            params.put("fromsys", "ycterminalapp");
            params.put("channel", "yingyongbao");
            // The whole map goes to AESUtil.produceParams, and its result is URL-encoded. If the
            // encoding fails, the unencoded result is appended.
            String paramUrl = AESUtil.getInstance().produceParams(params);
            try {
                paramUrl = URLEncoder.encode(paramUrl,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The final form is path?param=<encoded>; the original query string is never sent on
            // its own.
            url += "?param=" + paramUrl;
        }
        loadUrl(url);
    }

    /**
     * Matches only http or https URLs whose host, compared case-insensitively, equals the site
     * host or ends with it as a subdomain. Null, scheme-less or host-less input returns false, as
     * does an ftp URL on that host.
     */
    private static boolean isSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        host = host.toLowerCase(Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return false;
        }
        return host.equals("m.site.example") || host.endsWith(".m.site.example");
    }

    /**
     * WebView load url
     */
    @Override
    public void loadUrl(String url) {
        // Every load goes through here, including the two-argument overload, so cookies and
        // headers apply to all of them.
        Logger.e(url);
        Map<String, String> headers = new HashMap<>();
        headers.put("UUID", DeviceIdUtil.getDeviceId(mContext));
        headers.put("version", AppTool.getVersionName(mContext));
        headers.put("fromsys", "ycterminalapp");
        headers.put("channel", "yingyongbao");
        // The User-Agent is "youcai/<codename> (Linux; Android <release>; <manufacturer>
        // Build/<id>)", and it is sent only as a header on this request.
        headers.put("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                "youcai",
                android.os.Build.VERSION.CODENAME,
                android.os.Build.VERSION.RELEASE,
                android.os.Build.MANUFACTURER,
                android.os.Build.ID));
        // URI.create throws on malformed strings; the error is caught so the page still loads,
        // just without cookie sync.
        try{
            URI uri = URI.create(url);
            synCookie(uri);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.loadUrl(url, headers);
    }

    private void synCookie(URI uri) {
        // Takes the cookies NoHttp stored for this URI, so web pages share the app's HTTP session.
        List<HttpCookie> cookieList = NoHttp.getInitializeConfig().getCookieStore().get(uri);
        CookieManager cookieManager = CookieManager.getInstance();
        if(cookieList != null && cookieList.size() > 0){
            for(HttpCookie cookie : cookieList){
                // Each cookie is written under its domain with only path and domain attributes; no
                // expiry attribute is written.
                cookieManager.setCookie(cookie.getDomain(), (cookie.getName() + "=" + cookie.getValue()
                        + "; path=" + cookie.getPath()
                        + "; domain=" + cookie.getDomain()));
            }
            // Flushes or syncs only when at least one cookie was copied.
            if(Build.VERSION.SDK_INT >= 21){
                cookieManager.flush();
            }else{
                CookieSyncManager.createInstance(NoHttp.getContext()).sync();
            }
        }
    }

    /**
     *  下载网页中的图片
     * @param url 图片地址
     */
    private void onDownLoad(String url){
        // A Bitmap success posts message 1 and a failure posts message 0. The File success
        // callback does nothing, so no toast appears on that path.
        DownLoadImageService downLoadImageService = new DownLoadImageService(mContext, url, new ImageDownLoadCallBack() {

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDownLoadSuccess(File file) {

            }

            @Override
            public void onDownLoadFailed() {
                // 图片保存失败
                handler.sendEmptyMessage(0);
            }

        });
        //启动图片下载线程
        new Thread(downLoadImageService).start();
    }

    /**
     * Null until setViewPager is called; while it is null, the touch and overscroll overrides act
     * like a plain WebView.
     */
    private ViewPager viewPager;
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // When a horizontal scroll hits the content edge (clampedX), the ViewPager may intercept
        // again, so the next swipe turns the page.
        if (clampedX && viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On touch down, the ViewPager is blocked from intercepting, so the web content scrolls
        // first until it reaches an edge.
        if (event.getAction() == MotionEvent.ACTION_DOWN && viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    private ViewParent findViewParentIfNeeds(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent == null) {
            return null;
        }
        if (viewParent instanceof ViewPager ||
                viewParent instanceof AbsListView ||
                viewParent instanceof ScrollView ||
                viewParent instanceof HorizontalScrollView) {
            return viewParent;
        } else if (viewParent instanceof View) {
            findViewParentIfNeeds((View)viewParent);
        }
        return viewParent;
    }

    /**
     * Pass the ViewPager that hosts this view to turn on the swipe coordination above.
     */
    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
