/*
 * Puts actions behind a login check and completes a login by fetching the user's profile. loginIn
 * passes the id and type to UserManagerUtils.login; on success, loadUserInfo requests the profile
 * with the returned user id and token. The token and profile are stored in the application only
 * when that request reports status 1, so a login that stops partway stores nothing.
 */
package com.solbevel.youcai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.activity.LoginActivity;
import cn.valnenia.youcai.bean.UserInfo;
import cn.valnenia.youcai.bean.UserToken;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

public class LoginUtils {

    /**
     * Returns the current login state and, when the user is not logged in, opens LoginActivity
     * with request code 1000 for the caller's onActivityResult; mContext must be an Activity, or
     * the cast throws ClassCastException.
     */
    public static boolean checkLogin(Context mContext) {
        boolean isLogin = AppApplication.getInstance().isLogin();
        if (!isLogin) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            ((Activity) mContext).startActivityForResult(intent, 1000);
        }
        return isLogin;
    }

    public static void loginIn(Context context, String non_user_id, String type, String token) {
        UserManagerUtils.login(context, non_user_id, type, new UserManagerUtils.LoginListener() {
            @Override
            public void onSuccess(UserToken userToken) {
                loadUserInfo(context, userToken);
            }

            // A failed login is ignored here, so the caller of loginIn gets no signal.
            @Override
            public void onFail() {

            }
        });
    }

    private static void loadUserInfo(Context context, final UserToken userToken) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "get_user_info");
        params.put("user_id", userToken.getUser_id());
        params.put("token", userToken.getToken());

        RequestJavaBean<BaseResult<UserInfo>> request = new RequestJavaBean(UrlConstants.USER_API_URL, RequestMethod.POST, new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(context, 0, request, new RequestListener<BaseResult<UserInfo>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserInfo>> responses) {
                BaseResult<UserInfo> body = responses.get();
                // Any other status, and a failed request in onFailed below, leave the stored token
                // and user info unchanged.
                if (body.getStatus() == 1) {
                    //保存token和用户信息
                    AppApplication.getInstance().saveUserToken(userToken);
                    UserInfo userInfo = body.getDs();
                    AppApplication.getInstance().saveUserInfo(userInfo);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserInfo>> responses) {
            }
        }, true, false);
    }
}
