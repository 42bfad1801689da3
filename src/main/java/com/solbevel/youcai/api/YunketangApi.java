/*
 * Wraps three POST requests, all built the same way: declare the response type, attach parameters
 * with addEncryptMap, and queue the request on the HttpServer singleton. getYunketangList leaves
 * both cancel and dialog behaviour to the caller. getLiveOnline and getCategory fix cancel to true
 * and the dialog to false. getCategory builds its own one-key map from an int, while the other two
 * take the caller's map as is.
 */
package com.solbevel.youcai.api;

import android.content.Context;

import cn.valnenia.youcai.bean.LiveOnlineBean;
import cn.valnenia.youcai.bean.SortItem;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.DaxueCourseBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Beans come from two packages, so listener types must match exactly: LiveOnlineBean and SortItem
 * from cn.valnenia.youcai.bean, DaxueCourseBean from com.solbevel.youcai.bean.
 */
public class YunketangApi {
    public static void getYunketangList(Context context, HashMap<String, Object> map,
                                        RequestListener<BaseResult<ArrayList<DaxueCourseBean>>> listener, boolean allowCancel, boolean showDialog) {
        // The anonymous TypeToken keeps the nested generic type, so the response can be described
        // as a list of DaxueCourseBean.
        RequestJavaBean<BaseResult<ArrayList<DaxueCourseBean>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_TUIJIAN_COURSE,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<DaxueCourseBean>>>() {
        }.getType());
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(context, 0, javaBean, listener, allowCancel, showDialog);
    }


    /****
     * 获取直播数据
     *
     * @param context
     * @param params
     * @param listener
     */
    public static void getLiveOnline(Context context,HashMap<String, Object> params, RequestListener<BaseResult<ArrayList<LiveOnlineBean>>> listener){

        // Uses a literal URL instead of a UrlConstants entry, and shows no loading dialog.
        RequestJavaBean<BaseResult<ArrayList<LiveOnlineBean>>> requestJavaBean = new RequestJavaBean<>("http://m.shop.example/service/api.ashx?action=GetLiveOnlineList",
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<LiveOnlineBean>>>() {
        }.getType());
        // The params are attached unchanged; no default keys are added here.
        requestJavaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, listener, true, false);
    }


    /****
     * 获取分类信息
     * @param context
     * @param type 分类的类型
     * @param listener
     */
    public static void getCategory(Context context ,int type,   RequestListener<BaseResult<ArrayList<SortItem>>> listener){
            // This targets UrlConstants.GET_CAILIAO_DAXUE_CATEGORY, not the literal URL used by
            // CommonApi.getCategory. It also sends type through addEncryptMap instead of add, so
            // the two getCategory methods are not interchangeable.
            RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<>(UrlConstants.GET_CAILIAO_DAXUE_CATEGORY,
                    RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
            }.getType());
            // A fresh map is built on each call, so calls never share parameters. For example,
            // type 3 sends just {"type": 3}.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            requestJavaBean.addEncryptMap(params);
            HttpServer.getInstance().addRequest(context, 0, requestJavaBean, listener, true, false);
    }
}
