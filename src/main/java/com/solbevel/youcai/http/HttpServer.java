/*
 * Lazily creates one shared NoHttp request queue and one download queue on the first getInstance
 * call, and every other method works through those two static queues. addRequest stamps each
 * request with a UUID header taken from the device id and attaches the default SSL socket factory
 * when the app's server prefix starts with "https". It then wraps the caller's callback in a
 * ResponseListener, which handles the loading dialog and status codes. getInstance must run before
 * any other method, because the queues stay null until then.
 */
package com.solbevel.youcai.http;

import cn.valnenia.youcai.http.RequestListener;
import cn.valnenia.youcai.http.SSLContextUtil;

import android.content.Context;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.util.DeviceIdUtil;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import javax.net.ssl.SSLContext;

public class HttpServer {

    private  static DownloadQueue downloadQueue;
    private  static RequestQueue requestQueue;

    private static HttpServer server;

    /**
     * Synchronized so two threads cannot both see server as null and build duplicate instances;
     * the queues are created only inside this branch, so each queue is made once.
     */
    public static synchronized HttpServer getInstance() {
        if (server == null) {
            server = new HttpServer();
            requestQueue = NoHttp.newRequestQueue();
            downloadQueue = NoHttp.newDownloadQueue();
        }
        return server;
    }

    public <T> void addRequest(Context context, int what, Request<T> request, RequestListener<T> callback, boolean isCancel, boolean isLoading) {

        request.addHeader("UUID", DeviceIdUtil.getDeviceId(context));

        // The SSL choice follows the app-wide server prefix, not this request's own URL; if no
        // default context is available, the request's socket factory is left unchanged.
        if (AppApplication.getInstance().getServerPre().startsWith("https")) {
            SSLContext defaultSLLContext = SSLContextUtil.getDefaultSLLContext();
            if (defaultSLLContext != null) {
                request.setSSLSocketFactory(defaultSLLContext.getSocketFactory());
            }
        }

        requestQueue.add(what, request, new ResponseListener<T>(context, request, callback, isCancel, isLoading));
    }

    public void addDownload(int what, DownloadRequest downloadRequest, DownloadListener downloadListener) {
        downloadQueue.add(what, downloadRequest, downloadListener);
    }

    public void cancelRequestBySign(Object tag){
        requestQueue.cancelBySign(tag);
    }

    public void cancelRequestAll(){
        requestQueue.cancelAll();
    }

    public  void cancelDownloadBySign(Object sign){
        downloadQueue.cancelBySign(sign);
    }

    public  void  cancelDownloadAll(){
        downloadQueue.cancelAll();
    }

    public void stopAll(){
        requestQueue.stop();
        downloadQueue.stop();
    }
}
