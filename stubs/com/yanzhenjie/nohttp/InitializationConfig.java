// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;

/**
 * Settings every request uses: timeouts, headers added to each request, retries after a network
 * failure, the cache store and the cookie store (through a CookieManager).
 */
public class InitializationConfig {
    private final Context context;
    private final int connectTimeout;
    private final int readTimeout;
    private final Headers headers;
    private final int retryCount;
    private final DBCacheStore cacheStore;
    private final CookieStore cookieStore;
    private final CookieManager cookieManager;

    private InitializationConfig(Builder builder) {
        context = builder.context;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        headers = builder.headers;
        retryCount = builder.retryCount;
        // When no store is given, the cache and cookie stores fall back to this stub's
        // DBCacheStore and DBCookieStore, which keep everything in memory only and lose it when
        // the process ends, unlike NoHttp's own classes of those names, which keep their data in a
        // SQLite database.
        cacheStore = builder.cacheStore != null ? builder.cacheStore : new DBCacheStore(context);
        cookieStore = builder.cookieStore != null ? builder.cookieStore : new DBCookieStore(context);
        cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Headers getHeaders() {
        return headers;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public DBCacheStore getCacheStore() {
        return cacheStore;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    public static class Builder {
        private final Context context;
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private final Headers headers = new Headers();
        private int retryCount;
        private DBCacheStore cacheStore;
        private CookieStore cookieStore;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder connectionTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.add(key, value);
            return this;
        }

        public Builder retry(int count) {
            retryCount = count;
            return this;
        }

        public Builder cacheStore(DBCacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(CookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
