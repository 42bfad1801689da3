// Stand-in for the unserved ShareSDK (share service not rebuilt): only the members this app calls, written from its callers.
package cn.sharesdk.sina.weibo;

/**
 * The name of the SinaWeibo platform.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
