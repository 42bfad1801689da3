/*
 * Builds a runtime permission request with AndPermission from the context, rationale text and
 * permissions set by the chained calls, and start runs it. Before the system asks again for a
 * refused permission a dialog shows the rationale, and its buttons continue or cancel the request.
 * Granted permissions call succeed; a refusal shows a settings dialog only when a permission is
 * permanently denied. Only the success path reaches the OnPermissionResult.
 */
package com.solbevel.youcai.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.solbevel.youcai.listener.OnPermissionResult;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 运行时权限申请
 * Use: PermissionUtil.with(context).rationale("...").permission(...).start(result)
 */
public class PermissionUtil {
    private Context context;
    private String rationale;
    /**
     * Set by permission(), which must be called before start.
     */
    private String[] permissions;

    private PermissionUtil(Context context) {
        this.context = context;
    }

    public static PermissionUtil with(Context context) {
        return new PermissionUtil(context);
    }

    /**
     * The reason shown before the system asks again for a permission that was refused once.
     */
    public PermissionUtil rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionUtil permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void start(final OnPermissionResult result) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context c, List<String> data, final RequestExecutor executor) {
                        // The stored context, not the c passed in, hosts the dialog, so it must be
                        // an activity context for the AlertDialog to show.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setMessage(rationale)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // execute lets the system ask again; cancel ends the
                                        // request.
                                        executor.execute();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.cancel();
                                    }
                                }).show();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        result.succeed();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Permanently refused permissions can only be granted in the system settings.
                        if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                            new AlertDialog.Builder(context)
                                    .setMessage(rationale + "，请在设置中开启")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the app's permission settings with request
                                            // code 0; nothing here handles the return from
                                            // settings.
                                            AndPermission.with(context).runtime().setting().start(0);
                                        }
                                    })
                                    .setNegativeButton("取消", null).show();
                        }
                    }
                })
                .start();
    }
}
