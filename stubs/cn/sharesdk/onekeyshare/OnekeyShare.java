// Stand-in for the unserved ShareSDK (share service not rebuilt): only the members this app calls, written from its callers.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Collects a share; show() records it (readable through getShownShares) and, when a platform was
 * chosen, lets the customize callback adjust it and reports onComplete to the callback.
 */
public class OnekeyShare {
    private static final List<OnekeyShare> shownShares = new ArrayList<>();

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    // No platform authorizes here, so there is no SSO to turn off.
    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        params.set("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.set("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.set("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.set("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.set("imagePath", imagePath);
    }

    public void setImageData(Bitmap imageData) {
        params.set("imageData", imageData);
    }

    public void setImageArray(String[] imageArray) {
        params.set("imageArray", imageArray);
    }

    public void setUrl(String url) {
        params.set("url", url);
    }

    public void setComment(String comment) {
        params.set("comment", comment);
    }

    public void setSite(String site) {
        params.set("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.set("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        final Platform chosen = platform == null ? null : ShareSDK.getPlatform(platform);
        if (chosen != null && customizeCallback != null) {
            customizeCallback.onShare(chosen, params);
        }
        synchronized (shownShares) {
            shownShares.add(this);
        }
        if (chosen != null && callback != null) {
            final PlatformActionListener listener = callback;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(chosen, Platform.SHARE, new HashMap<String, Object>());
                }
            });
        }
    }

    public String getPlatform() {
        return platform;
    }

    public Platform.ShareParams getShareParams() {
        return params;
    }

    /**
     * The shares shown so far, oldest first.
     */
    public static List<OnekeyShare> getShownShares() {
        synchronized (shownShares) {
            return new ArrayList<>(shownShares);
        }
    }
}
