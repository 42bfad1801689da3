/*
 * Converts dp and sp values to pixels with the current display metrics, and reports the screen
 * size in pixels.
 */
package com.solbevel.youcai.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static float dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density, for example 10dp at density 1.5
        // gives 15.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values half up: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // COMPLEX_UNIT_SP also applies the user's font scale, so the result can differ from
        // dpToPxInt for the same number.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
