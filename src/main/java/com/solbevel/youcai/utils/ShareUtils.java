/*
 * Builds and launches social shares through ShareSDK's OnekeyShare. Public entry points show a
 * ShareDialog, and each platform button then either posts the caller's params to a server to fetch
 * share content, or shares a local image or screenshot directly. Server replies feed initShare,
 * which stores the title, text, image and links; startShare then copies these into the OnekeyShare
 * and shows it. Most flows act on the static instance last made by getInstance, so callers get an
 * instance there first. When a share completes, the accumulated mParams is posted back, an
 * optional gift lookup runs and events are broadcast. In-app targets are reached by starting
 * activities instead of ShareSDK.
 */
package com.solbevel.youcai.utils;

import cn.valnenia.youcai.util.ToastUtil;

import cn.valnenia.youcai.util.StringUtil;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.ShotUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.umzid.R;
import com.solbevel.youcai.activity.ChooseChatActivity;
import com.solbevel.youcai.activity.QuanTicketActivity;
import com.solbevel.youcai.activity.WeiboEditActivity;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CommonEvent;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.bean.ShareBean;
import com.solbevel.youcai.bean.ShareYoucaiBean;
import com.solbevel.youcai.bean.UpDataPageEvent;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.solbevel.youcai.view.ShareDialog;
import com.solbevel.youcai.view.WebViewSynCookie;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;

public class ShareUtils {

    /**
     * Used for dialogs, string resources, broadcasts, HTTP requests and starting activities.
     * saveImgToSD casts it to Activity, so image-saving flows need an Activity here.
     */
    private Context context;


    /**
     * Replaced by every initShare call. startShare reads it without a null check, so initShare
     * must run first on the same instance.
     */
    private OnekeyShare oks;

    /**
     * mParams starts empty here. getShareUrl and getPosterShareUrl still guard against null before
     * merging into it.
     */
    public ShareUtils(Context context) {
        this.context = context;
        mParams = new HashMap<>();
    }


    /**
     * These names are compared with Platform.getName() in setShareStatus and in the WeChat
     * customize callback, so they must match ShareSDK's platform names exactly. The dialog
     * handlers pass the same literals directly.
     */
    public static String PATFORM_QQ = "QQ";
    public static String PATFORM_WEIXING = "Wechat";
    public static String PATFORM_WEIXINGFRENT = "WechatMoments";
    public static String PATFORM_SINAWEIBO = "SinaWeibo";

    /**
     * Sent as the WeChat user name when a share is turned into a mini-program card in startShare.
     */
    public static String WXYuanshiID = "YOUR_WX_MINIAPP_ORIGINAL_ID";


    /**
     * Set to false by startShare(String, HomeBanner) for title-less image shares. Nothing here
     * sets it back, so for this instance later completed shares no longer report share status.
     */
    private boolean canSetShareSuccessStatus = true;

    /**
     * The fields from title to wxapp_url are written together by initShare and read back by
     * startShare.
     */
    private String title;
    private String text;
    private String imageUrl;
    private String targetUrl;
    private String platform;
    private String[] arrayImage;
    private String link_url;
    private String wxapp_url;

    public String getWxapp_url() {
        return wxapp_url;
    }

    public void setWxapp_url(String wxapp_url) {
        this.wxapp_url = wxapp_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    /**
     * A new OnekeyShare is created on every call, so settings from an earlier share never carry
     * over. Passing null for title, text or images leaves those fields null, and startShare
     * forwards them as they are.
     */
    public void initShare(String title, String text, String imageUrl, String targetUrl, String[] imgArray, String link_url, String wxapp_url) {
        oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        setTitle(title);
        setText(text);
        setImageUrl(imageUrl);
        setTargetUrl(targetUrl);
        setArrayImage(imgArray);
        setLink_url(link_url);
        setWxapp_url(wxapp_url);
    }

    public void startShare() {
        // The platform must be set beforehand through setPlatform. Every caller here does so just
        // before initShare.
        oks.setPlatform(getPlatform());
        oks.setTitle(getTitle());
        oks.setTitleUrl(getTargetUrl());
        oks.setText(getText());
        // A value containing "http" is treated as a remote URL. Anything else, including null, is
        // passed as a local file path; for example a DCIM path from saveImgToSD goes through
        // setImagePath.
        if (getImageUrl() != null && getImageUrl().contains("http")) {
            oks.setImageUrl(getImageUrl());
        } else {
            oks.setImagePath(getImageUrl());
        }
        oks.setUrl(getTargetUrl());
        // A fixed comment text goes to every platform. The site name comes from the app_name
        // resource.
        oks.setComment("暂无评论");
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(getTargetUrl());
        oks.setImageArray(getArrayImage());
        // The callback is installed only when a mini-program path exists. Even then, it changes
        // only plain WeChat shares; WechatMoments, QQ and Weibo keep the normal link share.
        if (!TextUtils.isEmpty(getWxapp_url())) {
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    if (platform.getName().equals(PATFORM_WEIXING)) {
                        // share to WeChat as a mini program
                        paramsToShare.setShareType(11);
                        paramsToShare.setWxUserName(WXYuanshiID);
                        paramsToShare.setWxPath(ShareUtils.this.getWxapp_url());
                    }
                }
            });
        }

        // ShareSDK reports the result here. Only onComplete has effects; errors and cancels are
        // only logged.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.i("--------分享回调成功---------");
                // Posted on every completed share, tagged with this class's simple name so
                // subscribers can tell where it came from.
                RxBus.getDefault().post(new UpDataPageEvent(ShareUtils.class.getSimpleName()));
                // mPop is set only by the four-argument shareListCommon, so a gift lookup for
                // goodId follows only shares started through that overload.
                if (!StringUtil.isEmpty(mPop)) {
                    getGiftMessage();
                }
                // Reports the share to the server unless a title-less banner share cleared
                // canSetShareSuccessStatus.
                if (mParams != null && canSetShareSuccessStatus) {
                    setShareStatus(platform);
                }
                // shareBean holds the last reply from getXclShareUrl or getPosterShareUrl. If that
                // reply carried a share message, it is toasted after success.
                if (shareBean != null && !StringUtil.isEmpty(shareBean.getShare_msg())) {
                    ToastUtil.showShort(context, shareBean.getShare_msg());
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.i("--------分享回调失败---------");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.i("--------分享回调取消---------");
            }
        });
        oks.show(context);

    }


    /**
     * Holds everything reported by setShareStatus. getShareUrl and getPosterShareUrl merge request
     * params into it, getPosterShareUrl adds api_name and id, and startShare(String, HomeBanner)
     * adds link_url. Entries stay in the map across shares on the same instance.
     */
    private HashMap<String, Object> mParams;

    /**
     * Sends the merged mParams to the share-status endpoint, with "type" set from the platform
     * name.
     */
    private void setShareStatus(Platform platform) {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.SET_SHARE_STATUS, RequestMethod.POST, BaseResult.class);
        // The mapping is QQ 4, Wechat 0, WechatMoments 1, SinaWeibo 3. Any other name leaves
        // whatever "type" mParams already holds, possibly none.
        if (PATFORM_QQ.equals(platform.getName())) {
            mParams.put("type", 4);
        } else if (PATFORM_WEIXING.equals(platform.getName())) {
            mParams.put("type", 0);
        } else if (PATFORM_WEIXINGFRENT.equals(platform.getName())) {
            mParams.put("type", 1);
        } else if (PATFORM_SINAWEIBO.equals(platform.getName())) {
            mParams.put("type", 3);

        }
        requestJavaBean.add(mParams);
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                // On a successful report, listeners are told through both a plain broadcast action
                // and an RxBus CommonEvent.
                context.sendBroadcast(new Intent("KEY_SHARE_SUCCESS"));
                RxBus.getDefault().post(new CommonEvent());
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    private static ShareUtils share;

    /**
     * Each call makes a fresh instance and replaces the static one. Mutable share state therefore
     * resets per call, but code holding an older instance then diverges from share. It also
     * reports privacy-policy consent to MobSDK before any share can run.
     */
    public static ShareUtils getInstance(Context context) {
        if (null != share) share = null;
        share = new ShareUtils(context);
        MobSDK.submitPolicyGrantResult(true, null);
        return share;
    }

    /**
     * Uses the share-list link endpoint. A null map is replaced by an empty one, so the dialog
     * handlers can always put share_type into it.
     */
    public void shareListCommon(HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        shareListCommon(UrlConstants.SHARE_LIST_LINK, params);
    }


    /**
     * Same as the overload above, but the dialog is built with the given style.
     */
    public void shareListCommon(HashMap<String, Object> params, int styleOuter) {
        if (params == null) {
            params = new HashMap<>();
        }
        shareListCommon(UrlConstants.SHARE_LIST_LINK, params, styleOuter);
    }


    public void shareListCommon(String url, HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        showShareDialog(url, params);
    }

    private String mPop;
    private String goodId;

    /**
     * The mPop string is used twice: as the dialog style, and later as the non-empty marker that
     * triggers getGiftMessage. goodId is sent as KEY_ID to the weibo editor and as the gift lookup
     * id.
     */
    public void shareListCommon(String path, String mPop, String goodId, HashMap<String, Object> params) {
        this.mPop = mPop;
        this.goodId = goodId;

        if (params == null) {
            params = new HashMap<>();
        }
        showShareDialog(path, params, mPop);
    }

    /**
     * nativePath is passed as the platform name. No dialog is shown, and the share goes straight
     * to that platform once the link request returns.
     */
    public void shareListCommon(String url, HashMap<String, Object> params, String nativePath) {
        if (params == null) {
            params = new HashMap<>();
        }
        getShareUrl(nativePath, url, params);
    }

    public void shareListCommon(String url, HashMap<String, Object> params, int styleOuter) {
        if (params == null) {
            params = new HashMap<>();
        }
        showShareDialog(url, params, styleOuter);
    }


    /**
     * Stores the web view so the dialog's screenshot button can capture it and report its URL.
     */
    public void shareListCommon(String url, HashMap<String, Object> params, WebViewSynCookie webView) {
        if (params == null) {
            params = new HashMap<>();
        }
        this.webView = webView;
        showShareDialog(url, params, true);
    }

    /**
     * Wraps the article id as "article_id" and shares with the screenshot option enabled.
     */
    public void shareDetailWithWebShot(int articleId, WebView webView) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", articleId);
        shareDetailWithWebShot(params, webView);
    }

    /**
     * Posts to a fixed link endpoint instead of a UrlConstants value. The web view is kept for the
     * screenshot button.
     */
    public void shareDetailWithWebShot(HashMap<String, Object> params, WebView webView) {
        this.webView = webView;
        showShareDialog("http://m.shareapp.example/service/userApi.ashx?action=GetShareLink", params, true);
    }

    public void shareImageCommon(final Bitmap bitmap) {
        shareImageCommon(bitmap, false);
    }

    /**
     * With isNeedShot the dialog also shows the bitmap, as doShotShare does for its composed
     * screenshot. Only the four external platform buttons share; the in-app and screenshot buttons
     * do nothing here.
     */
    public void shareImageCommon(final Bitmap bitmap, final boolean isNeedShot) {
        ShareDialog shareDialog = new ShareDialog(context);
        if (isNeedShot) {
            shareDialog.setBitmap(bitmap);
        }

        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                shareImageCommon(bitmap, "WechatMoments");
            }

            @Override
            public void onClickWechat() {
                shareImageCommon(bitmap, "Wechat");
            }

            @Override
            public void onClickSina() {
                shareImageCommon(bitmap, "SinaWeibo");
            }

            @Override
            public void onClickQQ() {
                shareImageCommon(bitmap, "QQ");
            }

            @Override
            public void onClickXclWeibo() {

            }

            @Override
            public void onClickChat() {

            }

            @Override
            public void onClickShot() {

            }
        });
        shareDialog.show();
    }

    /**
     * Same dialog, but it shares an image URL or local path instead of a bitmap. startShare
     * decides between the two by looking for "http".
     */
    public void shareImageCommon(String imgUrl) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                shareImageCommon(imgUrl, "WechatMoments");
            }

            @Override
            public void onClickWechat() {
                shareImageCommon(imgUrl, "Wechat");
            }

            @Override
            public void onClickSina() {
                shareImageCommon(imgUrl, "SinaWeibo");
            }

            @Override
            public void onClickQQ() {
                shareImageCommon(imgUrl, "QQ");
            }

            @Override
            public void onClickXclWeibo() {

            }

            @Override
            public void onClickChat() {

            }

            @Override
            public void onClickShot() {

            }
        });
        shareDialog.show();
    }

    /**
     * Goes through the static instance. The image URL is null, so startShare calls
     * setImagePath(null), and the bitmap passed as image data is what gets shared. The empty
     * target URL gives an image-only share.
     */
    public void shareImageCommon(Bitmap bitmap, String platform) {
        share.setPlatform(platform);
        share.initShare(null, null, null, "", null, null, null);
        oks.setImageData(bitmap);
        share.startShare();
    }

    /**
     * imgUrl becomes the only share content, with no title, text or link.
     */
    public void shareImageCommon(String imgUrl, String platform) {
        share.setPlatform(platform);
        share.initShare(null, null, imgUrl, "", null, null, null);
        share.startShare();
    }

    /**
     * Shares an article through the general share-url endpoint, with "article_id" as the only
     * request param.
     */
    public void shareDetailCommon(int articleId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", articleId);
        showShareDialog(UrlConstants.SHARE_URL, params);
    }

    public void shareDetailCommon(HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        showShareDialog(UrlConstants.SHARE_URL, params);
    }


    /**
     * Like the nativePath list overload: no dialog is shown, and nativePath is used directly as
     * the platform name.
     */
    public void shareDetailCommon(HashMap<String, Object> params, String nativePath) {
        if (params == null) {
            params = new HashMap<>();
        }
        getShareUrl(nativePath, UrlConstants.SHARE_URL, params);
    }

    /**
     * Poster flow: the server returns an image that is downloaded, saved to storage and shared as
     * a file, instead of a link.
     */
    public void sharePosterCommon(HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        showPosterShareDialog(UrlConstants.SHARE_URL, params);
    }

    /**
     * Style 1 builds the poster variant of the dialog. Here the in-app weibo and chat buttons also
     * go through getPosterShareUrl, using WEIBO_NAME and CHAT_NAME as pseudo-platforms that
     * saveImgToSD routes to activities.
     */
    private void showPosterShareDialog(String url, HashMap<String, Object> params) {
        ShareDialog shareDialog = new ShareDialog(context, 1);
        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                getPosterShareUrl("WechatMoments", url, params);
            }

            @Override
            public void onClickWechat() {
                getPosterShareUrl("Wechat", url, params);
            }

            @Override
            public void onClickSina() {
                getPosterShareUrl("SinaWeibo", url, params);
            }

            @Override
            public void onClickQQ() {
                getPosterShareUrl("QQ", url, params);
            }

            @Override
            public void onClickXclWeibo() {
                getPosterShareUrl(WEIBO_NAME, url, params);
            }

            @Override
            public void onClickChat() {
                getPosterShareUrl(CHAT_NAME, url, params);
            }

            @Override
            public void onClickShot() {

            }
        });
        shareDialog.show();
    }

    /**
     * Banner share needs no server round trip; the item itself supplies title, summary, image and
     * link.
     */
    public void showShareDialog(final HomeBanner item) {
        final ShareDialog shareDialog = new ShareDialog(context);
        // Type1 1 enables the screenshot button, and the item's web view becomes the capture
        // source for doShotShare.
        if (item.getType1() == 1) {
            shareDialog.setShot(true);
            webView = item.getWebView();
        }
        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                startShare("WechatMoments", item);
            }

            @Override
            public void onClickWechat() {
                startShare("Wechat", item);
            }

            @Override
            public void onClickSina() {
                startShare("SinaWeibo", item);
            }

            @Override
            public void onClickQQ() {
                startShare("QQ", item);
            }

            @Override
            public void onClickXclWeibo() {
                ShareBean shareBean = new ShareBean();
                // Type 2 items keep a local image path in link_url; other types use img_url as a
                // remote image.
                if (item.getType() == 2) {
                    shareBean.setLocalImage(item.getLink_url());
                } else {
                    shareBean.setImg(item.getImg_url());
                }
                shareBean.setType(item.getType());
                shareBean.setTitle(item.getTitle());
                shareBean.setShare_id(item.getShare_id());
                shareBean.setZhaiyao(item.getShare_zhaiyao());
                Intent intent = new Intent(context, WeiboEditActivity.class);
                // keyType 100 and keyBean are the extras the weibo editor receives. KEY_ID carries
                // the banner's share id.
                intent.putExtra("keyType", 100);
                intent.putExtra("keyBean", shareBean);
                intent.putExtra("KEY_ID", item.getShare_id());
                context.startActivity(intent);
            }

            @Override
            public void onClickChat() {
                // Hands the whole banner to the chat chooser. Its type becomes shareType, so a
                // type 2 banner arrives as a local-image share.
                context.startActivity(new Intent(context, ChooseChatActivity.class)
                        .putExtra("keyType", 0)
                        .putExtra("category", 1)
                        .putExtra("shareType", item.getType())
                        .putExtra("keyBean", item));
            }

            @Override
            public void onClickShot() {
                doShotShare();
            }
        });
        shareDialog.show();
    }


    private void showShareDialog(final String url, final HashMap<String, Object> params) {
        showShareDialog(url, params, false);
    }

    private WebView webView;
    private ShareYoucaiBean shareYoucaiBean;
    private ShareBean shareBean;

    /**
     * isNeedShot only controls the dialog's screenshot button. When tapped, that button needs
     * webView to have been set beforehand.
     */
    private void showShareDialog(final String url, final HashMap<String, Object> params, boolean isNeedShot) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setShot(isNeedShot);
        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                getShareUrl("WechatMoments", url, params);
            }

            @Override
            public void onClickWechat() {
                getShareUrl("Wechat", url, params);
            }

            @Override
            public void onClickSina() {
                getShareUrl("SinaWeibo", url, params);
            }

            @Override
            public void onClickQQ() {
                getShareUrl("QQ", url, params);
            }

            @Override
            public void onClickXclWeibo() {
                // The caller's map is changed in place, so share_type stays in it. Later requests
                // from the same dialog, platform shares included, send it too.
                params.put("share_type", 1);
                getXclShareUrl(url, params);
            }

            @Override
            public void onClickChat() {
                params.put("share_type", 2);
                getXclShareUrl(url, params);
            }

            @Override
            public void onClickShot() {
                // Reports the captured page URL first, then builds and shares the screenshot. Both
                // read webView, so it must not be null.
                postShareClick();
                doShotShare();
            }
        });
        shareDialog.show();
    }


    /**
     * Reports the URL of the page being captured. The outcome is ignored either way.
     */
    private void postShareClick() {
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.POST_SHARE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.add("url", webView.getUrl());
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {
            }
        }, true, false);
    }

    /**
     * Composes the top of the web view into the bg_shot frame image and opens a new image share
     * dialog for the result.
     */
    private void doShotShare() {
        Bitmap bitmap = ShotUtil.shotWebViewTop(webView);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning off density scaling decodes the drawable at its stored pixel size, so the
        // 1125-based coordinates below line up with its real width.
        options.inTargetDensity = 0;
        options.inScaled = false;
        Bitmap bgBmp = BitmapFactory.decodeResource(context.getResources(), cn.valnenia.youcai.R.drawable.bg_shot, options);

        // The frame coordinates are written for a 1125-pixel-wide background. A 750-wide
        // background gives scale 0.667, placing the window at about (28, 292) to (722, 1293).
        float scale = bgBmp.getWidth() / 1125f;
        Logger.e("scale:" + scale + "  width:" + bgBmp.getWidth() + "  height:" + bgBmp.getHeight());
        RectF dstRectF = new RectF(42 * scale, 438 * scale, 1083 * scale, 1940 * scale);
        // In 1125 units the window is 1041 wide and 1502 tall, so ratio is about 0.693.
        float ratio = dstRectF.width() / dstRectF.height();

        // Takes the full screenshot width and the height that keeps the window's aspect. A
        // 1080-wide capture uses 1080 / 0.693 ≈ 1558 rows from the top.
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), (int) (bitmap.getWidth() / ratio));

        Bitmap resultBmp = Bitmap.createBitmap(bgBmp.getWidth(), bgBmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBmp);
        // The screenshot is drawn first and the background over it, so only parts of the
        // screenshot not covered by opaque background pixels stay visible.
        canvas.drawBitmap(bitmap, srcRect, dstRectF, null);
        canvas.drawBitmap(bgBmp, null,
                new RectF(0, 0, bgBmp.getWidth(), bgBmp.getHeight()), null);
        // Uses a new instance from getInstance, which also replaces the static share used by later
        // flows.
        ShareUtils.getInstance(context).shareImageCommon(resultBmp, true);
    }

    /**
     * Same as the boolean overload, but with a numeric dialog style and no screenshot button.
     */
    private void showShareDialog(final String url, final HashMap<String, Object> params, int styleOuter) {
        ShareDialog shareDialog = new ShareDialog(context, styleOuter);
        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                getShareUrl("WechatMoments", url, params);
            }

            @Override
            public void onClickWechat() {
                getShareUrl("Wechat", url, params);
            }

            @Override
            public void onClickSina() {
                getShareUrl("SinaWeibo", url, params);
            }

            @Override
            public void onClickQQ() {
                getShareUrl("QQ", url, params);
            }

            @Override
            public void onClickXclWeibo() {
                params.put("share_type", 1);
                getXclShareUrl(url, params);
            }

            @Override
            public void onClickChat() {
                params.put("share_type", 2);
                getXclShareUrl(url, params);
            }

            @Override
            public void onClickShot() {

            }
        });
        shareDialog.show();
    }

    /**
     * String-style variant reached from the mPop overload of shareListCommon; the string goes
     * straight to the ShareDialog constructor.
     */
    private void showShareDialog(final String url, final HashMap<String, Object> params, String styleOuter) {
        ShareDialog shareDialog = new ShareDialog(context, styleOuter);
        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                getShareUrl("WechatMoments", url, params);
            }

            @Override
            public void onClickWechat() {
                getShareUrl("Wechat", url, params);
            }

            @Override
            public void onClickSina() {
                getShareUrl("SinaWeibo", url, params);
            }

            @Override
            public void onClickQQ() {
                getShareUrl("QQ", url, params);
            }

            @Override
            public void onClickXclWeibo() {
                params.put("share_type", 1);
                getXclShareUrl(url, params);
            }

            @Override
            public void onClickChat() {
                params.put("share_type", 2);
                getXclShareUrl(url, params);
            }

            @Override
            public void onClickShot() {

            }
        });
        shareDialog.show();
    }

    /**
     * Pseudo-platform names for the in-app weibo editor and chat chooser. saveImgToSD compares
     * against them before falling back to ShareSDK.
     */
    private static final String WEIBO_NAME = "xclweibo";
    private static final String CHAT_NAME = "xclchat";

    /**
     * Asks the server for in-app share content. The reply is stored in shareBean, so the toast in
     * startShare's callback can also read its message later.
     */
    private void getXclShareUrl(final String url, final HashMap<String, Object> params) {
        RequestJavaBean<ShareBean> requestJavaBean = new RequestJavaBean<>(url, RequestMethod.POST, ShareBean.class);
        requestJavaBean.add(params);
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, new RequestListener<ShareBean>() {
            @Override
            public void onSucceed(int what, Response<ShareBean> response) {
                shareBean = response.get();
                if (shareBean.getStatus() == 1) {
                    // share_type is always put as an Integer by the dialog handlers before this
                    // request. Value 1 means the weibo editor; anything else goes down the chat
                    // paths.
                    if (((Integer) params.get("share_type")).intValue() == 1) {
                        Intent intent = new Intent(context, WeiboEditActivity.class);
                        intent.putExtra("keyType", 100);
                        intent.putExtra("keyBean", shareBean);
                        intent.putExtra("KEY_ID", goodId);
                        context.startActivity(intent);
                    } else if ("个人主页".equals((String) params.get("channel"))) {
                        HomeBanner homeBanner = new HomeBanner();
                        // Type 105 with shareType 0 sends a profile card. The greeting prefix is
                        // stripped from the title, and the card label is put in front of it for
                        // the summary.
                        homeBanner.setType(105);
                        homeBanner.setTitle(shareBean.getTitle().replace("您好，我是", ""));
                        homeBanner.setImg_url(shareBean.getImg());
                        homeBanner.setArticle_id(Integer.parseInt((String) params.get("category")));
                        homeBanner.setZhaiyao("[名片] " + homeBanner.getTitle());
                        context.startActivity(new Intent(context, ChooseChatActivity.class)
                                .putExtra("keyType", 0)
                                .putExtra("category", 1)
                                .putExtra("shareType", 0)
                                .putExtra("keyBean", homeBanner));
                    } else {
                        // Other chat shares reuse the server's jump target banner, filled with the
                        // reply's title, image and summary, and are sent as shareType 1.
                        HomeBanner homeBanner = shareBean.getJumpDic();
                        homeBanner.setTitle(shareBean.getTitle());
                        homeBanner.setImg_url(shareBean.getImg());
                        homeBanner.setZhaiyao(shareBean.getZhaiyao());
                        context.startActivity(new Intent(context, ChooseChatActivity.class)
                                .putExtra("keyType", 0)
                                .putExtra("category", 1)
                                .putExtra("shareType", 1)
                                .putExtra("keyBean", homeBanner));
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<ShareBean> response) {

            }
        }, true, true);
    }

    /**
     * Fetches title, summary, image and links for an external platform and then starts the share
     * on the static instance. Request params go through addEncryptMap instead of add.
     */
    public void getShareUrl(final String platform, final String url, final HashMap<String, Object> params) {
        Type clz = new TypeToken<BaseResult<ShareYoucaiBean>>() {
        }.getType();
        RequestJavaBean<BaseResult<ShareYoucaiBean>> requestJavaBean = new RequestJavaBean<BaseResult<ShareYoucaiBean>>(url, RequestMethod.POST, clz);
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, new RequestListener<BaseResult<ShareYoucaiBean>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<ShareYoucaiBean>> response) {
                if (mParams == null) {
                    mParams = new HashMap<>();
                }
                // Merged even when the status is not 1. The request params are then part of any
                // later share-status report from this instance.
                mParams.putAll(params);
                BaseResult<ShareYoucaiBean> resultBean = response.get();
                if (resultBean.getStatus() == 1) {
                    shareYoucaiBean = resultBean.getDs();
                    String url = shareYoucaiBean.getLink_url();
                    // Relative links get the server prefix. For example "/s/1" becomes
                    // getServerPre() + "/s/1", while full http links and empty values stay as they
                    // are.
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                        url = AppApplication.getInstance().getServerPre() + url;
                    }
                    share.setPlatform(platform);
                    // Without a title the share is image only, with an empty link. Otherwise the
                    // prefixed url becomes the target, while link_url keeps the raw server value.
                    if (StringUtil.isEmpty(shareYoucaiBean.getTitle())) {
                        share.initShare(null, null, shareYoucaiBean.getImg(), "", null, null, null);
                    } else {
                        share.initShare(shareYoucaiBean.getTitle(), shareYoucaiBean.getZhaiyao(), shareYoucaiBean.getImg(), url, null, shareYoucaiBean.getLink_url(), shareYoucaiBean.getWxapp_url());
                    }
                    share.startShare();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<ShareYoucaiBean>> response) {

            }
        }, true, false);
    }

    /**
     * Poster flow: the reply gives an image URL, and saveImgToSD downloads it and dispatches by
     * platform.
     */
    public void getPosterShareUrl(final String platform, final String url, final HashMap<String, Object> params) {
        RequestJavaBean<ShareBean> requestJavaBean = new RequestJavaBean<>(url, RequestMethod.POST, ShareBean.class);
        requestJavaBean.add(params);
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, new RequestListener<ShareBean>() {
            @Override
            public void onSucceed(int what, Response<ShareBean> response) {
                if (mParams == null) {
                    mParams = new HashMap<>();
                }
                mParams.putAll(params);
                shareBean = response.get();
                // api_name and id come from the reply and are stored before the status check, so
                // they stay in mParams even when status is not 1.
                mParams.put("api_name", shareBean.getApi_name());
                mParams.put("id", shareBean.getId());
                if (shareBean.getStatus() == 1) {
                    String imgUrl = shareBean.getImg();
                    // Same relative-to-absolute rule as getShareUrl, applied to the poster image.
                    if (!StringUtil.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                        imgUrl = AppApplication.getInstance().getServerPre() + imgUrl;
                    }
                    saveImgToSD(platform, imgUrl);
                }
            }

            @Override
            public void onFailed(int what, Response<ShareBean> response) {

            }
        }, true, false);
    }


    /**
     * Loads the image through Universal Image Loader with memory and disk caching. It is written
     * to the gallery only after the load completes, and only after storage permission is granted.
     */
    public void saveImgToSD(final String platform, String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();
        ImageLoader.getInstance().loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, final View view, final Bitmap loadedImage) {
                //检查存储权限
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                // Without write permission the request is made and this load ends; nothing is
                // saved or shared, so the user has to start again after granting.
                if (ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
                    ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, 1);
                } else {
                    // Naming the file after a hash of the image URI means the same poster always
                    // maps to the same file. Any existing file is deleted and rewritten.
                    String name = new HashCodeFileNameGenerator().generate(imageUri) + ".jpeg";
                    String path = null;
                    // The save folder depends on Build.BRAND: DCIM/Camera on one brand, DCIM on
                    // all others.
                    if (Build.BRAND.equals("Xiaomi")) { // 小米手机
                        path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
                    } else {
                        path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + name;
                    }
                    final File mediaFile = new File(path);
                    if (mediaFile.exists()) {
                        mediaFile.delete();
                    }
                    try {
                        FileOutputStream outputStream = new FileOutputStream(mediaFile);
                        // JPEG quality 90. Flushing, closing and the MediaStore insert happen only
                        // when compress reports success; the scan broadcast below runs either way.
                        if (loadedImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                            outputStream.flush();
                            outputStream.close();
                            MediaStore.Images.Media.insertImage(context.getContentResolver(), mediaFile.getAbsolutePath(), name, null);
                        }
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                        // The saved file's absolute path becomes the local image for the weibo
                        // editor. The banner is built with type 2, so the local-image branch is
                        // taken.
                        if (WEIBO_NAME.equals(platform)) {
                            HomeBanner h = new HomeBanner();
                            h.setType(2);
                            h.setLink_url(mediaFile.getAbsolutePath());
                            ShareBean shareBean = new ShareBean();
                            if (h.getType() == 2) {
                                shareBean.setLocalImage(h.getLink_url());
                            } else {
                                shareBean.setImg(h.getImg_url());
                            }
                            shareBean.setType(h.getType());
                            shareBean.setTitle(h.getTitle());
                            shareBean.setShare_id(h.getShare_id());
                            shareBean.setZhaiyao(h.getShare_zhaiyao());
                            Intent intent = new Intent(context, WeiboEditActivity.class);
                            intent.putExtra("keyType", 100);
                            intent.putExtra("keyBean", shareBean);
                            intent.putExtra("KEY_ID", h.getShare_id());
                            context.startActivity(intent);
                        } else if (CHAT_NAME.equals(platform)) {
                            HomeBanner h = new HomeBanner();
                            h.setType(2);
                            h.setLink_url(mediaFile.getAbsolutePath());
                            context.startActivity(new Intent(context, ChooseChatActivity.class)
                                    .putExtra("keyType", 0)
                                    .putExtra("category", 1)
                                    .putExtra("shareType", h.getType())
                                    .putExtra("keyBean", h));
                        } else {
                            // For external platforms the saved path is passed as imageUrl. It has
                            // no "http", so startShare sends it through setImagePath.
                            share.setPlatform(platform);
                            share.initShare(null, null, mediaFile.getAbsolutePath(), "", null, null, null);
                            share.startShare();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(context, "分享失败！", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }
            }


            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Shares a banner on the static instance without a server request. A title-less item becomes
     * an image-only share with a possibly prefixed image URL, and it also turns off the
     * share-status report.
     */
    public void startShare(String platform, HomeBanner item) {

        share.setPlatform(platform);
        if (StringUtil.isEmpty(item.getTitle())) {
            canSetShareSuccessStatus = false;
            share.initShare(null, null, StringUtil.addPrestrIf(item.getImg_url()), "", null, null, null);
        } else {
            share.initShare(item.getTitle(), item.getShare_zhaiyao(), item.getImg_url(), item.getLink_url(), null, null, null);
            // With a title, the banner link is recorded in mParams so the completion report
            // includes it as link_url.
            mParams.put("link_url", item.getLink_url());
        }
        share.startShare();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String[] getArrayImage() {
        return arrayImage;
    }

    public void setArrayImage(String[] arrayImage) {
        this.arrayImage = arrayImage;
    }

    public void startShareImg() {
    }


    public static final int PLATFORM_OUTER = 1;
    private final int PLATFORM_INNER = 2;
    private Dialog giftDialog;

    /**
     * Called after a completed share when mPop is set. It posts goodId as "id" and shows a dialog
     * only if the reply has status 1 and has_gifts equals 1.
     */
    private void getGiftMessage() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", goodId);
        RequestJavaBean<BaseResult> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_GIFT_MESSAGE, RequestMethod.POST, BaseResult.class);
        requestJavaBean.add(params);
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, new RequestListener<BaseResult>() {
            @Override
            public void onSucceed(int what, Response<BaseResult> response) {
                BaseResult resultBean = response.get();
                if (resultBean.getStatus() == 1) {
                    if (resultBean.getJsonObject().optInt("has_gifts") == 1) {
                        // The dialog is stored in giftDialog before being shown, because the click
                        // handlers built in createGiftDialog dismiss it through that field.
                        giftDialog = createGiftDialog(resultBean.getJsonObject().optString("gifts_title"));
                        giftDialog.show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult> response) {

            }
        }, true, false);
    }

    /**
     * Builds a gift notice dialog that does not close on outside touches. It closes only through
     * the close icon, or through the go button, which also opens the coupon list.
     */
    private Dialog createGiftDialog(String title) {
        View contentView = LayoutInflater.from(context).inflate(cn.valnenia.youcai.R.layout.dialog_gift, null);
        TextView mTvTitle = (TextView) contentView.findViewById(cn.valnenia.youcai.R.id.tv_title);
        TextView mTvGoto = (TextView) contentView.findViewById(cn.valnenia.youcai.R.id.tv_goto);
        ImageView mIvClose = (ImageView) contentView.findViewById(cn.valnenia.youcai.R.id.iv_close);
        Dialog dialog = new Dialog(context, cn.valnenia.youcai.R.style.ActionDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        mTvTitle.setText(title);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the giftDialog field, not the local dialog, so this dialog
                // must be created and assigned by getGiftMessage.
                giftDialog.dismiss();
            }
        });
        mTvGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialog.dismiss();
                // The extra title is the coupon list screen's heading.
                context.startActivity(new Intent(context, QuanTicketActivity.class).putExtra("title", "我的优惠券"));
            }
        });
        return dialog;
    }
}
