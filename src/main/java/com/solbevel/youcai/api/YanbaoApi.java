/*
 * Posts a caller-built parameter map to UrlConstants.YOUCAI_YANBAO_LIST and queues the request on
 * the HttpServer singleton. The list arrives through the listener, which is typed for
 * YanbaoyoucaiBean items.
 */
package com.solbevel.youcai.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.YanbaoyoucaiBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class YanbaoApi {
    public static void getYanbaoList(Context context, HashMap<String, Object> map,
                                     RequestListener<BaseResult<ArrayList<YanbaoyoucaiBean>>> listener, boolean allowCancel, boolean showDialog) {
        RequestJavaBean<BaseResult<ArrayList<YanbaoyoucaiBean>>> javaBean = new RequestJavaBean<>(UrlConstants.YOUCAI_YANBAO_LIST,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<YanbaoyoucaiBean>>>() {
        }.getType());
        // The map is attached unchanged, so every request key, including any filtering, comes from
        // the caller.
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(context, 0, javaBean, listener, allowCancel, showDialog);
    }
}
