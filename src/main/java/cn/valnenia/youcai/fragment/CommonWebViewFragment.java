/*
 * Hosts a WebView that loads one page chosen by its title argument, optionally posting an id, and
 * wires a title bar, a progress bar, a share button and back handling around it. initData maps the
 * title to a path and a share button, resolves the path with StringUtil.addPrestrIf, records its
 * host in both loadedHost and pageHost, and loads it; onPageStarted then keeps pageHost current
 * for each later navigation. A JavaScript bridge named MyBrowserAPI turns click messages into
 * HomeBanner objects and either jumps to another screen or opens an image picker, uploads the
 * picks and hands the joined paths back to the page through the stored callback name. Bridge work
 * is dropped whenever pageHost no longer matches loadedHost. The pager is only handed to the
 * WebView if setViewPager runs before initView calls initWebView.
 */
package cn.valnenia.youcai.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.utils.AndroidBug54971Workaround;
import cn.valnenia.youcai.util.ShareUtils;
import cn.valnenia.youcai.util.ShotUtil;
import cn.valnenia.youcai.util.StringUtil;
import cn.valnenia.youcai.wiget.TitleBarView;
import cn.valnenia.youcai.wiget.WebChromeClientEx;
import cn.valnenia.youcai.wiget.WebViewSynCookie;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.FileUpLoadResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.utils.AppUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebViewFragment extends BaseFragment {
    public static final String TAG = "CommonWebViewFragment";

    /**
     * Custom WebView whose loadUrl takes an optional post map; every page, share screenshot and
     * upload callback goes through this one instance.
     */
    private WebViewSynCookie webView;
    private TitleBarView titleBarView;
    private ProgressBar progress;
    private String mTitle;
    /**
     * Read from the KEY_ID argument; depending on the title it becomes the posted id, a query id,
     * the picker-free share id, or, in LinkUrl mode, the switch that shows the share button only
     * when it is 0.
     */
    private int mId;
    private WebChromeClientEx webChromeClientEx;
    /**
     * Name of the page's JavaScript function from the latest bridge click; it is overwritten on
     * every click and read later, after an upload finishes, to build the javascript: URL that
     * returns the paths.
     */
    private String mCallBack;
    private String loadedHost;  // 本页打开的网页的域名
    private String pageHost;    // 当前显示的网页的域名
    private ViewPager viewPager;

    /**
     * Puts only title, KEY_ID and KEY_SHOW_TITLE into the arguments; callers using the LinkUrl
     * title must also supply KEY_LINK_URL, which initData reads for that mode.
     */
    public static CommonWebViewFragment create(String title, int id, boolean hasTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("KEY_ID", id);
        bundle.putBoolean("KEY_SHOW_TITLE", hasTitle);
        CommonWebViewFragment commonWebViewFragment = new CommonWebViewFragment();
        commonWebViewFragment.setArguments(bundle);
        return commonWebViewFragment;
    }

    @Override
    protected int setContentResId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    protected void initView() {
        progress = mView.findViewById(R.id.progress);
        webView = (WebViewSynCookie) mView.findViewById(R.id.webView);

        // Applied to the WebView right after it is found and before initWebView attaches its
        // clients.
        AndroidBug54971Workaround.assistActivity(webView);

        titleBarView = (TitleBarView) mView.findViewById(R.id.titleBarView);
        // initWebView runs here, so a pager set with setViewPager after this point never reaches
        // the WebView.
        initWebView();
    }

    /**
     * Gates the delayed reload in onRefresh; it starts false and is set to false when the bridge
     * opens the image picker.
     */
    private boolean canReload = false;

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (canReload) {
            // The reload runs 600 ms later on a Handler bound to the thread calling onRefresh, and
            // only if canReload was true at the moment of the refresh.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            }, 600);
        }
    }

    @Override
    protected void initData() {
        // Titles are compared with the literal first, so a missing title matches no branch and
        // falls through to the empty path.
        mTitle = getString("title");
        mId = getInt("KEY_ID");

        // Default path; every branch replaces it except the two detail branches that only set
        // postData, which therefore load this path with an id posted.
        String url = "/app/clg/material_yc.aspx";
        // Stays null for branches that carry no id, so those pages load with no post map.
        HashMap<String, Object> postData = null;

        // Branches that call setRightTextAndDrawable are the ones that show the share button;
        // onRightClick picks its share action by the same title.
        if ("2021CMF展会".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            url = "/app/ycterminalapp/CMF/cloud_expo.aspx";
        } else if ("趋势报告".equals(mTitle)) {
            url = "/app/youcaiapp/single/trend_report.aspx";
        } else if ("有材云展会".equals(mTitle)) {
            url = "/app/ycterminalapp/CMF/my_exhibit.aspx";
        } else if ("供应链服务".equals(mTitle)) {
            url = "/app/supply_service/default.aspx";
        }  else if ("代理采购".equals(mTitle)) {
            url = "/app/supply_service/agent_purchasing.aspx";
        }  else if ("代理销售".equals(mTitle)) {
            url = "/app/supply_service/agent_sale.aspx";
        }  else if ("寄售服务".equals(mTitle)) {
            url = "/app/youcaiapp/consignment_service.aspx";
        } else if ("名企专区".equals(mTitle)) {
            // The id goes in the query string here and for the theme branch below, instead of in
            // postData.
            url = "/app/youcaiapp/cloudExpo/famous_company.aspx?id=" + getInt("KEY_ID");
        }else if ("云展会主页".equals(mTitle)) {
            url = "/app/ycterminalapp/CMF/cloud_expo.aspx";
        } else if ("当年云展会".equals(mTitle)) {
            url = "/app/ycterminalapp/CMF/cloud_jump.aspx";
        } else if ("入驻CMF展会".equals(mTitle)) {
            url = "/app/ycterminalapp/CMF/cmf_cloud_expo.aspx";
        } else if ("入驻云展会".equals(mTitle)) {
            url = "/app/youcaiapp/vip/ruzhu.aspx";
        } else if ("主题展".equals(mTitle)) {
            url = "/app/ycterminalapp/CMF/cmfList.aspx?id=" + mId;
        } else if ("查专利".equals(mTitle)) {
            url = "/app/youcaiapp/zhuanli.aspx";
        } else if ("2021CMF展会主页".equals(mTitle)) {
            url = "/app/ycterminalapp/CMF/home2021.aspx";
        } else if ("2022CMF展会主页".equals(mTitle)) {
            url = "/app/ycterminalapp/CMF/home.aspx";
        } else if ("2023CMF展会主页".equals(mTitle)) {
            url = "/app/ycterminalapp/CMF/cmfList.aspx?id=135";
        } else if ("样品采购".equals(mTitle)) {
            url = "/app/youcaiapp/tml/sample_procurement.aspx";
        } else if ("CMF研修班".equals(mTitle)) {
            url = "/app/youcaiapp/tml/cmf_class.aspx";
        } else if ("走进终端".equals(mTitle)) {
            url = "/app/youcaiapp/tml/into_terminal.aspx";
        } else if ("CMF实验室".equals(mTitle)) {
            url = "/app/youcaiapp/tml/cmf_lab.aspx";
        } else if ("云展馆".equals(mTitle)) {
            url = "/app/youcaiapp/tml/cloud_exhibition.aspx";
        } else if ("企业购".equals(mTitle)) {
            url = "/app/youcaiapp/company_purchase.aspx";
        } else if ("行业需求".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            url = "/app/youcaiapp/demand/industrydemand.aspx";
        } else if ("终端需求".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            url = "/app/youcaiapp/demand/terminaldemand.aspx";
        } else if ("入驻商城".equals(mTitle)) {
            // This branch posts the id under category_id rather than id.
            HashMap<String, Object> map = new HashMap<>();
            map.put("category_id", mId);
            postData = map;
            url = "/app/youcaiapp/ruzhu_mall.aspx";
        } else if ("店铺商品详情".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
            url = "/app/youcaiapp/yc_product_detail.aspx";
        }  else if ("发布需求".equals(mTitle)) {
            url = "/app/youcaiapp/add_demand_home.aspx";
        }  else if ("店铺详情".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
            url = "/app/youcaiapp/yc_shop_detail.aspx";
        }  else if ("采购服务".equals(mTitle)) {
            url = "/app/youcaicom/purchase_demand/cgservice_app.aspx";
        }   else if ("专家入驻".equals(mTitle)) {
            url = "/app/zhiku/join_zhuanjia.aspx";
        } else if ("有材指数".equals(mTitle)) {
            url = "/app/youcaiapp/ycindex/home.aspx";
        } else if ("有材智链".equals(mTitle)) {
            url = "/app/youcaiapp/smart_chain.aspx";
        } else if ("寻源".equals(mTitle)) {
            titleBarView.setLeftTextDrawable(0);
            url = "/app/youcaiapp/xunyuan.aspx";
        } else if ("用户协议".equals(mTitle)) {
            url = "/apage/yctmapp_protocol.aspx";
        } else if ("隐私政策".equals(mTitle)) {
            url = "/apage/yctmapp_yinsi.aspx";
        } else if ("关于我们".equals(mTitle)) {
            url = "/apage/yctmapp_about.aspx";
        } else if ("资讯详情".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
            url = "/news/detail_yc.aspx";
        } else if ("材料详情".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
        } else if ("案例详情".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
            url = "/app/clg/anli_detail_yc.aspx";

        } else if ("工艺详情".equals(mTitle)) {
            // Like the branch above, this keeps the default path and only posts the id.
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
        } else if ("活动详情".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
            url = "/app/activity/activity_detail_yc.aspx";
        } else if ("企业详情".equals(mTitle)) {
            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
            url = "/app/ycterminalapp/CMF/companyInfo.aspx";
        } else if ("LinkUrl".equals(mTitle)) {//直接跳转外链
            if (mId == 0) {
                titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            }
            url = getString("KEY_LINK_URL");
        } else if ("月刊详情".equals(mTitle)) {

            titleBarView.setRightTextAndDrawable("分享", R.drawable.icon_share);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mId);
            postData = map;
            url = "/app/pdf/cmf_file.aspx";
        } else if ("签到码".equals(mTitle)) {
            url = "/app/activity/cmf_info_tmlapp.aspx";
        } else if ("相机权限".equals(mTitle)) {
            url = "/apage/rules_yctm/camera_rule.aspx";
        } else if ("相册权限".equals(mTitle)) {
            url = "/apage/rules_yctm/album_rule.aspx";
        } else if ("账号注销协议".equals(mTitle)) {
            url = "/apage/app_cancel_protocol_yc.aspx";
        } else {
            // Any unmatched title loads an empty path, which StringUtil.addPrestrIf receives as
            // is.
            url = "";
        }


        // The flag defaults to true, so a bundle without KEY_SHOW_TITLE keeps the title bar and
        // applies setPaddingSmart.
        if (!getBoolean("KEY_SHOW_TITLE", true)) {
            titleBarView.setVisibility(View.GONE);
        } else {
            setPaddingSmart();
        }

        // The host is read from what this call returns; a path that is still relative parses to a
        // null host, and a null loadedHost makes isTrustedPage reject every bridge call.
        url = StringUtil.addPrestrIf(url);
        // Both hosts start equal so the first page may use the bridge; later navigations change
        // only pageHost.
        loadedHost = pageHost = url == null ? null : Uri.parse(url).getHost();
        webView.loadUrl(url, postData);
    }

    @Override
    protected void bindEvent() {
        titleBarView.setOnChildClickListener(new TitleBarView.OnChildClickListener() {
            @Override
            public void onLeftClick() {
                // Left button walks back through the WebView history first and closes the activity
                // only when there is none.
                if (webView.canGoBack()) {
                    webView.goBack();// 返回webview的上一页面
                } else {
                    getActivity().finish();
                }

            }

            @Override
            public void onRightClick() {
                // Only titles listed here act on the right button; titles without a branch do
                // nothing when it is tapped.
                if ("2021CMF展会".equals(mTitle)) {
                    HashMap<String, Object> map = new HashMap<>();
                    // Shares the address currently shown, which may differ from the one first
                    // loaded after in-page navigation.
                    map.put("link_url", webView.getUrl());
                    ShareUtils.getInstance(mContext).share("http://m.appserver.example/service/userApi.ashx?action=GetLinkUrlShare", map);
                } else if ("供应链服务".equals(mTitle)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("link_url", webView.getUrl());
                    map.put("type", 1);
                    // Each call below passes a type number along with either the current address
                    // or mId; the number and key are chosen per title.
                    com.solbevel.youcai.utils.ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, map);
                } else if ("店铺详情".equals(mTitle)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", mId);
                    map.put("type", 7);
                    com.solbevel.youcai.utils.ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, map);
                } else if ("行业需求".equals(mTitle)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("link_url", webView.getUrl());
                    map.put("type", 1);
                    com.solbevel.youcai.utils.ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, map);
                } else if ("终端需求".equals(mTitle)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("link_url", webView.getUrl());
                    map.put("type", 1);
                    com.solbevel.youcai.utils.ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, map);
                } else if ("店铺商品详情".equals(mTitle)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", mId);
                    map.put("type", 8);
                    com.solbevel.youcai.utils.ShareUtils.getInstance(mContext).shareListCommon(UrlConstants.SHARE_YOUCAI_LIST_LINK, map);
                } else if ("资讯详情".equals(mTitle)) {
                    // This variant also receives the WebView itself, so the share uses a capture
                    // of the page as well as the id.
                    com.solbevel.youcai.utils.ShareUtils.getInstance(mContext).shareDetailWithWebShot(mId, webView);
                } else if ("材料详情".equals(mTitle)) {
                    ShareUtils.getInstance(mContext).shareDetailCommon(mId);
                } else if ("案例详情".equals(mTitle)) {
                    ShareUtils.getInstance(mContext).shareDetailCommon(mId);
                } else if ("工艺详情".equals(mTitle)) {
                    ShareUtils.getInstance(mContext).shareDetailCommon(mId);
                } else if ("活动详情".equals(mTitle)) {
                    com.solbevel.youcai.utils.ShareUtils.getInstance(mContext).shareDetailWithWebShot(mId, webView);
                } else if ("企业详情".equals(mTitle)) {
                    // Unlike the other branches this passes a label string and the id rather than
                    // a map.
                    ShareUtils.getInstance(mContext).shareListCommon("企业库", mId);
                } else if ("LinkUrl".equals(mTitle)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("link_url", webView.getUrl());
                    ShareUtils.getInstance(mContext).share("http://m.appserver.example/service/userApi.ashx?action=GetLinkUrlShare", map);
                } else if ("月刊详情".equals(mTitle)) {
                    ShareUtils.getInstance(mContext).shareDetailCommon(mId);
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void initWebView() {
        if (viewPager != null) {
            webView.setViewPager(viewPager);
        }
        // Progress updates drive the bar, and each received page title replaces the title bar
        // text, overwriting anything set from the title argument.
        webChromeClientEx = new WebChromeClientEx(getActivity()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBarView.setTitleText(title);
            }
        };
        webView.setWebChromeClient(webChromeClientEx);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for each page start, including redirects, so the bridge check always sees
                // the latest host; schemes without a host set pageHost to null, which fails the
                // check.
                pageHost = Uri.parse(url).getHost();
                Logger.e(url);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate cannot be verified
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links and addresses ending in .apk are handed to the system with
                // ACTION_VIEW, and returning true keeps the WebView from loading them itself.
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

                // Everything else goes to the default behaviour, which lets the WebView load the
                // address.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar that onPageStarted made visible; progress values in between come
                // from the chrome client.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // Exposed to page scripts as MyBrowserAPI; the one-argument overload delegates with a null
        // callback, so mCallBack becomes null for such clicks.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handleClick(String msg) {
                handleClick(msg, null);
            }

            @JavascriptInterface
            public void handleClick(String msg, String callback) {
                Logger.e("handleClick：" + msg + "    callback:" + callback);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The host check runs when the posted task executes, so it reflects the
                        // page shown at that moment rather than at the time of the call.
                        if (!isTrustedPage()) {
                            return;
                        }
                        try {
                            // The callback is stored before parsing, so even a message that fails
                            // to parse replaces the previous callback name.
                            mCallBack = callback;
                            // Parsing into a JSONObject first rejects text that is not a JSON
                            // object through the caught exception; its string form is then mapped
                            // onto HomeBanner.
                            JSONObject json = new JSONObject(msg);
                            Gson gson = new Gson();
                            HomeBanner banner = gson.fromJson(json.toString(), HomeBanner.class);
                            if (banner != null) {
                                // For type 193 the article_id value is used as the picker's
                                // selection limit, and canReload is cleared before the picker
                                // opens.
                                if (banner.getType() == 193) {
                                    canReload = false;
                                    selectPic(banner.getArticle_id());
                                } else {
                                    // Every other type gets the WebView attached to the banner
                                    // before AppUtils.doPageJump handles it.
                                    banner.setWebView(webView);
                                    AppUtils.doPageJump(mContext, banner);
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

    private void testShot() {
        // Captures the top of the WebView as a bitmap and shares it as an image.
        Bitmap bitmap = ShotUtil.shotWebViewTop(webView);
        com.solbevel.youcai.utils.ShareUtils.getInstance(mContext).shareImageCommon(bitmap);
    }

    /**
     * Only the site this fragment opened may use the bridge, not a page followed to another host.
     */
    private boolean isTrustedPage() {
        // Example: a page loaded from host A that navigates to a on a different letter case still
        // passes because of equalsIgnoreCase; a navigation to host B, or a null loadedHost,
        // returns false.
        return loadedHost != null && loadedHost.equalsIgnoreCase(pageHost);
    }

    private void selectPic(int count) {
        // The picker is opened only after the user taps the dialog's button, so the permission
        // text is always shown first.
        new AlertDialog.Builder(mContext).setMessage("需要相册、存储和相机权限来从相册选择图片或拍摄照片上传。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Multiple choice with a camera entry, capped at count items and laid out in two
                // columns.
                ImageMultipleWrapper imageMultipleWrapper = Album.image(mContext)// Image selection.
                        .multipleChoice()
                        .camera(true)
                        .selectCount(count)
                        .columnCount(2);
                imageMultipleWrapper.onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // An empty selection ends here without an upload or a callback to the
                        // page.
                        if (result.size() > 0) {
                            upLoadImgList(result);
                        }
                    }
                }).start();
            }
        }).create().show();
    }

    private void upLoadImgList(ArrayList<AlbumFile> photoList) {
        showProgressDialog();
        List<Binary> binaries = new ArrayList<Binary>();
        for (AlbumFile albumFile : photoList) {
            // Each picked file is sent under the same part name, image.jpg, with a generic image
            // type, regardless of its real name.
            binaries.add(new FileBinary(new File(albumFile.getPath()), "image.jpg", "image/*"));
        }
        // The TypeToken keeps the nested generic type so the response can be mapped to a list of
        // upload results.
        Type type = new TypeToken<BaseResult<ArrayList<FileUpLoadResult>>>() {
        }.getType();
        RequestJavaBean<BaseResult<ArrayList<FileUpLoadResult>>> rjb = new RequestJavaBean<BaseResult<ArrayList<FileUpLoadResult>>>("http://m.appserver.example/tools/upload_ajax.ashx?action=UpMutiImgs", RequestMethod.POST, type);
        // All files travel in one POST under the Filedata field.
        rjb.add("Filedata", binaries);

        HttpServer.getInstance().addRequest(mContext, 0, rjb, new RequestListener<BaseResult<ArrayList<FileUpLoadResult>>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
                // The progress dialog shown at the start is dismissed on both success and failure.
                dismissProgressDialog();
                BaseResult<ArrayList<FileUpLoadResult>> br = response.get();
                // Only status 1 reaches the page; any other status leaves the page without a
                // callback.
                if (br.getStatus() == 1) {
                    String ps = "";
                    for (FileUpLoadResult fileUpLoadResult : br.getFiles()) {
                        ps += fileUpLoadResult.getPath() + ",";
                    }
                    // Example: paths a and b build "a,b," and the trailing comma is cut to "a,b";
                    // an empty file list leaves an empty string.
                    if (ps.endsWith(",")) {
                        ps = ps.substring(0, ps.length() - 1);
                    }
                    // Calls the function named by mCallBack with the joined paths as one quoted
                    // string argument, e.g. javascript:cb('a,b').
                    webView.loadUrl("javascript:" + mCallBack + "('" + ps + "')");
                    Logger.e("javascript:" + mCallBack + "('" + ps + "')");

                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ArrayList<FileUpLoadResult>>> response) {
                // A failed upload only closes the dialog; the page's callback is not called.
                dismissProgressDialog();
            }
        }, true, false);
    }


    public WebViewSynCookie getWebView() {
        return webView;
    }

    /**
     * Returns this for chaining; it only affects the WebView when called before initView.
     */
    public CommonWebViewFragment setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }



    /**
     * Back handling tries, in order, the chrome client's own back step, then the WebView history,
     * and only then leaves the page.
     */
    @Override
    public boolean onBackPressed() {
        if (webChromeClientEx.canGoback()) {
            webChromeClientEx.goBack();
            return true;
        } else if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (webView != null) {
            // Before leaving, pauses the first video element on the page by running a script
            // through a javascript: URL.
            String js = "(function(){ var video = document.getElementsByTagName('video')[0]; video.pause(); })()";
            webView.loadUrl("javascript: " + js);
        }

        // Returns the base class result once neither the chrome client nor the WebView consumed
        // the back press.
        return super.onBackPressed();
    }
}
