/*
 * Measures and empties the internal cache directory and, when present, the external one by walking
 * them recursively; the size is reported in megabytes with two decimals.
 */
package com.solbevel.youcai.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除
 */
public class DataCleanManager {

    /**
     * e.g. "3.25M"
     */
    public static String getApplicationCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // 3,407,872 bytes / 1024 / 1024 = 3.25, shown as "3.25M"; the device locale decides the
        // decimal separator.
        return String.format(Locale.getDefault(), "%.2fM", size / 1024.0 / 1024.0);
    }

    public static void cleanApplicationData(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // A directory counts as the sum of its files; one whose listing fails gives null
                // from listFiles and counts as 0.
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * Deletes what is inside the directory; the directory itself stays.
     */
    private static void deleteFilesByDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    // Children are emptied first because File.delete does not remove a non-empty
                    // directory.
                    deleteFilesByDirectory(child);
                }
                child.delete();
            }
        }
    }
}
