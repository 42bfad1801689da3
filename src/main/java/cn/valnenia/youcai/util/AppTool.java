/*
 * Static helpers that cannot be instantiated: the installed version name, a segment-wise version
 * comparison backed by a forgiving integer parser, and the device's own phone number. Failures
 * fall back to an empty string or to 0 rather than throwing.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * 应用信息工具类
 */
public class AppTool {

    /**
     * Throws even if reached through reflection, so no instance exists.
     */
    private AppTool() {
        throw new AssertionError();
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package yields an empty version name rather than null.
            return "";
        }
    }

    /**
     * 比较版本号（如 1.2.10 与 1.3.0），逐段按数字比较
     *
     * @return 1：newVersion比localVersion新；0：相同；-1：newVersion比localVersion旧
     */
    public static int compareVersion(String localVersion, String newVersion) {
        String[] locals = localVersion.split("\\.");
        String[] news = newVersion.split("\\.");
        // Missing segments count as 0: "1.2" against "1.2.0" runs three rounds, the third compares
        // 0 with 0, and the result is 0; "1.2.10" against "1.3.0" returns 1 at the second segment,
        // since 3 > 2.
        int length = Math.max(locals.length, news.length);
        for (int i = 0; i < length; i++) {
            int local = i < locals.length ? parseInt(locals[i]) : 0;
            int remote = i < news.length ? parseInt(news[i]) : 0;
            if (remote > local) {
                return 1;
            } else if (remote < local) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Trims, then parses; a non-numeric segment such as "2-beta" counts as 0.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 本机号码，没有读取权限或读取不到时返回空字符串
     */
    public static String getNativePhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = telephonyManager.getLine1Number();
            if (number == null) {
                return "";
            }
            // 去掉国家码
            return number.startsWith("+86") ? number.substring(3) : number;
        } catch (SecurityException e) {
            // Thrown when the phone-state permission is missing; it yields an empty string like a
            // null number.
            return "";
        }
    }
}
