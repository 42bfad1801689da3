/*
 * Static helpers over the app's default SharedPreferences, cached in a static field by the first
 * helper that runs. Each setter writes one key and commits synchronously. Each getter returns the
 * stored value, or the given default when the key is absent.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 偏好
 */



public class SharedPreferencedUtils {
   /**
    * Set once from the first context passed in and reused afterwards, whatever context later calls
    * pass.
    */
   public static SharedPreferences mPreference;

    public static SharedPreferences getPreference(Context context){
        if(mPreference==null){
            mPreference= PreferenceManager.getDefaultSharedPreferences(context);
        }
        return mPreference;
    }

    /**
     * 存int
     */
    public static void setInteger(Context context,String STR,int VALUE){
        // commit() writes on the calling thread and returns a success flag, which is discarded
        // here, as in every setter.
        getPreference(context).edit().putInt(STR, VALUE).commit();
    }
    /**
     * 取int
     */
    public static int getInteger(Context context,String STR,int VALUE){
        return getPreference(context).getInt(STR,VALUE);
    }

    /**
     * 存String
     */
    public static void setString(Context context,String STR,String VALUE){
        getPreference(context).edit().putString(STR,VALUE).commit();
    }

    /**
     * 取String
     */
    public static String getString(Context context,String STR){
        // Returns null when the key is absent.
        return getPreference(context).getString(STR,null);
    }

    public static String getString(Context context,String STR,String defalutvalue){
        return getPreference(context).getString(STR,defalutvalue);
    }

    /**
     * 取Boolean
     */
    public static boolean getBoolean(Context context,String STR,boolean defalutvalue){
        return getPreference(context).getBoolean(STR, defalutvalue);
    }

    /**
     * 存Boolean
     */
    public static void setBoolean(Context context, String STR, boolean VALUE){
        getPreference(context).edit().putBoolean(STR,VALUE).commit();
    }

    public static void setFloat(Context context,String STR,Float VALUE){
        // VALUE is unboxed for putFloat, so it must not be null.
        getPreference(context).edit().putFloat(STR, VALUE).commit();
    }

    public static Float getFloat(Context context,String STR,Float DEFAULT_VALUE){
        // A null default becomes 0, so getFloat(ctx, "k", null) returns 0.0 for a missing key.
        return getPreference(context).getFloat(STR, DEFAULT_VALUE == null ? 0 : DEFAULT_VALUE);
    }

    /**
     * 存Long
     */
    public static void setLong(Context context,String STR,Long VALUE){
        // VALUE is unboxed for putLong, so it must not be null.
        getPreference(context).edit().putLong(STR, VALUE).commit();
    }
    /**
     * 取Long
     */
    public static Long getLong(Context context,String STR,Long DEFAULT_VALUE){
        // The default is unboxed with no null check, unlike getFloat, so it must not be null.
        return getPreference(context).getLong(STR, DEFAULT_VALUE);
    }
}
