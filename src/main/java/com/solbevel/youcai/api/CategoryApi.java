/*
 * Sends one POST for material categories to UrlConstants.GET_CAILIAO_CATEGORY. The caller decides
 * whether the request can be cancelled and whether a loading dialog is shown.
 */
package com.solbevel.youcai.api;

import android.content.Context;

import cn.valnenia.youcai.bean.CailiaoCategoryBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.constants.UrlConstants;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryApi {

    /**
     * BaseResult here comes from the cn.valnenia.youcai.http package, so listeners typed for the
     * other API classes do not fit.
     */
    public static void getCategoryList(Context context, HashMap<String, Object> map, RequestListener<BaseResult<ArrayList<CailiaoCategoryBean>>> listener, boolean allowCancel, boolean showDialog) {
        RequestJavaBean<BaseResult<ArrayList<CailiaoCategoryBean>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_CAILIAO_CATEGORY, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CailiaoCategoryBean>>>() {
        }.getType());
        // Unlike the other API classes, this one attaches the map with addParams rather than
        // addEncryptMap. Its RequestJavaBean and HttpServer also come from
        // cn.valnenia.youcai.http, not com.solbevel.youcai.http.
        javaBean.addParams( map);
        HttpServer.getInstance().addRequest(context, 0, javaBean, listener, allowCancel, showDialog);
    }
}
