package cn.valnenia.youcai.http;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * The SSLContext whose socket factory the https requests of both packages use: the platform's
 * default one. Null when the platform has none; the request then keeps its own default factory.
 */
public class SSLContextUtil {

    public static SSLContext getDefaultSLLContext() {
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
