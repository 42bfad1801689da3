// Stand-in for the unserved ShareSDK (share service not rebuilt): only the members this app calls, written from its callers.
package cn.sharesdk.tencent.qq;

/**
 * The name of the QQ platform.
 */
public class QQ {
    public static final String NAME = "QQ";
}
