/*
 * Sends login requests through the shared HttpServer and turns each reply into listener callbacks.
 * Both methods fill a parameter map, build a RequestJavaBean typed to BaseResult<UserToken>, pass
 * the map through addEncryptMap and queue the request with what 0. A reply counts as success only
 * when its status is 1. Any other status shows the server message as a toast and calls onFail. A
 * failed request calls onFail without a toast.
 */
package com.solbevel.youcai.utils;

import android.content.Context;

import cn.valnenia.youcai.bean.UserToken;
import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.util.MD5Utils;
import cn.valnenia.youcai.util.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * 账号登录：账号密码登录、第三方登录，成功时回调登录凭证
 */
public class UserManagerUtils {

    /**
     * 账号密码登录
     */
    public static void login(final Context context, String userName, String password, final LoginListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_login_name", userName);
        // Only the result of MD5Utils.md5 goes into the map; the plain password is not added.
        params.put("user_login_pwd", MD5Utils.md5(password));
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the reply
        // can be parsed into BaseResult<UserToken>.
        RequestJavaBean<BaseResult<UserToken>> request = new RequestJavaBean<>(UrlConstants.USER_LOGIN, RequestMethod.POST,
                new TypeToken<BaseResult<UserToken>>() {
                }.getType());
        request.addEncryptMap(params);
        // The what value 0 is the same for both methods and neither callback reads it.
        HttpServer.getInstance().addRequest(context, 0, request, new RequestListener<BaseResult<UserToken>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserToken>> response) {
                BaseResult<UserToken> result = response.get();
                // The token from getDs is passed to the listener as it is.
                if (result.getStatus() == 1) {
                    listener.onSuccess(result.getDs());
                } else {
                    ToastUtil.showShort(context, result.getMsg());
                    listener.onFail();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserToken>> response) {
                // No message is shown here, so the caller decides how to tell the user.
                listener.onFail();
            }
        }, true, true);
    }

    /**
     * 第三方登录
     *
     * @param loginType weixin / sina / qq
     */
    public static void loginByOAuth(final Context context, String loginType, String openid, String unionid,
                                    final OAuthLoginListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oauth_name", loginType);
        params.put("oauth_openid", openid);
        // All three values go to the server as given, with no check on empty or null values.
        params.put("unionid", unionid);
        RequestJavaBean<BaseResult<UserToken>> request = new RequestJavaBean<>(UrlConstants.OAUTH_LOGIN, RequestMethod.POST,
                new TypeToken<BaseResult<UserToken>>() {
                }.getType());
        request.addEncryptMap(params);
        HttpServer.getInstance().addRequest(context, 0, request, new RequestListener<BaseResult<UserToken>>() {
            @Override
            public void onSucceed(int what, Response<BaseResult<UserToken>> response) {
                BaseResult<UserToken> result = response.get();
                if (result.getStatus() == 1) {
                    // Unlike login, the server message is passed along with the token so the
                    // caller can show it.
                    listener.onSuccess(result.getMsg(), result.getDs());
                } else {
                    ToastUtil.showShort(context, result.getMsg());
                    listener.onFail();
                }
            }

            @Override
            public void onFailed(int what, Response<BaseResult<UserToken>> response) {
                listener.onFail();
            }
        }, true, true);
    }

    /**
     * Each branch of the login callbacks calls exactly one of these two methods.
     */
    public interface LoginListener {
        void onSuccess(UserToken userToken);

        void onFail();
    }

    /**
     * onSuccess also carries the server message from a successful OAuth reply.
     */
    public interface OAuthLoginListener {
        void onSuccess(String msg, UserToken userToken);

        void onFail();
    }
}
