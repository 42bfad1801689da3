package com.solbevel.youcai.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * Largest size in KB, as a JPEG at full quality, that imageZoom keeps.
     */
    private static final double MAX_SIZE_KB = 400.00;

    /**
     * Scales the picture down, keeping its proportions, until it fits MAX_SIZE_KB; a smaller one
     * is returned as it is.
     */
    public static Bitmap imageZoom(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        double sizeKb = baos.toByteArray().length / 1024.0;
        if (sizeKb > MAX_SIZE_KB) {
            double ratio = Math.sqrt(sizeKb / MAX_SIZE_KB);
            int width = (int) (bitmap.getWidth() / ratio);
            int height = (int) (bitmap.getHeight() / ratio);
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
}
