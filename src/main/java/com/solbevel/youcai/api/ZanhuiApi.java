/*
 * Posts a caller-supplied map to UrlConstants.GET_CLG_MATERIALS_LIST and queues it on the
 * HttpServer singleton, with cancel and dialog behaviour chosen by the caller. The MaterialBean
 * list comes back through the listener.
 */
package com.solbevel.youcai.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.bean.MaterialBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.http.HttpServer;
import com.solbevel.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class ZanhuiApi {

    public static void getZanhuiMaterialsList(Context context, HashMap<String, Object> map,
                                              RequestListener<BaseResult<ArrayList<MaterialBean>>> listener, boolean allowCancel, boolean showDialog) {
        RequestJavaBean<BaseResult<ArrayList<MaterialBean>>> javaBean = new RequestJavaBean<>(UrlConstants.GET_CLG_MATERIALS_LIST,
                RequestMethod.POST, new TypeToken<BaseResult<ArrayList<MaterialBean>>>() {
        }.getType());
        // The map is attached as given, so the caller must fill in every key the list needs.
        javaBean.addEncryptMap(map);
        HttpServer.getInstance().addRequest(context, 0, javaBean, listener, allowCancel, showDialog);
    }
}
