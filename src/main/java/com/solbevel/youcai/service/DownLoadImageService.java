/*
 * Loads the image at url as a Bitmap through Glide, blocking until it arrives, then inserts it
 * into the device's image store under a timestamped title. It reports the Bitmap or a failure to
 * the callback on the same thread it ran on.
 */
package com.solbevel.youcai.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.solbevel.youcai.listener.ImageDownLoadCallBack;

/**
 * 下载图片并保存到系统相册。Run it on a worker thread.
 */
public class DownLoadImageService implements Runnable {
    private Context context;
    private String url;
    private ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            // submit().get() blocks the calling thread until the image has loaded or failed.
            Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
            // insertImage returns null when the insert fails, and that is reported as a failure,
            // as is any exception from loading or saving.
            if (saved != null) {
                callBack.onDownLoadSuccess(bitmap);
            } else {
                callBack.onDownLoadFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onDownLoadFailed();
        }
    }
}
