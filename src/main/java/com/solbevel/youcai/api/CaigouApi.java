/*
 * Builds and queues two POST requests that share one pattern: describe the expected response type,
 * attach parameters with addEncryptMap, then hand the request to the HttpServer singleton.
 * getXuqiuList sends whatever map the caller supplies, while getHangye builds its own one-key map.
 * Both methods return void, so any result reaches the caller through the listener.
 */
package com.solbevel.youcai.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.CaigouXinxiBean;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class CaigouApi {
    public static void getXuqiuList(Context context, HashMap<String, Object> map,
                                    RequestListener<BaseResult<ArrayList<CaigouXinxiBean>>> listener, boolean allowCancel, boolean showDialog) {
        // The empty anonymous TypeToken subclass keeps the full nested generic type, so
        // RequestJavaBean gets BaseResult<ArrayList<CaigouXinxiBean>> rather than an erased type.
        RequestJavaBean<BaseResult<ArrayList<CaigouXinxiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.CAIGOU_XINXI,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<CaigouXinxiBean>>>() {
                }.getType());
        // The caller's map is attached as given; this method adds no keys of its own.
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(context, 0, javaBean, listener, allowCancel, showDialog);
    }

    public static void getHangye(Context context, RequestListener<BaseResult<ArrayList<SortItem>>> listener, boolean allowCancel, boolean showDialog) {
        HashMap<String, Object> map = new HashMap<>();
        // The type is fixed at 6 and callers cannot change it. YunketangApi.getCategory sends the
        // same "type" key but takes its value as a parameter.
        map.put("type", 6);
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_CATEGORY_TAGS,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<SortItem>>>() {
                }.getType());
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(context, 0, javaBean, listener, allowCancel, showDialog);
    }
}
