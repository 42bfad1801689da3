// Stand-in for the unserved ShareSDK (share service not rebuilt): only the members this app calls, written from its callers.
package cn.sharesdk.wechat.friends;

/**
 * The name of the Wechat platform.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
