// Stand-in for the unserved JPush SDK (push service not rebuilt): only the members this app calls, written from its callers.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * @param responseCode 0 on success
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
