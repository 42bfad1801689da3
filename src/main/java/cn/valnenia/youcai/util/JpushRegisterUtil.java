/*
 * Registers the device with JPush: a comma-separated classification string becomes a set of tags,
 * and the user id becomes the alias. The tags and the alias go in separate setAliasAndTags calls,
 * each with its own callback. Both callbacks only log the result code, reading 0 as success and
 * 6002 as a timeout.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.yanzhenjie.nohttp.Logger;

import java.util.LinkedHashSet;
import java.util.Set;

public class JpushRegisterUtil {

    public static void register(Context mContext, String classification, String userId) {
        if (!TextUtils.isEmpty(classification)) {
            // A LinkedHashSet drops repeats but keeps first-seen order, so "a,b,a" gives the tags
            // a and b.
            String[] array = classification.split(",");
            Set<String> tagSet = new LinkedHashSet<String>();
            for (String tag : array) {
                tagSet.add(tag);
            }

            JPushInterface.setAliasAndTags(mContext, null, tagSet, mTagsCallback);
        }
        // Runs even when classification is null or empty, so the alias is set in every case.
        JPushInterface.setAliasAndTags(mContext, userId, null, mAliasCallback);
    }

    private static TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String tags, Set<String> set) {
            Logger.e("--->mTagsCallback");
            String logs = "";
            switch (code) {
                case 0:
                    logs = "Set tag success";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;

                default:
                    // Any other code, including failures other than a timeout, is only logged and
                    // nothing retries.
                    logs = "Failed with tags errorCode = " + code;
            }

            Logger.e(logs);
        }
    };

    private static TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String tags, Set<String> set) {
            Logger.e("--->mAliasCallback");
            String logs = "";
            switch (code) {
                case 0:
                    logs = "Set alias success";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;
                default:
                    logs = "Failed with alias errorCode = " + code;

            }
            Logger.e(logs);
        }
    };

}
