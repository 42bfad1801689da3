/*
 * Requests the order list: getOrderList posts the caller's parameters to MALL_ORDER_LIST_MINE and
 * asks HttpServer to parse the reply into a BaseResult wrapping an ArrayList of OrderBean for the
 * listener.
 */
package cn.valnenia.youcai.api;

import android.content.Context;

import cn.valnenia.youcai.bean.OrderBean;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.constants.UrlConstants;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderApi {

    public static void getOrderList(Context context, HashMap<String,Object> params,
                              RequestListener<BaseResult<ArrayList<OrderBean>>> listener,
                              boolean canCancel, boolean isLoading){
        // The TypeToken carries the generic type the parser needs, since erasure removes it from
        // the class alone.
        RequestJavaBean<BaseResult<ArrayList<OrderBean>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<OrderBean>>>(
                UrlConstants.MALL_ORDER_LIST_MINE, RequestMethod.POST,new TypeToken<BaseResult<ArrayList<OrderBean>>>(){}.getType()
        );
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }

}
