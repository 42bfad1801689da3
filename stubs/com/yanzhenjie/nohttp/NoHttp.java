// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Entry points: the configuration, queues and the ready-made image and download requests.
 */
public class NoHttp {
    private static final int DEFAULT_THREAD_SIZE = 3;

    private static InitializationConfig config;
    private static RequestQueue requestQueueInstance;

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    public static InitializationConfig getInitializeConfig() {
        return config;
    }

    public static Context getContext() {
        return config.getContext();
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(DEFAULT_THREAD_SIZE);
    }

    /**
     * One shared queue for the whole process.
     */
    public static synchronized RequestQueue getRequestQueueInstance() {
        if (requestQueueInstance == null) {
            requestQueueInstance = newRequestQueue();
        }
        return requestQueueInstance;
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(DEFAULT_THREAD_SIZE);
    }

    /**
     * @param isRange     resume a partly downloaded file
     * @param isDeleteOld download again when the file is already there, else report the file there
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename,
                                                        boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, RequestMethod.GET, fileFolder, filename, isRange, isDeleteOld);
    }

    /**
     * A GET request whose body is decoded into a Bitmap; a body that is not an image fails it.
     */
    public static Request<Bitmap> createImageRequest(String url) {
        return new Request<Bitmap>(url, RequestMethod.GET) {
            @Override
            public Bitmap parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
                Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                if (bitmap == null) {
                    throw new IllegalStateException("Not an image: " + url());
                }
                return bitmap;
            }
        };
    }
}
