// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp;

import android.util.Log;

/**
 * Log lines through android.util.Log, printed only while debug is on.
 */
public class Logger {
    private static String tag = "NoHttp";
    private static boolean debug = false;

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, msg);
    }

    public static void i(Object msg) {
        print(Log.INFO, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, msg);
    }

    private static void print(int priority, Object msg) {
        if (debug) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
