package com.solbevel.youcai.utils;

import android.util.Base64;

import cn.valnenia.youcai.bean.BaseBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns a request's parameters into the one "param" value the server reads: the parameters as
 * JSON, encrypted with AES (CBC, PKCS5 padding) and Base64 encoded without line breaks. Both
 * packages' requests and web pages use this one class, so they share the scheme and the key.
 */
public class AESUtil {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String KEY = "vK7rQ2mX9pL4tW8c";
    public static final String IV = "3nB6yH1sD5fJ0gZe";

    private static AESUtil instance;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static synchronized AESUtil getInstance() {
        if (instance == null) {
            instance = new AESUtil();
        }
        return instance;
    }

    public String produceParams(Map<String, Object> params) {
        return encrypt(gson.toJson(params));
    }

    public String produceParams(BaseBean params) {
        return encrypt(gson.toJson(params));
    }

    private String encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // AES/CBC/PKCS5Padding is present on every platform the app runs on.
            throw new IllegalStateException(e);
        }
    }
}
