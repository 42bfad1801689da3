/*
 * Reports whether an HTTP proxy seems to be set. On Ice Cream Sandwich and later it reads the JVM
 * system properties; on older versions it reads the android.net.Proxy host and port.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * 网络相关工具类
 */
public class NetUtil {

    static public boolean isWifiProxy(Context context) {
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            //值可能为null
            String portStr = System.getProperty("http.proxyPort");
            // A missing port becomes -1, the same value the final check treats as "no proxy"; a
            // non-numeric value throws NumberFormatException.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));

        } else {
            proxyAddress = android.net.Proxy.getHost(context);
            proxyPort = android.net.Proxy.getPort(context);
        }
        // A proxy counts only with both a non-empty host and a port other than -1.
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }
}
