/*
 * Groups five POST requests that share one pattern. Each builds a RequestJavaBean with an endpoint
 * from UrlConstants and a TypeToken for the expected BaseResult payload. It then attaches
 * parameters and hands the request to the HttpServer singleton with the listener and the cancel
 * and loading flags. Four of the calls parse a list payload, while getZhilianPicDetial parses a
 * single ZhilianPicDetail object. The category call sends no caller parameters, and the detail
 * call builds its own map from one id.
 */
package cn.valnenia.youcai.api;

import android.content.Context;

import cn.valnenia.youcai.bean.SortItem;
import cn.valnenia.youcai.bean.ZhilianBean;
import cn.valnenia.youcai.bean.ZhilianCategory;
import cn.valnenia.youcai.bean.ZhilianPicDetail;
import cn.valnenia.youcai.http.BaseResult;
import cn.valnenia.youcai.http.HttpServer;
import cn.valnenia.youcai.http.RequestJavaBean;
import cn.valnenia.youcai.http.RequestListener;

import com.google.gson.reflect.TypeToken;
import com.solbevel.youcai.bean.CompanyQiyeBean;
import com.solbevel.youcai.constants.UrlConstants;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhilianApi {
    /**
     * No parameter map is taken, so addParams is not called and no caller parameters are attached.
     */
    public static void getZhilianCategoryList(Context context, RequestListener<BaseResult<ArrayList<ZhilianCategory>>> listener,
                                    boolean canCancel, boolean isLoading){
        RequestJavaBean<BaseResult<ArrayList<ZhilianCategory>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<ZhilianCategory>>>(
                UrlConstants.GET_ZHILIAN_LIST,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<ZhilianCategory>>>(){}.getType()
        );
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }
    /**
     * Posts the caller's map to GET_ZHILIAN_PIC_LIST and parses the reply as a list of
     * ZhilianBean.
     */
    public static void getZhilianPicList(Context context, HashMap<String,Object> params,
                                           RequestListener<BaseResult<ArrayList<ZhilianBean>>> listener,
                                           boolean canCancel, boolean isLoading){
        RequestJavaBean<BaseResult<ArrayList<ZhilianBean>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<ZhilianBean>>>(
                UrlConstants.GET_ZHILIAN_PIC_LIST,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<ZhilianBean>>>(){}.getType()
        );
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }
    /**
     * Posts to GET_CLG_COMPANY_LIST and parses each element as a CompanyQiyeBean.
     */
    public static void getQiyeList(Context context, HashMap<String,Object> params,
                                   RequestListener<BaseResult<ArrayList<CompanyQiyeBean>>> listener,
                                   boolean canCancel, boolean isLoading){
        RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<CompanyQiyeBean>>>(
                UrlConstants.GET_CLG_COMPANY_LIST,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<CompanyQiyeBean>>>(){}.getType()
        );
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }
    /**
     * Posts the caller's map as given to GET_CHAIN_CHILDREN and parses the reply as a list of
     * SortItem entries.
     */
    public static void getSecondLevelTags(Context context, HashMap<String,Object> params,
                                     RequestListener<BaseResult<ArrayList<SortItem>>> listener,
                                     boolean canCancel, boolean isLoading){
        RequestJavaBean<BaseResult<ArrayList<SortItem>>> requestJavaBean=new RequestJavaBean<BaseResult<ArrayList<SortItem>>>(
                UrlConstants.GET_CHAIN_CHILDREN,RequestMethod.POST,new TypeToken<BaseResult<ArrayList<SortItem>>>(){}.getType()
        );
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }

    /**
     * Unlike the list calls, this one takes only an id. It wraps the id in a fresh map under the
     * key "id", so for id 42 the request carries id=42. The reply is parsed into one
     * ZhilianPicDetail, not a list.
     */
    public static void getZhilianPicDetial(Context context, int id, RequestListener<BaseResult<ZhilianPicDetail>> listener,
                                   boolean canCancel, boolean isLoading){
        HashMap<String,Object> params=new HashMap<String, Object>(  );
        params.put("id",id);
        RequestJavaBean<BaseResult<ZhilianPicDetail>> requestJavaBean=new RequestJavaBean<BaseResult<ZhilianPicDetail>>(
                UrlConstants.GET_ZHILIAN_PIC_DETIAIL,RequestMethod.POST,new TypeToken<BaseResult<ZhilianPicDetail>>(){}.getType()
        );
        requestJavaBean.addParams(params);
        HttpServer.getInstance().addRequest(context,0,requestJavaBean,listener,canCancel,isLoading);
    }
}
