package com.solbevel.youcai.api;

import android.content.Context;

import cn.valnenia.youcai.bean.SortItem;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.HomeBanner;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SortItem here is the cn.valnenia.youcai.bean one, unlike in CaigouApi, so listeners from the
 * two classes are not interchangeable.
 */
public class CommonApi {

    /****
     * 获取页面顶部的幻灯片
     *
     * @param context
     * @param places
     * @param listener
     */
    public static void getBanner(Context context, String places,
                                 RequestListener<BaseResult<ArrayList<HomeBanner>>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("places", places);
        // Puts the single places value under the "places" key and shows no loading dialog.
        getBanner(context, params, listener, true, false);
    }

    /****
     * @param context
     * @param params
     * @param listener
     * @param allowCancel
     * @param showDialog
     */
    public static void getBanner(Context context, HashMap<String, Object> params,
                                 RequestListener<BaseResult<ArrayList<HomeBanner>>> listener, boolean allowCancel, boolean showDialog) {
        RequestJavaBean<BaseResult<ArrayList<HomeBanner>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_YOUCAI_AD, RequestMethod.POST, new TypeToken<BaseResult<ArrayList<HomeBanner>>>() {
        }.getType());
        // The map goes out as given, and this method adds no keys.
        javaBean.addEncryptMap(params);
        HttpServer.getInstance().addRequest(context, 0, javaBean, listener, allowCancel, showDialog);
    }

    /****
     * 获取找找的筛选条件
     * @param context
     * @param category
     * @param listener
     */
    public static void getField(Context context, String category, RequestListener<BaseResult<ArrayList<SortItem>>> listener){
        // This request uses a literal URL and sets its single field with add rather than
        // addEncryptMap.
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>("http://m.shop.example/service/faxianApi.ashx?action=GetField", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.add("name",category);
        // The three filter calls below show no loading dialog.
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, listener, true, false);
    }

    /****
     * 获取领域和企业筛选条件
     * @param context
     * @param id
     * @param listener
     */
    public static void getField2(Context context, int id, RequestListener<BaseResult<ArrayList<SortItem>>> listener){
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>("http://m.shop.example/service/api.ashx?action=get_filter_items", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());

        requestJavaBean.add("id",id);
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, listener, true, false);
    }

    /****
     * 获取分类
     * @param context
     * @param type
     * @param listener
     */
    public static void getCategory(Context context, int type, RequestListener<BaseResult<ArrayList<SortItem>>> listener){
        // Type is sent as a plain field through add. YunketangApi.getCategory sends its type
        // through addEncryptMap to a different URL constant.
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean = new RequestJavaBean<BaseResult<ArrayList<SortItem>>>("http://m.shop.example/service/api.ashx?action=get_category_tags", RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
        }.getType());
        requestJavaBean.add("type",type);
        HttpServer.getInstance().addRequest(context, 0, requestJavaBean, listener, true, false);
    }
}
