// Stand-in for the unserved ShareSDK (share service not rebuilt): only the members this app calls, written from its callers.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * What a platform keeps of an authorization; empty here, since no platform authorizes.
 */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getToken() {
        return get("token");
    }

    public String getUserId() {
        return get("userID");
    }
}
