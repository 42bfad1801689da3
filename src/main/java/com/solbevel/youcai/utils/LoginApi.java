/*
 * Wraps a ShareSDK platform login: setPlatform and an optional listener are set first, then login
 * registers callbacks and asks the platform for the user's info. Every callback is reposted to the
 * main thread, where success hands the platform and raw result map to onLogin and both error and
 * cancel reach onCancel.
 */
package com.solbevel.youcai.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方登录：授权并获取平台用户信息，结果在主线程回调 OnLoginListener
 */
public class LoginApi {
    private String platform;
    private OnLoginListener loginListener;
    /**
     * Bound to the main looper, so the listener runs on the UI thread whatever thread ShareSDK
     * calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param platform ShareSDK platform name, e.g. Wechat.NAME
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        // setPlatform must have been called first; the name is looked up at this moment.
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, final HashMap<String, Object> res) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the Runnable runs, so one set or cleared after
                        // login still applies.
                        if (loginListener != null) {
                            loginListener.onLogin(platform, res);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // The error reaches the listener only as a cancel; its cause is just printed.
                t.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loginListener != null) {
                            loginListener.onCancel();
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loginListener != null) {
                            loginListener.onCancel();
                        }
                    }
                });
            }
        });
        // 授权并获取用户信息
        plat.showUser(null);
    }
}
