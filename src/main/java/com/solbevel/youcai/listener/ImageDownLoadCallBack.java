package com.solbevel.youcai.listener;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Result of DownLoadImageService; called on its worker thread.
 */
public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
