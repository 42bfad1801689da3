package cn.valnenia.youcai.util;

import android.content.Context;

import java.util.UUID;

/**
 * The id sent in the UUID header and parameter: made once for this install and kept in the
 * preferences, so it stays the same until the app's data is cleared.
 */
public class DeviceIdUtil {
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    public static String getDeviceId(Context context) {
        String deviceId = SharedPreferencedUtils.getString(context, KEY_DEVICE_ID);
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SharedPreferencedUtils.setString(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
