/*
 * Builds a NoHttp request that decodes the body to a string and logs it with the URL and any
 * recorded params. It then maps the JSON with Gson into either a Class or a generic Type,
 * depending on which constructor was used. The parsed object is cast to BaseResult and handed the
 * raw JSONObject, so T must be a BaseResult subtype and the body a JSON object; otherwise
 * parseResponse throws. Parameters travel as a single "param" field produced by AESUtil.
 */
package com.solbevel.youcai.http;

import cn.valnenia.youcai.bean.BaseBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solbevel.youcai.bean.BaseResult;
import com.solbevel.youcai.utils.AESUtil;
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
    private   BaseBean params;
    private Type mType;
    private Class<T> clazz;
    private Map<String, Object> mParams;

    public RequestJavaBean(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    public RequestJavaBean(String url, RequestMethod requestMethod, Type type) {
        super(url, requestMethod);
        this.mType = type;
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] rawData)throws JSONException {
        String result = StringRequest.parseResponseString(responseHeaders, rawData);
        Logger.e("request:"+this.url());
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        if(mParams!=null){
            Logger.e("params:"+gson.toJson(mParams));
        }
        if(params!=null){
            Logger.e("params:"+gson.toJson(params));

        }
        Logger.e("respnes: " + result);
        T t;
        // clazz is set only by the Class constructor and mType only by the Type constructor, so
        // exactly one of them is non-null here.
        if (clazz != null) {
            t = gson.fromJson(result, clazz);
        } else {
            t = gson.fromJson(result, mType);
        }
        ((BaseResult)t).setJsonObject(new JSONObject(result));

        return t;
    }

    public void addEncryptMap(BaseBean p) {
        params = p;
        add("param", AESUtil.getInstance().produceParams(p));
    }

    public void addEncryptMap(Map<String, Object> p) {
        mParams = p;
        add("param", AESUtil.getInstance().produceParams(p));
    }



    /**
     * Only collects entries and returns this so calls chain, e.g.
     * addEncryptMap("a",1).addEncryptMap("b",2).commitEncryptMap(); a repeated key overwrites the
     * earlier value, and nothing is added to the request until commitEncryptMap runs.
     */
    public RequestJavaBean<T> addEncryptMap(String key, Object value) {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put(key, value);
        return this;
    }


    public void commitEncryptMap(){
        addEncryptMap(mParams);
    }
}
