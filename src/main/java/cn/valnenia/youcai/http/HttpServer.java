/*
 * Sends the app's HTTP traffic through one pair of NoHttp queues, one for REST requests and one
 * for downloads. getInstance creates the singleton and both queues together, so every other method
 * relies on it having run first. addRequest prepares a RequestJavaBean: it encrypts the request's
 * parameters into a "param" field, adds a device UUID header, and sets an SSL socket factory for
 * https URLs. It then queues the request wrapped in a ResponseListener, which manages the loading
 * dialog and forwards the results.
 */
package cn.valnenia.youcai.http;

import android.content.Context;

import cn.valnenia.youcai.bean.BaseBean;
import com.solbevel.youcai.utils.AESUtil;
import cn.valnenia.youcai.util.DeviceIdUtil;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpServer {
    private static RequestQueue requestQueue;
    private static DownloadQueue downloadQueue;
    private static HttpServer server;

    /**
     * Synchronized so that concurrent first calls create only one instance and one set of queues.
     * Later calls return the existing instance, even after stopAll has stopped its queues.
     */
    public static synchronized HttpServer getInstance() {
        if (server == null) {
            server = new HttpServer();
            requestQueue = NoHttp.newRequestQueue();
            downloadQueue = NoHttp.newDownloadQueue();
        }
        return server;
    }

    @SuppressWarnings("unchecked")
    public <T> void addRequest(Context context, int what, RequestJavaBean<T> request, RequestListener<T> listener, boolean canCancel, boolean isLoading) {
        Map<String, Object> map = request.getMapParams();
        // An empty map is skipped. When both a map and a bean are set, each adds its own "param"
        // value.
        if (map != null && map.size() > 0) {
            request.add("param", AESUtil.getInstance().produceParams((map)));
        }
        BaseBean objParams = request.getObjParams();
        if (objParams != null) {
            request.add("param", AESUtil.getInstance().produceParams(objParams));
        }
        request.addHeader("UUID", DeviceIdUtil.getDeviceId(context));
        if (request.url().startsWith("https")) {
            SSLContext sslContext = SSLContextUtil.getDefaultSLLContext();
            if (sslContext != null) {
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                request.setSSLSocketFactory(sslSocketFactory);
            }
        }
        // what is passed unchanged to the listener callbacks, so one listener can tell requests
        // apart; the overload below always uses 0.
        requestQueue.add(what, request, new ResponseListener(context, request, listener, canCancel, isLoading));
    }

    public <T> void addRequest(Context context, RequestJavaBean<T> request, RequestListener<T> listener, boolean canCancel,
            boolean isLoading) {
        addRequest(context, 0, request, listener, canCancel, isLoading);
    }

    public void addDownload(int what, DownloadRequest request, DownloadListener listener) {
        downloadQueue.add(what, request, listener);
    }

    /**
     * 根据sign取消请求。
     */
    public void cancelRequestBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    /**
     * 取消所有请求。
     */
    public void cancelRequestAll() {
        requestQueue.cancelAll();
    }

    public void cancelDownloadBySign(Object sign) {
        downloadQueue.cancelBySign(sign);
    }

    public void cancelDownloadAll() {
        downloadQueue.cancelAll();
    }

    /**
     * 结束队列。
     */
    public void stopAll() {
        requestQueue.stop();
        downloadQueue.stop();
    }

}
