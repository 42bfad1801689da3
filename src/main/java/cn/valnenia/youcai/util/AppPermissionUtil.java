/*
 * Lazy singleton over the application context whose single action opens this app's system details
 * screen, where permissions are changed.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到系统中本应用的权限设置页面
 */
public class AppPermissionUtil {

    private static AppPermissionUtil instance;
    private Context mContext;

    private AppPermissionUtil(Context context) {
        mContext = context;
    }

    public static AppPermissionUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the static instance never keeps an Activity
            // alive; later calls ignore their context argument.
            instance = new AppPermissionUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 打开本应用的应用详情页，在其中设置权限
     */
    public void goToPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        // Needed because the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
