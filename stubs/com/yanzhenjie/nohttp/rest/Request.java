// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpConnection;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * An HTTP request whose body the subclass parses into T. Parameters go into the query of a GET,
 * and into the body of a POST: form-urlencoded, or multipart when a Binary is among them.
 */
public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Headers headers = new Headers();
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private SSLSocketFactory sslSocketFactory;
    private volatile boolean canceled;
    private Object tag;
    private volatile HttpURLConnection connection;

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.method = requestMethod;
    }

    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;

    public Request<T> add(String key, String value) {
        keys.add(key);
        values.add(value);
        return this;
    }

    public Request<T> add(String key, int value) {
        return add(key, String.valueOf(value));
    }

    public Request<T> add(String key, Binary binary) {
        keys.add(key);
        values.add(binary);
        return this;
    }

    public Request<T> add(String key, List<Binary> binaries) {
        for (Binary binary : binaries) {
            add(key, binary);
        }
        return this;
    }

    public Request<T> add(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() instanceof Binary) {
                add(entry.getKey(), (Binary) entry.getValue());
            } else {
                add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public Request<T> addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public Request<T> setSSLSocketFactory(SSLSocketFactory socketFactory) {
        sslSocketFactory = socketFactory;
        return this;
    }

    public String url() {
        return url;
    }

    /**
     * Stops the request. A cancelled request reports no result; one already started still gets onFinish.
     */
    public void cancel() {
        canceled = true;
        HttpURLConnection running = connection;
        if (running != null) {
            running.disconnect();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Runs the request on the calling thread, retrying a network failure as often as the
     * InitializationConfig says.
     */
    Response<T> execute() {
        RestResponse<T> response = run();
        response.tag = tag;
        return response;
    }

    private RestResponse<T> run() {
        int retry = NoHttp.getInitializeConfig().getRetryCount();
        for (int attempt = 0; ; attempt++) {
            try {
                return connect(NoHttp.getInitializeConfig().getCacheStore());
            } catch (IOException e) {
                if (e instanceof MalformedURLException || attempt >= retry || canceled) {
                    return new RestResponse<>(0, null, HttpConnection.toError(e));
                }
            } catch (RuntimeException e) {
                return new RestResponse<>(0, null, e);
            }
        }
    }

    private RestResponse<T> connect(DBCacheStore cacheStore) throws IOException {
        String form = encodeForm();
        String requestUrl = method == RequestMethod.GET && form.length() > 0
                ? url + (url.contains("?") ? "&" : "?") + form : url;
        // Every request here checks and fills the cache store under a key made from the method,
        // the final url and the form. The stub has no per-request cache mode, unlike NoHttp, where
        // each request picks one with setCacheMode.
        String cacheKey = method + " " + requestUrl + " " + form;
        DBCacheStore.Entry cached = cacheStore.get(cacheKey);
        HttpURLConnection conn = HttpConnection.open(requestUrl, method, headers, sslSocketFactory);
        connection = conn;
        try {
            if (cached != null) {
                if (cached.headers.getValue("ETag") != null) {
                    conn.setRequestProperty("If-None-Match", cached.headers.getValue("ETag"));
                }
                if (cached.headers.getValue("Last-Modified") != null) {
                    conn.setRequestProperty("If-Modified-Since", cached.headers.getValue("Last-Modified"));
                }
            }
            if (method == RequestMethod.POST) {
                writeBody(conn, form);
            }
            int code = conn.getResponseCode();
            Headers responseHeaders = HttpConnection.readHeaders(conn);
            byte[] body = HttpConnection.readBody(conn);
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                if (cached == null) {
                    return new RestResponse<>(code, null, new NotFoundCacheError("No cache for " + url));
                }
                responseHeaders = cached.headers;
                body = cached.body;
            } else if (code == HttpURLConnection.HTTP_OK
                    && (responseHeaders.getValue("ETag") != null || responseHeaders.getValue("Last-Modified") != null)) {
                cacheStore.replace(cacheKey, responseHeaders, body);
            }
            try {
                return new RestResponse<>(code, parseResponse(responseHeaders, body), null);
            } catch (Exception e) {
                return new RestResponse<>(code, null, e);
            }
        } finally {
            connection = null;
            conn.disconnect();
        }
    }

    private boolean hasBinary() {
        for (Object value : values) {
            if (value instanceof Binary) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text parameters form-urlencoded (binaries stand by their file name, for the cache key).
     */
    private String encodeForm() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            Object value = values.get(i);
            String text = value instanceof Binary ? ((Binary) value).getFileName() : (String) value;
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(keys.get(i), "UTF-8")).append('=').append(URLEncoder.encode(text, "UTF-8"));
        }
        return builder.toString();
    }

    private void writeBody(HttpURLConnection conn, String form) throws IOException {
        byte[] body;
        if (hasBinary()) {
            String boundary = "----NoHttpBoundary" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < keys.size(); i++) {
                Object value = values.get(i);
                out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                if (value instanceof Binary) {
                    Binary binary = (Binary) value;
                    out.write(("Content-Disposition: form-data; name=\"" + keys.get(i) + "\"; filename=\""
                            + binary.getFileName() + "\"\r\nContent-Type: " + binary.getMimeType() + "\r\n\r\n").getBytes("UTF-8"));
                    binary.writeTo(out);
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + keys.get(i) + "\"\r\n\r\n" + value).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            body = out.toByteArray();
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            body = form.getBytes("UTF-8");
        }
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream os = conn.getOutputStream();
        try {
            os.write(body);
        } finally {
            os.close();
        }
    }
}
