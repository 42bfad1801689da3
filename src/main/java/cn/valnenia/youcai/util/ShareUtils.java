/*
 * Drives social sharing through the ShareSDK OnekeyShare panel. Entry points either open the app's
 * ShareDialog to pick WeChat, Moments or QQ, or go straight to one platform. For article links,
 * getShareUrl POSTs the params to a share-link endpoint and, on a status-1 reply, fills in the
 * title, summary, image and link before startShare builds and shows the panel. Home banners skip
 * the request and share their own fields. The content lives in instance fields set by setPlatform
 * and initShare, which must both run before startShare.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.text.TextUtils;

import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.ShareBean;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.wiget.ShareDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.solbevel.youcai.bean.HomeBanner;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 分享工具类
 */
public class ShareUtils {
    public static String WXYuanshiID = "YOUR_WX_MINIPROGRAM_ID";//微信小程序原始ID；

    /**
     * Platform name constants; only PATFORM_WEIXING is compared in this class, against
     * Platform.getName() in startShare.
     */
    public static String PATFORM_QQ = "QQ";
    public static String PATFORM_SINAWEIBO = "SinaWeibo";
    public static String PATFORM_WEIXING = "Wechat";
    public static String PATFORM_WEIXINGFRENT = "WechatMoments";
    /**
     * The request and banner callbacks configure and start this static instance, that is,
     * whichever object getInstance created last, not necessarily the object whose method was
     * called.
     */
    private static ShareUtils share;
    /**
     * Gathers the request params plus api_name and id from each successful share-link reply, and
     * link_url from titled banners.
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    private OnekeyShare oks;
    private Context context;
    private String title;
    private String text;
    private String imageUrl;
    private String targetUrl;
    private String platform;

    private String[] arrayImage;
    private String wxapp_url;

    public ShareUtils(Context context) {
        this.context = context;
    }

    /**
     * Always builds a fresh instance, so no field values carry over from an earlier share, and
     * reports policy consent (true) to MobSDK before returning it.
     */
    public static ShareUtils getInstance(Context context) {
        if (share != null) {
            share = null;
        }
        share = new ShareUtils(context);
        MobSDK.submitPolicyGrantResult(true, null);
        return share;
    }

    /**
     * 分享文章列表
     */
    public void shareListCommon(HashMap<String, Object> params) {
        String url = "http://m.share-api.example/service/userApi.ashx?action=GetListShareLink";
        if (params == null) {
            params = new HashMap<>();
        }
        share(url, params);
    }

    /**
     * Puts channel and category into a new map as given and goes through the picker dialog like
     * the map variant.
     */
    public void shareListCommon(Object channel, Object cat_id) {
        String url = "http://m.share-api.example/service/userApi.ashx?action=GetListShareLink";
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("category", cat_id);
        share(url, params);
    }

    /**
     * 具体文章列表分享
     */
    public void shareListCommon(HashMap<String, Object> params, String platform) {
        // Skips the picker and requests the link for the given platform directly.
        String url = "http://m.share-api.example/service/userApi.ashx?action=GetListShareLink";
        if (params == null) {
            params = new HashMap<>();
        }
        getShareUrl(platform, url, params);
    }

    /**
     * Picker entry for any share-link endpoint; a null map becomes empty, so the request always
     * has a map to add.
     */
    public void share(String url, HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        showShareDialog(url, params);
    }

    public void share(String url, HashMap<String, Object> params, String platform) {
        if (params == null) {
            params = new HashMap<>();
        }
        getShareUrl(platform, url, params);
    }

    /**
     * 分享文章详情
     */
    public void shareDetailCommon(HashMap<String, Object> params) {
        String url = "http://m.share-api.example/service/userApi.ashx?action=GetShareLink";
        if (params == null) {
            params = new HashMap<>();
        }
        showShareDialog(url, params);
    }

    /**
     * Sends the id as article_id and lets the user pick a platform.
     */
    public void shareDetailCommon(int id) {
        String url = "http://m.share-api.example/service/userApi.ashx?action=GetShareLink";
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_id", id);
        showShareDialog(url, params);
    }

    /**
     * 分享文章详情
     */
    public void shareDetailCommon(HashMap<String, Object> params, String platform) {
        String url = "http://m.share-api.example/service/userApi.ashx?action=GetShareLink";
        if (params == null) {
            params = new HashMap<>();
        }
        getShareUrl(platform, url, params);
    }

    private void showShareDialog(String url, HashMap<String, Object> params) {
        final ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                getShareUrl(WechatMoments.NAME, url, params);
            }

            @Override
            public void onClickWechat() {
                getShareUrl(Wechat.NAME, url, params);
            }

            @Override
            public void onClickQQ() {
                // This literal equals PATFORM_QQ.
                getShareUrl("QQ", url, params);
            }
        });
        shareDialog.show();
    }

    /**
     * Banner variant: no request is made, the banner's own fields are shared, and the dialog
     * closes after each pick.
     */
    public void showShareDialog(HomeBanner homeBanner) {
        final ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnShareDialogActionListenr(new ShareDialog.OnShareDialogActionListenr() {
            @Override
            public void onClickWechatCricle() {
                startShare("WechatMoments", homeBanner);
                shareDialog.dismiss();
            }

            @Override
            public void onClickWechat() {
                startShare("Wechat", homeBanner);
                shareDialog.dismiss();
            }

            @Override
            public void onClickQQ() {
                startShare("QQ", homeBanner);
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    public void getShareUrl(String platform, String url, HashMap<String, Object> params) {
        // POSTs the params and parses the reply into a ShareBean; request code 0 is passed through
        // to onSucceed and onFailed.
        RequestJavaBean<ShareBean> requestCall = new RequestJavaBean<ShareBean>(url, RequestMethod.POST, ShareBean.class);
        requestCall.addParams(params);

        HttpServer.getInstance().addRequest(context, 0, requestCall, new RequestListener<ShareBean>() {
            @Override public void onSucceed(int what, Response<ShareBean> response) {
                // The request params are merged first, so the reply's api_name and id overwrite
                // any keys of the same name.
                if (mParams == null) mParams = new HashMap<>();
                mParams.putAll(params);
                ShareBean shareBean = response.get();
                mParams.put("api_name", shareBean.getApi_name());
                mParams.put("id", shareBean.getId());
                // Only status 1 leads to a share; any other status, or a failed request, ends
                // silently.
                if (shareBean.getStatus() == 1) {
                    String linkUrl = shareBean.getMsg();
                    share.setPlatform(platform);
                    // Without a title, only the image is shared, with an empty link and no mini
                    // program path. With a title, the link comes from msg after
                    // StringUtil.addPrestrIf.
                    if (StringUtil.isEmpty(shareBean.getTitle())) {
                        share.initShare(null, null, shareBean.getImg(), "", null, null);
                    } else {
                        share.initShare(shareBean.getTitle(), shareBean.getZhaiyao(), shareBean.getImg(), StringUtil.addPrestrIf(linkUrl), null, shareBean.getWxapp_url());
                    }

                    share.startShare();
                }
            }

            @Override public void onFailed(int what, Response<ShareBean> response) {

            }
        }, true, false);
    }

    public void initShare(String title, String text, String imageUrl, String targetUrl, String[] arrayImage, String wxapp_url) {
        // A new OnekeyShare is made on every call, and startShare uses it, so initShare must run
        // before each startShare.
        oks = new OnekeyShare();

        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        setTitle(title);

        // text是分享文本
        setText(text);

        // imageUrl网络图片rul
        setImageUrl(imageUrl);

        // url在微信、Wechat Moments Wechat Favorites分享时使用
        setTargetUrl(targetUrl);

        setArrayImage(arrayImage);
        setWxapp_url(wxapp_url);
    }


    public void startShare() {

        oks.setPlatform(getPlatform());
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(getTargetUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(getText());
        // 网络图片用imageUrl，否则按本地图片路径分享
        if (getImageUrl() != null && getImageUrl().contains("http")) {
            // A string containing "http" counts as a network image; anything else, null included,
            // goes to setImagePath as a local path, so "/sdcard/a.jpg" is shared as a file.
            oks.setImageUrl(getImageUrl());
        } else {
            oks.setImagePath(getImageUrl());
        }
        // 分享链接
        oks.setUrl(getTargetUrl());
        // 评论...
        oks.setComment("暂无评论");
        // site是分享此内容的网站名
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(getTargetUrl());
        // Every caller in this class passes null for the image array.
        oks.setImageArray(getArrayImage());
        // The override is registered only when a mini program path exists. Inside it, only the
        // Wechat platform (not Moments or QQ) is switched to the mini program card pointing at
        // getWxapp_url().
        if (!TextUtils.isEmpty(getWxapp_url())) {
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    if (platform.getName().equals(PATFORM_WEIXING)) {

                        //设置分享小程序类型

                        paramsToShare.setShareType(11);

                        paramsToShare.setWxUserName(WXYuanshiID);       //wxUserName值固定为 小程序原始id

                        paramsToShare.setWxPath(getWxapp_url());        //这里是点击分享卡片之后跳转的微信小程序页面

                    }
                }
            });
        }

        // 设置分享监听
        oks.setCallback(new PlatformActionListener() {
            // Only success is logged; errors and cancels get no handling.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.i("--------分享回调成功---------");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        oks.show(context);
    }

    public void startShare(String platform, HomeBanner homeBanner) {
        // Titled banners share their image and link URLs unchanged; untitled ones share only the
        // image, passed through StringUtil.addPrestrIf, with an empty link.
        share.setPlatform(platform);
        if (StringUtil.isEmpty(homeBanner.getTitle())) {
            share.initShare(null, null, StringUtil.addPrestrIf(homeBanner.getImg_url()), "", null, null);
        } else {
            share.initShare(homeBanner.getTitle(), homeBanner.getShare_zhaiyao(), homeBanner.getImg_url(), homeBanner.getLink_url(), null, homeBanner.getWxapp_url());
            mParams.put("link_url", homeBanner.getLink_url());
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

    public String getWxapp_url() {
        return wxapp_url;
    }

    public void setWxapp_url(String wxapp_url) {
        this.wxapp_url = wxapp_url;
    }
}
