// Stand-in for the unserved NoHttp library: only the members this app calls, written from its callers.
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * The cookie store of the requests, kept in memory; the listener hears of each cookie saved
 * (before it is stored, so it may change it) and removed.
 */
public class DBCookieStore implements CookieStore {
    private final CookieStore store = new CookieManager().getCookieStore();
    private CookieStoreListener listener;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setCookieStoreListener(CookieStoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        if (listener != null) {
            listener.onSaveCookie(uri, cookie);
        }
        store.add(uri, cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = store.remove(uri, cookie);
        if (removed && listener != null) {
            listener.onRemoveCookie(uri, cookie);
        }
        return removed;
    }

    @Override
    public boolean removeAll() {
        List<HttpCookie> cookies = store.getCookies();
        boolean removed = store.removeAll();
        if (listener != null) {
            for (HttpCookie cookie : cookies) {
                listener.onRemoveCookie(null, cookie);
            }
        }
        return removed;
    }

    public interface CookieStoreListener {

        void onSaveCookie(URI uri, HttpCookie cookie);

        void onRemoveCookie(URI uri, HttpCookie cookie);
    }
}
