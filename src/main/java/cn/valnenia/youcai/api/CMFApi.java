/*
 * Sends one POST request and parses its reply into a BaseResult holding an ArrayList of CMFBean,
 * then hands the reply to the caller's listener through the shared HttpServer instance.
 */
package cn.valnenia.youcai.api;

import android.content.Context;

import cn.valnenia.youcai.bean.CMFBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class CMFApi {
    public static void getCMF(Context context, HashMap<String,Object> params,
                              RequestListener<BaseResult<ArrayList<CMFBean>>> listener,
                              boolean canCancel, boolean isLoading){
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the reply
        // can be parsed into BaseResult<ArrayList<CMFBean>> and not a raw list.
        RequestJavaBean<BaseResult<ArrayList<CMFBean>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<CMFBean>>>(
                "http://api.shop.example/service/api.ashx?action=get_clg_materials_list",
                RequestMethod.POST,new TypeToken<BaseResult<ArrayList<CMFBean>>>(){}.getType()
        );
        // The caller's map is attached unchanged.
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }

}
