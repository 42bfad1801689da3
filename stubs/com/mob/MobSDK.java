// Stand-in for the unserved MobSDK (share service not rebuilt): only the members this app calls, written from its callers.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Records the init and the privacy-policy answer.
 */
public class MobSDK {
    private static boolean initialized;
    private static Boolean policyGranted;

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * The callback, if any, gets onComplete on the main thread.
     */
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(null);
                }
            });
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The last answer given, or null before any.
     */
    public static Boolean getPolicyGrantResult() {
        return policyGranted;
    }
}
