/*
 * Converts dp and sp to pixels and reports the screen size in pixels, each method reading the
 * display metrics of the passed Context's resources.
 */
package cn.valnenia.youcai.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算工具类
 */
public class ScreenUtil {

    private ScreenUtil() {
        throw new AssertionError();
    }

    /**
     * dp转px
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp转px，四舍五入取整
     */
    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 2.5dp at density 3
        // is 7.5 + 0.5, which gives 8px.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /**
     * sp转px，四舍五入取整
     */
    public static int sp2PxInt(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes follow the system text-size
        // setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
