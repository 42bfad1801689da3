// Stand-in for the unserved JCore SDK (push service not rebuilt): only the members this app calls, written from its callers.
package cn.jiguang.api;

import android.content.Context;

/**
 * Records whether the app lets the push core wake other apps.
 */
public class JCoreInterface {
    private static boolean wakeEnable = true;

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnable = enable;
    }

    public static boolean isWakeEnable() {
        return wakeEnable;
    }
}
