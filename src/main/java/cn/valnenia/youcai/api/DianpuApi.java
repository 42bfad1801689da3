/*
 * Holds two static request helpers that share one pattern. Each builds a POST request to a URL
 * constant from UrlConstants. Each attaches the caller's parameter map and queues the request on
 * the single HttpServer instance with the caller's cancel and loading flags. The two differ only
 * in endpoint and in the element type that the BaseResult list is parsed into.
 */
package cn.valnenia.youcai.api;

import android.content.Context;

import cn.valnenia.youcai.bean.DianpuBean;
import cn.valnenia.youcai.bean.ShangpingBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.constants.UrlConstants;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class DianpuApi {

    /**
     * Fetches a list parsed as ShangpingBean items. The listener's type must match
     * BaseResult<ArrayList<ShangpingBean>> because the TypeToken below fixes that shape.
     */
    public static void getShangpingList(Context context, HashMap<String,Object> params,
                                        RequestListener<BaseResult<ArrayList<ShangpingBean>>> listener,
                                              boolean canCancel, boolean isLoading){
        RequestJavaBean<BaseResult<ArrayList<ShangpingBean>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<ShangpingBean>>>(
                UrlConstants.GET_SHANGPING_LIST, RequestMethod.POST,new TypeToken<BaseResult<ArrayList<ShangpingBean>>>(){}.getType()
        );
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }

    /**
     * Follows the same flow as getShangpingList, but posts to GET_DIANPU_LIST and parses
     * DianpuBean elements.
     */
    public static void getDianpuList(Context context, HashMap<String,Object> params,
                                        RequestListener<BaseResult<ArrayList<DianpuBean>>> listener,
                                        boolean canCancel, boolean isLoading){
        RequestJavaBean<BaseResult<ArrayList<DianpuBean>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<DianpuBean>>>(
                UrlConstants.GET_DIANPU_LIST, RequestMethod.POST,new TypeToken<BaseResult<ArrayList<DianpuBean>>>(){}.getType()
        );
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }

}
