// Stand-in for the unserved ShareSDK (share service not rebuilt): only the members this app calls, written from its callers.
package cn.sharesdk.wechat.moments;

/**
 * The name of the WechatMoments platform.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
