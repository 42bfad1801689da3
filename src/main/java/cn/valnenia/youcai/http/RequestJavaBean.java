/*
 * Extends NoHttp's Request so that a JSON reply is turned straight into a typed object. Gson uses
 * either a Class or a reflective Type, whichever was given at construction. The class also gathers
 * the request's parameters, as a map or a BaseBean, which HttpServer.addRequest reads through
 * getMapParams and getObjParams to build the encrypted "param" field.
 */
package cn.valnenia.youcai.http;

import cn.valnenia.youcai.bean.BaseBean;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestJavaBean<T> extends Request<T> {
    private Class<T> clazz;
    private Type mType;
    private Map<String, Object> mParams;
    private BaseBean params;

    public RequestJavaBean(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    public RequestJavaBean(String url, RequestMethod requestMethod, Type type) {
        super(url, requestMethod);
        this.mType = type;
    }


    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) throws JSONException {
        String jsonResult = StringRequest.parseResponseString(responseHeaders, responseBody);
        Logger.e("request:" + url());
        if (mParams != null) {
            Logger.e("params:" + new Gson().toJson(mParams));
        }
        if (params != null) {
            Logger.e("params:" + new Gson().toJson(params));
        }
        Logger.e("respnes: " + jsonResult);
        T t = null;
        // clazz wins when it is set; the Type constructor leaves it null, so mType is used
        // instead.
        if (clazz != null) {
            t = new Gson().fromJson(jsonResult, clazz);
        } else {
            t = new Gson().fromJson(jsonResult, mType);
        }
        JSONObject jsonObject = new JSONObject(jsonResult);
        ((BaseResult) t).setJsonObject(jsonObject);
        return t;
    }

    public void addParams(Map<String, Object> params) {
        if (mParams == null) {
            mParams = new HashMap<String, Object>();
        }
        mParams.putAll(params);
    }

    public void addParams(String key, Object obj) {
        if (mParams == null) {
            mParams = new HashMap<String, Object>();
        }
        mParams.put(key, obj);
    }

    public void addParams(BaseBean baseBean) {
        params = baseBean;
    }

    public Map<String, Object> getMapParams() {
        return mParams;
    }

    public BaseBean getObjParams() {
        return params;
    }

}
