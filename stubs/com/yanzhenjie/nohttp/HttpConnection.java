// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The HttpURLConnection work shared by requests and downloads: timeouts, the headers of the
 * InitializationConfig and of the request, cookies through the config's CookieManager.
 */
public final class HttpConnection {

    private HttpConnection() {
    }

    public static HttpURLConnection open(String url, RequestMethod method, Headers headers,
                                         SSLSocketFactory sslSocketFactory) throws IOException {
        InitializationConfig config = NoHttp.getInitializeConfig();
        URL u = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) u.openConnection();
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        connection.setConnectTimeout(config.getConnectTimeout());
        connection.setReadTimeout(config.getReadTimeout());
        connection.setRequestMethod(method.name());
        connection.setUseCaches(false);
        addHeaders(connection, config.getHeaders());
        addHeaders(connection, headers);
        Map<String, List<String>> cookies = config.getCookieManager().get(toUri(u), connection.getRequestProperties());
        for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                connection.setRequestProperty(entry.getKey(), join(entry.getValue()));
            }
        }
        return connection;
    }

    /**
     * Reads the response headers and keeps the cookies they set.
     */
    public static Headers readHeaders(HttpURLConnection connection) throws IOException {
        Map<String, List<String>> fields = connection.getHeaderFields();
        NoHttp.getInitializeConfig().getCookieManager().put(toUri(connection.getURL()), fields);
        Headers headers = new Headers();
        for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    headers.add(entry.getKey(), value);
                }
            }
        }
        return headers;
    }

    /**
     * The body of the response, or of the error response for a status of 400 and above.
     */
    public static byte[] readBody(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The NoHttp error type for a failed connection.
     */
    public static Exception toError(IOException e) {
        Exception error;
        if (e instanceof SocketTimeoutException) {
            error = new TimeoutError(e.getMessage());
        } else if (e instanceof UnknownHostException) {
            error = new UnKnownHostError(e.getMessage());
        } else if (e instanceof MalformedURLException) {
            error = new URLError(e.getMessage());
        } else {
            error = new NetworkError(e.getMessage());
        }
        error.initCause(e);
        return error;
    }

    private static void addHeaders(HttpURLConnection connection, Headers headers) {
        for (Map.Entry<String, List<String>> entry : headers.toMap().entrySet()) {
            for (String value : entry.getValue()) {
                connection.addRequestProperty(entry.getKey(), value);
            }
        }
    }

    private static URI toUri(URL url) throws MalformedURLException {
        try {
            return url.toURI();
        } catch (URISyntaxException e) {
            throw new MalformedURLException(e.getMessage());
        }
    }

    private static String join(List<String> values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
