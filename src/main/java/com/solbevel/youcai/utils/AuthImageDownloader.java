/*
 * Lets ImageLoader fetch images over https with the SSL context from SSLContextUtil, so image
 * downloads share the app requests' SSL setup.
 */
package com.solbevel.youcai.utils;

import android.content.Context;

import cn.valnenia.youcai.http.SSLContextUtil;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * ImageLoader downloader whose https connections use the same SSL context as the app's requests.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        // The base class builds and configures the connection; only its socket factory is replaced
        // afterwards.
        HttpURLConnection connection = super.createConnection(url, extra);
        if (connection instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContextUtil.getDefaultSLLContext();
            // When no context is available the https connection keeps the platform's default
            // socket factory.
            if (sslContext != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
            }
        }
        return connection;
    }
}
