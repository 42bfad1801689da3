// Stand-in for the unserved ShareSDK (share service not rebuilt): only the members this app calls, written from its callers.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A share/login platform by name. No platform client is here: showUser is recorded and answered
 * with onError.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE = 9;

    private static final List<String> showUserCalls = new ArrayList<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        synchronized (showUserCalls) {
            showUserCalls.add(name);
        }
        if (listener != null) {
            final PlatformActionListener l = listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("No " + name + " client"));
                }
            });
        }
    }

    /**
     * The names of the platforms asked for their user, in order.
     */
    public static List<String> getShowUserCalls() {
        synchronized (showUserCalls) {
            return new ArrayList<>(showUserCalls);
        }
    }

    /**
     * The content of one share, by key.
     */
    public static class ShareParams {
        private final Map<String, Object> values = new HashMap<>();

        public void set(String key, Object value) {
            values.put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }

        public void setWxUserName(String wxUserName) {
            set("wxUserName", wxUserName);
        }

        public void setWxPath(String wxPath) {
            set("wxPath", wxPath);
        }
    }
}
